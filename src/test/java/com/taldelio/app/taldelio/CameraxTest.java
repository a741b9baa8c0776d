package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.android.FlutterActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DefaultMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class CameraxTest {
    private static final String API = "dev.flutter.pigeon.camera_android_camerax.";

    private static Object send(FlutterActivity activity, String channel, Object message) {
        return DartSide.send(activity, API + channel, new DefaultMessageCodec(2), message);
    }

    @Test
    public void dartMakesCameraInstancesTakesAPictureWithNoCameraBoundAndReadsTheUiOrientation() throws Exception {
        FlutterActivity activity = (FlutterActivity) Start.launch();
        assertEquals(Collections.singletonList(null), send(activity, "ResolutionStrategy.highestAvailableStrategy", Collections.singletonList(3L)));
        assertEquals(Collections.singletonList(null), send(activity, "ImageCapture.pigeon_defaultConstructor", Arrays.asList(4L, null, null, 2L)));
        assertEquals("ImageCaptureException", ((List<?>) send(activity, "ImageCapture.takePicture", Collections.singletonList(4L))).get(0));
        assertEquals(Collections.singletonList(null), send(activity, "DeviceOrientationManager.pigeon_defaultConstructor", Collections.singletonList(5L)));
        assertEquals(Collections.singletonList("PORTRAIT_UP"), send(activity, "DeviceOrientationManager.getUiOrientation", Collections.singletonList(5L)));
    }
}
