package androidx.camera.core

import androidx.camera.core.impl.utils.SwitchingLiveData
import androidx.lifecycle.LiveData

/**
 * Runnable whose work is picked by [kind]: 12 registers the source [b] on the switching live
 * data [a].
 */
class d_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            12 -> SwitchingLiveData.observeSource(a as SwitchingLiveData, b as LiveData<Any?>)
        }
    }
}
