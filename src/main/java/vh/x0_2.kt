package vh

import android.webkit.WebViewClient
import app.share.DatabaseHelper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The webview plugin's WebViewClient whose calls are sent to Dart: a is the client's Flutter API.
 * DispatchTask reads the same members as webview.WebViewClientState under the names api, registrar,
 * binaryMessenger and getCodec().
 */
class x0_2(@JvmField val a: Api) : WebViewClient() {
    val api get() = a

    /** a is the registrar the API sends through. */
    class Api(@JvmField val a: Registrar) {
        val registrar get() = a
    }

    /** b is the plugin's messenger; r() the codec of its messages. */
    class Registrar(@JvmField val b: BinaryMessenger, private val registrar: DatabaseHelper) {
        val binaryMessenger get() = b
        fun r(): MessageCodec<Any?> = registrar.codec()
        fun getCodec() = r()
    }
}
