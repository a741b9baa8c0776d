package androidx.camera.camera2.internal

import androidx.camera.core.ImageProxy
import app.auth.bridge.PendingCapture

/** The capture node: [a_3] is the capture waiting for its image, null when none is. */
class t2_2 {
    @JvmField
    var a_3: Any? = null

    /** Hands an arrived image to the waiting capture's app callback; with none waiting the image is closed. */
    fun l(image: ImageProxy) {
        val current = a_3 as PendingCapture?
        if (current == null) {
            image.close()
            return
        }
        a_3 = null
        current.callback.markComplete()
        val request = current.callback.request
        request.executor.execute { request.appCallback.onCaptureSuccess(image) }
    }
}
