package b9;

import java.util.concurrent.ConcurrentLinkedQueue;

import androidx.media3.exoplayer.b_2;
import ig.UsbDeviceInfo;

/** Reads the USB reader's bulk-in endpoint in 64-byte packets into the read loop's queue. */
public final class ReaderThread extends Thread {
    final UsbDeviceInfo info;
    final b_2 loop;

    public ReaderThread(UsbDeviceInfo info, b_2 loop) {
        this.info = info;
        this.loop = loop;
    }

    @Override
    public void run() {
        byte[] packet = new byte[64];
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) loop.d;
        while (loop.a) {
            int n = info.connection.bulkTransfer(info.inEndpoint, packet, packet.length, 100);
            synchronized (queue) {
                for (int i = 0; i < n; i++) {
                    queue.add(packet[i]);
                }
            }
        }
    }
}
