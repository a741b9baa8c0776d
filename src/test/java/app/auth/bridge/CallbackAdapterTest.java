package app.auth.bridge;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import androidx.camera.camera2.internal.t2_2;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture node's image listener: a capture whose image is missing is retried while it has retries left. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    @Test
    public void aMissingImageIsRetriedUntilTheRetriesRunOutThenTheAppHearsOfIt() {
        List<String> events = new ArrayList<>();
        ImageCapture.OnImageCapturedCallback app = new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onError(ImageCaptureException e) {
                events.add("app error " + e.getImageCaptureError());
            }
        };
        PictureRequest request = new PictureRequest(Runnable::run, app, 1);
        CaptureCallback callback = new CaptureCallback(request, e -> events.add("failed"), r -> events.add("retry"));
        t2_2 node = new t2_2();
        node.a_3 = new PendingCapture(7, callback);
        ImageReaderProxy reader = mock(ImageReaderProxy.class);

        CallbackAdapter listener = new CallbackAdapter(node, 0);
        listener.onImageAvailable(reader);
        assertEquals(Arrays.asList("failed", "retry"), events);
        listener.onImageAvailable(reader);
        assertEquals(Arrays.asList("failed", "retry", "app error " + ImageCapture.ERROR_CAPTURE_FAILED, "failed"), events);
    }
}
