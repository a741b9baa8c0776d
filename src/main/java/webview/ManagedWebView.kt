package webview

import android.content.Context
import android.webkit.WebView

/**
 * The web view the plugin creates for Dart, on the registrar's context.
 */
class ManagedWebView(val helper: DisplayListenerHelper) : WebView(helper.pigeonRegistrar.context as Context)
