package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.google.gson.Gson;
import com.mf.mpos.pub.PosCommand;

import garteto.MicroAtmHttpClient;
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
    private VendorVerifyActivity screen;

    @Before
    public void start() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", "MATM01").putExtra("superMerchantId", "SM001").putExtra("imei", "356938035643809");
        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class, intent).setup().get();
        MicroAtmHttpClient.postLoginWithTokenRenewal(FingPayUtils.getLoginUrl(),
                new Gson().toJson(new MerchantRegistrationData("MATM01", "Pass@123", "SM001")), login, login.u, login.f, login.g).close();
        AppState.deviceSerialNumber = "MF60TEST0001";
        screen = Robolectric.buildActivity(VendorVerifyActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
                VendorVerifyActivity.class).putExtra("transactionType", 2).putExtra("amount", "300")).setup().get();

        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, standIn) -> {
            // The day's key load gave the reader its IPEK.
            standIn.ipek = androidx.camera.core.impl.utils.executor.i.g("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
            reader.set(standIn);
        });
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
    }

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    /** The request is built (the screen's first task), the card is read and the transaction screen starts. */
    private void readCard() throws Exception {
        new VendorVerifyTask(screen, 9).execute();
        MicroAtmServer.await(screen::isFinishing);
    }

    @Test
    public void aCashWithdrawalReadsTheCardAndIsPaid() throws Exception {
        readCard();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDataActivity.class.getName(), next.getComponent().getClassName());
        PostDataActivity post = Robolectric.buildActivity(PostDataActivity.class, next).setup().get();
        MicroAtmServer.await(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        MicroAtmTransactionResponse response = new Gson().fromJson(
                shadowOf(post).getResultIntent().getStringExtra("response"), MicroAtmTransactionResponse.class);
        assertEquals("Cash withdrawal successful", response.getMessage());
        assertEquals(2700.0, response.getData().getBalanceAmount(), 0.001);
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
