package app.analytics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

/** Reports a player's metrics events to the platform's [session]. */
class PlaybackEventDispatcher(@JvmField val session: PlaybackSession) {
    companion object {
        @JvmStatic
        fun reportTrackChange(dispatcher: PlaybackEventDispatcher, event: TrackChangeEvent) =
            dispatcher.session.reportTrackChangeEvent(event)

        @JvmStatic
        fun reportNetwork(dispatcher: PlaybackEventDispatcher, event: NetworkEvent) =
            dispatcher.session.reportNetworkEvent(event)

        @JvmStatic
        fun reportError(dispatcher: PlaybackEventDispatcher, event: PlaybackErrorEvent) =
            dispatcher.session.reportPlaybackErrorEvent(event)

        @JvmStatic
        fun reportMetrics(dispatcher: PlaybackEventDispatcher, metrics: PlaybackMetrics) =
            dispatcher.session.reportPlaybackMetrics(metrics)

        @JvmStatic
        fun reportState(dispatcher: PlaybackEventDispatcher, event: PlaybackStateEvent) =
            dispatcher.session.reportPlaybackStateEvent(event)
    }
}
