package androidx.compose.ui.node;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.mpos.pub.TrustAllManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.device.AudioDevice;
import app.device.BluetoothSockets;
import app.device.ReceiverRegistrar;

/**
 * Classic Bluetooth link to the reader: an RFCOMM socket opened by the "mac=" option, read by
 * ReaderLink's reader thread. a is the time the socket connected, c whether discovery is stopped
 * before connecting, d the socket, e and g its streams, f the devices found by discovery,
 * h_2 the receiver and i_2 the attached activity.
 */
public final class o0_2 implements AudioDevice {
    public long a;
    public boolean c;
    public BluetoothSocket d;
    public InputStream e;
    public HashMap<String, BluetoothDevice> f;
    public OutputStream g;
    public Object h_2;
    public Object i_2;

    @Override
    public void finish() {
        BluetoothSocket socket = d;
        d = null;
        e = null;
        g = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int available() {
        try {
            return e == null ? 0 : e.available();
        } catch (IOException ex) {
            return 0;
        }
    }

    @Override
    public void stop() {
        finish();
        if (i_2 != null) {
            ((DeviceConnectActivity) i_2).runOnUiThread(new ReceiverRegistrar(this, 1));
        }
    }

    @Override
    public boolean isConnected() {
        return d != null && d.isConnected();
    }

    @Override
    public boolean start(String config) {
        if (isConnected()) {
            return true;
        }
        String mac = (String) TrustAllManager.parseParams(config).get("mac");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mac == null || adapter == null) {
            return false;
        }
        if (c) {
            adapter.cancelDiscovery();
        }
        BluetoothDevice device = f.containsKey(mac) ? f.get(mac) : adapter.getRemoteDevice(mac);
        BluetoothSocket socket = BluetoothSockets.connectSocket(device);
        if (socket == null) {
            return false;
        }
        try {
            e = socket.getInputStream();
            g = socket.getOutputStream();
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        d = socket;
        a = System.currentTimeMillis();
        if (ReaderLink.readerThread == null) {
            ReaderLink.stopReader = false;
            ReaderLink.readerThread = new Thread(ReaderLink.backgroundTask, "reader");
            ReaderLink.readerThread.start();
        }
        return true;
    }

    @Override
    public void flush() {
        try {
            while (e != null && e.available() > 0) {
                e.read(new byte[e.available()]);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int write(int offset, byte[] buffer, int length) {
        try {
            g.write(buffer, offset, length);
            g.flush();
            return length;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public int read(int offset, byte[] buffer, int size) {
        try {
            int n = e.read(buffer, offset, Math.min(size, Math.max(1, e.available())));
            return n < 0 ? 0 : n;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void attach(DeviceConnectActivity activity) {
        i_2 = activity;
        activity.runOnUiThread(new ReceiverRegistrar(this, 0));
    }
}
