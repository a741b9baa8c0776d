package webview

/** The webview plugin's WebViewClient whose calls are sent to Dart: compat f_2's vh.x0_2 under DispatchTask's name. */
typealias WebViewClientState = vh.x0_2
