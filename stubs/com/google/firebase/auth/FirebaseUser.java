// Stand-in for Firebase Auth's FirebaseUser (not served by the registry): a signed-in user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
