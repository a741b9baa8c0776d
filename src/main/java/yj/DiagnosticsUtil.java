package yj;

import android.bluetooth.BluetoothAdapter;

/**
 * Runs before each RFCOMM connect attempt: discovery slows a connect down and can make it fail,
 * so it is stopped first. Without a Bluetooth adapter it throws, which fails the attempt.
 */
public final class DiagnosticsUtil {
    public static void beforeConnect() {
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }
}
