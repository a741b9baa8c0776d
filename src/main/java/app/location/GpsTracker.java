package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Follows the GPS receiver's GGA sentences (NmeaListener) and satellites (SatelliteStatusCallback)
 * and adds them to a location's extras.
 */
public final class GpsTracker {
  public String ggaSentence;
  public Calendar ggaTime;
  public double satelliteCount;
  public double satellitesUsedInFix;
  private final LocationManager manager;
  private final NmeaListener nmeaListener = new NmeaListener(this);
  private final SatelliteStatusCallback statusCallback = new SatelliteStatusCallback(this);

  public GpsTracker(Context context) {
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @SuppressLint("MissingPermission")
  public void start() {
    manager.addNmeaListener(nmeaListener, null);
    manager.registerGnssStatusCallback(statusCallback, null);
  }

  public void stop() {
    manager.removeNmeaListener(nmeaListener);
    manager.unregisterGnssStatusCallback(statusCallback);
  }

  /** Adds the satellite counts and, from a GGA sentence at most 5 s old, the altitude above mean sea level. */
  public void enrich(Location location) {
    Bundle extras = location.getExtras() == null ? new Bundle() : location.getExtras();
    extras.putDouble("satellites", satelliteCount);
    extras.putDouble("satellitesUsedInFix", satellitesUsedInFix);
    if (ggaSentence != null && System.currentTimeMillis() - ggaTime.getTimeInMillis() <= 5000) {
      String[] fields = ggaSentence.trim().split(",");
      if (fields.length > 9 && !fields[9].isEmpty()) {
        extras.putDouble("mslAltitude", Double.parseDouble(fields[9]));
      }
    }
    location.setExtras(extras);
  }
}
