// Stand-in for the measurement library's flag table (the served library holds it under another obfuscated name):
// T0 turns on the trigger-URI error classification, w0 is the longest retry delay in seconds.
package com.google.android.gms.measurement.internal;

public final class b0_2 {
    public static final Flag T0 = new Flag(false);
    public static final Flag w0 = new Flag(16);

    private b0_2() {
    }

    /** A flag with its default value; a gives the override when there is one, else the default. */
    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object a(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
