// Stand-in for the onboarding SDK's OTP screen (an outside SDK that no registry serves): a plain activity with
// the OTP field; refreshState gets the field ready for a new OTP once it has been cleared.
package app.onboarding;

import android.app.Activity;
import android.widget.EditText;

public class TrustAllManager extends Activity {
    public EditText edtOtp;

    public void refreshState() {
        edtOtp.setError(null);
        edtOtp.requestFocus();
    }
}
