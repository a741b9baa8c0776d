package app.location;

import android.location.OnNmeaMessageListener;

import java.util.Calendar;

/** A {@link OnNmeaMessageListener} to read GPS NMEA messages. */
public final class NmeaListener implements OnNmeaMessageListener {

  public final GpsTracker tracker;

  public NmeaListener(GpsTracker tracker) {
    this.tracker = tracker;
  }

  /** @see OnNmeaMessageListener#onNmeaMessage(String, long) */
  @Override
  public void onNmeaMessage(String message, long timestamp) {
    // Only GGA (fix data) sentences are kept, together with the time they arrived.
    if (message.trim().matches("^\\$..GGA.*$")) {
      // The untrimmed sentence is stored; the trim only affects the match, so any line ending
      // stays in ggaSentence.
      tracker.ggaSentence = message;
      // The device clock at callback time, not the timestamp parameter.
      tracker.ggaTime = Calendar.getInstance();
    }
  }
}
