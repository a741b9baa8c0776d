package app.auth.internal;

import androidx.collection.ArrayMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Provider info helpers. */
public final class ProviderUtils {
  private ProviderUtils() {
  }

  /** The top-level entries of a JSON object text; text that is no JSON object gives no entries. */
  public static ArrayMap parseToMap(String json) {
    ArrayMap map = new ArrayMap();
    try {
      JSONObject object = new JSONObject(json);
      Iterator<String> keys = object.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        map.put(key, object.get(key));
      }
    } catch (JSONException e) {
      return map;
    }
    return map;
  }
}
