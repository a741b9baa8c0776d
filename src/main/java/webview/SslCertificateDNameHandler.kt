package webview

import android.net.http.SslCertificate
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers one SslCertificateDName channel: the name part of the distinguished name Dart sends,
 * kind 0 the common name, 1 the whole name, 2 the organisation, anything else the organisational unit.
 */
class SslCertificateDNameHandler(@JvmField val api: SslCertificateDNameApi, @JvmField val kind: Int) :
    BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val name = args[0] as SslCertificate.DName
    val result: String = when (kind) {
      0 -> name.cName
      1 -> name.dName
      2 -> name.oName
      else -> name.uName
    }
    reply.reply(listOf(result))
  }
}
