// Stand-in for reCAPTCHA's entry point (the reCAPTCHA SDK is not served by the registry): the reCAPTCHA service is
// not reachable here, so fetching a client for a site key fails.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA is not available for site key " + siteKey));
    }
}
