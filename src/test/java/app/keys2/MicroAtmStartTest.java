package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.google.gson.Gson;

import app.runner.PreferenceStore;
import reader.CardReaderStandIn;
import reader.StandInOnSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** A host app starts the SDK's login screen; the user picks the reader, and a cash withdrawal runs to its result. */
@RunWith(RobolectricTestRunner.class)
public class MicroAtmStartTest {
    private final MicroAtmServer server = new MicroAtmServer();

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    @Test
    public void aWithdrawalRunsFromTheHostsIntent() throws Exception {
        server.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice("00:11:22:33:44:55")));
        ReaderLink.getConnectMode();
        AtomicReference<CardReaderStandIn> reader = new AtomicReference<>();
        StandInOnSocket.attach((socket, standIn) -> reader.set(standIn));

        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class,
                MicroAtmServer.hostIntent("MATM01", "Pass@123").putExtra("transactionType", 2).putExtra("amount", "300")).setup().get();
        DeviceConnectActivity connect = MicroAtmServer.next(login, DeviceConnectActivity.class);
        connect.devices.getChildAt(1).performClick();
        // The reader has no keys stored: they are fetched, loaded into it and checked; the EMV step follows, then the
        // card read.
        VendorVerifyActivity card = MicroAtmServer.next(connect, VendorVerifyActivity.class);
        PostDataActivity post = MicroAtmServer.next(card, PostDataActivity.class);
        assertEquals("true", ((PreferenceStore) card.y.c).get("VERIFY_IPEK"));
        assertEquals("[f, g, continueAfterEmvParams, continueAfterAids, continueAfterPublicKeys]", card.steps.toString());
        assertNotNull(reader.get().emvParams);
        assertEquals(2, reader.get().aids.size());
        assertEquals(2, reader.get().caKeys.size());
        MicroAtmServer.await(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        MicroAtmTransactionResponse response = new Gson().fromJson(
                shadowOf(post).getResultIntent().getStringExtra("response"), MicroAtmTransactionResponse.class);
        assertEquals("Cash withdrawal successful", response.getMessage());
        assertEquals(2700.0, response.getData().getBalanceAmount(), 0.001);
    }
}
