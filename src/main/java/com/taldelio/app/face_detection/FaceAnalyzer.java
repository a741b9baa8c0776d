package com.taldelio.app.face_detection;

import android.media.Image;

import androidx.camera.core.a2_2;
import androidx.camera.core.n0_2;

import com.bumptech.glide.load.resource.bitmap.m_2;

/**
 * Camera frame analyzer that sends each frame to the detector unless the activity has set
 * skipAnalysis.
 */
public final class FaceAnalyzer implements n0_2 {
    public final FaceDetectionActivity activity;
    public final we.a_2 detector;

    public FaceAnalyzer(FaceDetectionActivity activity, we.a_2 detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public final void a(a2_2 imageProxy) {
        // Each branch either closes the frame right away or hands imageProxy to the completion
        // listener, so no path drops it silently.
        if (activity.skipAnalysis) {
            imageProxy.close();
        } else {
            Image mediaImage = imageProxy.b.N0();
            if (mediaImage == null) {
                imageProxy.close();
            } else {
                int rotationCompensation = imageProxy.e.f();
                se.a_2 image = se.a_2.a(mediaImage, rotationCompensation);
                detector.c(image)
                        .addOnSuccessListener(new ak.a_2(
                                new CameraPreviewCallback(activity, 1), 28)).
                        addOnFailureListener(new m_2(26))
                        .addOnCompleteListener(new ak.a_2(imageProxy, 29));
            }
        }
    }
}
