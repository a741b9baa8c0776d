// Stand-in for one of the onboarding SDK's screens (an outside SDK that no registry serves): a plain activity
// with the static field the SDK's code reads to make sure the class is initialised.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;

public class AadhaarEKYCActivity extends Activity {
    public static final int z = 0;
}
