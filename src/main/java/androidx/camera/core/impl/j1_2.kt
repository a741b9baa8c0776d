package androidx.camera.core.impl

import androidx.lifecycle.Observer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Passes each result of a live data on to an observable's observer on its executor, while a is
 * true; a switched-off adapter delivers nothing more.
 */
class j1_2<T>(@JvmField val executor: Executor, @JvmField val observer: Observable.Observer<in T>) :
    Observer<LiveDataObservable.Result<T>> {

    @JvmField
    val a = AtomicBoolean(true)

    override fun onChanged(value: LiveDataObservable.Result<T>) {
        if (!a.get()) {
            return
        }
        executor.execute {
            if (a.get()) {
                if (value.completedSuccessfully()) {
                    observer.onNewData(value.value)
                } else {
                    observer.onError(value.error!!)
                }
            }
        }
    }
}
