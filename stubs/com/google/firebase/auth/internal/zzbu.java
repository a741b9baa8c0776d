// Stand-in for Firebase Auth's internal reCAPTCHA setup failure (Firebase Auth is not served by the registry):
// an exception carrying the reason.
package com.google.firebase.auth.internal;

public class zzbu extends Exception {
    public zzbu(String message) {
        super(message);
    }
}
