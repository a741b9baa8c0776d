package app.auth.bridge;

import androidx.camera.core.ImageProxy;

/** One captured image (resource) with the request it answers. */
public final class CryptoUtils {
    public final ProcessingRequest request;
    public final ImageProxy resource;

    public CryptoUtils(ProcessingRequest request, ImageProxy resource) {
        this.request = request;
        this.resource = resource;
    }
}
