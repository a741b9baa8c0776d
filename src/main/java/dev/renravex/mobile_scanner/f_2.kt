package dev.renravex.mobile_scanner

import android.app.Activity
import android.util.Size
import android.view.Surface
import androidx.camera.core.Camera
import androidx.camera.core.Preview
import io.flutter.view.TextureRegistry

/**
 * The scanner on [activity]; [d] receives the message of an analysis that failed. [g] is its bound camera and
 * [h_2] its preview (both null while stopped), [i] the texture the preview draws into. a() turns a camera
 * resolution to the display's orientation: kept while the display is upright, swapped when it lies sideways.
 */
class f_2(@JvmField val activity: Activity, @JvmField val d: (String) -> Unit) {
    @JvmField var g: Camera? = null
    @JvmField var h_2: Preview? = null
    @JvmField var i: TextureRegistry.SurfaceTextureEntry? = null

    fun a(size: Size): Size {
        @Suppress("DEPRECATION")
        val rotation = activity.windowManager.defaultDisplay.rotation
        return if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            size
        } else {
            Size(size.height, size.width)
        }
    }
}
