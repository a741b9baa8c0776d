/*
 * Creates four trackers sharing one TaskExecutor, each on the application context: three
 * BroadcastConstraintTracker instances told apart by 0, 1 and 2, and one NetworkStateTracker.
 */
package app.tracking

import android.content.Context
import androidx.work.impl.constraints.NetworkState
import app.executor.TaskExecutor

/**
 * Holds the constraint trackers, each created on the application context.
 */
class Trackers(context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker: BaseConstraintTracker<Boolean>
    val batteryNotLowTracker: BroadcastConstraintTracker
    val storageNotLowTracker: BaseConstraintTracker<Boolean>
    val networkStateTracker: BaseConstraintTracker<NetworkState>

    /**
     * Construction starts no tracking; the network tracker registers its callback only when
     * startTracking is called.
     */
    init {
        batteryChargingTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 0)
        batteryNotLowTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 1)
        networkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor)
        storageNotLowTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 2)
    }
}
