// Stand-in for Firebase Auth (not served by the registry): only what the app's code calls. Holds the
// reCAPTCHA session of the project, null until one is configured; one instance per Firebase app, with the app
// (a), the client of the auth service (e) and the tenant (i) under the names the app's code reads.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.AuthApiClient;
import com.google.firebase.auth.internal.RecaptchaSession;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public FirebaseApp a;
    public AuthApiClient e = new AuthApiClient();
    public String i;

    private RecaptchaSession recaptchaSession;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            auth.a = app;
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public RecaptchaSession getRecaptchaSession() {
        return recaptchaSession;
    }

    public void setRecaptchaSession(RecaptchaSession recaptchaSession) {
        this.recaptchaSession = recaptchaSession;
    }
}
