package bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.work.impl.model.t_2
import app.printer2.ConnectionErrorTask
import support.ConnectionHandler
import java.io.IOException
import java.util.UUID

/** Connects to the printer over RFCOMM (serial port profile) and hands the socket to the connection's handler. */
class ConnectThread(@JvmField val bluetooth: t_2, private val device: BluetoothDevice) : Thread() {

    override fun run() {
        try {
            (bluetooth.c as BluetoothAdapter).cancelDiscovery()
            val socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT)
            try {
                socket.connect()
            } catch (e: IOException) {
                try {
                    socket.close()
                } catch (ignored: IOException) {
                }
                throw e
            }
            bluetooth.f = device
            (bluetooth.k as ConnectionHandler).onConnected(socket)
        } catch (e: IOException) {
            bluetooth.a.runOnUiThread(ConnectionErrorTask(this, e, 1))
        }
    }

    companion object {
        private val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
