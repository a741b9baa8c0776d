/*
 * Reacts to Bluetooth broadcasts on behalf of the shared t_2 object, whose fields hold the
 * registered receivers (l, n), the StateHolder listeners (j, k), the adapter (c) and a device (f).
 * Bond results update the ScanningActivity's device list b and the printer stored by Paper under
 * "paired printer". Adapter-on events start a ConnectThread to the stored printer's address.
 * Discovery events keep the scanning screen's list, toolbar title and refresh spinner in step.
 * Each listener-dependent step is skipped when that listener is null, but receiver unregistering
 * still happens.
 */
package app.printer2

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.model.t_2
import support.StateHolder
import com.india.tsfintech.R
import com.mazenrashed.printooth.data.PairedPrinter
import com.mazenrashed.printooth.ui.ScanningActivity
import printing.PrinterJob
import io.paperdb.Paper
import bluetooth.ConnectThread
import app.printer3.PairedPrinterStore

/**
 * Bluetooth receiver of the printer module. [mode] 0 handles bond state changes,
 * 1 reconnects to the paired printer once the adapter is on, any other value
 * handles discovery and adapter state events for the scanning screen.
 */
class PrinterReceiver(@JvmField val bluetooth: t_2, @JvmField val mode: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                // Only the two transitions below unregister the bond receiver; a failed bonding or
                // any other change leaves it registered.
                val bondReceiver = bluetooth.l as PrinterReceiver?
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
                    // Int.MIN_VALUE as the default means a missing extra matches no bond state.
                    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
                    val previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Int.MIN_VALUE)
                    if (state == BluetoothDevice.BOND_BONDED && previousState == BluetoothDevice.BOND_BONDING) {
                        context.unregisterReceiver(bondReceiver)
                        val listener = bluetooth.j as StateHolder?
                        if (listener != null) {
                            val device = bluetooth.f as BluetoothDevice
                            // Saves the newly bonded device's name and address, then closes the
                            // scanning screen with RESULT_OK.
                            Paper.book().write("paired printer", PairedPrinter(device.name, device.address))
                            val activity = listener.wrapped as ScanningActivity
                            Toast.makeText(activity, "Device Paired", Toast.LENGTH_SHORT).show()
                            activity.adapter.notifyDataSetChanged()
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    } else if (state == BluetoothDevice.BOND_NONE && previousState == BluetoothDevice.BOND_BONDED) {
                        context.unregisterReceiver(bondReceiver)
                        val listener = bluetooth.j as StateHolder?
                        if (listener != null) {
                            val device = bluetooth.f as BluetoothDevice
                            val activity = listener.wrapped as ScanningActivity
                            Toast.makeText(activity, "Device unpaired", Toast.LENGTH_SHORT).show()
                            // The stored printer is deleted only if it is the device just
                            // unpaired; a different stored printer is kept.
                            val printer = PairedPrinterStore.load()
                            if (printer != null && printer.address == device.address) {
                                Paper.book().delete("paired printer")
                            }
                            // Drops the unpaired device from the visible list before refreshing
                            // it.
                            activity.b.remove(device)
                            activity.adapter.notifyDataSetChanged()
                            activity.bluetooth.u()
                        }
                    }
                }
            }
            1 -> {
                val action = intent.action
                // Only STATE_ON with a listener present reconnects. The address comes from the
                // PairedPrinter held by the listener's PrinterJob, and each such broadcast starts
                // a new ConnectThread.
                if (action != null && action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                    val listener = bluetooth.k as StateHolder?
                    if (listener != null && state == BluetoothAdapter.STATE_ON) {
                        val helper = listener.wrapped as PrinterJob
                        val printerBluetooth = helper.connection as t_2
                        val address = (helper.pairedPrinter as PairedPrinter).address
                        val remoteDevice = (printerBluetooth.c as BluetoothAdapter).getRemoteDevice(address)
                        ConnectThread(printerBluetooth, remoteDevice).start()
                    }
                }
            }
            else -> {
                val action = intent.action
                if (action != null) {
                    when (action) {
                        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                            // The end of discovery unregisters the discovery receiver kept in n,
                            // even when no listener is set.
                            context.unregisterReceiver(bluetooth.n as PrinterReceiver?)
                            val listener = bluetooth.j as StateHolder?
                            if (listener != null) {
                                val activity = listener.wrapped as ScanningActivity
                                // The title reflects whether the list, which also holds the bonded
                                // devices, ended up empty.
                                activity.findViewById<Toolbar>(R.id.toolbar)!!.title =
                                    if (!activity.b.isEmpty()) "Select a Printer" else "No devices"
                                activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.isRefreshing = false
                            }
                        }
                        BluetoothAdapter.ACTION_STATE_CHANGED -> {
                            // Only turning off is reported, and it is passed to the listener as a
                            // pairing error.
                            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE) == BluetoothAdapter.STATE_OFF) {
                                val listener = bluetooth.j as StateHolder?
                                listener?.onPairingError("Bluetooth turned off")
                            }
                        }
                        BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                            val listener = bluetooth.j as StateHolder?
                            if (listener != null) {
                                val activity = listener.wrapped as ScanningActivity
                                val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
                                val devices = activity.b
                                refreshLayout!!.isRefreshing = true
                                activity.findViewById<Toolbar>(R.id.toolbar)!!.title = "Scanning.."
                                // start over with the already paired devices
                                devices.clear()
                                // Copies the adapter's bonded set into the list so those devices
                                // show before any discovered ones.
                                devices.addAll(ArrayList((activity.bluetooth.c as BluetoothAdapter).bondedDevices))
                                activity.adapter.notifyDataSetChanged()
                            }
                        }
                        BluetoothDevice.ACTION_FOUND -> {
                            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            val listener = bluetooth.j as StateHolder?
                            if (listener != null) {
                                val activity = listener.wrapped as ScanningActivity
                                val devices = activity.b
                                // Skips devices already listed, whether bonded or found earlier in
                                // this scan.
                                if (!devices.contains(device)) {
                                    devices.add(device)
                                    activity.adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
