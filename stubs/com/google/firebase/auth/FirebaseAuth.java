// Stand-in for Firebase Auth (not served by the registry): only what the app's code calls. Holds the
// reCAPTCHA session of the project, null until one is configured, one instance per Firebase app with its
// tenant and signed-in user (none, as no sign-in runs here), and issues each user an opaque access
// token, a new one when a refresh is forced.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.RecaptchaSession;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private RecaptchaSession recaptchaSession;
    private final Map<FirebaseUser, String> tokens = new HashMap<>();
    private String tenantId;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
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
