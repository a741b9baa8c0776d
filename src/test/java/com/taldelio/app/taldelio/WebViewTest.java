package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import display.DisplayListenerAccess;
import io.flutter.embedding.android.FlutterActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DefaultMessageCodec;
import unnamed.DefaultMessageCodec.Instance;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";

    private static List<?> send(Activity activity, String channel, Object message) {
        return (List<?>) DartSide.send((FlutterActivity) activity, API + channel, new DefaultMessageCodec(4), message);
    }

    @Test
    public void aWebViewMadeFromDartScrollsAndLeavesEarlierDisplayListenersAlone() throws Exception {
        Activity activity = Start.launch();
        DisplayManager displays = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        DisplayManager.DisplayListener earlier = new DisplayManager.DisplayListener() {
            @Override public void onDisplayAdded(int displayId) {}
            @Override public void onDisplayRemoved(int displayId) {}
            @Override public void onDisplayChanged(int displayId) {}
        };
        displays.registerDisplayListener(earlier, null);
        List<Object> before = DisplayListenerAccess.getListeners(displays);

        assertEquals(Collections.singletonList(null), send(activity, "WebView.pigeon_defaultConstructor", Collections.singletonList(7L)));
        send(activity, "View.scrollTo", Arrays.<Object>asList(new Instance(7L), 10L, 20L));
        assertEquals(Collections.singletonList(Arrays.asList(10L, 20L)), send(activity, "View.getScrollPosition", Collections.singletonList(new Instance(7L))));
        // The web view registered no listener of its own, so the one before it stays as it was, unwrapped.
        assertTrue(before.contains(earlier));
        assertEquals(before, DisplayListenerAccess.getListeners(displays));
    }

    @Test
    public void dartMakesAWebViewClientAJavaScriptChannelAndTheWebStorage() throws Exception {
        Activity activity = Start.launch();
        assertEquals(Collections.singletonList(null), send(activity, "WebViewClient.pigeon_defaultConstructor", Collections.singletonList(8L)));
        assertEquals(Collections.singletonList(null), send(activity, "JavaScriptChannel.pigeon_defaultConstructor", Arrays.asList(9L, "Print")));
        assertEquals(Collections.singletonList(null), send(activity, "WebStorage.instance", Collections.singletonList(10L)));
    }
}
