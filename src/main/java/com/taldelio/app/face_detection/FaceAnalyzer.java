/*
 * A CameraX image analyzer that sends each camera frame to an ML Kit face detector unless the
 * activity asks to skip analysis. Frames are either closed at once or wrapped with their rotation
 * and passed to `detector.process`. Success, failure and completion listeners are attached to the
 * task, and the `ImageProxy` itself goes to the completion listener.
 */
package com.taldelio.app.face_detection;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.bumptech.glide.load.resource.bitmap.m_2;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;

public final class FaceAnalyzer implements ImageAnalysis.Analyzer {
    public final FaceDetectionActivity activity;
    public final FaceDetector detector;

    public FaceAnalyzer(FaceDetectionActivity activity, FaceDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Frames must be closed when they are not analyzed, because CameraX's analysis stream
        // waits for each image to be closed before it delivers the next one.
        if (activity.skipAnalysis) {
            imageProxy.close();
        } else {
            Image mediaImage = imageProxy.getImage();
            if (mediaImage == null) {
                imageProxy.close();
            } else {
                // ML Kit needs the frame's rotation so that it can detect faces in the upright
                // image rather than in the raw sensor orientation.
                int rotationCompensation = imageProxy.getImageInfo().getRotationDegrees();
                InputImage image = InputImage.fromMediaImage(mediaImage, rotationCompensation);
                // The proxy is not closed here, so the image stays open while detection runs and
                // is handed to the completion listener.
                detector.process(image)
                        .addOnSuccessListener(new ak.a_2(
                                new CameraPreviewCallback(activity, 1), 28)).
                        addOnFailureListener(new m_2(26))
                        .addOnCompleteListener(new ak.a_2(imageProxy, 29));
            }
        }
    }
}
