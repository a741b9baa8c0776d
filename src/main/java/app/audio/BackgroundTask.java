/*
 * Runs one of several unrelated jobs on a thread, selected by the task id fixed at construction.
 * Id 0 registers a mode 0 AudioRouteReceiver for wired-headset broadcasts, and id 5 is a blocking
 * loop that reassembles framed packets from ReaderLink.device until ReaderLink.stopReader is set.
 * Id 6 purges the executors held in k_2.c, ids 1 and 2 make single calls, and ids 3 and 4 do
 * nothing. Every other id loads EmojiCompat inside a trace section.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Trace;

import androidx.camera.core.impl.utils.executor.i;
import androidx.compose.ui.node.o0_2;

import com.google.android.gms.internal.measurement.zzkl;
import com.dorvafen.reader.ReaderFrame;
import com.dorvafen.link.ReaderLink;
import com.dorvafen.link.RequestBuilder;
import com.dorvafen.link.ResponseReader;
import com.mf.mpos.pub.PosCommand;

import io.reactivex.internal.schedulers.k_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import androidx.emoji2.text.EmojiCompat;
import io.reactivex.plugins.RxJavaPlugins;

public final class BackgroundTask implements Runnable {
    /**
     * Read only by run; any value outside 0 to 6, for example 7 or -1, reaches the default branch.
     */
    public final int taskId;

    /**
     * Shared instance with id 2, so running it calls zzkl.zzc().
     */
    public static final BackgroundTask EMOJI_TASK = new BackgroundTask(2);



    public BackgroundTask(int taskId) {this.taskId = taskId;}

    private void releaseResources() {}

    private void prepareResources() {}

    @Override
    public final void run() {
        AudioManager audioService;
        AudioRouteReceiver receiver;
        switch (taskId) {
            case 0:
                com.bumptech.glide.d_2.b();
                try {
                    audioService = (AudioManager) com.bumptech.glide.d_2.m.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    receiver = new AudioRouteReceiver();
                    receiver.bluetoothScoConnected = false;
                    receiver.headsetPlugged = false;
                    // Seeds the flag from the current wired-headset state, so it is correct before
                    // the first plug broadcast arrives.
                    receiver.headsetPlugged = audioService.isWiredHeadsetOn();
                    // The receiver's plug-in branch casts owner to AudioManager to raise the
                    // volume, so owner is set before registration.
                    receiver.owner = audioService;
                    com.bumptech.glide.d_2.b = receiver;
                    IntentFilter intentFilter0 = new IntentFilter();
                    intentFilter0.addAction(Intent.ACTION_HEADSET_PLUG);
                    // The filter holds only ACTION_HEADSET_PLUG, so the Bluetooth and SCO branches
                    // of onReceive are never reached through this registration.
                    com.bumptech.glide.d_2.m.registerReceiver(com.bumptech.glide.d_2.b, intentFilter0);
                } catch (Exception e) {
                    // Any failure while setting up is printed and swallowed, and the task returns
                    // normally.
                    e.printStackTrace();
                }
                return;
            case 1:
                com.bumptech.glide.d_2.b();
                return;
            case 2:
                zzkl.zzc();
                return;
            case 3:
            case 4:
                return;
            case 5:
                byte[] bytes = new byte[4096];
                o0_2 session = ReaderLink.bluetoothDevice;
                // readed is both the fill level of bytes and the parser state: 0 means searching
                // for a header, 2 or 3 means reading the length, and 4 or more means reading the
                // body up to packlen. Both values survive across loop passes, because a read can
                // return fewer bytes than asked.
                int readed = 0, packlen = 0;

                while (!ReaderLink.stopReader) {
                    if (ReaderLink.device.isConnected()) {
                        try {
                            if (ReaderLink.device.available() > 0) {
                                // "MF" frame header
                                if (readed == 0
                                        && ReaderLink.device.read(0, bytes, 1) == 1
                                        && bytes[0] == 0x4D
                                        && ReaderLink.device.read(1, bytes, 1) == 1
                                        && bytes[1] == 0x46) {
                                    // The header is read one byte at a time. A first byte other
                                    // than 0x4D, or a 0x4D followed by anything but 0x46, is
                                    // consumed and dropped, and the search continues on the next
                                    // pass.
                                    packlen = 0;
                                    readed = 2;
                                }

                                if (readed >= 2 && readed < 4) {
                                    readed += ReaderLink.device.read(readed, bytes, 4 - readed);
                                    if (readed == 4) {
                                        // length is two BCD bytes; the total frame adds 6 bytes
                                        String stLen2 = String.format("%02X", bytes[2] & 0xFF);
                                        String stLen3 = String.format("%02X", bytes[3] & 0xFF);

                                        try {
                                            // Each length byte is printed as two hex digits and
                                            // parsed as decimal. For bytes 0x01 and 0x23 this
                                            // gives 1*100 + 23 + 6 = 129 bytes in total, while a
                                            // byte such as 0x1A yields "1A", fails to parse and
                                            // sets packlen to -1.
                                            packlen = Integer.parseInt(stLen2) * 100 +
                                                    Integer.parseInt(stLen3) + 6;
                                        } catch (NumberFormatException e) {
                                            packlen = -1;
                                        }
                                        // Rejects -1 and totals above the 4096-byte buffer, for
                                        // example 0x41 0x00, which gives 4106. The smallest valid
                                        // total is 6, so the other test only catches the parse
                                        // failure.
                                        if (packlen < readed || packlen > bytes.length) {
                                            // not a frame that fits the buffer; wait for the next header
                                            readed = 0;
                                            packlen = 0;
                                        }
                                    }
                                }
                                if (readed >= 4) {
                                    // Asks only for the bytes still missing, so a short read keeps
                                    // readed below packlen and the next pass continues the same
                                    // frame.
                                    readed += ReaderLink.device.read(readed, bytes, packlen - readed);
                                    if (readed == packlen) {
                                        // Byte 7 is compared with the last sequence sent plus one;
                                        // a match queues the frame for ReaderLink consumers, and
                                        // anything else goes to ResponseReader.
                                        boolean furtherJudgement = RequestBuilder.sequence + 1 == bytes[7];
                                        // the sequence number wraps from 0x7F to 0
                                        if (RequestBuilder.sequence == 0x7F && bytes[7] == 0) {
                                            furtherJudgement = true;
                                        }
                                        if (furtherJudgement) {
                                            ReaderFrame packet = new ReaderFrame();
                                            packet.data = new byte[readed];
                                            packet.length = readed;
                                            // packet.data already has exactly readed bytes, and
                                            // i.y receives it together with the receive buffer and
                                            // readed.
                                            i.y(packet.data, 0, 0, bytes, readed);
                                            ReaderLink.receivedPackets.add(packet);
                                        } else {
                                            ResponseReader responseReader = new ResponseReader(bytes, readed);
                                            int dataLen = responseReader.getDataLength();

                                            // Frames whose getDataLength() is 7595 are not passed
                                            // to i.G; all others are.
                                            if (dataLen != 7595) {
                                                i.G(readed, "handlerecv:", bytes);
                                            }
                                            switch (dataLen) {
                                                case 7595: {
                                                    byte[] rdcode = responseReader.readLvBytes();

                                                    String resutlTmp = new String(rdcode, Charset.forName("GBK"));
                                                    break;
                                                }
                                                case 32778: {
                                                    responseReader.readByte();
                                                    Locale locale = PosCommand.locale;
                                                    break;
                                                }
                                                case 36885: {
                                                    Locale locale = PosCommand.locale;
                                                    break;
                                                }
                                            }

                                        }
                                        // The reset happens whichever way the frame was handled,
                                        // so the next pass searches for a new header.
                                        readed = 0;
                                        packlen = 0;
                                    }
                                }
                            } else {
                                // Sleeping 10 ms when nothing is available keeps the loop from
                                // spinning on available().
                                Thread.sleep(10);
                            }


                        } catch (Exception ex) {
                            o0_2 current = ReaderLink.bluetoothDevice;
                            ex.getMessage();

                            try {
                                // After an error the loop pauses 300 ms; readed and packlen are
                                // kept, so parsing resumes where it stopped.
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs on every pass, whether or not the device is connected.
                    i.a(10L);
                }
                return;
            case 6:
                try {
                    // Iterates over a copy of the keys, so removing shut-down executors from k_2.c
                    // does not disturb the iteration.
                    List<ScheduledThreadPoolExecutor> executorList =
                            new ArrayList<>(k_2.c.keySet());
                    for (ScheduledThreadPoolExecutor stpe : executorList) {
                        if (stpe.isShutdown()) {
                            k_2.c.remove(stpe);
                        } else {
                            // Remove cancelled tasks from the executor's queue.
                            stpe.purge();
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable, including errors, is handed to RxJavaPlugins.onError instead
                    // of escaping run.
                    RxJavaPlugins.onError(e);
                }
                return;
            default:
                try {
                    int level = Build.VERSION.SDK_INT;
                    // The section is opened before the load and closed in finally, so begin and
                    // end stay paired even if load throws. Loading happens only when EmojiCompat
                    // is already configured.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    int level = Build.VERSION.SDK_INT;
                    Trace.endSection();
                }
                return;
        }
    }

}
