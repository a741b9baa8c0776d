package app.frames

import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import java.util.concurrent.Executor

/** Runs the video graph's events on [executor]; [registry] holds the sinks that hear them. */
class EventDispatcher(@JvmField val executor: Executor, @JvmField val registry: PlaybackVideoGraphWrapper)
