package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.google.gson.Gson;
import com.mf.mpos.pub.PosCommand;

import reader.CardReaderStandIn;
import reader.StandInOnSocket;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** A cash withdrawal: the card screen's tasks read the card from the reader, the transaction screen posts it. */
@RunWith(RobolectricTestRunner.class)
public class VendorVerifyTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private final AtomicReference<CardReaderStandIn> reader = new AtomicReference<>();
    private Intent intent;
    private VendorVerifyActivity screen;

    @Before
    public void start() throws Exception {
        server.start();
        intent = MicroAtmServer.logIn("MATM01", "Pass@123").getIntent();
        AppState.deviceSerialNumber = "MF60TEST0001";
        screen = screen(2, "300");

        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, standIn) -> {
            // The day's key load gave the reader its IPEK and KSN.
            standIn.ipek = androidx.camera.core.impl.utils.executor.i.g("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
            standIn.ksn = androidx.camera.core.impl.utils.executor.i.g("FFFF0123456789A00000");
            reader.set(standIn);
        });
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
    }

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    private VendorVerifyActivity screen(int transactionType, String amount) {
        return Robolectric.buildActivity(VendorVerifyActivity.class, new Intent(intent).setClass(RuntimeEnvironment.getApplication(),
                VendorVerifyActivity.class).putExtra("transactionType", transactionType).putExtra("amount", amount)).setup().get();
    }

    /** The request is built (the screen's first task), the card is read and the transaction screen starts. */
    private void readCard() throws Exception {
        new VendorVerifyTask(screen, 9).execute();
        MicroAtmServer.await(screen::isFinishing);
    }

    /** The transaction screen the card screen started posts the card: the service's answer. */
    private MicroAtmTransactionResponse post() throws Exception {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDataActivity.class.getName(), next.getComponent().getClassName());
        PostDataActivity post = Robolectric.buildActivity(PostDataActivity.class, next).setup().get();
        MicroAtmServer.await(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        return new Gson().fromJson(shadowOf(post).getResultIntent().getStringExtra("response"), MicroAtmTransactionResponse.class);
    }

    @Test
    public void aCashWithdrawalReadsTheCardAndIsPaid() throws Exception {
        readCard();

        MicroAtmTransactionResponse response = post();
        assertEquals("Cash withdrawal successful", response.getMessage());
        assertEquals(2700.0, response.getData().getBalanceAmount(), 0.001);
    }

    /** A PIN change reads the card without an amount, then the new PIN keyed on the reader goes with it. */
    @Test
    public void aPinChangeTakesTheNewPinFromTheReadersKeypad() throws Exception {
        screen = screen(8, null);
        readCard();

        assertEquals("[requestNewPin]", screen.steps.toString());
        assertEquals("PIN changed", post().getMessage());
    }

    /** No card was held to the reader: the read fails, the screen closes and nothing is posted. */
    @Test
    public void aFailedCardReadClosesTheScreen() throws Exception {
        MicroAtmServer.await(() -> reader.get() != null);
        reader.get().cardPresent = false;

        readCard();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ReaderLink.cancelled);
    }
}
