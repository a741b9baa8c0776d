// Stand-in for the measurement library's trigger-URI registration service (the served library holds it under
// another obfuscated name and shape): a the central object, the queue of triggers to register (b1), l whether a
// registration is running, p the next retry delay in seconds, q the retry timer and v whether the last failure
// came from the background; c1 takes the next queued trigger, E0 checks it runs off the main thread.
package com.google.android.gms.measurement.internal;

import android.os.Looper;
import java.util.PriorityQueue;

public class n2_2 {
    public Object a;
    public boolean l;
    public int p = 1;
    public a2_2 q;
    public boolean v;
    private r3_2 current;
    private final PriorityQueue<r3_2> queue = new PriorityQueue<>(11, (x, y) -> Long.compare(x.b, y.b));

    public n2_2(m1_2 scion) {
        this.a = scion;
    }

    public void E0() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public PriorityQueue<r3_2> b1() {
        return queue;
    }

    public void c1() {
        if (!l && !queue.isEmpty()) {
            current = queue.poll();
            l = true;
        }
    }
}
