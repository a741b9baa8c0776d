@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.surface

import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import app.frames.EventDispatcher
import app.runner.PreferenceStore

/** Kind 1: tells each sink of the dispatcher held by [frameInfo] the new output size [first] x [second]. */
class QueuedTask(
    @JvmField val first: Int,
    @JvmField val frameInfo: PreferenceStore,
    @JvmField val second: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val dispatcher = frameInfo.holder as EventDispatcher
        for (sink in dispatcher.registry.listeners) {
            sink.onVideoSizeChanged(dispatcher.registry, VideoSize(first, second))
        }
    }
}
