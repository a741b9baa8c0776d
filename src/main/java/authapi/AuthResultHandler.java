package authapi;

import app.auth.internal.AuthTokenCallback;
import app.auth.internal.AuthUser;

import com.google.android.gms.internal.firebase_auth_api.zzahn;
import com.google.firebase.auth.FirebaseAuth;

/** Signs the account that a request returns in on its FirebaseAuth. */
public class AuthResultHandler implements AuthTokenCallback {
    private final FirebaseAuth auth;

    public AuthResultHandler(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void onResult(zzahn response, AuthAccount user) {
        auth.f = (AuthUser) user;
    }
}
