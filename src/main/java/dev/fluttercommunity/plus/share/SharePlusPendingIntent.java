package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Receives the app the user picked in the share sheet; its name is the share's result. */
public final class SharePlusPendingIntent extends BroadcastReceiver {
    /** The picked app's component name, or "" when none was picked. */
    public static String a = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        a = chosen == null ? "" : chosen.flattenToString();
    }
}
