// Stand-in for Firebase Auth (not served by the registry): only what the app's code calls. Holds the
// reCAPTCHA session of the project, null until one is configured; one instance per app, its tenant and its
// current user (none: nobody signs in without the service).
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.RecaptchaSession;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private RecaptchaSession recaptchaSession;
    private String tenantId;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public RecaptchaSession getRecaptchaSession() {
        return recaptchaSession;
    }

    public void setRecaptchaSession(RecaptchaSession recaptchaSession) {
        this.recaptchaSession = recaptchaSession;
    }
}
