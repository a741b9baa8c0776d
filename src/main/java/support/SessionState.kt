package support

import android.content.Context

/**
 * One session in progress: whether it is [active] and its [current] value.
 */
class SessionState {
    @JvmField
    var active: Boolean = false

    @JvmField
    var current: Any? = null

    companion object {
        /** The session of the app's process. */
        @JvmField
        val shared = SessionState()

        /** A failed step ends the session in progress for the app of [context]. */
        @JvmStatic
        fun notifyFailure(context: Context?) {
            shared.active = false
            shared.current = null
        }
    }
}
