// Stand-in for the measurement library's central object (the served library holds it under another obfuscated
// name and shape): the config d, the stored preferences e, the log f and the app's ids (q); h and k check that
// a component was created.
package com.google.android.gms.measurement.internal;

public class m1_2 {
    public Config d = new Config();
    public a1_2 e = new a1_2();
    public Log f = new Log();
    public Ids ids = new Ids();

    public Ids q() {
        return ids;
    }

    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void k(Object component) {
        h(component);
    }

    public static class Config {
        public boolean O0(String appId, b0_2.Flag flag) {
            return (Boolean) flag.a(null);
        }
    }

    public static class Ids {
        public String gmpAppId;

        public String K0() {
            return gmpAppId;
        }
    }

    /** Error (f), warning (l) and verbose (u) lines. */
    public static class Log {
        public final Level f = new Level(android.util.Log.ERROR);
        public final Level l = new Level(android.util.Log.WARN);
        public final Level u = new Level(android.util.Log.VERBOSE);
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void b(String message, Object first) {
            android.util.Log.println(priority, "FA", message + ": " + first);
        }

        public void c(String message, Object first, Object second) {
            android.util.Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void d(String message, Object first, Object second, Object third) {
            android.util.Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
