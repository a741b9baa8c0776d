package androidx.work.impl.model

/** Turns an auth task's failure into the error Dart receives. */
open class f_2 {
    companion object {
        @JvmStatic
        fun n0(exception: Exception?): Throwable = exception ?: Exception("An unknown error occurred")
    }
}
