package com.google.android.gms.measurement.internal;

import app.audio.AudioRouteReceiver;

/** Tells the measurement service, on its worker, that connectivity changed. */
public final class w0_2 implements Runnable {
    public final AudioRouteReceiver receiver;
    public final boolean connected;

    public w0_2(AudioRouteReceiver receiver, boolean connected) {
        this.receiver = receiver;
        this.connected = connected;
    }

    @Override
    public void run() {
        ((d4_2) receiver.owner).networkChanged(connected);
    }
}
