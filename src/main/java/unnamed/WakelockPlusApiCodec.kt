package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Pigeon codec of WakelockPlusApi: ToggleMessage (129) and IsEnabledMessage (130) as lists of their field. */
class WakelockPlusApiCodec(@Suppress("UNUSED_PARAMETER") kind: Int) : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            129.toByte() -> (readValue(buffer) as? List<Any?>)?.let { ToggleMessage(it[0] as Boolean?) }
            130.toByte() -> (readValue(buffer) as? List<Any?>)?.let { IsEnabledMessage(it[0] as Boolean?) }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ToggleMessage -> {
                stream.write(129)
                writeValue(stream, listOf(value.enable))
            }
            is IsEnabledMessage -> {
                stream.write(130)
                writeValue(stream, listOf(value.enabled))
            }
            else -> super.writeValue(stream, value)
        }
    }
}
