package app.audio;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide audio state in static fields. Format values are fixed at class load: 44100 Hz, 16
 * bits, 2 channels. Only pendingBuffers and receiveQueue are thread-safe collections.
 */
public abstract class AudioConfig {
    public static final ConcurrentLinkedQueue pendingBuffers = new ConcurrentLinkedQueue<>();
    public static final ConcurrentLinkedQueue receiveQueue;
    public static final int sampleRate;
    public static final int bitsPerSample;
    public static final int channelCount;
    public static boolean recording;
    public static final ArrayList listeners;
    public static boolean started;
    public static int position;
    public static int state;
    public static int[] volumes;
    public static int bufferCount;

    static {
        receiveQueue = new ConcurrentLinkedQueue<>();
        sampleRate = 44100;
        bitsPerSample = 16;
        channelCount = 2;
        recording = false;
        listeners = new ArrayList();
        started = false;
        position = 0;
        state = 1;
        volumes = new int[]{1, 0};
        bufferCount = 1;
    }
}
