// Stand-in for Firebase Auth's GenericIdpActivity (not served by the registry): the activity that shows a
// provider's sign-in page, with its logger c.
package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.common.logging.Logger;

public class GenericIdpActivity extends Activity {
    public static final Logger c = new Logger("GenericIdpActivity", "");
}
