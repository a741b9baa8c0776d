package support

import android.bluetooth.BluetoothSocket
import printing.PrinterJob

/** Sends the print job's bytes to the printer once the connection is made, then closes it. */
class ConnectionHandler(private val printer: PrinterJob) : StateHolder(printer) {

    fun onConnected(socket: BluetoothSocket) {
        socket.use {
            it.outputStream.write(printer.bytes())
            it.outputStream.flush()
        }
    }
}
