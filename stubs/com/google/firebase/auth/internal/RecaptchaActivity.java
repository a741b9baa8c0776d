// Stand-in for Firebase Auth's RecaptchaActivity (not served by the registry): the screen that opens the
// verification page in a browser and waits for it.
package com.google.firebase.auth.internal;

import androidx.fragment.app.FragmentActivity;

public class RecaptchaActivity extends FragmentActivity {
}
