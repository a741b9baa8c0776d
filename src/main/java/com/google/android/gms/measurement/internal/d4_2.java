package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

/**
 * The measurement service as its network receiver uses it: s holds its context, b its network
 * check, d() its worker and a() its log. While offline, uploads wait; a change back to connected
 * lets them go again.
 */
public final class d4_2 {
    public final Host s;
    public final v0_2 b;
    public boolean online;
    private final Worker worker = new Worker();
    private final Logger logger = new Logger();

    public d4_2(Context context) {
        this.s = new Host(context);
        this.b = new v0_2(context);
    }

    public static void T(v0_2 settings) {
        if (settings == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Checks the service is set up. */
    public void l0() {
        T(b);
    }

    public Worker d() {
        return worker;
    }

    public Logger a() {
        return logger;
    }

    void networkChanged(boolean connected) {
        online = connected;
        logger.v.b(connected, "Network connectivity changed");
    }

    public static final class Host {
        public final Context a;

        Host(Context context) {
            this.a = context;
        }
    }

    public static final class Worker {
        private Handler handler;

        /** Checks the caller may use the worker (it starts on first use). */
        public synchronized void E0() {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("measurement-worker");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }

        public void N0(Runnable task) {
            E0();
            handler.post(task);
        }
    }

    public static final class Logger {
        public final Channel v = new Channel(Log.VERBOSE);
        public final Channel l = new Channel(Log.WARN);
        public final Channel f = new Channel(Log.ERROR);
    }

    public static final class Channel {
        final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void b(Object value, String message) {
            Log.println(priority, "Measurement", message + ": " + value);
        }
    }
}
