package androidx.camera.core.impl.utils

import androidx.camera.core.impl.d0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0
import androidx.lifecycle.v0_2
import function.IndexedFunction
import util.HashUtils

/**
 * Live data that mirrors the value of a source which can be replaced at runtime.
 */
class SwitchingLiveData(
    @JvmField val initialValue: Any?,
) : t0_2() {
    @JvmField
    var currentSource: p0_2? = null
    @JvmField
    val mapFunction = IndexedFunction(21)
    @JvmField
    val defaultValue: Any? = initialValue

    override fun d(): Any? {
        // With no source set, the value passed to the constructor is returned.
        val source = currentSource ?: return initialValue
        val value = source.d()
        return value
    }

    /**
     * Direct registration always throws; sources are added only through observeSource.
     */
    override fun m(source: p0_2, observer: v0_2?) {
        throw UnsupportedOperationException()
    }

    fun setSource(liveDataSource: u0) {
        // The old source is detached before the new one is assigned.
        val source = currentSource
        if (source != null) {
            // Detach the previously registered source before switching.
            val registered = l.c(source) as s0_2?
            if (registered != null) {
                registered.a.j(registered)
            }
        }
        currentSource = liveDataSource
        // The new source is registered in a task given to HashUtils.execute, after currentSource
        // has already changed.
        HashUtils.execute(androidx.camera.core.d_2(this, liveDataSource, 12))
    }

    private fun addSourceDirectly(source: p0_2, observer: v0_2) {
        super.m(source, observer)
    }

    companion object {
        /** Registers [source] so that its values are forwarded to [liveData]. */
        @JvmStatic
        fun observeSource(liveData: SwitchingLiveData, source: p0_2) {
            // Kind 0 forwards each emitted value to l on this live data.
            val observer = DispatchFunction(liveData, 0)
            liveData.addSourceDirectly(source, d0_2(observer))
        }
    }
}
