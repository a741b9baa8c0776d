package com.taldelio.app.face_detection;

import androidx.compose.runtime.b1_2;

import java.util.List;

import app.function.k_2;

/**
 * Casts the emitted value to a face list and forwards it, with both state holders, to the
 * activity's handler.
 */
public final class FaceDetectionCallback implements k_2 {
   public final b1_2 $boundsState;
   public final b1_2 $resultState;
   public final FaceDetectionActivity this$0;

   public FaceDetectionCallback(b1_2 boundsState, b1_2 resultState, FaceDetectionActivity activity) {
      this.$boundsState = boundsState;
      this.$resultState = resultState;
      this.this$0 = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // Unchecked cast: a value that is not a List throws ClassCastException here.
      List faces = (List)value;
      return FaceDetectionActivity$onCreate$1$1$2.onFaceListChanged(this.this$0, this.$boundsState, this.$resultState, faces);
   }
}
