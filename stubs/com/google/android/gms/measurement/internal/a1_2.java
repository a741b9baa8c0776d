// Stand-in for the measurement library's stored preferences (the served library holds them under another
// obfuscated name): v keeps the trigger-URI sources bundle, K0 reads it back as source -> timestamp.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.SparseArray;

public class a1_2 {
    public final BundlePreference v = new BundlePreference();

    public SparseArray<Long> K0() {
        SparseArray<Long> sources = new SparseArray<>();
        Bundle bundle = v.value;
        if (bundle != null) {
            int[] ids = bundle.getIntArray("uriSources");
            long[] timestamps = bundle.getLongArray("uriTimestamps");
            if (ids != null && timestamps != null) {
                for (int i = 0; i < ids.length && i < timestamps.length; i++) {
                    sources.put(ids[i], timestamps[i]);
                }
            }
        }
        return sources;
    }

    public static final class BundlePreference {
        Bundle value;

        public void w(Bundle bundle) {
            value = bundle;
        }
    }
}
