package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareRepliesWithTheAppPickedOnceAndLeavesOtherResultsAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> replies = new HashMap<>();
        DartSide.call(activity, "dev.fluttercommunity.plus/share", "share", Map.of("text", "Receipt 42"), replies, "share");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Receipt 42", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The share sheet tells the picked app through its pending intent, then the activity result comes.
        new SharePlusPendingIntent().onReceive(activity, new Intent()
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.mail", "org.mail.Compose")));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("com.mail/org.mail.Compose", replies.get("share"));
        // A result for another request is not the share's.
        assertFalse(new app.share.SharePlusResultListener().onActivityResult(1, Activity.RESULT_OK, null));
    }
}
