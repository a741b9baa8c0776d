package androidx.work.impl.model;

import static androidx.media3.exoplayer.analytics.AnalyticsListener.EVENT_IS_PLAYING_CHANGED;
import static androidx.media3.exoplayer.analytics.AnalyticsListener.EVENT_PLAYER_ERROR;
import static androidx.media3.exoplayer.analytics.AnalyticsListener.EVENT_TIMELINE_CHANGED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playback events of one iteration (v_2 kind 25): the event times of the flagged events only. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackEventsTest {

    private static AnalyticsListener.EventTime at(long realtimeMs) {
        return new AnalyticsListener.EventTime(realtimeMs, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0);
    }

    @Test
    public void onlyFlaggedEventsKeepTheirTimes() {
        FlagSet flags = new FlagSet.Builder().add(EVENT_IS_PLAYING_CHANGED).add(EVENT_TIMELINE_CHANGED).build();
        SparseArray<AnalyticsListener.EventTime> times = new SparseArray<>();
        times.put(EVENT_TIMELINE_CHANGED, at(1));
        times.put(EVENT_IS_PLAYING_CHANGED, at(2));
        times.put(EVENT_PLAYER_ERROR, at(3));

        v_2 events = new v_2(flags, times);

        SparseArray<?> kept = (SparseArray<?>) events.c;
        assertEquals(2, kept.size());
        assertSame(times.get(EVENT_TIMELINE_CHANGED), kept.get(EVENT_TIMELINE_CHANGED));
        assertTrue(events.m(EVENT_IS_PLAYING_CHANGED));
        assertFalse(events.m(EVENT_PLAYER_ERROR));
    }

    @Test
    public void aFlaggedEventWithoutTimeIsRejected() {
        FlagSet flags = new FlagSet.Builder().add(EVENT_PLAYER_ERROR).build();
        assertThrows(NullPointerException.class, () -> new v_2(flags, new SparseArray<>()));
    }
}
