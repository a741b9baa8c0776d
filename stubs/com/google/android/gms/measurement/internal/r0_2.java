// Stand-in for the measurement library's log (the served library holds it under another obfuscated name and
// shape): M0 wraps a value for a log line.
package com.google.android.gms.measurement.internal;

public final class r0_2 {
    private r0_2() {
    }

    public static Object M0(String value) {
        return value;
    }
}
