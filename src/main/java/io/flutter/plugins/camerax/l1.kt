package io.flutter.plugins.camerax

import android.util.Size
import androidx.camera.core.resolutionselector.ResolutionFilter

/** A resolution filter that puts [preferredSize] first when the camera supports it. */
class l1(@JvmField val preferredSize: Size) : ResolutionFilter {
    override fun filter(supportedSizes: List<Size>, rotationDegrees: Int): List<Size> {
        val sizes = ArrayList(supportedSizes)
        if (sizes.remove(preferredSize)) {
            sizes.add(0, preferredSize)
        }
        return sizes
    }
}
