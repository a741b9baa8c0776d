// Stand-in for reCAPTCHA's task client (the reCAPTCHA SDK is not served by the registry): only its type is used.
package com.google.android.recaptcha;

public interface RecaptchaTasksClient {
}
