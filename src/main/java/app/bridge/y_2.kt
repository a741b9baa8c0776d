package app.bridge

import com.google.firebase.auth.FirebaseUser

/** The auth plugin's current-user lookup, under the name compat f_2 calls: CallbackHandler.getCurrentUser. */
object y_2 {
    @JvmStatic
    fun n(pigeonApp: io.flutter.plugins.firebase.auth.o_2): FirebaseUser? = CallbackHandler.getCurrentUser(pigeonApp)
}
