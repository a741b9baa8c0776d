/*
 * Registers handlers for two wakelock message channels, toggle and isEnabled, on a Flutter binary
 * messenger, and both channels use one lazily created codec. Each handler replies with a
 * one-element list on success, or with the list from AppUtils.wakelockErrorToList when any
 * Throwable is raised. Passing a null api clears both handlers instead of registering them.
 */
package unnamed

import android.view.WindowManager
import app.util.AppUtils
import app.wakelock.WakelockPlugin
import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object WakelockPlusApiSetup {
  /** The codec used by WakelockPlusApi. */
  private val codec: MessageCodec<Any?> by lazy {
    WakelockPlusApiCodec(0)
  }
  /**
   * Sets up an instance of `WakelockPlusApi` to handle messages through the `binaryMessenger`.
   */
  fun setUp(binaryMessenger: BinaryMessenger, api: WakelockPlugin?) {
    val separatedMessageChannelSuffix = if ("".isNotEmpty()) "." + "" else ""
    run {
      val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$separatedMessageChannelSuffix", codec, null)
      if (api != null) {
        channel.setMessageHandler { message, reply ->
          val args = message as List<Any?>
          var wrapped: List<Any?>
          try {
            // The first argument must be a ToggleMessage; a missing or differently typed argument
            // throws, and the catch turns that into an error reply.
            api.setWakelock(args[0] as ToggleMessage)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = AppUtils.wakelockErrorToList(exception)
          }
          reply.reply(wrapped)
        }
      } else {
        // A null handler removes any handler set earlier on this channel.
        channel.setMessageHandler(null)
      }
    }
    run {
      val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$separatedMessageChannelSuffix", codec, null)
      if (api != null) {
        channel.setMessageHandler { _, reply ->
          var wrapped: List<Any?>
          try {
            // A plugin with no handler fails here with a NullPointerException, and a handler
            // without an activity raises NoActivityException; both become error replies.
            val wakelock = api.handler!!
            val activity = wakelock.activity ?: throw NoActivityException()
            // The wakelock counts as enabled while the window keeps the screen on.
            val enabled = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
            wrapped = listOf<Any?>(IsEnabledMessage(enabled))
          } catch (exception: Throwable) {
            wrapped = AppUtils.wakelockErrorToList(exception)
          }
          reply.reply(wrapped)
        }
      } else {
        channel.setMessageHandler(null)
      }
    }
  }
}
