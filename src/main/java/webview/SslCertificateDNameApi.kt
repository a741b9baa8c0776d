package webview

import app.share.DatabaseHelper

/** The webview plugin's SslCertificate.DName API; its registrar supplies the codec and the instances. */
class SslCertificateDNameApi(@JvmField val pigeonRegistrar: DatabaseHelper)
