package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.dorvafen.link.ReaderLink;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.mf.mpos.pub.PosCommand;

import app.runner.PreferenceStore;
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

/** The card screen's daily key check: keys of an earlier day are fetched again, keys of today are reused. */
@RunWith(RobolectricTestRunner.class)
public class KeyLoadAsyncTaskTest {
    private static final String SERIAL = "MF60TEST0001";
    private final MicroAtmServer server = new MicroAtmServer();
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private KeyManager keys;
    private Intent intent;

    @Before
    public void start() throws Exception {
        server.start();
        intent = MicroAtmServer.logIn("MATM01", "Pass@123").getIntent();
        AppState.deviceSerialNumber = SERIAL;
        keys = new KeyManager(RuntimeEnvironment.getApplication());
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("VERIFY_IPEK", "true");

        ReaderLink.getConnectMode();
        StandInOnSocket.attach((socket, reader) -> { });
        assertTrue(PosCommand.connect("00:11:22:33:44:55").connected);
    }

    @After
    public void stop() {
        AppState.currentApiType = 0;
        ReaderLink.disconnect();
        server.stop();
    }

    /** The reader's keys as stored on date; the card screen then opens. */
    private VendorVerifyActivity openWithKeysOf(String date) {
        ContentValues row = new ContentValues();
        row.put("mpos_serial_number", SERIAL);
        row.put("api_keys", "00112233445566778899AABBCCDDEEFF");
        row.put("keys_loaded_date", date);
        row.put("keys_loaded", "true");
        keys.databaseHelper.getWritableDatabase().insert("mpos_keys_table", null, row);
        return Robolectric.buildActivity(VendorVerifyActivity.class,
                new Intent(intent).setClass(RuntimeEnvironment.getApplication(), VendorVerifyActivity.class)).setup().get();
    }

    @Test
    public void keysOfAnEarlierDayAreFetchedAgain() throws Exception {
        AppState.setupStep = 0;
        openWithKeysOf("2020-01-01");
        // The keys are fetched, loaded and checked; the EMV step follows, up to its last load (the CA keys).
        MicroAtmServer.await(() -> AppState.setupStep == 4);

        assertEquals(today, keys.loadKeysData(SERIAL).getLoadedDate());
        assertEquals("0F1E2D3C4B5A69788796A5B4C3D2E1F0", keys.loadKeysData(SERIAL).getResponseKeys());
    }

    @Test
    public void keysOfTodayAreReused() throws Exception {
        AppState.currentApiType = 2;
        AppState.setupStep = 0;
        VendorVerifyActivity activity = openWithKeysOf(today);
        // The EMV step follows, up to its last load (the CA keys).
        MicroAtmServer.await(() -> AppState.setupStep == 4);

        assertEquals("[i, f, g]", activity.steps.subList(0, 3).toString());
        assertEquals("00112233445566778899AABBCCDDEEFF", keys.loadKeysData(SERIAL).getResponseKeys());
    }
}
