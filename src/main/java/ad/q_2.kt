package ad

import android.content.Context

/**
 * The bottom sheet's window-insets listener: [a] tells whether gesture insets are handled, [b] is the behavior
 * (for a tracker, [b] holds its pending futures; each is removed from it once it completes).
 * [u] ends the app's pending sign-in operation once its task has finished.
 */
class q_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Any? = null

    companion object {
        private const val PENDING_OPERATION = "pending_sign_in_operation"

        /** Drops the record of the pending sign-in operation, so a restarted app does not resume it. */
        @JvmStatic
        fun u(context: Context?) {
            context?.getSharedPreferences(PENDING_OPERATION, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
        }
    }
}
