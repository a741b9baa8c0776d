package app.location;

import android.location.Location;

/** A callback that receives a location. */
public interface LocationConsumer {
  /**
   * Called once per delivered location; nothing is returned.
   */
  void onLocation(Location location);
}
