package ic

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.camerax.CameraXError

/**
 * The answer to a call made to Dart, picked by kind. Kind 17: Dart's answer to a new instance; the callback
 * gets success for an empty list, the error Dart sent for a longer one, and a channel error when no list came.
 */
class t_2(@JvmField val callback: Any?, @JvmField val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        val done = callback as ((Result<Unit>) -> Unit)?
        if (reply is List<*>) {
            if (reply.size > 1) {
                done?.invoke(Result.failure(CameraXError(reply[0] as String, reply[1] as String?, reply[2])))
            } else {
                done?.invoke(Result.success(Unit))
            }
        } else {
            done?.invoke(Result.failure(CameraXError("channel-error", "Unable to establish connection on channel.", "")))
        }
    }
}
