package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

/** The measurement flags' cache version: zzc() moves it on, so cached flag values are read again. */
public final class zzkl {
    public static final AtomicInteger zzd = new AtomicInteger();

    public static void zzc() {
        zzd.incrementAndGet();
    }
}
