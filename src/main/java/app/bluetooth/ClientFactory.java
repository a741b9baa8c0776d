package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.bumptech.glide.d_2;

/** Makes the BLE client's manager and keeps the application context the client works in. */
public final class ClientFactory {
    public static BluetoothManager create(Context context) {
        d_2.s = context.getApplicationContext();
        return (BluetoothManager) d_2.s.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
