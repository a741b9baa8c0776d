// Stand-in for Firebase Auth's signed-in user (Firebase Auth is not served by the registry); no member of it is called.
package com.google.firebase.auth;

public class FirebaseUser {
}
