package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /** Sends init with the given partner API key and runs the host screen until its answer is handled. */
    private static Map<String, Object> onboard(String apiKey, java.util.function.Consumer<HostActivity> screen) throws Exception {
        ReplacementServer server = new ReplacementServer();
        System.setProperty("onboarding.base.url", server.start() + "/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> replies = new HashMap<>();
        DartSide.call(activity, "fino_dmt", "init", new HashMap<>(Map.of("pId", "PS0001", "pApiKey", apiKey, "mCode", "M78",
                "mobile", "9876543211", "pipe", "bank2", "firm", "Ravi Traders", "email", "r@b.in", "lat", "19.07", "lng", "72.87")),
                replies, "reply");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        HostActivity host = Robolectric.buildActivity(HostActivity.class, started.intent).setup().get();
        for (int i = 0; i < 250 && !host.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.accept(host);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(started.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        server.stop();
        return replies;
    }

    @Test
    public void aStageSixAnswerAsksToActivateAndNoNextTimeKeepsTheMerchantsDetails() throws Exception {
        Map<String, Object> replies = onboard("test-partner-key-01", host -> {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Activate merchant Ravi Traders now?", shadowOf(dialog).getMessage());
            assertEquals("YES ACTIVATE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("9876543211", host.w);
            assertEquals("M78", host.x);
        });
        assertEquals(Map.of("status", true, "response", 1, "message", "Merchant Ravi Traders registered", "statuscode", 200),
                replies.get("reply"));
    }

    @Test
    public void rejectedPartnerCredentialsEndTheScreenWithStatusFalseAndTheMessage() throws Exception {
        Map<String, Object> replies = onboard("wrong-key", host -> assertNull(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(Map.of("status", false, "response", 0, "message", "Invalid partner credentials", "statuscode", 0),
                replies.get("reply"));
    }
}
