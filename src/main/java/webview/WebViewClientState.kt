package webview

import android.webkit.WebViewClient
import app.share.DatabaseHelper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The webview plugin's WebViewClient whose calls are sent to Dart; [api] is the client's Flutter API. */
class WebViewClientState(@JvmField val api: Api) : WebViewClient() {
    /** [registrar] is what the API sends through. */
    class Api(@JvmField val registrar: Registrar)

    /** [binaryMessenger] is the plugin's messenger; getCodec() the codec of its messages. */
    class Registrar(@JvmField val binaryMessenger: BinaryMessenger, private val registrar: DatabaseHelper) {
        fun getCodec(): MessageCodec<Any?> = registrar.codec()
    }
}
