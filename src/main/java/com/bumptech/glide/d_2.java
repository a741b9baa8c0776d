package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.audio.AudioRouteReceiver;
import io.flutter.plugins.camerax.CameraXError;

/**
 * Audio-jack modem state and its sender. Each byte goes out as a start block (h_2), eight data
 * bits low bit first (f for 1, g for 0) and a stop block (i), ten samples per block, as 16-bit
 * little-endian PCM on the track c. r tells whether the reader is reachable over the jack (a
 * headset-type plug is in), m is the attached activity, b the plug receiver, s the context the BLE
 * client works in.
 */
public final class d_2 {
    public static AudioRouteReceiver b;
    public static AudioTrack c;
    public static int d;
    public static int e;
    public static short[] f;
    public static short[] g;
    public static short[] h_2;
    public static short[] i;
    public static short[] j;
    public static int l;
    public static Activity m;
    public static int n_3;
    public static int o;
    public static int p;
    public static int q;
    public static boolean r;
    public static Context s;
    public static int a_3;

    /** Unregisters the plug receiver, if one is registered. */
    public static void b() {
        if (b != null && m != null) {
            try {
                m.getApplicationContext().unregisterReceiver(b);
            } catch (IllegalArgumentException ex) {
                ex.getMessage();
            }
        }
        b = null;
    }

    /** Modulates data into PCM bytes, built in the sample buffer j. */
    public static byte[] p(byte[] data) {
        int count = 0;
        for (byte value : data) {
            count = put(h_2, count);
            for (int bit = 0; bit < 8; bit++) {
                count = put((value >> bit & 1) == 1 ? f : g, count);
            }
            count = put(i, count);
        }
        return pcm(count);
    }

    /** Plays PCM bytes on the track. */
    public static void o(byte[] pcm) {
        if (c == null) {
            return;
        }
        c.play();
        c.write(pcm, 0, pcm.length);
    }

    /** Sends the leading idle blocks that wake the reader, then takes the plug state as the link state. */
    public static void x() {
        int count = 0;
        for (int n = 0; n < n_3 + o && count + 10 <= j.length; n++) {
            count = put(i, count);
        }
        o(pcm(count));
        r = b != null && b.headsetPlugged;
    }

    static int put(short[] block, int count) {
        System.arraycopy(block, 0, j, count, block.length);
        return count + block.length;
    }

    static byte[] pcm(int count) {
        byte[] out = new byte[count * 2];
        for (int n = 0; n < count; n++) {
            out[2 * n] = (byte) (j[n] & 255);
            out[2 * n + 1] = (byte) (j[n] >> 8 & 255);
        }
        return out;
    }

    /** The camera plugin's error reply: a CameraXError's code, message and details, else the exception's class, text, cause and stack trace. */
    public static List<Object> c0(Throwable exception) {
        if (exception instanceof CameraXError) {
            CameraXError error = (CameraXError) exception;
            return Arrays.asList(error.getCode(), error.getMessage(), error.getDetails());
        }
        return Arrays.asList(exception.getClass().getSimpleName(), exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
}
