@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.foundation.gestures.snapping

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope

/**
 * The approach step of a snapping fling: moves [offset] from the fling's [velocity], reporting each
 * step. Foundation's own ApproachAnimation is file-private, so a class outside this package can't
 * implement it; this is its public counterpart.
 */
interface b_2 {
    suspend fun c(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D>
}
