/*
 * Tracks one of two kinds of device state from system broadcasts, chosen by the constructor. With
 * a d4_2 service (mode 1) it follows connectivity changes and posts a w0_2 task whenever the
 * reported state flips. With the no-argument constructor (mode 0) it follows Bluetooth headset,
 * SCO and wired-headset broadcasts, using owner as an AudioManager. The two boolean fields are
 * reused with a different meaning in each mode.
 */
package app.audio;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.d4_2;
import com.google.android.gms.measurement.internal.v0_2;
import com.google.android.gms.measurement.internal.w0_2;

import java.util.Objects;

public final class AudioRouteReceiver extends BroadcastReceiver {
    /**
     * 1 when built with a service and 0 when built without one; onReceive branches on this value
     * alone.
     */
    public final int mode;
    /**
     * Holds the d4_2 in mode 1; in mode 0 the caller must store an AudioManager here before a
     * headset-plug broadcast with state 1 arrives, because that branch casts owner and calls it.
     */
    public Object owner;
    // Audio mode: Bluetooth headset connected; network mode: last known connectivity.
    public boolean bluetoothScoConnected;
    // Audio mode: wired headset plugged in; network mode: receiver registered.
    public boolean headsetPlugged;

    public AudioRouteReceiver(d4_2 service) {
        this.mode = 1;
        // A null service is rejected here, so the later casts of owner in unregister and the mode
        // 1 branch of onReceive always have an object.
        Preconditions.checkNotNull(service);
        this.owner = service;
    }

    public AudioRouteReceiver() {
        this.mode = 0;
    }

    /**
     * Precondition: mode 1, since owner is cast to d4_2.
     */
    public void unregister() {
        d4_2 service = (d4_2) this.owner;
        service.l0();
        service.d().E0();
        service.d().E0();
        // In this mode headsetPlugged is the "registered" flag, so a repeat call returns here
        // without touching the context.
        if (!this.headsetPlugged) return;

        service.a().v.a("Unregistering connectivity change receiver");
        // Both flags are cleared before unregisterReceiver, so if the context rejects the call the
        // state still reads as unregistered and the exception is only logged.
        this.headsetPlugged = false;
        this.bluetoothScoConnected = false;
        Context c = service.s.a;
        try {
            c.unregisterReceiver(this);
            return;
        } catch (IllegalArgumentException e) {
            service.a().f.b(e, "Failed to unregister the network broadcast receiver");
        }
        return;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        if (this.mode == 1) {
            d4_2 service = (d4_2) this.owner;
            service.l0();
            String action = intent.getAction();
            service.a().v.b(action, "NetworkBroadcastReceiver received action");
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                v0_2 settings = service.b;
                d4_2.T(settings);
                boolean connected = settings.Y0();
                // Only a change from the last known value posts work; the flag starts false, so a
                // first broadcast reporting connected posts a task and one reporting disconnected
                // does not.
                if (this.bluetoothScoConnected != connected) {
                    this.bluetoothScoConnected = connected;
                    service.d().N0(new w0_2(this, connected));
                }
            } else {
                service.a().l.b(action, "NetworkBroadcastReceiver received unknown action");
            }
        } else {
            intent.getAction();
            Objects.toString(intent.getExtras());
            if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                int state = intent.getIntExtra(
                        AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                // A SCO state of 1 (connected) only ever sets the flag; no SCO state clears it,
                // which is left to the headset connection events below.
                if (1 == state && !this.bluetoothScoConnected) {
                    this.bluetoothScoConnected = true;
                }
            } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // With the extra present, CONNECTED sets and DISCONNECTED clears the flag, while
                // intermediate states leave it unchanged.
                if (intent.hasExtra(BluetoothHeadset.EXTRA_STATE)) {
                    int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                            BluetoothHeadset.STATE_DISCONNECTED);
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        this.bluetoothScoConnected = true;
                    } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        this.bluetoothScoConnected = false;
                    }
                } else if (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_DISCONNECTED) == BluetoothHeadset.STATE_DISCONNECTED) {
                    // The extra is absent on this path, so getIntExtra returns the DISCONNECTED
                    // default and the flag is always cleared.
                    this.bluetoothScoConnected = false;
                }
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // State 0 clears the flag and d_2.r, and state 1 sets the flag and raises stream 3
                // (music) to its maximum with no flags. Any other value, or a missing extra,
                // changes nothing.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        this.headsetPlugged = false;
                        com.bumptech.glide.d_2.r = false;
                    } else if (state == 1) {
                        this.headsetPlugged = true;
                        ((AudioManager) this.owner).setStreamVolume(
                                3,
                                ((AudioManager) this.owner).getStreamMaxVolume(3), 0);
                    }
                }
            } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    reason.equals("homekey");
                }
            }
        }
    }
}
