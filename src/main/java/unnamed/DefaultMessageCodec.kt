package unnamed

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.camerax.s_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer

/**
 * The message codec of a plugin's channels; kind names the plugin. Over a registrar's instance manager (instances), a
 * plugin instance (one the manager holds, or a value that can't be serialized) crosses as its identifier, an Instance:
 * one not held yet is added under a new identifier. An Instance read is the manager's instance.
 */
class DefaultMessageCodec @JvmOverloads constructor(
  @JvmField val kind: Int,
  private val instances: s_2? = null
) : MessageCodec<Any?> {

  /** A plugin instance as it crosses a channel: its identifier in the instance manager. */
  data class Instance(val identifier: Long) : Serializable

  override fun encodeMessage(message: Any?): ByteBuffer? {
    if (message == null) {
      return null
    }
    val bytes = ByteArrayOutputStream()
    object : ObjectOutputStream(bytes) {
      init {
        enableReplaceObject(instances != null)
      }

      override fun replaceObject(obj: Any): Any {
        val identifier = instances!!.b[obj] ?: if (obj is Serializable) return obj else instances.b(obj)
        return Instance(identifier)
      }
    }.use { it.writeObject(message) }
    // As every codec of the engine, the bytes end at the buffer's position.
    return ByteBuffer.allocateDirect(bytes.size()).put(bytes.toByteArray())
  }

  override fun decodeMessage(message: ByteBuffer?): Any? {
    if (message == null) {
      return null
    }
    val bytes = ByteArray(message.remaining())
    message.get(bytes)
    return object : ObjectInputStream(ByteArrayInputStream(bytes)) {
      init {
        enableResolveObject(instances != null)
      }

      override fun resolveObject(obj: Any?): Any? = if (obj is Instance) instances!!.getInstance(obj.identifier) else obj
    }.use { it.readObject() }
  }
}
