package events

import android.widget.Toast
import app.printer.PrinterUtils
import printing.PrinterJob

/** Tells the user that the print job could not reach the printer. */
class PrinterEventHandler(@JvmField val helper: PrinterJob) {

    fun onFailure(message: String?) {
        val utils = helper.printerUtils as PrinterUtils?
        if (utils != null) {
            Toast.makeText(utils.context, "Printer Connection Failed: $message", Toast.LENGTH_SHORT).show()
        }
    }
}
