package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    private static final String STATUS = "dev.fluttercommunity.plus/connectivity_status";

    private static NetworkCapabilities internetOver(int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        return capabilities;
    }

    @Test
    public void checkAnswersTheKindAndAChangeArrivesOnTheStream() throws Exception {
        Activity activity = Start.launch();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internetOver(NetworkCapabilities.TRANSPORT_WIFI));
        Map<String, Object> replies = new HashMap<>();
        DartSide.call((FlutterActivity) activity, "dev.fluttercommunity.plus/connectivity", "check", null, replies, "check");
        assertEquals(Collections.singletonList("wifi"), replies.get("check"));

        BinaryMessenger dart = ((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide();
        List<Object> events = new ArrayList<>();
        dart.setMessageHandler(STATUS, (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        dart.send(STATUS, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), reply -> { });
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(Collections.singletonList("wifi")), events);

        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), internetOver(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("mobile"), events.get(1));
    }

    @Test
    public void closingTheEngineBeforeDartListenedUnregistersNothing() throws Exception {
        Activity activity = Start.launch();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ((FlutterActivity) activity).getFlutterEngine().destroy();
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }
}
