// Stand-in for Firebase Auth's builder of a provider sign-in (Firebase Auth is not served by the registry): it
// keeps the provider id and the FirebaseAuth the sign-in is for.
package credential;

import com.google.firebase.auth.FirebaseAuth;

public class AuthProviderBuilder {
    public final String providerId;
    public final FirebaseAuth auth;

    public AuthProviderBuilder(String providerId, FirebaseAuth auth) {
        this.providerId = providerId;
        this.auth = auth;
    }
}
