package io.flutter.plugins.camerax

import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.interop.CaptureRequestOptions

/** The camera plugin's Recording API; its registrar supplies the codec and the instance manager. */
class n_2(@JvmField val a: ProxyApiRegistrar) {
  companion object {
    /** The capture request options Dart gives as a map of keys to values. */
    @JvmStatic
    fun b(options: Map<CaptureRequest.Key<*>, Any?>): CaptureRequestOptions {
      val builder = CaptureRequestOptions.Builder()
      for ((key, value) in options) {
        builder.setCaptureRequestOption(key as CaptureRequest.Key<Any>, value!!)
      }
      return builder.build()
    }
  }
}
