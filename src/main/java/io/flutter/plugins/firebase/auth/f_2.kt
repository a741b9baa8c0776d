package io.flutter.plugins.firebase.auth

import io.flutter.plugin.common.EventChannel

/** The auth plugin; [l] holds the credentials it handed to Dart, by id; [k] its open event streams. */
class f_2 {
    @JvmField
    val k = HashMap<EventChannel, EventChannel.StreamHandler>()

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
