/*
 * Sends one framed command at a time to a card reader over the transport held in the static
 * `device` field and waits for the matching reply. `transceive` joins the chunks of a
 * `RequestBuilder` into a payload. It wraps the payload in a frame with a BCD length, command,
 * sequence number, end byte and XOR checksum, and writes it in pieces of at most 256 bytes. It
 * then calls `receive`, which polls the shared `receivedPackets` queue until a frame with the
 * expected sequence number arrives, or until time runs out, the link drops or `cancelled` is set.
 * The static `device`, `cancelled`, `receivedPackets` and `RequestBuilder.sequence` are shared by
 * every call, and `transceive` is synchronized so only one exchange runs at a time.
 */
package com.dorvafen.link;

import androidx.camera.core.impl.utils.executor.i;
import androidx.compose.ui.node.o0_2;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.PosCommand;
import com.dorvafen.reader.ReaderFrame;

import app.audio.AudioConfig;
import app.audio.BackgroundTask;
import app.device.AudioDevice;
import app.device.AudioRecordDevice;
import app.device.BluetoothLeDevice;
import app.device.UsbDeviceSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * All link state lives in static fields, so the class acts as a single reader connection per class
 * loader and is never instantiated here.
 */
public abstract class ReaderLink {
    /**
     * Every send, receive and disconnect goes through this object, and `getConnectMode` reports
     * its runtime type, so reassigning it switches the transport for all later calls.
     */
    public static AudioDevice device;
    public static final AudioRecordDevice audioRecordDevice;
    public static final BluetoothLeDevice bleDevice;
    public static final UsbDeviceSession hidDevice;
    public static boolean connected;
    public static DeviceConnectActivity connectActivity;
    public static Thread readerThread;
    public static boolean stopReader;
    public static final BackgroundTask backgroundTask;
    /**
     * Holds `ReaderFrame` objects that `receive` takes in arrival order; frames whose sequence
     * byte does not match are dropped rather than kept for a later call.
     */
    public static final ConcurrentLinkedQueue receivedPackets;
    /**
     * Volatile so that a value set on another thread is seen by the polling loop in `receive`;
     * `transceive` clears it before each send, so a cancel raised before the send starts is lost.
     */
    public static volatile boolean cancelled;
    public static final o0_2 bluetoothDevice;

