// Stand-in for Firebase Auth's string helper (Firebase Auth is not served by the registry): zzb gives the string, or
// "" for null.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzae {
    private zzae() {
    }

    public static String zzb(String value) {
        return value == null ? "" : value;
    }
}
