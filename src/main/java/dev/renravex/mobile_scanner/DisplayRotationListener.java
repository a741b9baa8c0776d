/*
 * Keeps an ImageAnalysis.Builder's resolution options up to date whenever a display changes. All
 * fields are fixed at construction, and rotationFixed alone decides which resolution option each
 * change writes into the builder's mutable config.
 */
package dev.renravex.mobile_scanner;

import android.hardware.display.DisplayManager;
import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.ImageAnalysis;

import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final boolean rotationFixed;
    public final Size previewSize;
    public final ImageAnalysis.Builder useCase;
    public final f_2 sizeResolver;

    public DisplayRotationListener(boolean rotationFixed, Size previewSize, ImageAnalysis.Builder useCase, f_2 sizeResolver) {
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
        ImageAnalysis.Builder cameraUseCase = this.useCase;
        // Writes go straight into the builder passed to the constructor, so whoever holds that
        // builder sees them on its next build.
        MutableOptionsBundle configBuilder = (MutableOptionsBundle) cameraUseCase.getMutableConfig();
        boolean fixed = this.rotationFixed;
        Size size = this.previewSize;

        // With fixed rotation, a viewport is built from the preview size and build() is then called.
        // The other branch only writes the size returned by sizeResolver.
        if (fixed) {
            ResolutionStrategy cropSpec = new ResolutionStrategy(size, 1);
            ResolutionSelector viewportSpec = new ResolutionSelector.Builder().setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY).setResolutionStrategy(cropSpec).setResolutionFilter(null).build();

            // insertOption replaces any earlier value for the same key, so repeated display
            // changes overwrite the option rather than accumulate values.
            configBuilder.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, viewportSpec);
            cameraUseCase.build();
        } else {
            // Only this branch consults sizeResolver, and previewSize is passed to it unchanged.
            Size resolvedSize = this.sizeResolver.a(size);

            configBuilder.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, resolvedSize);
        }
    }
}
