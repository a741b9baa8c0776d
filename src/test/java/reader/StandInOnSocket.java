package reader;

import android.bluetooth.BluetoothSocket;

import com.dorvafen.link.ReaderLink;

import java.util.function.BiConsumer;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

/** Puts the stand-in card reader on the Bluetooth socket that the app's reader link opens. */
public final class StandInOnSocket {
    private StandInOnSocket() {
    }

    /**
     * On a daemon thread: waits until the link has opened its socket, then runs a stand-in reader on the socket's
     * streams, first handed to prepare with the socket.
     */
    public static void attach(BiConsumer<ShadowBluetoothSocket, CardReaderStandIn> prepare) {
        Thread watcher = new Thread(() -> {
            BluetoothSocket opened;
            while ((opened = ReaderLink.bluetoothDevice.d) == null) {
                Thread.yield();
            }
            ShadowBluetoothSocket socket = Shadow.extract(opened);
            try {
                CardReaderStandIn standIn = new CardReaderStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
                prepare.accept(socket, standIn);
                standIn.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }
}
