package io.flutter.plugins.firebase.auth

import app.bridge.CallbackHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.EventChannel

/**
 * The auth plugin; [l] holds the credentials it handed to Dart, by id; [k] its open event streams. Attached to the
 * engine, it answers the user host API's channels.
 */
class f_2 : FlutterPlugin {
    @JvmField
    val k = HashMap<EventChannel, EventChannel.StreamHandler>()

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        CallbackHandler.setUpUserHostApi(binding.binaryMessenger, CallbackHandler(0, false))
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        CallbackHandler.setUpUserHostApi(binding.binaryMessenger, null)
    }

    /** Closes every event stream the plugin opened. */
    fun c() {
        for ((channel, handler) in k) {
            handler.onCancel(null)
            channel.setStreamHandler(null)
        }
        k.clear()
    }

    companion object {
        @JvmField
        val l = HashMap<Int, Any?>()
    }
}
