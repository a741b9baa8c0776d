/*
 * Bundles an optional crop rectangle with the scaled and originally selected child sizes.
 */
package app.geometry

import android.graphics.Rect
import android.util.Size

internal data class PreferredChildSize(
    val cropRectBeforeScaling: Rect?,
    val childSizeToScale: Size,
    val originalSelectedChildSize: Size,
)
