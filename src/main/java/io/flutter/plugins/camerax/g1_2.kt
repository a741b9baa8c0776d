@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.flutter.plugins.camerax

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.core.util.Consumer

/** When an input surface of [processor] is no longer used, it and its texture are released. */
class g1_2(
    @JvmField val processor: DualSurfaceProcessor,
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val surface: Surface,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.mInputSurfaceCount--
        processor.checkReadyToRelease()
    }
}
