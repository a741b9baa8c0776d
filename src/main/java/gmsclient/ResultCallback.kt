package gmsclient

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.internal.zaa
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The binder callback of a module availability request: kind 1 completes source with the
 * answer, or with the failure status.
 */
class ResultCallback(@JvmField val kind: Int, @JvmField val source: TaskCompletionSource<Any?>) : zaa() {
    override fun zae(status: Status, response: ModuleAvailabilityResponse?) {
        if (status.isSuccess) {
            source.setResult(response)
        } else {
            source.setException(ApiException(status))
        }
    }
}
