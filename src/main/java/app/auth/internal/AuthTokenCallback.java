/*
 * Callback receiving a response object together with its AuthAccount.
 */
package app.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzahn;

import authapi.AuthAccount;

public interface AuthTokenCallback {
    public void onResult(zzahn response, AuthAccount user);
}
