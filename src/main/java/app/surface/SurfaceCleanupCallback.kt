@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.core.util.Consumer

/** When the input surface of [processor] is no longer used, it and its texture are released. */
class SurfaceCleanupCallback(
    @JvmField val processor: DefaultSurfaceProcessor,
    @JvmField val request: SurfaceRequest,
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val surface: Surface,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        request.clearTransformationInfoListener()
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.mInputSurfaceCount--
        processor.checkReadyToRelease()
    }
}
