package app.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

/** The cached Bluetooth manager and its adapter. */
public final class BluetoothUtils {
    public static BluetoothManager manager;

    public static BluetoothAdapter getAdapter() {
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public static void logError(Throwable e) {
        e.printStackTrace();
    }
}
