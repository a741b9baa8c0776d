// Stand-in for the Razorpay checkout SDK's saved analytics state (the SDK is not served): l holds
// the events recorded so far, p names the preferences they are saved in.
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class o0_2 {
    public static final JSONObject l = new JSONObject();
    public static final String p = "com.razorpay.events";

    /** Stamps the events with the time they are saved at. */
    public static void h(JSONObject eventData) {
        try {
            eventData.put("saved_at", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
