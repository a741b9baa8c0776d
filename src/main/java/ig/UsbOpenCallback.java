package ig;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import app.device.UsbDeviceSession;

/**
 * Told whether the USB reader opened: on success the session is marked connected and its read
 * thread started; either way the waiting start() is released.
 */
public final class UsbOpenCallback {
    public final UsbDeviceSession session;
    public final CountDownLatch latch;

    public UsbOpenCallback(UsbDeviceSession session, CountDownLatch latch) {
        this.session = session;
        this.latch = latch;
    }

    public void onOpened(UsbDeviceInfo info, boolean opened) {
        if (opened) {
            androidx.media3.exoplayer.b_2 readThread = new androidx.media3.exoplayer.b_2();
            readThread.a = true;
            readThread.d = new ConcurrentLinkedQueue<Byte>();
            readThread.b = new b9.ReaderThread(info, readThread);
            session.readThread = readThread;
            session.connected = true;
            ((Thread) readThread.b).start();
        }
        latch.countDown();
    }
}
