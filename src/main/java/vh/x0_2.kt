package vh

import android.webkit.WebViewClient
import app.share.DatabaseHelper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The webview plugin's WebViewClient whose calls are sent to Dart: a is the client's Flutter API.
 */
class x0_2(@JvmField val a: Api) : WebViewClient() {
    /** a is the registrar the API sends through. */
    class Api(@JvmField val a: Registrar)

    /** b is the plugin's messenger; r() the codec of its messages. */
    class Registrar(@JvmField val b: BinaryMessenger, private val registrar: DatabaseHelper) {
        fun r(): MessageCodec<Any?> = registrar.codec()
    }
}
