package io.flutter.plugins.camerax

import io.flutter.plugin.common.MessageCodec
import unnamed.DefaultMessageCodec

/** The camera plugin's registrar: a() is the channels' codec, c the instance manager. */
class ProxyApiRegistrar {
  @JvmField val c: Any = s_2()

  fun a(): MessageCodec<Any?> = DefaultMessageCodec(2)
}
