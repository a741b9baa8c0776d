@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package la

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.internal.IdentityCredentialBaseCallbacks
import com.google.android.gms.tasks.TaskCompletionSource

/** The service's answer to a get-credential call: completes [emitter] with the pending handle or the failure status. */
internal class e_2(@JvmField val emitter: TaskCompletionSource<*>?) : IdentityCredentialBaseCallbacks() {
    override fun onGetCredential(status: Status, response: PendingGetCredentialHandle?) {
        @Suppress("UNCHECKED_CAST")
        TaskUtil.setResultOrApiException(status, response, emitter as TaskCompletionSource<PendingGetCredentialHandle?>)
    }
}