    /**
     * The mode name is computed and discarded. The reader thread is stopped before the device, and
     * `connected` ends up false even when the join or stop throws.
     */
    public static void disconnect() {
        getConnectMode().name();
        try {
            // The flag is raised before the join, which waits for the reader thread to end.
            stopReader = true;
            if (readerThread != null) {
                readerThread.join();   // Wait for thread to finish
                readerThread = null;
            }
            device.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        connected = false;
    }

    /**
     * Returns the length of the first accepted frame, or a negative `LinkError` code; `recvBuffer`
     * must be large enough for any frame length.
     */
    public static int receive(int timeoutMs, byte[] recvBuffer) {
        long startTime = System.currentTimeMillis();

        while(true) {
            // With a `timeoutMs` of zero or less, this check fails at once and an error code is
            // returned without looking at the queue.
            if (System.currentTimeMillis() - startTime < (long)timeoutMs && !cancelled && device.isConnected()) {
                ConcurrentLinkedQueue queue = receivedPackets;
                if (queue.isEmpty()) {
                    i.a(10L);
                    continue;
                }

                // A reply is accepted when it carries the next sequence number (127 wraps to 0).
                boolean packetValid = false;
                // Frames with another sequence number, such as a late reply to an earlier command,
                // are removed here and not seen again.
                ReaderFrame framed = (ReaderFrame)queue.poll();
                if (RequestBuilder.sequence + 1 == framed.data[7]) {
                    packetValid = true;
                }

                i.y(recvBuffer, 0, 0, framed.data, framed.length);
                if (RequestBuilder.sequence == 127 && framed.data[7] == 0) {
                    packetValid = true;
                }

                if (!packetValid) {
                    i.a(10L);
                    continue;
                }

                return framed.length;
            }

            // When several stop reasons hold at once, cancel wins over disconnect, and disconnect
            // wins over timeout.
            if (cancelled) {
                return LinkError.USERCANCELERROR.toInt();
            } else {
                return !device.isConnected() ? LinkError.DISCONNECTERROR.toInt() : LinkError.RECVTIMEOUTERROR.toInt();
            }
        }
    }

    /**
     * The `instanceof` tests run in this order; any other device type falls through to BLUETOOTH.
     */
    public static CommEnum.CONNECTMODE getConnectMode() {
    	AudioDevice current;
        if ((current = device) instanceof BluetoothLeDevice) {
            return CommEnum.CONNECTMODE.BLE;
        } else if (current instanceof AudioRecordDevice) {
            return CommEnum.CONNECTMODE.AUDIO;
        } else {
            return current instanceof UsbDeviceSession ? CommEnum.CONNECTMODE.HID : CommEnum.CONNECTMODE.BLUETOOTH;
        }
    }

    /**
     * Frame layout: 2 header bytes, 2 BCD length bytes, marker 47, command (2 bytes, big-endian),
     * sequence, payload, end byte 2, XOR. The total is payload + 10 bytes. Callers take turns, from
     * the sequence number on, so each waits for the reply to its own frame.
     */
    public static synchronized ResponseReader transceive(RequestBuilder reqbuilder, int timeout) {
        boolean DEBUG = PosCommand.debugEnabled;
        // No frame is built or sent when the link is down; the reader gets null data and code -2,
        // which `getCommResult` maps as a negative code.
        if (!device.isConnected()) {
            return new ResponseReader((byte[])null, -2);
        } else {
            byte[] recBuf = new byte[4096];
            byte[] sendBuf = new byte[4096];
            byte[] payload = null;
            ArrayList chunks = reqbuilder.chunks;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                int size = chunks.size();
                int chunkIndex = 0;
                // Chunks are concatenated in the order they were appended, so the payload is the
                // exact sequence of `write*` calls.
                while (chunkIndex < size) {
                    Object chunk = chunks.get(chunkIndex);
                    chunkIndex++;
                    stream.write((byte[]) chunk);
                }
                stream.flush();
                payload = stream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            int cmdLen = payload.length;
            // The length counts the payload plus four bytes: marker, two command bytes and
            // sequence. A 9-byte payload gives 13. Payloads over 4086 bytes no longer fit
            // `sendBuf`.
            int bodyLen = cmdLen + 4;

            sendBuf[0] = 77;
            sendBuf[1] = 70;
            // Length as two BCD bytes
            sendBuf[2] = (byte)((((bodyLen) / 100 & 255) / 10 << 4) + ((bodyLen) / 100 & 255) % 10 & 255);
            // Worked values: a length of 13 gives bytes 0x00 0x13, and 1234 gives 0x12 0x34. Only
            // four decimal digits can be encoded.
            sendBuf[3] = (byte)(((bodyLen) % 100 & 255) / 10 << 4);
            sendBuf[3] = (byte)(sendBuf[3] + (byte)(((bodyLen) % 100 & 255) % 10 & 255));
            sendBuf[4] = 47;
            // Big-endian split: command 7432 gives 0x1D, then 0x08.
            sendBuf[5] = (byte)((reqbuilder.command / 256) & 255);
            sendBuf[6] = (byte)((reqbuilder.command % 256) & 255);
            // The first send after start-up picks a random value from 0 to 127 before the
            // increment below.
            if (RequestBuilder.sequence == -1) {
                Random random = new Random();
                RequestBuilder.sequence = random.nextInt() & 127;
            }

            // The sent sequence always lands in 1..127: 126 becomes 127, and 127 becomes 1, never
            // 0.
            if (RequestBuilder.sequence == 127) {
                RequestBuilder.sequence = 1;
            } else {
                ++RequestBuilder.sequence;
            }

            sendBuf[7] = (byte)RequestBuilder.sequence;

            int index;
            for(index = 0; index < cmdLen; ++index) {
                sendBuf[8 + index] = payload[index];
            }

            // The end byte sits right after the payload at offset 8 + payload length.
            sendBuf[8 + index] = 2;
            // XOR checksum over the bytes from the length field through the end marker
            byte[] check = new byte[8 + index - 1];
            int checkIndex = 0;

            int n;
            // Copies offsets 2 through 8 + payload length, which is payload + 7 bytes; a 9-byte
            // payload gives offsets 2..17, filling `check` exactly.
            for(n = 2; n < 8 + index + 1; ++n) {
                check[checkIndex] = sendBuf[n];
                ++checkIndex;
            }

            byte xorResult = 0;

            for(int j = 0; j < checkIndex; ++j) {
                xorResult ^= check[j];
            }

            // The checksum is the last byte, so the whole frame is payload + 10 bytes long.
            sendBuf[8 + index + 1] = xorResult;
            int result;
            synchronized (ReaderLink.class) {
                // Cleared under the lock so that only a cancel raised during this exchange can
                // stop `receive`.
                cancelled = false;
                int sent = 0;

                try {
                    device.flush();
                    long l1 = System.currentTimeMillis();
                    long t = System.currentTimeMillis();

                    while(true) {
                        // The loop ends once the whole frame has gone out, or 10 seconds after the
                        // first write attempt, whichever comes first.
                        if (sent >= 8 + index + 2 || System.currentTimeMillis() - t >= 10000L) {
                            // A short send, or one that overshoots the frame length, is reported
                            // as SENDERROR and no reply is awaited.
                            if (sent != 8 + index + 2) {
                                result = LinkError.SENDERROR.toInt();
                            } else {
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                                if (DEBUG) {
                                    String sendTag = "MFM60SEND(" + timeFormat.format(new Date()) + "):";
                                    i.G(8 + index + 2, sendTag, sendBuf);
                                }

                                // Receiving starts only after the whole frame was written, and its
                                // time limit starts counting here.
                                result = receive(timeout, recBuf);
                                if (result > 0 && DEBUG) {
                                    String recvTag = "MFM60RECV(" + timeFormat.format(new Date()) + "):";
                                    i.G(result, recvTag, recBuf);
                                }

                                long elapsed = System.currentTimeMillis() - l1;
                                String.format("t=%d sendlen=%d recvlen=%d  d= %d ", elapsed, 8 + index + 2, result, elapsed == 0 ? 0 : (8 + index + 2 + result) * 1000 / elapsed);
                                ConcurrentLinkedQueue pending = AudioConfig.pendingBuffers;
                            }
                            break;
                        }

                        int rem = 8 + index + 2 - sent;
                        int written;
                        // A 600-byte frame goes out as 256, 256, then 88 bytes, each written from
                        // offset `sent`.
                        if (rem > 256) {
                            written = device.write(sent, sendBuf, 256);
                            i.a(100L);
                        } else {
                            written = device.write(sent, sendBuf, rem);
                        }

                        // Progress is whatever `write` reports; a write that keeps returning 0
                        // loops until the 10-second limit.
                        sent += written;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from flush, write or receive becomes OTHERERROR for the
                    // caller.
                    result = LinkError.OTHERERROR.toInt();
                }
            }

            if (result == LinkError.DISCONNECTERROR.toInt()) {
                Locale locale = PosCommand.locale;
                // On a lost connection, the device's `finish` is called before the result is
                // wrapped.
                device.finish();
            }

            ResponseReader response = new ResponseReader(recBuf, result);
            Objects.toString(response.getCommResult());
            // After a user cancel, the nested call re-enters this synchronized method on the same
            // lock, which Java allows, and clears `cancelled` again. The caller still gets the
            // original CANCEL response.
            if (response.getCommResult() == CommEnum.COMMRET.CANCEL) {
                // After a user cancel, command 7432 is sent to the reader
                Locale cancelLocale = PosCommand.locale;
                RequestBuilder cancelRequest = new RequestBuilder(7432);
                ResponseReader cancelReply = transceive(cancelRequest, 5000);
                if (cancelReply.getCommResult() == CommEnum.COMMRET.NOERROR) {
                    // Reads the byte after the result code of the cancel reply; its value is not
                    // used.
                    cancelReply.readByte();
                }
            }

            return response;
        }
    }

    static {
        // The session created here serves both as `bluetoothDevice` and as the starting `device`,
        // so the transport stays this object until `device` is reassigned.
        o0_2 linkSession = new o0_2();
        linkSession.d = null;
        linkSession.e = null;
        linkSession.a = 0L;
        linkSession.f = new HashMap<>();
        linkSession.g = null;
        linkSession.c = true;
        bluetoothDevice = linkSession;
        audioRecordDevice = new AudioRecordDevice();
        bleDevice = new BluetoothLeDevice();
        UsbDeviceSession usbSession = new UsbDeviceSession();
        // The USB session starts marked as not connected.
        usbSession.connected = false;
        hidDevice = usbSession;
        device = linkSession;
        connected = false;
        connectActivity = null;
        readerThread = null;
        stopReader = false;
        backgroundTask = new BackgroundTask(5);
        receivedPackets = new ConcurrentLinkedQueue();
        cancelled = false;
    }
}
