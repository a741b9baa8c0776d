/*
 * Routes network events by key, fixed at construction. With key 0, capability changes and losses
 * recompute the full NetworkState into a NetworkStateTracker's currentValue. Key 1 posts
 * descriptions of a newly available network's capabilities to a NetworkStateStreamHandler's main
 * handler, and all non-zero keys also post on capability changes. On loss, non-zero keys post a
 * DispatchRunnable after 500 ms.
 */
package app.tracking

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.Logger
import app.connectivity.NetworkStateStreamHandler
import app.connectivity.DispatchRunnable
import network.NetworkInfoHelper
import tasks.TaskRunnable

/**
 * Network callback whose behaviour depends on [key]: 0 updates a [NetworkStateTracker],
 * other values report to a [NetworkStateStreamHandler].
 */
class TrackerNetworkCallback(val owner: Any?, val key: Int) : ConnectivityManager.NetworkCallback() {
    /**
     * Only key 1 reacts here. Any other key, 0 included, falls through to the base method, so a
     * key-0 tracker changes only on the other two events.
     */
    override fun onAvailable(network: Network) {
        when (key) {
            1 -> {
                val streamHandler = owner as NetworkStateStreamHandler
                val types = NetworkInfoHelper.describeCapabilities(
                    (streamHandler.networkHelper.connectivityManager as ConnectivityManager).getNetworkCapabilities(network)
                )
                streamHandler.mainHandler.post(TaskRunnable(streamHandler, types, 11))
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    /**
     * Key 0 ignores the passed capabilities and requeries the whole state; the base setter then
     * drops a value that did not change.
     */
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (key) {
            0 -> {
                Logger.get().javaClass
                capabilities.toString()
                val tracker = owner as NetworkStateTracker
                tracker.currentValue = tracker.connectivityManager.toNetworkState()
            }
            else -> {
                val streamHandler = owner as NetworkStateStreamHandler
                streamHandler.networkHelper.javaClass
                val types = NetworkInfoHelper.describeCapabilities(capabilities)
                // Posting hands delivery to the handler's looper instead of the thread the
                // callback runs on.
                streamHandler.mainHandler.post(TaskRunnable(streamHandler, types, 11))
            }
        }
    }

    override fun onLost(network: Network) {
        when (key) {
            0 -> {
                Logger.get().javaClass
                val tracker = owner as NetworkStateTracker
                tracker.currentValue = tracker.connectivityManager.toNetworkState()
            }
            else -> {
                val streamHandler = owner as NetworkStateStreamHandler
                // On loss, non-zero keys send no capability description, only a DispatchRunnable
                // run 500 ms later.
                streamHandler.mainHandler.postDelayed(DispatchRunnable(streamHandler, 0), 500L)
            }
        }
    }
}
