package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import app.audio.AudioConfig;
import com.mf.audio.decode.NativeAudioDecode;

/**
 * Records from the jack while AudioConfig.recording is set, decodes the reader's bytes into
 * AudioConfig.receiveQueue and, when saving is on, keeps each buffer in AudioConfig.listeners.
 * AudioConfig.position reports 1 while running and 2 once stopped.
 */
public final class AudioRecordThread extends Thread {
    public int bufferSize;

    @Override
    public void run() {
        AudioRecord record = null;
        try {
            record = new AudioRecord(AudioConfig.bufferCount, AudioConfig.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048));
            record.startRecording();
            AudioConfig.position = 1;
            short[] samples = new short[Math.max(bufferSize, 2048) / 2];
            byte[] decoded = new byte[samples.length];
            while (AudioConfig.recording) {
                int count = record.read(samples, 0, samples.length);
                if (count <= 0) {
                    continue;
                }
                if (AudioConfig.started) {
                    short[] copy = new short[count];
                    System.arraycopy(samples, 0, copy, 0, count);
                    AudioConfig.listeners.add(copy);
                }
                int length = NativeAudioDecode.decode(samples, count, decoded);
                for (int n = 0; n < length; n++) {
                    AudioConfig.receiveQueue.add(decoded[n]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (record != null) {
                record.release();
            }
            AudioConfig.position = 2;
        }
    }
}
