package io.flutter.plugins.camerax

import android.content.res.Configuration
import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The DeviceOrientationManager channels' handler; kind is the channel's position in
 * BaseHasher.setUpDeviceOrientationChannels: 0 creates the manager under Dart's identifier, 1 and 2
 * start and stop listening (no orientation events are sent back in this build), 3 answers the
 * default display's rotation and 4 the UI orientation.
 */
class q0_2(@JvmField val api: d_2, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val wrapped = try {
      when (kind) {
        0 -> {
          (api.a_3.c as s_2).c(args[0] as Long, api)
          listOf(null)
        }
        1, 2 -> listOf(null)
        3 -> listOf(api.a_3.A()?.rotation?.toLong())
        else -> listOf(uiOrientation())
      }
    } catch (exception: Throwable) {
      listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
    }
    reply.reply(wrapped)
  }

  private fun uiOrientation(): String {
    val rotation = api.a_3.A()?.rotation ?: 0
    return when (api.a_3.context!!.resources.configuration.orientation) {
      Configuration.ORIENTATION_LANDSCAPE -> if (rotation == 0 || rotation == 1) "LANDSCAPE_LEFT" else "LANDSCAPE_RIGHT"
      else -> if (rotation == 0 || rotation == 1) "PORTRAIT_UP" else "PORTRAIT_DOWN"
    }
  }
}
