// Stand-in for one of the onboarding SDK's screens (an outside SDK that no registry serves): a plain activity
// whose toolbar icon closes it.
package app.onboarding;

import android.app.Activity;

public class IconClickHandler extends Activity {
    public void onIconClick() {
        finish();
    }
}
