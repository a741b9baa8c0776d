package app.tracking

import android.content.Context
import app.dispatch2.TaskRunnable
import app.executor.TaskExecutor
import java.util.LinkedHashSet

/**
 * Base class for trackers that hold the latest value of some state and hand it to their
 * listeners when it changes.
 *
 * @param context
 * @param taskExecutor
 */
abstract class BaseConstraintTracker<A>(context: Context, private val taskExecutor: TaskExecutor) {
    val appContext: Context = context.applicationContext

    val lock = Any()
    val listeners = LinkedHashSet<Any?>()
    var currentValue: A? = null
        set(newValue) {
            // While the current value is null, every assignment dispatches, even another null.
            synchronized(lock) {
                // A value is only kept and dispatched when it differs from the current one.
                if (field == null || field != newValue) {
                    field = newValue

                    // Listeners are copied under the lock, so later changes to the set don't touch
                    // this dispatch.
                    val capturedListeners: List<Any?> = listeners.toList()
                    // Listeners are called on the callback executor, not on the thread that set
                    // the value.
                    taskExecutor.callbackExecutor.execute(TaskRunnable(capturedListeners, this, 29))
                }
            }
        }

    abstract fun readState(): A

    /**
     * Starts listening for changes of the tracked state.
     */
    abstract fun startTracking()

    /**
     * Stops listening for changes of the tracked state.
     */
    abstract fun stopTracking()
}
