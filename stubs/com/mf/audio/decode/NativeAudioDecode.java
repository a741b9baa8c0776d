// Stand-in for the reader vendor's native audio decoder (a native library that can't be had here).
package com.mf.audio.decode;

/**
 * Stand-in for the reader vendor's native audio decoder (a .so library that cannot be had). It
 * demodulates the jack signal the modem in com.bumptech.glide.d_2 sends: per byte a low start
 * block, eight bit blocks (low then high for 1, high then low for 0), a high stop block, ten
 * samples each. Samples left over between calls are kept.
 */
public final class NativeAudioDecode {
    private static final int BLOCK = 10;
    private static short[] pending = new short[0];

    public static void lib_ver(byte[] out) {
        byte[] version = "stand-in decoder 1.0".getBytes();
        System.arraycopy(version, 0, out, 0, Math.min(version.length, out.length));
    }

    /** Decodes count samples; writes the bytes found to out and returns how many. */
    public static synchronized int decode(short[] samples, int count, byte[] out) {
        short[] all = new short[pending.length + count];
        System.arraycopy(pending, 0, all, 0, pending.length);
        System.arraycopy(samples, 0, all, pending.length, count);
        int found = 0;
        int pos = 0;
        while (pos + 10 * BLOCK <= all.length && found < out.length) {
            if (!level(all, pos, false) || pos > 0 && all[pos - 1] < 0) {
                pos++;
                continue;
            }
            int value = 0;
            for (int bit = 0; bit < 8; bit++) {
                int start = pos + (bit + 1) * BLOCK;
                if (mean(all, start, BLOCK / 2) < mean(all, start + BLOCK / 2, BLOCK / 2)) {
                    value |= 1 << bit;
                }
            }
            if (level(all, pos + 9 * BLOCK, true)) {
                out[found++] = (byte) value;
                pos += 10 * BLOCK;
            } else {
                pos++;
            }
        }
        pending = new short[all.length - pos];
        System.arraycopy(all, pos, pending, 0, pending.length);
        return found;
    }

    private static boolean level(short[] s, int start, boolean high) {
        for (int n = start; n < start + BLOCK; n++) {
            if (high ? s[n] < 16000 : s[n] > -16000) {
                return false;
            }
        }
        return true;
    }

    private static long mean(short[] s, int start, int length) {
        long sum = 0;
        for (int n = start; n < start + length; n++) {
            sum += s[n];
        }
        return sum / length;
    }
}
