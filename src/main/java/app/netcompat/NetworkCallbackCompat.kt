package app.netcompat

import android.net.ConnectivityManager

object NetworkCallbackCompat {
    /** Follows the default network, whichever it is. */
    @JvmStatic
    fun registerCallback(manager: ConnectivityManager, callback: ConnectivityManager.NetworkCallback) =
        manager.registerDefaultNetworkCallback(callback)
}
