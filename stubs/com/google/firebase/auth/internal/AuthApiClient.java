// Stand-in for Firebase Auth's client of the auth service (Firebase Auth is not served by the registry): the
// request made with a signed-in user's token is accepted at once, as a plain sign-in stand-in; so is a second
// factor, whose user the callback then gets with a token response.
package com.google.firebase.auth.internal;

import app.auth.AuthSettings;
import app.auth.internal.AuthTokenCallback;
import app.auth.internal.AuthUser;

import authapi.PhoneFactorAssertion;
import authapi.TotpFactorAssertion;

import com.google.android.gms.internal.firebase_auth_api.zzahn;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class AuthApiClient {
    public Task<Void> zza(FirebaseApp app, AuthSettings settings, String token) {
        return Tasks.forResult(null);
    }

    public Task<Void> zza(FirebaseApp app, PhoneFactorAssertion assertion, AuthUser user, String tenantId,
            AuthTokenCallback callback) {
        callback.onResult(new zzahn(), user);
        return Tasks.forResult(null);
    }

    public Task<Void> zza(FirebaseApp app, TotpFactorAssertion assertion, AuthUser user, String tenantId,
            String k, AuthTokenCallback callback) {
        callback.onResult(new zzahn(), user);
        return Tasks.forResult(null);
    }
}
