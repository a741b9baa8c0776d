package androidx.camera.camera2.internal

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraInfoInternal
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Waits for one capture result of the session: the first completed capture completes [completer]
 * and the callback leaves [cameraInfo].
 */
class q_2(
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val cameraInfo: CameraInfoInternal,
) : CameraCaptureCallback() {
    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
        completer.set(null)
        cameraInfo.removeSessionCaptureCallback(this)
    }
}
