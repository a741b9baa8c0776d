/*
 * Drives a USB device as a byte stream. start finds a device through ig.UsbDeviceInfo, either
 * requests permission or opens the device, and then blocks on a latch until the open callback
 * releases it. Incoming bytes are taken from a ConcurrentLinkedQueue kept in readThread.d, which
 * available, read and flush all use. write sends outgoing data to the device's out endpoint in
 * 64-byte bulk transfers. The selected device is held in a static field, so every instance shares
 * it, and finish stops the reader thread and closes the connection.
 */
package app.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import ig.UsbOpenCallback;

import com.fingpay.microatmsdk.DeviceConnectActivity;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class UsbDeviceSession implements AudioDevice {
    /**
     * Static, so all instances see one selected device; isConnected and read both require it to be
     * non-null.
     */
    public static ig.UsbDeviceInfo activeDevice = null;
    public DeviceConnectActivity activity;
    public androidx.media3.exoplayer.b_2 readThread;
    /**
     * Checked together with activeDevice by isConnected; finish clears it first.
     */
    public boolean connected;

    @Override
    public void finish() {
        try {
            connected = false;
            if (readThread != null) {
                readThread.a = false;
                try {
                    ((b9.ReaderThread) readThread.b).join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                readThread = null;
            }
            if (activeDevice != null)
                activeDevice.connection.close();
            activeDevice = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int available() {
        // Reports the number of queued bytes, each queue element being one Byte.
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) readThread.d;
        if (queue != null) {
            return queue.size();
        }
        return 0;
    }

    @Override
    public int read(int offset, byte[] bufferArray, int length) {
        int j = 0;
        if (activeDevice != null) {
            while (j < length && !((ConcurrentLinkedQueue) readThread.d).isEmpty()) {
                synchronized ((ConcurrentLinkedQueue) readThread.d) {
                    bufferArray[j + offset] = (Byte) ((ConcurrentLinkedQueue) readThread.d).poll();
                    ++j;
                }
            }
        }

        return j;
    }

    @Override
    public boolean start(String deviceName) {
        // An already connected session is reused without looking for devices again.
        if (isConnected()) {
            return true;
        } else {
            activeDevice = null;
            DeviceConnectActivity context = activity;
            ig.UsbDeviceInfo device = null;

            try {
                ig.UsbDeviceInfo[] devices = ig.UsbDeviceInfo.findDevices(context);
                // A null or empty name selects the first device found; otherwise the name must
                // exactly equal the UsbDevice's own device name, and no match leaves device null.
                if (deviceName == null || deviceName.isEmpty()) {
                    if (devices.length != 0) {
                        device = devices[0];
                    }
                } else {

                    for (ig.UsbDeviceInfo usbDeviceInfo : devices) {
                        if (deviceName.equals(usbDeviceInfo.device.getDeviceName())) {
                            device = usbDeviceInfo;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            activeDevice = device;
            if (activeDevice != null) {
                CountDownLatch latch = new CountDownLatch(1);
                ig.UsbDeviceInfo info = activeDevice;
                Context appContext = activity;
                // The callback receives the latch so that the open or permission outcome can
                // release the waiting thread; its Handler runs on the activity's main looper.
                info.callback = new UsbOpenCallback(this, latch);
                info.handler = new Handler(appContext.getMainLooper());
                UsbManager usbManager = info.usbManager;
                UsbDevice usbDevice = info.device;
                if (!usbManager.hasPermission(usbDevice)) {

                    // Without permission, the receiver is registered for the same action the
                    // PendingIntent broadcasts, so the answer to the request reaches
                    // info.permissionReceiver.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(appContext, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
                    IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
                    appContext.registerReceiver(info.permissionReceiver, filter);
                    usbManager.requestPermission(usbDevice, permissionIntent);
                } else {
                    info.open();
                }

                // Wait until the permission/open callback releases the latch
                try {
                    // await has no timeout: start returns only after the latch is counted down or
                    // the thread is interrupted.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }

            // The result is the connected flag as it stands after the wait.
            return connected;
        }
    }

    @Override
    public void attach(DeviceConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isConnected() {
        return activeDevice != null && connected;
    }



    @Override
    public void flush() {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) readThread.d;
        if (queue != null) {
            queue.clear();
        }
    }


    @Override
    public void stop() {

    }

    @Override
    public int write(int dataByte, byte[] data, int length) {
        // dataByte is the start offset into data.
        int written = 0;
        if (activeDevice != null) {
            // Data is sent in 64-byte packets
            int packetCount = length / 64;
            if (length % 64 != 0) {
                ++packetCount;
            }

            // Example: length 100 gives packetCount 2 and a 128-byte buffer, whose last 28 bytes
            // are zero and are sent as padding.
            byte[] padded = new byte[packetCount * 64];
            Arrays.fill(padded, (byte) 0);
            System.arraycopy(data, dataByte, padded, 0, length);

            for(int packet = 0; packet < packetCount; ++packet) {
                // Packet 1 copies padded[64..128), which holds data from dataByte + 64. padded is
                // zero past length.
                byte[] chunk = Arrays.copyOfRange(padded, packet * 64, (packet + 1) * 64);
                ig.UsbDeviceInfo info = activeDevice;
                androidx.camera.core.impl.utils.executor.i.s(chunk);
                UsbEndpoint endpoint = info.outEndpoint;
                if (endpoint != null) {
                    UsbDeviceConnection connection = info.connection;
                    byte[] buffer = chunk;
                    int packetSize = 64;
                    int timeoutMs = 1000;
                    // Each packet waits at most 1000 ms; on failure the bytes sent so far are returned.
                    int sent = connection.bulkTransfer(endpoint, buffer, packetSize, timeoutMs);
                    if (sent < 0) {
                        // Returns the bytes in the packets that completed before this one; a
                        // failure on the second packet returns 64.
                        return packet * 64;
                    }
                }
            }

            // Success reports length, not the padded size: 100 bytes sent as 128 still returns
            // 100.
            written = length;
        }

        return written;
    }

}
