package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import app.sms.SmsPlugin;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {
    private static final String API = "dev.flutter.pigeon.smart_auth.SmartAuthApi.";
    private static final String SMS = "<#> Your code is 482913 FA+9qCX9VSu";
    private Activity activity;

    @Before
    public void launch() throws Exception {
        // Play services hold SEND_PERMISSION on a device; here the test sends the retriever's broadcast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        activity = Start.launch();
    }

    /** Sends one call from Dart's end; its replies, now or later, land in the returned list. */
    private List<Object> send(String method, Object message) {
        List<Object> replies = new ArrayList<>();
        new BasicMessageChannel<>(((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide(),
                API + method, StandardMessageCodec.INSTANCE, null).send(message, replies::add);
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    /** The broadcast Play services send when the SMS arrives, with its extras. */
    private void retrieved(String extra, Object value) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
        intent = value instanceof Intent ? intent.putExtra(extra, (Intent) value) : intent.putExtra(extra, (String) value);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppSignatureIsTheHashOfPackageAndCertificate() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c1")};
        assertEquals(Collections.singletonList(Collections.singletonList("OXc0tHc7s+0")), send("getAppSignature", null));
    }

    @Test
    public void theRetrieverAnswersWithTheSmsTheBroadcastCarries() {
        List<Object> replies = send("getSmsWithRetrieverApi", null);
        assertTrue(replies.isEmpty());
        retrieved(SmsRetriever.EXTRA_SMS_MESSAGE, SMS);
        assertEquals(Collections.singletonList(Collections.singletonList(SMS)), replies);
    }

    @Test
    public void userConsentOpensTheConsentScreenAndAnswersWithItsSms() {
        List<Object> replies = send("getSmsWithUserConsentApi", Collections.singletonList("5551234"));
        retrieved(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT"));
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SmsPlugin.USER_CONSENT_REQUEST, consent.requestCode);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, SMS));
        assertEquals(Collections.singletonList(Collections.singletonList(SMS)), replies);
    }

    @Test
    public void aStoppedRetrieverLetsTheSmsPass() {
        List<Object> replies = send("getSmsWithRetrieverApi", null);
        assertEquals(Collections.singletonList(Collections.singletonList(null)), send("removeSmsRetrieverListener", null));
        retrieved(SmsRetriever.EXTRA_SMS_MESSAGE, SMS);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void stoppingAConsentThatNeverStartedIsAnsweredAnyway() {
        assertEquals(Collections.singletonList(Collections.singletonList(null)), send("removeUserConsentListener", null));
    }

    @Test
    public void thePhoneNumberHintFailsWithoutPlayServices() throws Exception {
        List<Object> replies = send("requestPhoneNumberHint", null);
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<?> error = (List<?>) replies.get(0);
        assertTrue(String.valueOf(error.get(1)), String.valueOf(error.get(1)).contains("Failed to get phone number hint intent: "));
    }
}
