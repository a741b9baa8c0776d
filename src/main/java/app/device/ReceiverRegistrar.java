/*
 * Swaps or removes the broadcast receiver kept in owner.h_2 on the DeviceConnectActivity held in
 * owner.i_2. With catg 0 it unregisters any current receiver and registers a fresh l4_2 for ACL
 * disconnects and device discovery; any other catg only unregisters. Failures are swallowed, and
 * h_2 stays null unless a new receiver was built.
 */
package app.device;

import android.content.IntentFilter;

import androidx.compose.ui.node.o0_2;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.google.android.gms.measurement.internal.l4_2;

public final class ReceiverRegistrar implements Runnable {


    public final int catg;
    public final o0_2 owner;

    public ReceiverRegistrar(o0_2 owner, int catg) {
        this.catg = catg;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any value other than 0 is treated as remove-only.
        switch (catg) {
            case 0:
                // Replace any registered receiver with a new one

                o0_2 ownerReceiver = owner;
                l4_2 receiver = (l4_2) ownerReceiver.h_2;

                if (receiver != null) {
                    try {
                        ((DeviceConnectActivity) ownerReceiver.i_2).unregisterReceiver(receiver);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }

                // Cleared before building the replacement so a failed construction leaves null
                // rather than the receiver just unregistered.
                ownerReceiver.h_2 = null;
                try {
                    ownerReceiver.h_2 = new l4_2(
                            ownerReceiver,
                            3
                    );

                    final IntentFilter filter = new IntentFilter();
                    // Only these two actions reach the new receiver.
                    filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    filter.addAction("android.bluetooth.device.action.FOUND");

                    ((DeviceConnectActivity) ownerReceiver.i_2).registerReceiver(
                            (l4_2) ownerReceiver.h_2,
                            filter
                    );

                } catch (Exception ex) {
                    ex.getMessage();
                }

                break;

            default:
                // Only unregister the current receiver
                ownerReceiver = owner;
                receiver = (l4_2) ownerReceiver.h_2;

                if (receiver != null) {
                    try {
                        ((DeviceConnectActivity) ownerReceiver.i_2).unregisterReceiver(receiver);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }

                // Cleared even when unregistering failed.
                ownerReceiver.h_2 = null;
                break;
        }
    }

}
