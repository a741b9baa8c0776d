package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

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

/**
 * A host app starts the SDK's login screen; the user picks the reader, and a cash withdrawal runs to the result handed
 * back to the host; a second withdrawal the same day reuses the day's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroAtmStartTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private final AtomicReference<CardReaderStandIn> reader = new AtomicReference<>();

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    /** The host's Intent to the login screen, the reader picked: the withdrawal's card screen, its keys fetched. */
    private VendorVerifyActivity withdrawalFromTheHostsIntent() throws Exception {
        server.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice("00:11:22:33:44:55")));
        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, standIn) -> reader.set(standIn));

        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class,
                MicroAtmServer.hostIntent("MATM01", "Pass@123").putExtra("transactionType", 2).putExtra("amount", "300")).setup().get();
        DeviceConnectActivity connect = MicroAtmServer.next(login, DeviceConnectActivity.class);
        connect.devices.getChildAt(1).performClick();
        VendorVerifyActivity card = MicroAtmServer.next(connect, VendorVerifyActivity.class);
        // Every screen that hands on forwards the host's result and ends.
        assertTrue(login.isFinishing() && connect.isFinishing());
        assertTrue(forwardsResult(connect) && forwardsResult(card));
        return card;
    }

    /** The transaction screen that card started, run to the answer it hands back to the host. */
    private static MicroAtmTransactionResponse answerOf(VendorVerifyActivity card) throws Exception {
        PostDataActivity post = MicroAtmServer.next(card, PostDataActivity.class);
        assertTrue(card.isFinishing() && forwardsResult(post));
        MicroAtmServer.await(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        return new Gson().fromJson(shadowOf(post).getResultIntent().getStringExtra("response"), MicroAtmTransactionResponse.class);
    }

    private static boolean forwardsResult(Activity started) {
        return (started.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
    }

    @Test
    public void aWithdrawalRunsFromTheHostsIntent() throws Exception {
        VendorVerifyActivity card = withdrawalFromTheHostsIntent();
        // The reader has no keys stored: they are fetched, loaded into it and checked; the EMV step follows, then the
        // card read.
        MicroAtmTransactionResponse response = answerOf(card);
        assertEquals("true", ((PreferenceStore) card.y.c).get("VERIFY_IPEK"));
        assertEquals("[f, g, continueAfterEmvParams, continueAfterAids, continueAfterPublicKeys]", card.steps.toString());
        assertNotNull(reader.get().emvParams);
        assertEquals(2, reader.get().aids.size());
        assertEquals(2, reader.get().caKeys.size());
        assertEquals("Cash withdrawal successful", response.getMessage());
        assertEquals(2700.0, response.getData().getBalanceAmount(), 0.001);
    }

    @Test
    public void aSecondWithdrawalOnTheSameDayReusesTheDaysKeys() throws Exception {
        VendorVerifyActivity first = withdrawalFromTheHostsIntent();
        answerOf(first);
        // A new card screen for the chosen withdrawal: today's keys pass, and the cached EMV parameters go to the reader.
        VendorVerifyActivity card = Robolectric.buildActivity(VendorVerifyActivity.class, first.getIntent()).setup().get();
        MicroAtmTransactionResponse response = answerOf(card);
        assertEquals("[l, g, continueAfterEmvParams, continueAfterAids, continueAfterPublicKeys]", card.steps.toString());
        assertEquals(2400.0, response.getData().getBalanceAmount(), 0.001);
    }
}
