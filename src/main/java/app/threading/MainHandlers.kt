/*
 * Builds a Handler that posts asynchronous messages on a given Looper, choosing the route by
 * Android version, and tries this once for the main looper when the object loads.
 */
package app.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

        /**
         * Any failure here becomes null, so loading the object does not throw from this block.
         */
        init {
            val cached: ParcelableCreator? =
                try {
                    ParcelableCreator(createMainHandler(android.os.Looper.getMainLooper()))
                } catch (_: Throwable) {
                    null
                }
        }

        @JvmStatic
        @Suppress("DiscouragedPrivateApi")
        fun createMainHandler(looper: Looper): Handler {
            // From API 28 it calls createAsync by reflection. Below that it uses the constructor
            // whose final true asks for async messages, and falls back to a plain Handler when
            // that constructor is missing.
            return if (android.os.Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                val ctor =
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (_: NoSuchMethodException) {
                        return Handler(looper)
                    }
                ctor.newInstance(looper, null, true)
            }
        }

        @JvmField val UNSET = 0

        @Volatile private var choreographer: Choreographer? = null
}
