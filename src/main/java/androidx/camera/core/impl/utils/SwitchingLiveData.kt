package androidx.camera.core.impl.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import function.IndexedFunction
import util.HashUtils

/**
 * Live data that mirrors the value of a source which can be replaced at runtime.
 */
class SwitchingLiveData(
    @JvmField val initialValue: Any?,
) : MediatorLiveData<Any?>() {
    @JvmField
    var currentSource: LiveData<Any?>? = null
    @JvmField
    val mapFunction = IndexedFunction(21)
    @JvmField
    val defaultValue: Any? = initialValue

    override fun getValue(): Any? {
        // With no source set, the value passed to the constructor is returned.
        val source = currentSource ?: return initialValue
        val value = source.value
        return value
    }

    /**
     * Direct registration always throws; sources are added only through observeSource.
     */
    override fun <S> addSource(source: LiveData<S>, observer: Observer<in S>) {
        throw UnsupportedOperationException()
    }

    fun setSource(liveDataSource: MutableLiveData<Any?>) {
        // The old source is detached before the new one is assigned.
        val source = currentSource
        if (source != null) {
            // Detach the previously registered source before switching.
            removeSource(source)
        }
        currentSource = liveDataSource
        // The new source is registered in a task given to HashUtils.execute, after currentSource
        // has already changed.
        HashUtils.execute(androidx.camera.core.d_2(this, liveDataSource, 12))
    }

    private fun addSourceDirectly(source: LiveData<Any?>, observer: Observer<Any?>) {
        super.addSource(source, observer)
    }

    companion object {
        /** Registers [source] so that its values are forwarded to [liveData]. */
        @JvmStatic
        fun observeSource(liveData: SwitchingLiveData, source: LiveData<Any?>) {
            // Kind 0 forwards each emitted value to setValue on this live data.
            val observer = DispatchFunction(liveData, 0)
            liveData.addSourceDirectly(source, Observer<Any?> { observer.invoke(it) })
        }
    }
}
