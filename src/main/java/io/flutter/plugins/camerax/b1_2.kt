package io.flutter.plugins.camerax

import androidx.camera.video.Recording
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers one Recording channel on the recording Dart sends: kind 0 closes it, 1 pauses,
 * 2 resumes and anything else stops it.
 */
class b1_2(@JvmField val api: n_2, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val recording = args[0] as Recording
    when (kind) {
      0 -> recording.close()
      1 -> recording.pause()
      2 -> recording.resume()
      else -> recording.stop()
    }
    reply.reply(listOf(null))
  }
}
