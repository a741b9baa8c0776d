package webview

/** The reply to a WebViewClient call sent to Dart: vh.f0_2 under DispatchTask's name. */
typealias ReplyHandler = vh.f0_2
