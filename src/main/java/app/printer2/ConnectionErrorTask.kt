/*
 * Runs after a ConnectThread failure and reaches the PrinterEventHandler through the thread's
 * bluetooth object, reporting the failure either to the user or to that handler.
 */
package app.printer2

import android.widget.Toast
import androidx.work.impl.model.t_2
import events.PrinterEventHandler
import printing.PrinterJob
import bluetooth.ConnectThread
import app.printer.PrinterUtils
import java.io.IOException

/** Reports a failed printer connection: [mode] 0 shows a toast, any other value passes the message to the callback. */
class ConnectionErrorTask(
    @JvmField val scanningActivity: ConnectThread,
    @JvmField val e: IOException,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The toast needs a context, taken from the PrinterUtils of the handler's
                // PrinterJob; when that is null, nothing is shown in this mode.
                val bluetooth = scanningActivity.bluetooth as t_2
                val callback = bluetooth.i_2 as PrinterEventHandler
                val printerUtils = (callback.helper as PrinterJob).printerUtils as PrinterUtils?
                if (printerUtils != null) {
                    Toast.makeText(printerUtils.context, "Printer Connection Failed", Toast.LENGTH_SHORT).show()
                }
            }
            else -> ((scanningActivity.bluetooth as t_2).i_2 as PrinterEventHandler).onFailure(e.message)
        }
    }
}
