package unnamed

import io.flutter.plugin.common.MessageCodec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/** The message codec of a plugin's channels when no registrar supplies one; kind names the plugin. */
class DefaultMessageCodec(@JvmField val kind: Int) : MessageCodec<Any?> {

  override fun encodeMessage(message: Any?): ByteBuffer? {
    if (message == null) {
      return null
    }
    val bytes = ByteArrayOutputStream()
    ObjectOutputStream(bytes).use { it.writeObject(message) }
    // As every codec of the engine, the bytes end at the buffer's position.
    return ByteBuffer.allocateDirect(bytes.size()).put(bytes.toByteArray())
  }

  override fun decodeMessage(message: ByteBuffer?): Any? {
    if (message == null) {
      return null
    }
    val bytes = ByteArray(message.remaining())
    message.get(bytes)
    return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
  }
}
