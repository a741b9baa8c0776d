package com.google.android.gms.measurement.internal;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.camera.camera2.internal.compat.p_2;
import androidx.compose.ui.node.o0_2;

/**
 * Broadcast receiver whose role is chosen by kind; b is its owner. Kind 3 watches the classic
 * Bluetooth reader link: a found device is remembered by address, and an ACL disconnect of the
 * linked device closes the link. Kind 4 tells the manager that registered it to refresh.
 */
public final class l4_2 extends BroadcastReceiver {
    public final Object b;
    public final int kind;

    public l4_2(Object owner, int kind) {
        this.b = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            o0_2 link = (o0_2) b;
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                link.f.put(device.getAddress(), device);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())
                    && link.d != null && device.getAddress().equals(link.d.getRemoteDevice().getAddress())) {
                link.finish();
            }
        } else if (kind == 4) {
            ((p_2) b).refresh();
        }
    }
}
