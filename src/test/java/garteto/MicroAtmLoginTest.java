package garteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import app.runner.PreferenceStore;
import app.share.DatabaseHelper;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.google.gson.Gson;
import com.india.tsfintech.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class MicroAtmLoginTest {
    private final ReplacementServer server = new ReplacementServer();
    private MicroAtmLoginScreen screen;

    @Before
    public void start() throws Exception {
        System.setProperty(FingPayUtils.BASE_URL_PROPERTY, server.start() + "/fingpay/");
        screen = Robolectric.buildActivity(MicroAtmLoginScreen.class, new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", "MATM01").putExtra("superMerchantId", "SM001")).get();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(FingPayUtils.BASE_URL_PROPERTY);
    }

    @Test
    public void aLoginKeepsTheTokenWithItsExpiryAndTheSessionCookie() throws Exception {
        long before = System.currentTimeMillis();
        MicroAtmHttpClient.postLoginWithTokenRenewal(FingPayUtils.getLoginUrl(),
                new Gson().toJson(new MerchantRegistrationData("MATM01", "Pass@123", "SM001")), screen, null, "SM001", "MATM01").close();
        DatabaseHelper helper = new DatabaseHelper(screen);
        String token = helper.tokenStore.k("MATM01").getToken();
        assertEquals(((PreferenceStore) helper.preferences).getValue("TOKEN"), token);
        String session = ((PreferenceStore) helper.preferences).getValue("SESSION_ID");
        assertTrue(session.matches("[0-9a-f]{32}"));
        try (android.database.Cursor row = helper.getReadableDatabase().rawQuery("SELECT expiry_timestamp FROM login_and_token_handling", null)) {
            row.moveToFirst();
            long expiry = Long.parseLong(row.getString(0));
            assertTrue(expiry >= before + 55 * 60 * 1000L && expiry <= System.currentTimeMillis() + 55 * 60 * 1000L);
        }

        // Once the token has expired it is no longer sent, and the service refuses the call.
        ContentValues expired = new ContentValues();
        expired.put("expiry_timestamp", String.valueOf(System.currentTimeMillis() - 1));
        helper.getWritableDatabase().update("login_and_token_handling", expired, "merchantid = ?", new String[]{"MATM01"});
        assertNull(helper.tokenStore.k("MATM01").getToken());
        assertNull(MicroAtmHttpClient.postEncryptedRequest(screen, FingPayUtils.getMicroAtmBiUrl(), "{}", null, "SM001", "MATM01"));
        assertEquals(screen.getString(R.string.server_issue), AppState.errorMessage);
    }
}
