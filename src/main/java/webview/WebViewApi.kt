package webview

import android.view.View
import io.flutter.plugin.common.BasicMessageChannel

/** Answers one View channel: kind 0 scrollTo, 1 scrollBy, 2 getScrollPosition, 3 and 4 the scroll bars, 5 overscroll. */
class WebViewApi(@JvmField val api: WebViewFlutterApi, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val view = args[0] as View
    var result: Any? = null
    when (kind) {
      0 -> view.scrollTo((args[1] as Long).toInt(), (args[2] as Long).toInt())
      1 -> view.scrollBy((args[1] as Long).toInt(), (args[2] as Long).toInt())
      2 -> result = listOf(view.scrollX.toLong(), view.scrollY.toLong())
      3 -> view.isVerticalScrollBarEnabled = args[1] as Boolean
      4 -> view.isHorizontalScrollBarEnabled = args[1] as Boolean
      else -> view.overScrollMode = (args[1] as Long).toInt()
    }
    reply.reply(listOf(result))
  }
}
