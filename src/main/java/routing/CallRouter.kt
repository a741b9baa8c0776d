package routing

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * A method call handler bound to [target], set on a channel; [kind] tells which channel it serves.
 * It handles no method itself, so every call is answered as not implemented.
 */
class CallRouter(@JvmField var target: Any?, @JvmField val kind: Int) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
