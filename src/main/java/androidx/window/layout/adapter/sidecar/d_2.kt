@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.window.layout.adapter.sidecar

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.core.util.Consumer

/**
 * An output surface's event listener of a surface processor ([owner]) for its [output]: kind 2 for a
 * DefaultSurfaceProcessor, kind 3 for a DualSurfaceProcessor. A close request closes the output and takes
 * its surface off the renderer.
 */
class d_2(@JvmField val owner: Any?, @JvmField val output: SurfaceOutput, @JvmField val kind: Int) :
    Consumer<SurfaceOutput.Event> {
    override fun accept(event: SurfaceOutput.Event) {
        output.close()
        if (kind == 2) {
            val processor = owner as DefaultSurfaceProcessor
            processor.mOutputSurfaces.remove(output)?.let { processor.mGlRenderer.unregisterOutputSurface(it) }
        } else {
            val processor = owner as DualSurfaceProcessor
            processor.mOutputSurfaces.remove(output)?.let { processor.mGlRenderer.unregisterOutputSurface(it) }
        }
    }
}
