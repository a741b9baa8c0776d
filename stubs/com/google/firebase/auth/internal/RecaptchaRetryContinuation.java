// Stand-in for Firebase Auth's reCAPTCHA retry step (not served by the registry): a failed token request is
// tried once more with a refreshed configuration, through the same converter.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

public class RecaptchaRetryContinuation implements Continuation<Object, Task<Object>> {
    private final String tenant;
    private final RecaptchaSession session;
    private final RecaptchaAction action;
    private final Continuation converter;

    public RecaptchaRetryContinuation(String tenant, RecaptchaSession session, RecaptchaAction action, Continuation converter) {
        this.tenant = tenant;
        this.session = session;
        this.action = action;
        this.converter = converter;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (task.isSuccessful()) {
            return task;
        }
        return session.getToken(tenant, true, action).continueWithTask(converter);
    }
}
