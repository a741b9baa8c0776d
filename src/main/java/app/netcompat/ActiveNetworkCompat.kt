package app.netcompat

import android.net.ConnectivityManager
import android.net.Network

object ActiveNetworkCompat {
    @JvmStatic
    fun getActiveNetwork(manager: ConnectivityManager): Network? = manager.activeNetwork
}
