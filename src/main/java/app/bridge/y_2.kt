package app.bridge

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * The auth plugin's current-user lookup (the same as CallbackHandler.getCurrentUser, which is not
 * in the build yet): the tenant, if any, is applied before the user of the app's auth is read.
 */
object y_2 {
    @JvmStatic
    fun n(pigeonApp: io.flutter.plugins.firebase.auth.o_2): FirebaseUser? {
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance(pigeonApp.a))
        val tenantId = pigeonApp.b
        if (tenantId != null) {
            auth.setTenantId(tenantId)
        }
        return auth.currentUser
    }
}
