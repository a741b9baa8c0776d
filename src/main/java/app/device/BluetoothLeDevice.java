/*
 * Runs the same byte link over Bluetooth LE through a lazily built, process-wide DeviceClient.
 * attach stores the activity that getClient needs to build the client; start registers
 * DeviceEventHandler for the address, connects if not already connected and blocks on a latch
 * handed over in a ConnectCallback. write sends packets of at most 20 bytes to one characteristic,
 * while read, available and flush consume the queue that enableNotifications clears before
 * subscribing. Client, activity and address are static, so all instances share one connection.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import app.bluetooth.ClientFactory;
import app.bluetooth.DeviceClient;
import app.connect.ConnectParams;
import app.util.BluetoothUtils;

import com.bumptech.glide.d_2;
import com.fingpay.microatmsdk.DeviceConnectActivity;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class BluetoothLeDevice implements AudioDevice {

    /**
     * Fixed service and characteristic identifiers passed to subscribe and writeData.
     */
    public static final UUID serviceUuid = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
    public static final UUID notifyUuid = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
    public static final UUID writeUuid = UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");
    /**
     * volatile so the double-checked creation in getClient publishes a fully built client to other
     * threads.
     */
    public static volatile DeviceClient client;
    public static DeviceConnectActivity activity;
    public static String address;
    public int bytesWritten = 0;
    /**
     * Received bytes as boxed Byte elements; read, flush and enableNotifications lock on this
     * queue.
     */
    public final ConcurrentLinkedQueue buffer = new ConcurrentLinkedQueue<>();
    public final DeviceEventHandler eventHandler = new DeviceEventHandler(this);

    /**
     * Fails with NullPointerException ("Context null") if attach has not stored an activity when
     * the first client is needed.
     */
    public static DeviceClient getClient() {
        if (client == null) {
            synchronized (BluetoothLeDevice.class) {
                if (client == null) {
                    DeviceConnectActivity context = activity;
                    DeviceClient newClient = new DeviceClient();
                    if (context == null) {
                        throw new NullPointerException("Context null");
                    }
                    newClient.manager = ClientFactory.create(context);
                    client = newClient;
                }
            }
        }

        return client;
    }

    @Override
    public final void finish() {
        try {
            // Re-subscribes only when a client exists; getClient below may still build one, and
            // any exception, including a missing activity, is printed and leaves address
            // unchanged.
            if (client != null) {
                this.enableNotifications();
            }
            getClient().disconnect(address);
            address = null;

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public final int available() {
        return this.buffer.size();
    }

    @Override
    public final void stop() {
        // Only drops the shared client reference without disconnecting; the next getClient builds
        // a fresh one.
        client = null;
    }

    @Override
    public final boolean isConnected() {
        // No address means start has not run yet or finish has cleared it.
        if (address == null) {
            return false;
        } else {
            DeviceClient bleClient = getClient();
            String targetAddress = address;
            int connectionState;

            Context context = d_2.s;
            BluetoothManager manager = null;

            // Without a context in d_2.s or without the BLE system feature the state stays -1, so
            // the result is false.
            if (context != null && context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {

                if (BluetoothUtils.manager == null) {
                    BluetoothUtils.manager = (BluetoothManager) context.getSystemService("bluetooth");
                }

                manager = BluetoothUtils.manager;
            }

            if (manager != null) {
                try {
                    if (!TextUtils.isEmpty(targetAddress)) {
                        BluetoothAdapter adapter = BluetoothUtils.getAdapter();
                        if (adapter != null) {
                            BluetoothDevice device = adapter.getRemoteDevice(targetAddress);
                            // Any throwable maps to -1; only state 2,
                            // BluetoothProfile.STATE_CONNECTED, counts as connected.
                            connectionState = manager.getConnectionState(device, BluetoothProfile.GATT);
                        } else {
                            connectionState = manager.getConnectionState(null, BluetoothProfile.GATT);
                        }
                    } else {
                        connectionState = manager.getConnectionState(null, BluetoothProfile.GATT);
                    }
                } catch (Throwable e) {
                    BluetoothUtils.logError(e);
                    connectionState = -1;
                }

            } else {
                connectionState = -1;
            }

            return connectionState == 2;
        }
    }

    @Override
    public final boolean start(String deviceAddress) {

        // Re-register the status listener for this device
        DeviceClient bleClient = getClient();
        DeviceEventHandler eventHandler = this.eventHandler;
        bleClient.removeListener(deviceAddress, eventHandler);
        getClient().addListener(deviceAddress, eventHandler);
        // Stored before the check so isConnected looks at this device.
        address = deviceAddress;

        if (isConnected()) {
            return true;
        } else {
            CountDownLatch latch = new CountDownLatch(1);

            try {
                ConnectParams params = new ConnectParams();
                // No retries, with 5000 as connect timeout and 12000 as read timeout.
                params.retries = 0;
                params.flags = 0;
                params.connectTimeout = 5000;
                params.readTimeout = 12000;

                getClient().connect(deviceAddress, params, new ConnectCallback(this, latch));
                // Waits without a time limit until the latch in the ConnectCallback is counted
                // down; an interrupt counts it down and restores the flag, and either way the
                // result is a fresh isConnected check.
                latch.await();
            } catch (InterruptedException e) {
                latch.countDown();
                Thread.currentThread().interrupt();
            }

            return this.isConnected();
        }
    }

    @Override
    public final void flush() {

        ConcurrentLinkedQueue bufferQueue = buffer;
        synchronized(bufferQueue) {
            buffer.clear();
        }
    }

    @Override
    public final int write(int offset, byte[] data, int length) {

        this.bytesWritten = 0;
        // Length 45 goes out as 20, 20 and 5 bytes, matching the 20-byte payload of the default
        // 23-byte BLE ATT MTU.
        while (this.bytesWritten < length) {

            // Data is written in chunks of at most 20 bytes
            int remaining = length - this.bytesWritten;
            int chunkSize = remaining;
            if (remaining > 20) {
                chunkSize = 20;
            }

            // Uses the static client directly, so it must already exist; each chunk goes to
            // writeData with a new TrustAllManager response, and the loop moves on without waiting
            // for it.
            DeviceClient currentClient = client;
            String targetAddress = address;
            UUID service = serviceUuid;
            UUID characteristic = writeUuid;
            byte[] chunk = new byte[chunkSize];
            androidx.camera.core.impl.utils.executor.i.y(chunk, 0, this.bytesWritten + offset, data, chunkSize);
            TrustAllManager response = new TrustAllManager();
            currentClient.writeData(targetAddress, service, characteristic, chunk, response);
            this.bytesWritten += chunkSize;
        }
        // Equals length once the loop ends, as every chunk is counted.
        return this.bytesWritten;
    }

    @Override
    public final int read(int offset, byte[] data, int length) {

        int count;
        // Emptiness is checked outside the lock and each poll inside it; the count copied falls
        // short of length once the queue runs dry.
        for (count = 0; count < length && !this.buffer.isEmpty(); ++count) {
            ConcurrentLinkedQueue bufferQueue = this.buffer;
            synchronized (bufferQueue) {
                data[count + offset] = (Byte) buffer.poll();
            }
        }
        return count;
    }

    @Override
    public final void attach(DeviceConnectActivity connectActivity) {
        // Must run before anything calls getClient.
        activity = connectActivity;

    }

    public final void enableNotifications() {

        ConcurrentLinkedQueue bufferQueue = this.buffer;
        synchronized (bufferQueue) {
            // Stale bytes are dropped before the new subscription; client must already be non-null
            // here.
            this.buffer.clear();
        }
        client.subscribe(BluetoothLeDevice.address, serviceUuid, notifyUuid, new AuthUser());
    }
}
