// Stand-in for the Razorpay checkout SDK's analytics helpers (the SDK is not served): builds event
// properties, records events into the saved state (o0_2.l) and saves text in preferences.
package com.razorpay;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c0_2 {
    /** The properties of an error: its code and message. */
    public static Map<String, Object> j(String code, String message) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("code", code);
        properties.put("message", message);
        return properties;
    }

    /** The text as a JSON string literal. */
    public static String B(String text) {
        return JSONObject.quote(text);
    }

    public static JSONObject m(Map<?, ?> properties) {
        return new JSONObject(properties);
    }

    /** Adds the event with its properties to the saved events. */
    public static void M(AnalyticsEvent event, JSONObject properties) {
        synchronized (o0_2.l) {
            try {
                JSONArray events = o0_2.l.optJSONArray("events");
                if (events == null) {
                    events = new JSONArray();
                    o0_2.l.put("events", events);
                }
                events.put(new JSONObject().put("event", event.name()).put("properties", properties));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void D(String key, Context context, String value, String preferencesName) {
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
