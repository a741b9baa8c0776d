@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import androidx.work.impl.model.e_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsController

/**
 * A step chained to a task, picked by [kind]. Kind 21: once the settings task succeeds, the crash
 * reports of the controller held by [owner] are sent on its background executor and the unsent
 * reports are marked handled.
 */
class ChainedCall(@JvmField val owner: Any?, @JvmField val kind: Int) : SuccessContinuation<Any?, Any?> {

    override fun then(result: Any?): Task<Any?> {
        val controller = (owner as e_2).second as CrashlyticsController
        controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor)
        controller.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }
}
