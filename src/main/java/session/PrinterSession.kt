package session

import android.app.Activity
import printing.PrinterJob

/** The activity printing runs in and the print job kept for later prints. */
object PrinterSession {
    var activity: Activity? = null
    var printer: PrinterJob? = null
}
