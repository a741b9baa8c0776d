// Stand-in for the measurement library's trigger-URI record (the served library holds it under another obfuscated
// name): the URI a, the time b it was seen and its source c.
package com.google.android.gms.measurement.internal;

public final class r3_2 {
    public final String a;
    public final long b;
    public final int c;

    public r3_2(String a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
