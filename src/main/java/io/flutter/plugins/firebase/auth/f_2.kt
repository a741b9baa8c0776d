package io.flutter.plugins.firebase.auth

/** The auth plugin; [l] holds the credentials it handed to Dart, by id. */
class f_2 {
    companion object {
        @JvmField
        val l = HashMap<Int, Any?>()
    }
}
