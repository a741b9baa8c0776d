// Stand-in for a Firebase Auth helper (not served by the registry): zza tells whether the app may sign in with
// Facebook through a provider sign-in; no app of this project is set up for that.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseApp;

public class zzagd {
    public static boolean zza(FirebaseApp app) {
        return false;
    }
}
