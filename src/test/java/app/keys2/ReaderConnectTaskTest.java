package app.keys2;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.google.android.gms.measurement.internal.l4_2;

import app.state.AppState;
import reader.StandInOnSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader screen's connect task: connect over classic Bluetooth, then the reader's report. */
@RunWith(RobolectricTestRunner.class)
public class ReaderConnectTaskTest {
    private DeviceConnectActivity screen;

    @Before
    public void screen() {
        screen = Robolectric.buildActivity(DeviceConnectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)).setup().get();
        ReaderLink.getConnectMode();
    }

    @After
    public void close() {
        ReaderLink.disconnect();
    }

    private void connect() throws Exception {
        BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        MicroAtmAsyncTask task = new MicroAtmAsyncTask(new l4_2(screen, 14), 0);
        task.execute(new BluetoothDevice[]{reader});
        MicroAtmServer.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void connectsAndReadsTheReadersReport() throws Exception {
        StandInOnSocket.attach((socket, reader) -> { });

        connect();

        assertEquals("Device Connected", screen.K.getText().toString());
        assertEquals("MF60TEST0001", AppState.deviceSerialNumber);
        assertEquals("M60M-READER-V1.02", AppState.deviceInfo);
        assertEquals("[c]", screen.steps.toString());
    }

    /** A reader that does not answer is not taken as connected: discovery starts again. */
    @Test
    public void aSilentReaderIsNotConnected() throws Exception {
        connect();

        assertEquals("[a]", screen.steps.toString());
        assertEquals(false, ReaderLink.device.isConnected());
    }
}
