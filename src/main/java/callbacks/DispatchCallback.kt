@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.video.internal.encoder.EncoderImpl
import support.StateHolder

/**
 * The result of a future, passed on by [kind]. Kind 3: the end-of-stream input buffer of the encoder
 * held by [holder] has ended; a failure is the encoder's error.
 */
class DispatchCallback(@JvmField val holder: Any?, @JvmField val kind: Int) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
    }

    override fun onFailure(t: Throwable) {
        ((holder as StateHolder).wrapped as EncoderImpl).handleEncodeError(0, t.message, t)
    }
}
