package vh

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.AndroidWebKitError

/**
 * The reply to a WebViewClient call sent to Dart: callback gets success, Dart's error, or a
 * connection error when no list came back. kind 6 is the client-certificate channel, 7 the
 * request-loading one, 12 the form-resubmission one, 13 the SSL-error one, 2 the HTTP-error one.
 */
class f0_2(private val callback: (Result<Unit>) -> Unit, private val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        val channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + when (kind) {
            6 -> "onReceivedClientCertRequest"
            12 -> "onFormResubmission"
            13 -> "onReceivedSslError"
            2 -> "onReceivedHttpError"
            else -> "requestLoading"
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
