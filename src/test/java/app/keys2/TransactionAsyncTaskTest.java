package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.google.gson.Gson;

import garteto.AlertMessageDialog;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TransactionAsyncTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private Intent intent;

    @Before
    public void start() throws Exception {
        server.start();
        intent = MicroAtmServer.logIn("MATM01", "Pass@123").getIntent();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PostDataActivity withdraw(String pan, String pinBlock, double amount) throws Exception {
        AppState.cardDetails = new CardDetails();
        AppState.cardDetails.setCardNumber(pan);
        AppState.cardDetails.setPin(pinBlock);
        AppState.cardDetails.setAmount(amount);
        PostDataActivity activity = Robolectric.buildActivity(PostDataActivity.class,
                new Intent(intent).setClass(RuntimeEnvironment.getApplication(), PostDataActivity.class).putExtra("transactionType", 2)).setup().get();
        MicroAtmServer.await(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertMessageDialog || activity.z != null);
        return activity;
    }

    @Test
    public void aWithdrawalThatTimesOutIsSettledByTheStatusCheck() throws Exception {
        PostDataActivity activity = withdraw("6071520000000037", "04247DDFFFFFFFFC", 300);
        // The gateway timed out; 70 s later the status check finds the withdrawal done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        MicroAtmServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MicroAtmTransactionResponse response = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("response"), MicroAtmTransactionResponse.class);
        assertEquals("Cash withdrawal successful", response.getMessage());
        assertEquals(1700.0, response.getData().getBalanceAmount(), 0.001);
    }

    @Test
    public void aWithdrawalTheServiceCannotBeReachedForIsReported() throws Exception {
        System.setProperty(FingPayUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1/fingpay/");
        PostDataActivity activity = withdraw("6071520000000037", "04247DDFFFFFFFFC", 300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertMessageDialog);
        assertEquals(null, activity.z);
    }

    @Test
    public void aWrongPinIsReportedAndNothingIsPaid() throws Exception {
        PostDataActivity activity = withdraw("6071520000000011", "041104DFFFFFFFFE", 300);
        assertEquals("Incorrect PIN", ((AlertMessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        assertEquals(null, activity.z);
    }
}
