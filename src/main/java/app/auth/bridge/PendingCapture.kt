package app.auth.bridge

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.Executor

/** The capture a capture node waits on: its request id and the callback that follows it. */
class PendingCapture(@JvmField val requestId: Int, @JvmField val callback: CaptureCallback)

/** Follows one take-picture request: aborted, completed, its completer and who retries it. */
class CaptureCallback(
    @JvmField val request: PictureRequest,
    @JvmField val completer: CaptureCompleter,
    @JvmField val retryControl: RetryControl,
) {
    @JvmField
    var aborted = false

    @JvmField
    var complete = false

    fun markComplete() {
        complete = true
    }
}

/** A take-picture request: the app's executor and callback, and how many retries it has left. */
class PictureRequest(
    @JvmField val executor: Executor,
    @JvmField val appCallback: ImageCapture.OnImageCapturedCallback,
    @JvmField var remainingRetries: Int,
)

/** Completes a capture's future with its failure. */
fun interface CaptureCompleter {
    fun fail(e: ImageCaptureException)
}

/** Sends a failed request to be taken again. */
fun interface RetryControl {
    fun retry(request: PictureRequest)
}
