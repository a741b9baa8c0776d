package firebasecore

import android.content.Context

/** The Firebase core plugin's host side: [context] creates the apps; [authDomains] keeps each app's auth domain by app name. */
class FirebaseCoreHandler(@JvmField val context: Context) {
    companion object {
        @JvmField
        val authDomains: MutableMap<String, String> = HashMap()
    }
}
