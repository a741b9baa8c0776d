package app.keys2;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.google.android.gms.measurement.internal.l4_2;

import app.runner.PreferenceStore;
import app.state.AppState;
import reader.StandInOnSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader screen's tasks: connect over classic Bluetooth, the reader's report, then its firmware report to the service. */
@RunWith(RobolectricTestRunner.class)
public class ReaderConnectTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private DeviceConnectActivity screen;

    @Before
    public void screen() throws Exception {
        server.start();
        Intent intent = MicroAtmServer.logIn("MATM01", "Pass@123").getIntent();
        screen = Robolectric.buildActivity(DeviceConnectActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
                DeviceConnectActivity.class)).setup().get();
        ReaderLink.getConnectMode();
    }

    @After
    public void close() {
        ReaderLink.disconnect();
        server.stop();
    }

    private void connect() throws Exception {
        BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        MicroAtmAsyncTask task = new MicroAtmAsyncTask(new l4_2(screen, 14), 0);
        task.execute(new BluetoothDevice[]{reader});
        MicroAtmServer.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** The reader registered to the merchant is authorised by the firmware report. */
    @Test
    public void connectsAndReportsTheReadersFirmware() throws Exception {
        StandInOnSocket.attach((socket, reader) -> { });

        connect();
        MicroAtmServer.await(() -> screen.steps.size() > 1);

        assertEquals("Device Connected", screen.K.getText().toString());
        assertEquals("MF60TEST0001", AppState.deviceSerialNumber);
        assertEquals("M60M-READER-V1.02", AppState.deviceInfo);
        assertEquals("[c, d]", screen.steps.toString());
        assertEquals("1", ((PreferenceStore) screen.D.c).get("MF60TEST0001"));
    }

    /** A reader that does not answer is not taken as connected: discovery starts again. */
    @Test
    public void aSilentReaderIsNotConnected() throws Exception {
        connect();

        assertEquals("[a]", screen.steps.toString());
        assertEquals(false, ReaderLink.device.isConnected());
    }
}
