package status;

import android.content.Context;

/**
 * A reader status for a screen: the context it is shown in and the status code (6: no reader
 * connected).
 */
public class StatusMessage {
    public final Context context;
    public final int code;

    public StatusMessage(Context context, int code) {
        this.context = context;
        this.code = code;
    }
}
