package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.connect.ConnectParams;
import app.device.AuthUser;
import app.device.ConnectCallback;
import app.device.DeviceEventHandler;
import app.device.TrustAllManager;

/**
 * GATT client for BLE readers: one connection per address, status listeners told 16 on connect
 * and 32 on disconnect, characteristic writes and notifications.
 */
public final class DeviceClient {
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public BluetoothManager manager;
    final Map<String, BluetoothGatt> connections = Collections.synchronizedMap(new HashMap<>());
    final HashMap<String, List<DeviceEventHandler>> listeners = new HashMap<>();
    final HashMap<String, AuthUser> notifiers = new HashMap<>();

    public synchronized void addListener(String address, DeviceEventHandler handler) {
        if (!listeners.containsKey(address)) {
            listeners.put(address, new ArrayList<>());
        }
        listeners.get(address).add(handler);
    }

    public synchronized void removeListener(String address, DeviceEventHandler handler) {
        if (listeners.containsKey(address)) {
            listeners.get(address).remove(handler);
        }
    }

    public void connect(String address, ConnectParams params, ConnectCallback callback) {
        BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else {
                    gatt.close();
                    connections.remove(address);
                    notifyListeners(address, 32);
                    callback.latch.countDown();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                notifyListeners(address, 16);
                callback.latch.countDown();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                AuthUser notifier = notifiers.get(address);
                if (notifier != null) {
                    notifier.onNotify(characteristic.getValue());
                }
            }
        };
        connections.put(address, manager.getAdapter().getRemoteDevice(address).connectGatt(d_2.s, false, gattCallback));
    }

    public void disconnect(String address) {
        BluetoothGatt gatt = connections.remove(address);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public void writeData(String address, UUID service, UUID characteristic, byte[] value, TrustAllManager response) {
        BluetoothGatt gatt = connections.get(address);
        boolean written = false;
        if (gatt != null && gatt.getService(service) != null) {
            BluetoothGattCharacteristic target = gatt.getService(service).getCharacteristic(characteristic);
            if (target != null) {
                target.setValue(value);
                written = gatt.writeCharacteristic(target);
            }
        }
        response.onResponse(written ? 0 : -1);
    }

    public void subscribe(String address, UUID service, UUID characteristic, AuthUser notifier) {
        notifiers.put(address, notifier);
        BluetoothGatt gatt = connections.get(address);
        if (gatt != null && gatt.getService(service) != null) {
            BluetoothGattCharacteristic target = gatt.getService(service).getCharacteristic(characteristic);
            if (target == null) {
                return;
            }
            gatt.setCharacteristicNotification(target, true);
            BluetoothGattDescriptor descriptor = target.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    synchronized void notifyListeners(String address, int event) {
        if (listeners.containsKey(address)) {
            for (DeviceEventHandler handler : listeners.get(address)) {
                handler.mainHandler.sendMessage(Message.obtain(handler.mainHandler, 2, new Object[]{address, event}));
            }
        }
    }
}
