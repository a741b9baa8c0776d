// Stand-in for Firebase Auth (not served by the registry): only what the app's code calls. Holds the
// reCAPTCHA session of the project, null until one is configured.
package com.google.firebase.auth;

import com.google.firebase.auth.internal.RecaptchaSession;

public class FirebaseAuth {
    private RecaptchaSession recaptchaSession;

    public RecaptchaSession getRecaptchaSession() {
        return recaptchaSession;
    }

    public void setRecaptchaSession(RecaptchaSession recaptchaSession) {
        this.recaptchaSession = recaptchaSession;
    }
}
