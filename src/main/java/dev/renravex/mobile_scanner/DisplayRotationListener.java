package dev.renravex.mobile_scanner;

import android.hardware.display.DisplayManager;
import android.util.Size;

import androidx.camera.core.impl.e1_2;
import androidx.camera.core.impl.m1_2;
import androidx.camera.core.p0_2;

import o0.AspectRatioSpec;
import o0.CropSpec;
import o0.ViewportSpec;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final boolean rotationFixed;
    public final Size previewSize;
    public final p0_2 useCase;
    public final f_2 sizeResolver;

    public DisplayRotationListener(boolean rotationFixed, Size previewSize, p0_2 useCase, f_2 sizeResolver) {
        this.rotationFixed = rotationFixed;
        this.previewSize = previewSize;
        this.useCase = useCase;
        this.sizeResolver = sizeResolver;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        // No action needed.
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        // No action needed.
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Any display change reapplies preview geometry, whichever display changed.
        p0_2 cameraUseCase = this.useCase;
        m1_2 configBuilder = cameraUseCase.b;
        boolean fixed = this.rotationFixed;
        Size size = this.previewSize;

        // With fixed rotation, a viewport is built from the preview size and d() is then called.
        // The other branch only writes the size returned by sizeResolver.
        if (fixed) {
            CropSpec cropSpec = new CropSpec(size, 1);
            ViewportSpec viewportSpec = new ViewportSpec(AspectRatioSpec.DEFAULT, cropSpec, null);

            configBuilder.z(e1_2.q, viewportSpec);
            cameraUseCase.d();
        } else {
            Size resolvedSize = this.sizeResolver.a(size);

            configBuilder.z(e1_2.m, resolvedSize);
        }
    }
}
