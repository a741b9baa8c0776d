/*
 * Keeps only the registrar; the kind argument is neither stored nor used.
 */
package webview

import app.share.DatabaseHelper

class RegistrarHolderB(val pigeonRegistrar: DatabaseHelper, kind: Int)
