package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The measurement service's network check. */
public final class v0_2 {
    public final Context a;

    public v0_2(Context context) {
        this.a = context;
    }

    /** Whether a network is connected now. */
    public boolean Y0() {
        NetworkInfo info = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
