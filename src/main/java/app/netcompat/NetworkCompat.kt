package app.netcompat

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object NetworkCompat {
    @JvmStatic
    fun getCapabilities(manager: ConnectivityManager, network: Network?): NetworkCapabilities? =
        manager.getNetworkCapabilities(network)

    @JvmStatic
    fun hasCapability(capabilities: NetworkCapabilities, capability: Int): Boolean =
        capabilities.hasCapability(capability)

    @JvmStatic
    fun unregisterCallback(manager: ConnectivityManager, callback: ConnectivityManager.NetworkCallback) =
        manager.unregisterNetworkCallback(callback)
}
