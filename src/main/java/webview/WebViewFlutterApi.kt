package webview

import app.share.DatabaseHelper

/** The webview plugin's View API: its registrar holds the views the channels act on. */
class WebViewFlutterApi(@JvmField val databaseHelper: DatabaseHelper?)
