package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.camera.core.impl.utils.DispatchFunction;
import dev.renravex.mobile_scanner.DisplayRotationListener;
import dev.renravex.mobile_scanner.MobileScannerPlugin;
import dev.renravex.mobile_scanner.g_2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MobileScannerTest {

    @Test
    public void requestAsksForTheCameraAndRejectsASecondRequestWhileOneIsOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> replies = new HashMap<>();
        String channel = "dev.renravex.mobile_scanner/scanner/method";
        DartSide.call(activity, channel, "request", null, replies, "first");
        DartSide.call(activity, channel, "request", null, replies, "second");
        assertEquals("error MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING: Another request is ongoing and multiple"
                + " requests cannot be handled at once.", replies.get("second"));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(false, replies.get("first"));
    }

    @Test
    public void theTorchStateReachesDartWhileItListensAndNotAfterItCancels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getDartSide();
        String channel = "dev.renravex.mobile_scanner/scanner/event";
        List<Object> events = new ArrayList<>();
        dart.setMessageHandler(channel, (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        dart.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), reply -> { });

        MobileScannerPlugin plugin = (MobileScannerPlugin) activity.getFlutterEngine().getPlugins().get(MobileScannerPlugin.class);
        DispatchFunction torchObserver = new DispatchFunction(new g_2(plugin.events, 0), 2);
        torchObserver.invoke(1);
        ShadowLooper.idleMainLooper();
        Map<String, Object> torchOn = new HashMap<>();
        torchOn.put("name", "torchState");
        torchOn.put("data", 1);
        assertEquals(List.of(torchOn), events);

        dart.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("cancel", null)), reply -> { });
        torchObserver.invoke(0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
    }

    @Test
    public void aDisplayChangeWithFixedRotationAsksTheAnalysisForThePreviewSizeOrTheClosestHigherThenLower() {
        ImageAnalysis.Builder analysis = new ImageAnalysis.Builder();
        DisplayManager displays = (DisplayManager) RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE);
        displays.registerDisplayListener(new DisplayRotationListener(true, new Size(1280, 720), analysis, null), null);
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "+land");
        ShadowLooper.idleMainLooper();

        ResolutionStrategy strategy = analysis.getMutableConfig().retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR).getResolutionStrategy();
        assertEquals(new Size(1280, 720), strategy.getBoundSize());
        assertEquals(ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER, strategy.getFallbackRule());
    }
}
