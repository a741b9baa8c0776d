// Stand-in for the onboarding SDK's host activity (an outside SDK that no registry serves): a plain activity
// that the fino_dmt plugin starts for a result; with no SDK flow behind it, leaving it returns no result.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;

public class HostActivity extends Activity {
}
