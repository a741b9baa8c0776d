package errors

import android.util.Log
import io.flutter.plugins.webviewflutter.AndroidWebKitError

/**
 * Pigeon's error reply: an AndroidWebKitError as its code, message and details; any other error as its simple class
 * name, its text, and its cause with the stack trace.
 */
object ErrorWrapper {
    @JvmStatic
    fun wrapError(e: Throwable): List<Any?> {
        if (e is AndroidWebKitError) {
            return listOf(e.code, e.message, e.details)
        }
        return listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
    }
}
