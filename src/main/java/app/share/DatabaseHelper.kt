package app.share

import io.flutter.plugin.common.MessageCodec
import unnamed.DefaultMessageCodec

/** The webview plugin's registrar: its channels' codec and the instances the channels refer to by id. */
class DatabaseHelper {
  private val instances = HashMap<Long, Any>()

  fun codec(): MessageCodec<Any?> = DefaultMessageCodec(4)

  fun addInstance(identifier: Long, instance: Any) {
    instances[identifier] = instance
  }

  fun getInstance(identifier: Long): Any? = instances[identifier]
}
