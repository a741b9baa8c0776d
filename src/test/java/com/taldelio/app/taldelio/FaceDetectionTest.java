package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import com.taldelio.app.face_detection.FaceDetectionActivity;
import io.flutter.embedding.android.FlutterActivity;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionTest {
    private static final int WIDTH = 64;
    private static final int HEIGHT = 48;

    /** A front-camera YUV frame as CameraX hands it to the analyzer: dark, with a lit face where faceLeft is not negative. */
    private static ImageProxy frame(int faceLeft) {
        ByteBuffer luminance = ByteBuffer.allocate(WIDTH * HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean face = faceLeft >= 0 && x >= faceLeft && x < faceLeft + 16 && y >= 12 && y < 32;
                luminance.put((byte) (face ? 200 : 30));
            }
        }
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return WIDTH; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luminance; }
        };
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() {}
        };
        ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 270, new Matrix(), 0);
        return new ImageProxy() {
            @Override public void close() {}
            @Override public Rect getCropRect() { return new Rect(0, 0, WIDTH, HEIGHT); }
            @Override public void setCropRect(Rect rect) {}
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getWidth() { return WIDTH; }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return image; }
        };
    }

    /** Sends liveCapture from Dart's end, runs the capture screen it opens with camera, and hands its result back. */
    private static Object liveCapture(java.util.function.Consumer<FaceDetectionActivity> camera) throws Exception {
        Activity host = Start.launch();
        Map<String, Object> replies = new HashMap<>();
        DartSide.call((FlutterActivity) host, "face_detection", "liveCapture", null, replies, "reply");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(414, started.requestCode);
        FaceDetectionActivity capture = Robolectric.buildActivity(FaceDetectionActivity.class, started.intent).setup().get();
        camera.accept(capture);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(host).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertTrue(replies.containsKey("reply"));
        return replies.get("reply");
    }

    @Test
    public void liveCaptureTakesThePhotoOnceAFaceIsSeenAndReturnsItsPath() throws Exception {
        Object path = liveCapture(capture -> {
            capture.analyzer.analyze(frame(-1));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(capture.skipAnalysis);
            capture.analyzer.analyze(frame(24));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(capture.skipAnalysis);
            try {
                // The camera writes the still photo to the requested file and CameraX reports it saved.
                Files.write(capture.photoFile.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            capture.photoSaved.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(capture.photoFile), ImageFormat.JPEG));
        });
        assertTrue(((String) path).endsWith(".jpg"));
        assertTrue(new java.io.File((String) path).length() > 0);
    }

    @Test
    public void aCancelledCaptureReturnsNull() throws Exception {
        assertNull(liveCapture(capture -> capture.getOnBackPressedDispatcher().onBackPressed()));
    }
}
