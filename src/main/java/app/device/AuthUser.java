package app.device;

import com.dorvafen.link.ReaderLink;

/** Receives the reader's BLE notifications and queues their bytes for BluetoothLeDevice.read. */
public final class AuthUser {
    public void onNotify(byte[] value) {
        synchronized (ReaderLink.bleDevice.buffer) {
            for (byte b : value) {
                ReaderLink.bleDevice.buffer.add(b);
            }
        }
    }
}
