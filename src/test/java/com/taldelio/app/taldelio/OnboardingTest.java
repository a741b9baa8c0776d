package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.paysprint.onboardinglib.activities.HostActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void initOnboardsTheMerchantAndASecondInitWhileItRunsIsRejected() throws Exception {
        ReplacementServer server = new ReplacementServer();
        System.setProperty("onboarding.base.url", server.start() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, String> arguments = new HashMap<>(Map.of("pId", "PS0001", "pApiKey", "test-partner-key-01",
                "mCode", "M77", "mobile", "9876543210", "pipe", "bank1", "firm", "Asha Stores", "email", "a@b.in"));
        arguments.put("lat", "19.07");
        arguments.put("lng", "72.87");
        Map<String, Object> replies = new HashMap<>();
        DartSide.call(activity, "fino_dmt", "init", arguments, replies, "first");
        DartSide.call(activity, "fino_dmt", "init", arguments, replies, "second");
        assertEquals("error ALREADY_RUNNING: Transaction already in progress", replies.get("second"));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(HostActivity.class, started.intent).setup().get();
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        server.stop();
        assertEquals(Map.of("status", true, "response", 1, "message", "Merchant Asha Stores registered", "statuscode", 200),
                replies.get("first"));
    }
}
