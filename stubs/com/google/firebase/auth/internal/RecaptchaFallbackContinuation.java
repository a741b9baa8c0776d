// Stand-in for Firebase Auth's step for projects without a reCAPTCHA session (not served by the registry):
// the result is passed through the converter d.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public class RecaptchaFallbackContinuation implements Continuation<Object, Task<Object>> {
    public String a;
    public RecaptchaAction b;
    public FirebaseAuth c;
    public Continuation d;

    @Override
    public Task<Object> then(Task<Object> task) throws Exception {
        return (Task<Object>) d.then(task);
    }
}
