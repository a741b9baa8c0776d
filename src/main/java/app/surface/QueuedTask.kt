package app.surface

import app.frames.EventDispatcher
import app.runner.PreferenceStore

/** Kind 1: tells the video graph of the dispatcher held by [frameInfo] its new output size [first] x [second]. */
class QueuedTask(
    @JvmField val first: Int,
    @JvmField val frameInfo: PreferenceStore,
    @JvmField val second: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        (frameInfo.holder as EventDispatcher).registry.onOutputSizeChanged(first, second)
    }
}
