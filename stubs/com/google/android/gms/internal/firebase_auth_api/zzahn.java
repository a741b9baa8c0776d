// Stand-in for Firebase Auth's token response (not served by the registry): the auth service stand-in hands
// one to the token callback; it carries nothing the app's code reads.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahn {
}
