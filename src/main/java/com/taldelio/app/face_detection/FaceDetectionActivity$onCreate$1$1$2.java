package com.taldelio.app.face_detection;

import android.graphics.Rect;

import androidx.compose.runtime.MutableState;

import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The capture screen's face-list handler: keeps the faces' bounds and the message in the screen's
 * state, and takes the photo when exactly one face is in the frame.
 */
final class FaceDetectionActivity$onCreate$1$1$2 {
    private FaceDetectionActivity$onCreate$1$1$2() {
    }

    static Unit onFaceListChanged(FaceDetectionActivity activity, MutableState boundsState,
                                  MutableState resultState, List faces) {
        List<Rect> bounds = new ArrayList<>();
        for (Object face : faces) {
            bounds.add(((Face) face).getBoundingBox());
        }
        boundsState.setValue(bounds);
        if (faces.size() == 1) {
            resultState.setValue("Face detected");
            activity.takePhoto();
        } else {
            resultState.setValue(faces.isEmpty() ? "No face detected" : "Only one face allowed");
        }
        activity.resultView.setText((String) resultState.getValue());
        return Unit.INSTANCE;
    }
}
