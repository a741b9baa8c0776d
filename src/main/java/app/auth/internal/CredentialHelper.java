/*
 * Completes a second-factor sign-in for a held user. It looks up the FirebaseAuth instance for the
 * user's app and dispatches on the assertion's concrete type.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaei;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import authapi.AuthResultHandler;
import authapi.FactorAssertion;
import authapi.PhoneFactorAssertion;
import authapi.TotpFactorAssertion;

public final class CredentialHelper {
    public final AuthUser user;

    public CredentialHelper(AuthUser user) {
        this.user = user;
    }

    /**
     * A null credential throws at once; otherwise the returned Task comes from the matching zza
     * overload, and each call gets a fresh AuthResultHandler.
     */
    public final Task signInWithCredential(FactorAssertion credential, String tenantId) {
        Preconditions.checkNotNull(credential);
        AuthUser firebaseUser = this.user;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(firebaseUser.appName));
        if (credential instanceof PhoneFactorAssertion) {
            return firebaseAuth.e.zza(firebaseAuth.a, (PhoneFactorAssertion) credential, firebaseUser, tenantId, new AuthResultHandler(firebaseAuth));
        } else if (credential instanceof TotpFactorAssertion) {
            // The TOTP path passes one extra argument, firebaseAuth.k, before the handler.
            return firebaseAuth.e.zza(firebaseAuth.a, (TotpFactorAssertion) credential, firebaseUser, tenantId, firebaseAuth.k, new AuthResultHandler(firebaseAuth));
        } else {
            // Any assertion that is neither phone nor TOTP yields an already failed Task carrying
            // status code 17499, rather than throwing.
            return Tasks.forException(zzaei.zza(new Status(17499, null, null)));
        }
    }
}
