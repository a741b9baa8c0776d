package dev.renravex.mobile_scanner

import androidx.camera.core.Camera
import androidx.camera.core.Preview
import io.flutter.view.TextureRegistry

/**
 * The scanner; [d] receives the message of an analysis that failed. [g] is its bound camera and
 * [h_2] its preview (both null while stopped), [i] the texture the preview draws into.
 */
class f_2(@JvmField val d: (String) -> Unit) {
    @JvmField var g: Camera? = null
    @JvmField var h_2: Preview? = null
    @JvmField var i: TextureRegistry.SurfaceTextureEntry? = null
}
