package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.DeviceConnectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/** The reader screen's connect task, started by picking a paired device. */
@RunWith(RobolectricTestRunner.class)
public class ReaderConnectTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private DeviceConnectActivity screen;

    @Before
    public void screen() throws Exception {
        server.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice("00:11:22:33:44:55")));
        screen = MicroAtmServer.next(MicroAtmServer.logIn("MATM01", "Pass@123"), DeviceConnectActivity.class);
        ReaderLink.getConnectMode();
    }

    @After
    public void close() {
        ReaderLink.disconnect();
        server.stop();
    }

    /** A reader that does not answer is not taken as connected: discovery starts again. */
    @Test
    public void aSilentReaderIsNotConnected() throws Exception {
        screen.devices.getChildAt(1).performClick();
        MicroAtmServer.await(() -> !screen.steps.isEmpty());

        assertEquals("[a]", screen.steps.toString());
        assertEquals(false, ReaderLink.device.isConnected());
    }
}
