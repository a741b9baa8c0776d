// Stand-in for Firebase Auth's response of a back-end call (not served by the registry): the base of the
// responses the auth calls return.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaij {
}
