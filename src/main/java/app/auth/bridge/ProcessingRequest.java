package app.auth.bridge;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

/** A capture request: its status, and where its final image and its postview image go. */
public final class ProcessingRequest {
    public final CaptureStatus status = new CaptureStatus();
    public final Consumer<ImageProxy> onImage;
    public final Consumer<ImageProxy> onPostview;

    public ProcessingRequest(Consumer<ImageProxy> onImage, Consumer<ImageProxy> onPostview) {
        this.onImage = onImage;
        this.onPostview = onPostview;
    }
}
