/*
 * Pairs the BLE device with the latch that start waits on, passed to the client's connect call.
 */
package app.device;

import java.util.concurrent.CountDownLatch;

public final class ConnectCallback {

    public final BluetoothLeDevice device;
    public final CountDownLatch latch;

    public ConnectCallback(BluetoothLeDevice device, CountDownLatch latch) {

        this.device = device;
        this.latch = latch;
    }
}
