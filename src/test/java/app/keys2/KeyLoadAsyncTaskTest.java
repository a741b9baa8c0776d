package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.google.gson.Gson;
import com.mf.mpos.pub.PosCommand;

import app.runner.PreferenceStore;
import garteto.MicroAtmHttpClient;
import keys.KeyManager;
import reader.StandInOnSocket;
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

/** The daily key load: keys of an earlier day are fetched again, keys of today are reused. */
@RunWith(RobolectricTestRunner.class)
public class KeyLoadAsyncTaskTest {
    private static final String SERIAL = "MF60TEST0001";
    private final MicroAtmServer server = new MicroAtmServer();
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private VendorVerifyActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", "MATM01").putExtra("superMerchantId", "SM001");
        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class, intent).setup().get();
        MicroAtmHttpClient.postLoginWithTokenRenewal(FingPayUtils.getLoginUrl(),
                new Gson().toJson(new MerchantRegistrationData("MATM01", "Pass@123", "SM001")), login, null, login.f, login.g).close();
        AppState.deviceSerialNumber = SERIAL;
        activity = Robolectric.buildActivity(VendorVerifyActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), VendorVerifyActivity.class)).setup().get();
        ((PreferenceStore) activity.y.c).put("VERIFY_IPEK", "true");

        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, reader) -> { });
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
    }

    @After
    public void stop() {
        ReaderLink.disconnect();
        server.stop();
    }

    private KeyManager storeKeys(String date) {
        KeyManager keys = (KeyManager) activity.y.d;
        ContentValues row = new ContentValues();
        row.put("mpos_serial_number", SERIAL);
        row.put("api_keys", "00112233445566778899AABBCCDDEEFF");
        row.put("keys_loaded_date", date);
        row.put("keys_loaded", "true");
        keys.databaseHelper.getWritableDatabase().insert("mpos_keys_table", null, row);
        return keys;
    }

    @Test
    public void keysOfAnEarlierDayAreFetchedAgain() throws Exception {
        KeyManager keys = storeKeys("2020-01-01");

        AppState.ipekData = null;

        new KeyLoadAsyncTask(activity).execute();
        MicroAtmServer.await(() -> AppState.ipekData != null);

        assertEquals(today, keys.loadKeysData(SERIAL).getLoadedDate());

        assertEquals("0F1E2D3C4B5A69788796A5B4C3D2E1F0", keys.loadKeysData(SERIAL).getResponseKeys());
        assertTrue(activity.steps.isEmpty());
    }

    @Test
    public void keysOfTodayAreReused() throws Exception {
        KeyManager keys = storeKeys(today);
        AppState.currentApiType = 2;

        KeyLoadAsyncTask task = new KeyLoadAsyncTask(activity);
        task.execute();
        MicroAtmServer.await(() -> !activity.steps.isEmpty());

        assertEquals("[i]", activity.steps.toString());
        assertEquals("00112233445566778899AABBCCDDEEFF", keys.loadKeysData(SERIAL).getResponseKeys());
    }
}
