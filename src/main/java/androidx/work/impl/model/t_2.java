package androidx.work.impl.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import app.printer2.PrinterReceiver;

/**
 * The printer module's Bluetooth helper: the device's adapter, the printer device once connected, and the
 * callbacks of the print job that uses it.
 */
public class t_2 {
    public final Activity a;
    /** The BluetoothAdapter, taken by o(). */
    public Object c;
    /** The BluetoothDevice a connection was made to. */
    public Object f;
    /** Called with the socket once connected. */
    public Object k;
    /** Told of a failed connection. */
    public Object i_2;
    /** The scanning screen's listener. */
    public Object j;
    /** The receiver of bond state changes. */
    public Object l;
    /** The receiver of discovery events. */
    public Object n;

    /** Made from a barcode's driver licence: its fields in the order the barcode gives them. */
    public String[] fields;

    public t_2(String... fields) {
        this.a = null;
        this.fields = fields;
    }

    public t_2(Activity activity) {
        this.a = activity;
    }

    /** Takes the device's Bluetooth adapter and listens for it being switched on. */
    public void o() {
        this.c = ((BluetoothManager) this.a.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.a.registerReceiver(new PrinterReceiver(this, 1), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /** Scans again: the discovery receiver listens while the adapter looks for devices. */
    public void u() {
        PrinterReceiver receiver = new PrinterReceiver(this, 2);
        this.n = receiver;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.a.registerReceiver(receiver, filter);
        ((BluetoothAdapter) this.c).startDiscovery();
    }
}
