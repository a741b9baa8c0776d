// Stand-in for Firebase Auth's TOTP factor details (not served by the registry); callers only pass it on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzair {
}
