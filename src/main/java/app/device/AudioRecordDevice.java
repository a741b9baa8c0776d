/*
 * Runs the device link over the phone's audio path. start turns the config string into a map of
 * named settings, copies them into static fields on AudioConfig and d_2, then launches an
 * AudioRecordThread and polls AudioConfig.position until it reports running. read, available and
 * flush take incoming bytes from AudioConfig.receiveQueue, while write hands outgoing bytes to d_2
 * methods, whole or in packets. finish clears the recording flag, waits for the thread to report
 * stopped and, when saving was enabled, writes the captured samples to a file; attach builds the
 * AudioTrack and sample tables stored in d_2.
 */
package app.device;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Environment;

import androidx.compose.foundation.m_2;

import app.audio.AudioConfig;
import app.audio.BackgroundTask;
import app.audio.PlaybackPositionListener;
import app.recorder.AudioRecordThread;
import unnamed.TextUtils2;

import com.bumptech.glide.d_2;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.audio.decode.NativeAudioDecode;
import com.mf.mpos.pub.TrustAllManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds no fields of its own; every setting and buffer lives in static fields of AudioConfig and
 * d_2, so all instances share one recorder and one output track.
 */
public final class AudioRecordDevice implements AudioDevice {

    @Override
    public final void finish() {

        // Captured 16-bit sample blocks; start clears this list before launching the thread, and
        // this method flattens and clears it.
        ArrayList<short[]> buffers = AudioConfig.listeners;
        // Nothing happens on a second call: the recording flag is cleared first, so only the first
        // finish after a start can save a file, while d_2.r is reset either way.
        if (AudioConfig.recording) {
            AudioConfig.recording = false;

            // Wait for the recorder thread to report that it has stopped
            if (AudioConfig.position != 2) {

                // Clearing the flag is the stop signal; this checks at most 100 times, calling
                // i.a(300L) between checks, and carries on even if position never reaches 2.
                for (byte i = 100; AudioConfig.position != 2 && i > 0; --i) {
                    androidx.camera.core.impl.utils.executor.i.a(300L);
                }
            }

            // Only when start saw audiosave=1 are the samples written to disk.
            if (AudioConfig.started) {

                int totalSamples = 0;
                int bufferCount = buffers.size();
                for (int i = 0; i < bufferCount; i++) {
                    totalSamples += buffers.get(i).length;
                }

                // Two bytes per sample, so 1000 samples across all blocks give a 2000-byte output.
                byte[] output = new byte[totalSamples << 1];
                bufferCount = buffers.size();
                int writeIndex = 0;

                // Little-endian 16-bit PCM
                for (int i = 0; i < bufferCount; i++) {
                    short[] samples = buffers.get(i);

                    for (int j = 0; j < samples.length; j++) {

                        short originalSample = samples[j];

                        // Each sample lands low byte first: 0x1234 becomes 0x34 at writeIndex and
                        // 0x12 at writeIndex + 1, and the two increments advance writeIndex by 2
                        // per sample.
                        output[writeIndex + 1] = (byte) (originalSample >> 8 & 255);
                        output[writeIndex++] = (byte) (originalSample & 255);
                        writeIndex++;
                    }
                }

                // The file name is a 14-digit local timestamp followed by the literal -null, with
                // .xnv appended below.
                DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar calendar = Calendar.getInstance();

                String timestamp = timestampFormat.format(new Date(calendar.getTimeInMillis()));
                String finalTrackName = timestamp + "-null";

                // null when external storage is not mounted.
                String externalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        ? Environment.getExternalStorageDirectory().toString() : null;

                String audioDir = TextUtils2.prependAndAppend(File.separator, "audio", m_2.q(externalStorage));

                File storageDir = new File(audioDir);
                // mkdir creates only the final directory level; if the directory still does not
                // exist, opening the stream below throws FileNotFoundException, which is printed
                // and swallowed.
                if (!storageDir.exists()) {
                    storageDir.mkdir();
                }

                String outputFilePath = TextUtils2.concatThree(audioDir, File.separator, finalTrackName);

                // An empty capture writes no file; the stream overwrites any existing file (append
                // is false) and I/O errors are only printed.
                if (0 != totalSamples << 1) {
                    String filePath = TextUtils2.concatTwo(outputFilePath, ".xnv");

                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
                        try {
                            fileOutputStream.write(output);
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The list is cleared only on this saving path, so with saving disabled it keeps
                // its contents until the next start clears it.
                buffers.clear();
            }

            // Back to the idle state 0 that start waits for before launching a new thread.
            AudioConfig.position = 0;
        }

        // Reset on every call, so isConnected reports false afterwards even when no recording was
        // active.
        d_2.r = false;
    }

    @Override
    public final int available() {
        // Counts queued received bytes; each queue element is one Byte, as read unboxes them.
        return AudioConfig.receiveQueue.size();
    }

    @Override
    public final void stop() {

        // Recording stops first; then, if attach stored an activity in d_2.m, BackgroundTask(1) is
        // posted to its UI thread.
        finish();

        Activity activity = d_2.m;
        if (activity != null) {
            activity.runOnUiThread(new BackgroundTask(1));
        }

    }

    @Override
    public final boolean isConnected() {
        // Reports the shared d_2.r flag, which finish clears and start returns.
        return d_2.r;
    }

    @Override
    public final boolean start(String config) {


        // Link already active: the config string is ignored entirely on repeated calls.
        if (d_2.r) {
            return true;
        }

        // Every numeric option below goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException out of start before any thread is launched.
        HashMap<String, String> configMap = TrustAllManager.parseParams(config);
        boolean enableRecording = false;

        // audiosave=1 is the only value that enables saving; the block also builds a dash-joined
        // string of TrustAllManager.defaults overridden by matching keys, so defaults {1, 2} with
        // the second key set to 5 give 1-5, and keys with an empty name are never overridden.
        if (configMap.containsKey("audiosave") && configMap.get("audiosave").equals("1")) {

            enableRecording = true;
            int[] parsedValues = new int[TrustAllManager.defaults.length];

            int[] defaultValues = TrustAllManager.defaults;
            for (int i = 0; i < defaultValues.length; i++) {
                parsedValues[i] = defaultValues[i];
            }

            HashMap<String, String> valueMap = TrustAllManager.parseParams(config);

            for (int i = 0; i < TrustAllManager.keys.length; i++) {
                if (TrustAllManager.keys[i].length() > 0) {
                    if (valueMap.containsKey(TrustAllManager.keys[i])) {
                        parsedValues[i] = Integer.parseInt(valueMap.get(TrustAllManager.keys[i]));
                    }
                }
            }

            String formattedValues = "";
            for (int i = 0; i < parsedValues.length; i++) {
                if (i != 0) {
                    formattedValues = TextUtils2.concatTwo(formattedValues, "-");
                }
                formattedValues = m_2.q(formattedValues).append(parsedValues[i]).toString();
            }
        }


        boolean audioEnabled = enableRecording;
        int audioChannel = 0;


        if (configMap.containsKey("setBpsBase")) {
            audioChannel = Integer.parseInt(configMap.get("setBpsBase"));
            // Only 0 or 1 are kept; any other value, e.g. 7 or -1, falls back to 0 before it
            // becomes AudioConfig.state.
            if (audioChannel < 0 || audioChannel > 1) {
                audioChannel = 0;
            }

        }


        if (configMap.containsKey("sendleading")) {

            d_2.n_3 = Integer.parseInt(configMap.get("sendleading"));
        }
        if (configMap.containsKey("sendleading2")) {

            d_2.o = Integer.parseInt(configMap.get("sendleading2"));
        }
        if (configMap.containsKey("nMaxVolume")) {

            d_2.a_3 = Integer.parseInt(configMap.get("nMaxVolume"));
        }
        // Absent means 0, which makes write send each buffer in one piece.
        if (configMap.containsKey("nsendpacksize")) {

            d_2.p = Integer.parseInt(configMap.get("nsendpacksize"));
        } else {
            d_2.p = 0;
        }


        int dflag0 = 1;
        int dflag1 = 0;

        String model = Build.MODEL;
        // One device model starts with both flags at 1; explicit dflag0 and dflag1 options still
        // override this.
        if ("HUAWEI G750-T01".equals(model)) {
            dflag0 = 1;
            dflag1 = 1;
        }

        if (configMap.containsKey("dflag0")) {
            dflag0 = Integer.parseInt(configMap.get("dflag0"));
        }
        if (configMap.containsKey("dflag1")) {
            dflag1 = Integer.parseInt(configMap.get("dflag1"));
        }

        // Absent means 1.
        if (configMap.containsKey("audioSource")) {
            AudioConfig.bufferCount = Integer.parseInt(configMap.get("audioSource"));
        } else {
            AudioConfig.bufferCount = 1;
        }


        // Absent means 0; with 1, write calls d_2.x() before every send.
        if (configMap.containsKey("sendmode")) {
            d_2.q = Integer.parseInt(configMap.get("sendmode"));
        } else {
            d_2.q = 0;
        }

        // The third entry is always 0.
        AudioConfig.volumes = new int[]{dflag0, dflag1, 0};
        AudioConfig.state = audioChannel;

        // Wait for a previous recorder thread to become idle
        int x = 100;
        // Up to 100 checks with i.a(100L) between them; start continues even if a previous thread
        // never returns to 0.
        while (AudioConfig.position != 0 && x > 0) {
            x--;
            androidx.camera.core.impl.utils.executor.i.a(100L);
        }

        // Flags are set and the sample list cleared before the new thread starts, so it begins
        // with an empty capture.
        AudioConfig.started = audioEnabled;
        AudioConfig.recording = true;
        AudioConfig.listeners.clear();

        byte[] buffer = new byte[64];
        // The native library fills a 64-byte buffer; the loop takes the first zero byte as its
        // length, giving 64 if there is none.
        NativeAudioDecode.lib_ver(buffer);

        int bufferLength = 64;

        for (int i = 0; i < 64; i++) {
            if (buffer[i] == 0) {
                bufferLength = i;
                break;
            }
        }


        if (bufferLength >= 64) {
            bufferLength = 64;
        }

        if (bufferLength > 0) {
            byte[] byteBuffer = new byte[bufferLength];

            int loopLimit = 64;

            if (bufferLength > 64) {
                bufferLength = loopLimit;
            }

            try {

                int index = 0;


                while (index < bufferLength) {

                    byteBuffer[index] = buffer[index];
                    index++;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Create a new String using UTF8 encoding
                String decodedString = new String(byteBuffer, "UTF8");
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }


        // Reset to 0 so the wait below only ends on the new thread's change to 1.
        AudioConfig.position = 0;

        AudioRecordThread audioRecordThread = new AudioRecordThread();
        // Ten times the platform minimum record buffer for the three AudioConfig values passed.
        audioRecordThread.bufferSize = AudioRecord.getMinBufferSize(AudioConfig.sampleRate, AudioConfig.bitsPerSample, AudioConfig.channelCount) * 10;

        audioRecordThread.start();

        // Wait for the recorder thread to report that it is running
        int i = 100;
        // Up to 100 checks; start does not fail if position never reaches 1, as the result comes
        // only from d_2.r below.
        while (AudioConfig.position != 1 && i > 0) {
            i--;
            androidx.camera.core.impl.utils.executor.i.a(100L);
        }

        d_2.x();

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        // Returns d_2.r as it stands after d_2.x() and a 100 ms sleep; an interrupt ends the sleep
        // early and the interrupt flag is restored.
        return d_2.r;
    }

    @Override
    public final void flush() {
        // Drains by reading 1024 bytes at a time into a scratch array that is discarded, looping
        // until the queue is empty, so it keeps running while bytes keep arriving.
        while (AudioConfig.receiveQueue.size() > 0) {
            byte[] buffer = new byte[1024];
            read(0, buffer, buffer.length);
        }
    }

    @Override
    public final int write(int offset, byte[] data, int length) {


        // Copies data[offset, offset + length) first; offset + length beyond data.length throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        byte[] buffer = new byte[length];
        int j = 0;
        for (; j < length; j++) {
            buffer[j] = data[offset + j];
        }


        if (d_2.q == 1) {
            d_2.x();
        }


        if (d_2.p == 0) {
            byte[] bytes = d_2.p(buffer);
            d_2.o(bytes);
        } else {
            // Send in packets of at most the configured pack size
            int offsetInBuffer = 0;
            while (length > offsetInBuffer) {
                // With pack size 20 and length 50 the chunks are 20, 20, then 10, each passed
                // through d_2.p and d_2.o and followed by i.a(100L).
                int chunkSize = length - offsetInBuffer > d_2.p ? d_2.p : length - offsetInBuffer;
                byte[] chunk = new byte[chunkSize];

                System.arraycopy(buffer, offsetInBuffer, chunk, 0, chunkSize);

                offsetInBuffer += chunkSize;

                byte[] encoded = d_2.p(chunk);
                d_2.o(encoded);

                androidx.camera.core.impl.utils.executor.i.a(100L);
            }

        }

        // Always reports the full length, whatever happened inside the d_2 calls.
        return length;
    }

    @Override
    public final int read(int offset, byte[] data, int length) {

        int i;

        // One byte per iteration; stops early when the queue empties, so the result may be less
        // than length, and 0 when nothing is queued.
        for (i = 0; i < length; i++) {
            final ConcurrentLinkedQueue bufferQueue = AudioConfig.receiveQueue;
            if (!bufferQueue.isEmpty()) {

                data[i + offset] = (Byte) bufferQueue.poll();

            } else {
                break;
            }
        }

        return i;
    }

    @Override
    public final void attach(DeviceConnectActivity activity) {

        // Output runs at 44100 Hz, mono, 16-bit, in streaming mode, with the platform minimum
        // buffer size stored in d_2.e.
        d_2.l = 1;


        d_2.j = new short[135000];
        d_2.d = 44100;

        d_2.f = new short[10];
        d_2.g = new short[10];
        d_2.h_2 = new short[10];
        d_2.i = new short[10];


        // After the loop f holds five -32768 then five 32767, g the reverse order, h_2 all -32768
        // and i all 32767.
        for (int i = 0; i < 10; i++) {
            if (i < 5) {

                d_2.f[i] = -32768;
                d_2.h_2[i] = -32768;

                d_2.g[i] = 32767;
                d_2.i[i] = 32767;
            } else {

                d_2.f[i] = 32767;
                d_2.h_2[i] = -32768;
                d_2.g[i] = -32768;
                d_2.i[i] = 32767;
            }
        }

        d_2.e = AudioTrack.getMinBufferSize(
                d_2.d,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );

        d_2.c = new AudioTrack(
                3, // Stream type: AudioManager.STREAM_MUSIC
                d_2.d,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                d_2.e,
                1 // Mode: AudioTrack.MODE_STREAM
        );


        AudioTrack.OnPlaybackPositionUpdateListener listener = new PlaybackPositionListener();
        // Playback position callbacks go to a new PlaybackPositionListener.
        d_2.c.setPlaybackPositionUpdateListener(listener);

        // Storing the activity lets stop post its UI task later; attach then posts
        // BackgroundTask(0) on the UI thread itself.
        d_2.m = activity;

        activity.runOnUiThread(new BackgroundTask(0));

    }
}
