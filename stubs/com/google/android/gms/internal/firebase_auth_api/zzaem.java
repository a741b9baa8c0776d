// Stand-in for a Firebase Auth helper (not served by the registry): zzb ends a provider sign-in that has
// no browser to show its page in, cancelling the activity.
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

public class zzaem {
    public static void zzb(Activity activity, String applicationId) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
