package rpc

import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks

/**
 * Steps chained to a messaging request's reply.
 */
object RpcContinuation {
    /** A reply that again names a messenger carries no result (null); any other reply is the result. */
    @JvmField
    val UNWRAP = SuccessContinuation<Any?, Bundle?> { reply ->
        val bundle = reply as Bundle?
        Tasks.forResult(if (bundle != null && bundle.containsKey("google.messenger")) null else bundle)
    }
}
