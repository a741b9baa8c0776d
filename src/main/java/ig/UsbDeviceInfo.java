package ig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.util.ArrayList;

/**
 * One attached USB reader: its device, the bulk endpoints of its first interface once opened, and
 * the callback told on the handler whether opening worked.
 */
public final class UsbDeviceInfo {
    public final UsbManager usbManager;
    public final UsbDevice device;
    public UsbOpenCallback callback;
    public Handler handler;
    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                open();
            } else {
                handler.post(() -> callback.onOpened(UsbDeviceInfo.this, false));
            }
        }
    };

    public UsbDeviceInfo(UsbManager usbManager, UsbDevice device) {
        this.usbManager = usbManager;
        this.device = device;
    }

    public static UsbDeviceInfo[] findDevices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ArrayList<UsbDeviceInfo> found = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            found.add(new UsbDeviceInfo(manager, device));
        }
        return found.toArray(new UsbDeviceInfo[0]);
    }

    public void open() {
        boolean opened = false;
        if (device.getInterfaceCount() > 0) {
            UsbInterface usbInterface = device.getInterface(0);
            for (int n = 0; n < usbInterface.getEndpointCount(); n++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(n);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK
                        && (endpoint.getDirection() == UsbConstants.USB_DIR_IN ? inEndpoint : outEndpoint) != null) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = endpoint;
                } else {
                    outEndpoint = endpoint;
                }
            }
            connection = usbManager.openDevice(device);
            opened = connection != null && connection.claimInterface(usbInterface, true);
            if (!opened && connection != null) {
                connection.close();
            }
        }
        boolean result = opened;
        handler.post(() -> callback.onOpened(this, result));
    }
}
