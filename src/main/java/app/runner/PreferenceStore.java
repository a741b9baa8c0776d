package app.runner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The micro ATM's saved settings (session id, token, merchant data, key flags), one string per
 * key. The get/put, getString/putString and getValue/putValue pairs all read and write the same
 * values; a missing key reads as null.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;
    /** The frame events' dispatcher (an app.frames.EventDispatcher) when this store carries a frame processor's errors. */
    public Object holder;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("microatm_prefs", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return get(key);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }

    /** Hands a frame processing error to every sink of the dispatcher in holder, on its executor. */
    public void reportError(androidx.media3.common.VideoFrameProcessingException e) {
        ((app.frames.EventDispatcher) holder).executor.execute(new app.dispatch2.TaskRunnable(this, e, 13));
    }
}
