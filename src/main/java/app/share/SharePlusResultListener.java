/*
 * Answers a pending Flutter method-channel call once an activity result with the expected request
 * code arrives, passing back the static string SharePlusPendingIntent.a. Both fields must be
 * assigned before a matching result arrives, since there is no constructor.
 */
package app.share;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SharePlusResultListener implements PluginRegistry.ActivityResultListener {
    public MethodChannel.Result channel;
    public AtomicBoolean resultSent;

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning false for other request codes leaves those results to other listeners; a match
        // returns true even when the answer was already sent.
        if (requestCode != 22643) {
            return false;
        }
        String result = SharePlusPendingIntent.a;
        // The pending result is delivered at most once.
        if (this.resultSent.compareAndSet(false, true) && this.channel != null) {
            MethodChannel.Result pending = this.channel;
            pending.success(result);
            this.channel = null;
        }
        return true;
    }
}
