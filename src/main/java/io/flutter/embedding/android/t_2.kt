package io.flutter.embedding.android

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

/** Result listener picked by [kind]; 4 completes [completer] with a provided surface's result. */
class t_2(
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val kind: Int,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        completer.set(result)
    }
}
