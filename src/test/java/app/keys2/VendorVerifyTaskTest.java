package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import garteto.AlertMessageDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The card screen's tasks read the card from the reader, the transaction screen posts it. */
@RunWith(RobolectricTestRunner.class)
public class VendorVerifyTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private final AtomicReference<CardReaderStandIn> reader = new AtomicReference<>();
    private Intent intent;
    private VendorVerifyActivity screen;

    @Before
    public void start() throws Exception {
        server.start();
        // The reader screen's intent, which the card screen is started with.
        intent = shadowOf(MicroAtmServer.logIn("MATM01", "Pass@123")).getNextStartedActivity();
        AppState.deviceSerialNumber = "MF60TEST0001";

        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, standIn) -> reader.set(standIn));
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
    }

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    /** The card screen: its key steps (fetch, load and check) and EMV step lead to the card read request. */
    private VendorVerifyActivity screen(int transactionType, String amount) {
        return Robolectric.buildActivity(VendorVerifyActivity.class, new Intent(intent).setClass(RuntimeEnvironment.getApplication(),
                VendorVerifyActivity.class).putExtra("transactionType", transactionType).putExtra("amount", amount)).setup().get();
    }

    /** A PIN change reads the card without an amount, then the new PIN keyed on the reader goes with it. */
    @Test
    public void aPinChangeTakesTheNewPinFromTheReadersKeypad() throws Exception {
        screen = screen(8, null);
        MicroAtmServer.await(screen::isFinishing);

        assertTrue(screen.steps.contains("requestNewPin"));
        PostDataActivity post = MicroAtmServer.next(screen, PostDataActivity.class);
        MicroAtmServer.await(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertEquals("PIN changed", new Gson().fromJson(shadowOf(post).getResultIntent().getStringExtra("response"),
                MicroAtmTransactionResponse.class).getMessage());
    }

    /** No card was held to the reader: the read fails, the screen closes and nothing is posted. */
    @Test
    public void aFailedCardReadClosesTheScreen() throws Exception {
        reader.get().cardPresent = false;
        screen = screen(2, "300");
        MicroAtmServer.await(screen::isFinishing);

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ReaderLink.cancelled);
    }

    /** A withdrawal with no amount: the request can't be built, so no card is read and the error is shown. */
    @Test
    public void anEmptyAmountShowsTheErrorAndReadsNoCard() throws Exception {
        screen = screen(2, "");
        MicroAtmServer.await(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("java.lang.NumberFormatException: For input string: \"\"",
                ((AlertMessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertFalse(screen.transacting);
        assertFalse(screen.isFinishing());
    }
}
