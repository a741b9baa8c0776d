// Stand-in for the onboarding SDK's Aadhaar verification screen (an outside SDK that no registry serves): a
// plain activity with the static field the SDK's click listeners read.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;

public class AadhaarVerificationActivity extends Activity {
    public static final int u = 0;
}
