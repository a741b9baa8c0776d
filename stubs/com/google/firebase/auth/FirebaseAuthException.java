// Stand-in for Firebase Auth's exception (Firebase Auth is not served by the registry): an auth failure with its
// message (nothing reads the error code).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
