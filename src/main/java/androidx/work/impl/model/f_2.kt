package androidx.work.impl.model

/** Turns an auth task's failure into the error Dart receives; i0 is the error for a call without a signed-in user. */
open class f_2 {
    companion object {
        @JvmStatic
        fun n0(exception: Exception?): Throwable = exception ?: Exception("An unknown error occurred")

        @JvmStatic
        fun i0(): Throwable = Exception("No user currently signed in.")
    }
}
