package com.taldelio.app.face_detection;

import app.function.Function1;

/**
 * Callback of the camera preview; kind 1 passes the faces found in a frame to the activity's face
 * listener.
 */
public final class CameraPreviewCallback implements Function1 {
    public final FaceDetectionActivity activity;
    public final int kind;

    public CameraPreviewCallback(FaceDetectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object faces) {
        return activity.faceListener.invoke(faces);
    }
}
