// Stand-in for Firebase Auth (not served by the registry): only what the app's code calls. Holds the
// reCAPTCHA session of the project, null until one is configured; one instance per Firebase app, with the app
// (a), the client of the auth service (e), the signed-in user (f), the tenant (i) and the value the TOTP
// factor request carries (k) under the names the app's code reads, and its current user (none: nobody signs in
// without the service). Issues each user an opaque access token, a new one when a refresh is forced.
package com.google.firebase.auth;

import app.auth.internal.AuthUser;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.AuthApiClient;
import com.google.firebase.auth.internal.RecaptchaSession;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public FirebaseApp a;
    public AuthApiClient e = new AuthApiClient();
    public AuthUser f;
    public String i;
    public String k;

    private RecaptchaSession recaptchaSession;
    private FirebaseUser currentUser;
    private final Map<FirebaseUser, String> tokens = new HashMap<>();

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            auth.a = app;
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public void setTenantId(String tenantId) {
        this.i = tenantId;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<GetTokenResult> getAccessToken(FirebaseUser user, boolean forceRefresh) {
        String token = tokens.get(user);
        if (token == null || forceRefresh) {
            token = UUID.randomUUID().toString();
            tokens.put(user, token);
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    public RecaptchaSession getRecaptchaSession() {
        return recaptchaSession;
    }

    public void setRecaptchaSession(RecaptchaSession recaptchaSession) {
        this.recaptchaSession = recaptchaSession;
    }
}
