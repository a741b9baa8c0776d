// Stand-in for the onboarding SDK's password screen (an outside SDK that no registry serves): a plain activity
// with the password field; refreshState shows the field again after its text is shown or hidden.
package app.onboarding;

import android.app.Activity;
import android.widget.EditText;

public class WorkSpecRef extends Activity {
    public EditText passwordField;

    public void refreshState() {
        passwordField.requestFocus();
    }
}
