package webview

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.AndroidWebKitError

/**
 * The reply to a WebViewClient call sent to Dart: callback gets success, Dart's error, or a
 * connection error when no list came back. kind 12 is the form-resubmission channel, 13 the SSL-error
 * one, 2 the HTTP-error one.
 */
class ReplyHandler(private val callback: (Result<Unit>) -> Unit, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        val channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + when (kind) {
            12 -> "onFormResubmission"
            13 -> "onReceivedSslError"
            else -> "onReceivedHttpError"
        }
        if (reply is List<*>) {
            if (reply.size > 1) {
                callback(Result.failure(AndroidWebKitError(reply[0] as String, reply[1] as String?, reply[2])))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(AndroidWebKitError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }
}
