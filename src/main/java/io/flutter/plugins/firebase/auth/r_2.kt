package io.flutter.plugins.firebase.auth

/** The answer to a Dart call on a user: success with its value, or [a] with the error. */
interface r_2 {
    fun success(result: Any?)

    fun a(error: Throwable)
}
