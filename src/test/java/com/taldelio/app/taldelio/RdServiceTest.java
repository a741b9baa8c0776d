package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import rdservice.RdServiceActivity;

@RunWith(RobolectricTestRunner.class)
public class RdServiceTest {
    private static final String OPTIONS = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\"/></PidOptions>";

    private static BinaryMessenger dart(Activity activity) {
        return ((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide();
    }

    /** Calls an rd_service method from Dart's end; the RD app the call opens answers and hands back its result. */
    private static Object call(Activity activity, String method, Object arguments) {
        return call(activity, method, arguments, false);
    }

    /** As call, but when cancelled the user leaves the RD app the call opens without an answer. */
    private static Object call(Activity activity, String method, Object arguments, boolean cancelled) {
        List<Object> reply = new ArrayList<>();
        new MethodChannel(dart(activity), "rd_service").invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                reply.add("not implemented");
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null && cancelled) {
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        } else if (started != null) {
            Activity rdApp = Robolectric.buildActivity(RdServiceActivity.class, new Intent(started.intent)).setup().get();
            shadowOf(activity).receiveResult(started.intent, shadowOf(rdApp).getResultCode(), shadowOf(rdApp).getResultIntent());
        }
        return reply.get(0);
    }

    private static Activity launchWithRdApp(String packageName) throws Exception {
        PackageInfo rdApp = new PackageInfo();
        rdApp.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rdApp);
        return Start.launch();
    }

    private static Map<String, Object> app(String code, String options) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("app", code);
        arguments.put("options", options);
        return arguments;
    }

    @Test
    public void listAndCaptureGoThroughTheInstalledRdApp() throws Exception {
        Activity activity = launchWithRdApp("com.mantra.rdservice");
        assertEquals(Collections.singletonList("MANTRA"), call(activity, "list", null));
        Map<?, ?> capture = (Map<?, ?>) call(activity, "capture", app("MANTRA", OPTIONS));
        assertEquals("0", capture.get("code"));
        assertEquals("Capture Success", capture.get("message"));
        assertTrue(((String) capture.get("pidData")).contains("<Data type=\"X\">"));
    }

    @Test
    public void aCaptureTheUserCancelsIsAnsweredWithNothing() throws Exception {
        assertNull(call(launchWithRdApp("com.mantra.rdservice"), "capture", app("MANTRA", OPTIONS), true));
    }

    @Test
    public void infoReportsTheRdServiceAndDevice() throws Exception {
        Map<?, ?> info = (Map<?, ?>) call(launchWithRdApp("com.scl.rdservice"), "info", app("MORPHO", null));
        assertEquals("READY", info.get("status"));
        assertEquals("0", info.get("code"));
        assertEquals("com.scl.rdservice", info.get("rdsId"));
        assertEquals(Integer.toHexString("com.scl.rdservice".hashCode()), info.get("srNo"));
    }

    @Test
    public void captureWithoutAnAppIsAnswered() throws Exception {
        assertEquals("error RD_NOT_FOUND", call(Start.launch(), "capture", app(null, OPTIONS)));
    }

    @Test
    public void attachedUsbDevicesAreListedAndTheirAttachIsAnEvent() throws Exception {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mVendorId", 0x2c0f);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        Activity activity = Start.launch();
        Map<?, ?> listed = (Map<?, ?>) ((List<?>) call(activity, "device", null)).get(0);
        assertEquals("/dev/bus/usb/001/002", listed.get("deviceName"));
        assertEquals(0x2c0f, listed.get("vendorId"));

        List<Object> events = new ArrayList<>();
        dart(activity).setMessageHandler("rd_service/usb_events",
                (message, reply) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message)));
        dart(activity).send("rd_service/usb_events",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), reply -> { });
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        ShadowLooper.idleMainLooper();
        assertEquals(UsbManager.ACTION_USB_DEVICE_ATTACHED, ((Map<?, ?>) events.get(0)).get("event"));
    }
}
