// Stand-in for a Firebase Auth helper (not served by the registry): zza turns a failed status into the
// exception a task fails with.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

public class zzaei {
    public static Exception zza(Status status) {
        return new FirebaseException(status.toString());
    }
}
