// Stand-in for Firebase Auth's client of the auth service (Firebase Auth is not served by the registry): the
// request made with a signed-in user's token is accepted at once, as a plain sign-in stand-in.
package com.google.firebase.auth.internal;

import app.auth.AuthSettings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class AuthApiClient {
    public Task<Void> zza(FirebaseApp app, AuthSettings settings, String token) {
        return Tasks.forResult(null);
    }
}
