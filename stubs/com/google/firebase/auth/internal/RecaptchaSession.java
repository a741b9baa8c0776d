// Stand-in for Firebase Auth's reCAPTCHA session (not served by the registry): the project's provider
// configuration, its Firebase app, the reCAPTCHA clients fetched per tenant, and tokens from the reCAPTCHA
// service, which is not reachable here, so a token request fails.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

import java.util.HashMap;

public class RecaptchaSession {
    public final Object lock = new Object();
    public Object providerData;
    public Object firebaseApp;
    public final HashMap<Object, Object> clientTasks = new HashMap<>();

    public RecaptchaSession(Object providerData) {
        this.providerData = providerData;
    }

    public Task<Object> getToken(String tenant, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available for " + action.getAction()));
    }
}
