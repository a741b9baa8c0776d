package widget

import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

/** EdgeEffect calls that track the pull distance (API 31). */
@RequiresApi(31)
object EdgeEffectApi31 {
    @JvmStatic
    fun getDistance(edgeEffect: EdgeEffect): Float = edgeEffect.distance

    @JvmStatic
    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        edgeEffect.onPullDistance(deltaDistance, displacement)
}
