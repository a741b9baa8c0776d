package io.flutter.plugins.firebase.auth

/** The answer to a Dart auth call: success with its value, or [a] with the error. */
interface s_2 {
    fun success(result: Any?)

    fun a(error: Throwable)
}
