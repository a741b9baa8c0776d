package app.executor

import java.util.concurrent.Executor

/**
 * Runs tasks for the trackers; listeners are called on [callbackExecutor].
 */
interface TaskExecutor {
    val callbackExecutor: Executor
}
