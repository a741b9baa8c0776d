package webview

import app.share.DatabaseHelper

/** The webview plugin's JavaScriptChannel API: its registrar keeps the channels made from Dart. */
class JsChannelApi(@JvmField val registrar: DatabaseHelper)
