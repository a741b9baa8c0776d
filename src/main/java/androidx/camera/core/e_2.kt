package androidx.camera.core

/** Completes a call's callback with a value. */
object e_2 {
    @JvmStatic
    fun g(callback: (Result<Any?>) -> Unit, value: Any?) {
        callback(Result.success(value))
    }
}
