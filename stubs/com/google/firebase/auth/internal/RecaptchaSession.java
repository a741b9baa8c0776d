// Stand-in for Firebase Auth's reCAPTCHA session (not served by the registry): the project's provider
// configuration, and tokens from the reCAPTCHA service, which is not reachable here, so a token request fails.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

public class RecaptchaSession {
    public final Object lock = new Object();
    public Object providerData;

    public RecaptchaSession(Object providerData) {
        this.providerData = providerData;
    }

    public Task<Object> getToken(String tenant, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available for " + action.getAction()));
    }
}
