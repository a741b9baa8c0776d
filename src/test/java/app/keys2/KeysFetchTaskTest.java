package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.KeysReqModel;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.fingpay.microatmsdk.data.MposKeysData;
import com.google.gson.Gson;

import garteto.MicroAtmHttpClient;
import keys.KeyManager;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class KeysFetchTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private Intent intent;

    @Before
    public void start() throws Exception {
        server.start();
        intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", "MATM01").putExtra("superMerchantId", "SM001");
        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class, intent).setup().get();
        MicroAtmHttpClient.postLoginWithTokenRenewal(FingPayUtils.getLoginUrl(),
                new Gson().toJson(new MerchantRegistrationData("MATM01", "Pass@123", "SM001")), login, null, login.f, login.g).close();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MposKeysData fetchKeys(String serial) throws Exception {
        AppState.deviceSerialNumber = serial;
        VendorVerifyActivity activity = Robolectric.buildActivity(VendorVerifyActivity.class,
                new Intent(intent).setClass(RuntimeEnvironment.getApplication(), VendorVerifyActivity.class)).setup().get();
        KeysReqModel request = new KeysReqModel();
        request.setMposSerialNumber(serial);
        KeysFetchTask task = new KeysFetchTask(activity);
        task.execute(new KeysReqModel[]{request});
        MicroAtmServer.await(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        return ((KeyManager) activity.y.d).loadKeysData(serial);
    }

    @Test
    public void theReadersKeysAreStoredWithTodaysDate() throws Exception {
        MposKeysData stored = fetchKeys("M60M2024000123");
        assertEquals("6AC292FAA1315B4D858AB3A3D7D5933A", stored.getResponseKeys());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored.getLoadedDate());
        assertEquals("FFFF9876543210E00000", AppState.ipekData.getIpekKsn());
    }

    @Test
    public void aReaderOfAnotherMerchantGetsNoKeys() throws Exception {
        assertNull(fetchKeys("M60M2024000999"));
        assertEquals("Device not registered to this merchant", AppState.errorMessage);
    }
}
