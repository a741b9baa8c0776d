/*
 * Adapts a face-list callback to `Function1`: `invoke` passes the list, the activity and two
 * Compose `MutableState` holders to `FaceDetectionActivity$onCreate$1$1$2.onFaceListChanged` and
 * returns its result.
 */
package com.taldelio.app.face_detection;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.function.Function1;

public final class FaceDetectionCallback implements Function1 {
   public final MutableState $boundsState;
   public final MutableState $resultState;
   public final FaceDetectionActivity this$0;

   public FaceDetectionCallback(MutableState boundsState, MutableState resultState, FaceDetectionActivity activity) {
      this.$boundsState = boundsState;
      this.$resultState = resultState;
      this.this$0 = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // A value that is not a `List` throws `ClassCastException` here.
      List faces = (List)value;
      return FaceDetectionActivity$onCreate$1$1$2.onFaceListChanged(this.this$0, this.$boundsState, this.$resultState, faces);
   }
}
