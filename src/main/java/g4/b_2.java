package g4;

import androidx.media3.common.util.Log;

/** media3's shared static steps as the effect code calls them: w logs a processing error a listener caught. */
public final class b_2 {
    private static final String TAG = "GlShaderProgram";

    private b_2() {
    }

    public static void w(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** AtomicFile's warning. */
    public static void N(String message) {
        Log.w("AtomicFile", message);
    }
}
