package io.flutter.plugins.webviewflutter

/**
 * webview_flutter_android's error for its channels: the code, message and details a failed call or reply carries.
 */
class AndroidWebKitError(val code: String, override val message: String?, val details: Any?) : Throwable()
