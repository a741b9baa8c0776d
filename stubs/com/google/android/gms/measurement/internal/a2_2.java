// Stand-in for the measurement library's delayed task (the served library holds it under another obfuscated
// name): b runs the service's next registration (c1) after the given delay.
package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

public class a2_2 implements Runnable {
    private final n2_2 service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a2_2(n2_2 service, m1_2 scion, int kind) {
        this.service = service;
    }

    public void b(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        service.c1();
    }
}
