package dev.renravex.mobile_scanner

import android.app.Activity
import android.util.Size
import android.view.Surface

/**
 * The scanner on [activity]; [d] receives the message of an analysis that failed. a() turns a camera
 * resolution to the display's orientation: kept while the display is upright, swapped when it lies sideways.
 */
class f_2(@JvmField val activity: Activity, @JvmField val d: (String) -> Unit) {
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
