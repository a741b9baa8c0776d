package io.flutter.plugins.camerax

import android.content.Context
import android.view.Display
import android.view.WindowManager
import io.flutter.plugin.common.MessageCodec
import unnamed.DefaultMessageCodec

/**
 * The camera plugin's registrar: a() is the channels' codec (instances cross as their identifiers in c), b the messenger to Dart, c the instance manager, a_3 set
 * while calls to Dart are ignored, A() the display of its context.
 */
class ProxyApiRegistrar {
  @JvmField val c: Any = s_2()
  @JvmField var b: Any? = null
  @JvmField var a_3 = false
  @JvmField var context: Context? = null

  fun a(): MessageCodec<Any?> = DefaultMessageCodec(2, c as s_2)

  fun A(): Display? = (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.defaultDisplay
}
