package ad

import android.content.Context

/**
 * b holds the pending futures of a tracker; each is removed from it once it completes. u forgets
 * the web sign-in flow under way for an app once its task has its result.
 */
class q_2(@JvmField val b: Any?) {
    companion object {
        private val flowsUnderWay = HashSet<String>()

        @JvmStatic
        @Synchronized
        fun u(context: Context) {
            flowsUnderWay.remove(context.packageName)
        }
    }
}
