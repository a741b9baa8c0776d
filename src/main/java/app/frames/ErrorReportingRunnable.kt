package app.frames

import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.VideoFrameProcessor

/** Runs frame tasks; a task's failure goes to [errorListener]. */
class ErrorReportingRunnable(@JvmField val errorListener: VideoFrameProcessor.Listener) {
    fun reportError(e: Exception) {
        errorListener.onError(VideoFrameProcessingException.from(e))
    }
}
