package fido

import android.app.PendingIntent
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.internal.fido.zzq
import com.google.android.gms.tasks.TaskCompletionSource

/** The FIDO service's answer to a registration request: the pending intent, or the failure, into [source]. */
class TaskCallback(private val source: TaskCompletionSource<*>) : zzq() {
    override fun zzb(status: Status, pendingIntent: PendingIntent?) {
        @Suppress("UNCHECKED_CAST")
        TaskUtil.setResultOrApiException(status, pendingIntent, source as TaskCompletionSource<PendingIntent?>)
    }
}
