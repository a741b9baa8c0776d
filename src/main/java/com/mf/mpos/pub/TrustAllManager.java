package com.mf.mpos.pub;

import android.os.Build;

import java.util.HashMap;

/**
 * Link settings saved per phone: the twelve audio settings (setBpsBase, sendleading, sendleading2,
 * leadingnumber, dflag0, termtype, nMaxVolume, nfudu, npacklen, nsendpacksize, audioSource,
 * sendmode) and the Bluetooth link type, each keyed by the phone's model, and the parser of
 * "key=value" option strings.
 */
public final class TrustAllManager {
    public static final HashMap audioSessions = new HashMap();
    public static final HashMap bluetoothSessions = new HashMap();
    public static final int[] defaults = new int[12];
    public static final String[] keys = {"setBpsBase", "sendleading", "sendleading2", "leadingnumber", "dflag0",
            "termtype", "nMaxVolume", "nfudu", "npacklen", "nsendpacksize", "audioSource", "sendmode"};

    public static String currentDeviceKey() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Splits "a=1 b=2" into its pairs; a word without "=" is left out. */
    public static HashMap parseParams(String options) {
        HashMap params = new HashMap();
        for (String word : options.trim().split(" +")) {
            int eq = word.indexOf('=');
            if (eq > 0) {
                params.put(word.substring(0, eq), word.substring(eq + 1));
            }
        }
        return params;
    }
}
