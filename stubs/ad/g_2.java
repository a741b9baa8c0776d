// Stand-in for Firebase Auth's internal signed-in user (not served by the registry): c is the name
// of the Firebase app the user belongs to.
package ad;

import com.google.firebase.auth.FirebaseUser;

public class g_2 extends FirebaseUser {
    public final String c;

    public g_2(String appName) {
        this.c = appName;
    }
}
