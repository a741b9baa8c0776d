/*
 * Turns connectivity queries into a NetworkState and keeps a tracker's currentValue fresh from
 * system network callbacks. readState computes the state on demand. startTracking registers the
 * key-0 networkCallback, whose events assign a new state that the base setter dispatches only when
 * it differs, and stopTracking unregisters that same instance.
 */
package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import app.executor.TaskExecutor
import app.netcompat.ActiveNetworkCompat
import app.netcompat.NetworkCallbackCompat
import app.netcompat.NetworkCompat

private val TAG = Logger.tagWithPrefix("NetworkStateTracker")

/**
 * Returns null instead of throwing when the lookup is refused with a SecurityException, so
 * toNetworkState then counts the network as not validated.
 */
internal val ConnectivityManager.activeNetworkCapabilities: NetworkCapabilities?
    get() {
        return try {
            NetworkCompat.getCapabilities(this, ActiveNetworkCompat.getActiveNetwork(this))
        } catch (e: SecurityException) {
            Logger.get().javaClass
            null
        }
    }

/**
 * Example: a connected, metered, non-roaming active network lacking NET_CAPABILITY_VALIDATED gives
 * NetworkState(true, false, true, true). With no active network both isConnected and isNotRoaming
 * are false, while isMetered still comes from isActiveNetworkMetered.
 */
fun ConnectivityManager.toNetworkState(): NetworkState {
    val activeNetwork = this.activeNetworkInfo
    val isConnected = activeNetwork != null && activeNetwork.isConnected

    val activeNetworkCapabilities = this.activeNetworkCapabilities
    val isValidated = activeNetworkCapabilities != null &&
            NetworkCompat.hasCapability(activeNetworkCapabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    val isMetered = isActiveNetworkMetered
    val isNotRoaming = activeNetwork != null && !activeNetwork.isRoaming
    return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
}

/**
 * A [BaseConstraintTracker] which listens to changes in the state of the network.
 */
class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) :
    BaseConstraintTracker<NetworkState>(context, taskExecutor) {

    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkCallback = TrackerNetworkCallback(this, 0)

    override fun readState(): NetworkState = connectivityManager.toNetworkState()

    /**
     * These two exceptions are caught and not rethrown; the tracker then gets no callback updates.
     */
    override fun startTracking() {
        try {
            Logger.get().javaClass
            NetworkCallbackCompat.registerCallback(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get().javaClass
        } catch (e: SecurityException) {
            Logger.get().javaClass
        }
    }

    /**
     * Failures such as unregistering a callback that was never registered stop here rather than
     * reaching the caller.
     */
    override fun stopTracking() {
        try {
            Logger.get().javaClass
            NetworkCompat.unregisterCallback(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get().javaClass
        } catch (e: SecurityException) {
            Logger.get().javaClass
        }
    }
}
