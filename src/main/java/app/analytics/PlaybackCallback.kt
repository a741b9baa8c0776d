package app.analytics

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.common.util.ListenerSet

/** An analytics event for each listener; kind 17: the audio renderer was disabled with its [counters]. */
class PlaybackCallback(
    @JvmField val eventTime: AnalyticsListener.EventTime,
    @JvmField val counters: DecoderCounters,
    @JvmField val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        listener.onAudioDisabled(eventTime, counters)
    }
}
