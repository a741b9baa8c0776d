package a

import android.util.Log

/**
 * Logging helpers whose messages the code no longer carries.
 */
object a_2 {
    /** A warning under tag. */
    @JvmStatic
    fun J(tag: String) {
        Log.w(tag, "")
    }
}
