package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.util.Size;
import io.flutter.embedding.android.FlutterActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import unnamed.DefaultMessageCodec;
import unnamed.DefaultMessageCodec.Instance;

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
        assertEquals("ImageCaptureException", ((List<?>) send(activity, "ImageCapture.takePicture", Collections.singletonList(new Instance(4L)))).get(0));
        assertEquals(Collections.singletonList(null), send(activity, "DeviceOrientationManager.pigeon_defaultConstructor", Collections.singletonList(5L)));
        assertEquals(Collections.singletonList("PORTRAIT_UP"), send(activity, "DeviceOrientationManager.getUiOrientation", Collections.singletonList(new Instance(5L))));
    }

    @Test
    public void theDevicesCamerasAndAStrategysSizeAndFallbackCrossAsInstances() throws Exception {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = shadowOf(back);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        characteristics.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        characteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080)).addOutputSize(ImageFormat.YUV_420_888, new Size(1920, 1080)).build());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        FlutterActivity activity = (FlutterActivity) Start.launch();

        List<Object> provider = new ArrayList<>();
        DartSide.send(activity, API + "ProcessCameraProvider.getInstance", new DefaultMessageCodec(2), Collections.singletonList(6L), provider::add);
        for (int i = 0; i < 500 && provider.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Collections.singletonList(null), provider.get(0));
        List<?> cameras = (List<?>) ((List<?>) send(activity, "ProcessCameraProvider.getAvailableCameraInfos", Collections.singletonList(new Instance(6L)))).get(0);
        assertEquals(1, cameras.size());
        assertTrue(cameras.get(0) instanceof Instance);

        send(activity, "ResolutionStrategy.highestAvailableStrategy", Collections.singletonList(7L));
        assertEquals(Collections.singletonList(null), send(activity, "ResolutionStrategy.getBoundSize", Collections.singletonList(new Instance(7L))));
        assertEquals(Collections.singletonList(io.flutter.plugins.camerax.ResolutionStrategyFallbackRule.NONE),
                send(activity, "ResolutionStrategy.getFallbackRule", Collections.singletonList(new Instance(7L))));
    }
}
