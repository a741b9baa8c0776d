package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;
import unnamed.WakelockPlusApiCodec;

@RunWith(RobolectricTestRunner.class)
public class WakelockTest {
    private static final String API = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";

    /** Sends one pigeon message from Dart's end and returns the reply list. */
    private static List<?> send(Activity activity, String method, Object message) {
        List<Object> reply = new ArrayList<>();
        new BasicMessageChannel<>(((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide(),
                API + method, new WakelockPlusApiCodec(0), null).send(message, reply::add);
        return (List<?>) reply.get(0);
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void toggleKeepsTheScreenOnAndIsEnabledReportsIt() throws Exception {
        Activity activity = Start.launch();
        assertEquals(Collections.singletonList(null), send(activity, "toggle", Collections.singletonList(new ToggleMessage(true))));
        assertTrue(keepsScreenOn(activity));
        assertEquals(Collections.singletonList(new IsEnabledMessage(true)), send(activity, "isEnabled", null));
        send(activity, "toggle", Collections.singletonList(new ToggleMessage(false)));
        assertEquals(Collections.singletonList(new IsEnabledMessage(false)), send(activity, "isEnabled", null));
    }

    @Test
    public void aToggleWithoutEnableIsAnsweredWithAnError() throws Exception {
        Activity activity = Start.launch();
        List<?> reply = send(activity, "toggle", Collections.singletonList(new ToggleMessage(null)));
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(0));
    }
}
