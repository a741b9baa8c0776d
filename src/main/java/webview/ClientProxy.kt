package webview

import android.webkit.WebViewClient

/** The webview plugin's WebViewClient made from Dart; [api] is the API that created it. */
class ClientProxy(@JvmField val api: RegistrarHolderA) : WebViewClient()
