/*
 * Receives AudioTrack marker and periodic-position callbacks and ignores both.
 */
package app.audio;

import android.media.AudioTrack;

public final class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    @Override
    public final void onMarkerReached(AudioTrack track) {}

    @Override
    public final void onPeriodicNotification(AudioTrack track) {}
}
