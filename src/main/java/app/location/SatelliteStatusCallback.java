/*
 * On each GNSS status change, stores in the shared GpsTracker how many satellites were reported
 * and how many of them were used in the latest fix, both as doubles.
 */
package app.location;

import android.location.GnssStatus;

/** Class to receive updates when the status of satellites changes. */
public final class SatelliteStatusCallback extends GnssStatus.Callback {

  public final GpsTracker tracker;

  public SatelliteStatusCallback(GpsTracker tracker) {
    this.tracker = tracker;
  }

  /** @see GnssStatus.Callback#onSatelliteStatusChanged(GnssStatus) */
  @Override
  public void onSatelliteStatusChanged(GnssStatus status) {
    double count = status.getSatelliteCount();
    tracker.satelliteCount = count;
    // Reset before counting so the total reflects only this status and not earlier callbacks.
    tracker.satellitesUsedInFix = 0.0;
    for (int i = 0; i < tracker.satelliteCount; i++) {
      if (status.usedInFix(i)) {
        tracker.satellitesUsedInFix += 1.0;
      }
    }
  }
}
