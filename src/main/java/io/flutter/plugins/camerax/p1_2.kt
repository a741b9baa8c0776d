package io.flutter.plugins.camerax

/** Completes a Dart call's callback (a (Result) -> Unit) with a value ([b]) or an error ([a]). */
object p1_2 {
    @JvmStatic
    fun b(value: Any?, callback: Any?) {
        (callback as (Result<Any?>) -> Unit).invoke(Result.success(value))
    }

    @JvmStatic
    fun a(error: Throwable, callback: Any?) {
        (callback as (Result<Any?>) -> Unit).invoke(Result.failure(error))
    }
}
