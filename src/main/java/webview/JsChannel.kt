package webview

/** A JavaScript channel named [channelName] that Dart made through [api]. */
class JsChannel(@JvmField val channelName: String, @JvmField val api: JsChannelApi)
