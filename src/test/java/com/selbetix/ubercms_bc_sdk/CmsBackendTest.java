package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonParser;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;

import java.io.FileReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ReplacementServer;

/** The CMS screens against the replacement CMS service: login with device registration, the corporate menu. */
@RunWith(RobolectricTestRunner.class)
public class CmsBackendTest {

    private final ReplacementServer server = new ReplacementServer();
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startTheServiceAndTheAppsProviders() throws Exception {
        System.setProperty("cms.base.url", server.start() + "/cms/");
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.taldelio.app.taldelio.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void stopTheService() {
        System.clearProperty("cms.base.url");
        server.stop();
    }

    /** LoginScreen as a host app starts it, with a merchant of the service's data set. */
    static Intent hostIntent(String secretKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class);
        intent.putExtra("SUPER_MERCHANTID", "1230");
        intent.putExtra("MERCHANT_ID", "merchant01");
        intent.putExtra("SECRET KEY", secretKey);
        intent.putExtra("IMEI", "351756051523999");
        intent.putExtra("LATITUDE", 18.52);
        intent.putExtra("LONGITUDE", 73.85);
        intent.putExtra("TYPE_REF", 0);
        return intent;
    }

    /** Runs the screens' background calls and hands their results to the main thread, until none is left. */
    private void finishBackgroundWork() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    @Test
    public void aGoodMerchantLogsInRegistersTheDeviceAndReachesTheCorporateMenu() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();

        finishBackgroundWork();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CmsScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("merchant01", next.getStringExtra("MERCHANT_ID"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongSecretKeyShowsTheServicesMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("ffffffffffffffffffffffffffffffff")).setup().get();

        finishBackgroundWork();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Invalid secret key", ((TextView) dialog.findViewById(R.id.tv_message_fingpay)).getText().toString());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void theCorporateMenuListsTheServicesCorporatesFiltersThemAndOpensTheTappedLendersScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();
        finishBackgroundWork();
        Activity menu = Robolectric.buildActivity(CmsScreen.class, shadowOf(login).getNextStartedActivity()).setup().get();
        finishBackgroundWork();
        ListView corporates = menu.findViewById(R.id.lv_corporates);
        assertEquals(JsonParser.parseReader(new FileReader("stubs/server/cms-data.json")).getAsJsonObject()
                .getAsJsonArray("corporates").size(), corporates.getAdapter().getCount());

        ((EditText) menu.findViewById(R.id.et_search)).setText("finance");
        assertEquals(4, corporates.getAdapter().getCount());
        assertEquals("Field Agent Finance", ((CorporateMasterModel) corporates.getAdapter().getItem(3)).getSuperMerchantName());

        corporates.performItemClick(corporates.getChildAt(3), 3, corporates.getItemIdAtPosition(3));
        Intent lender = shadowOf(menu).getNextStartedActivity();
        assertEquals(CmsSatyaScreen.class.getName(), lender.getComponent().getClassName());
        assertEquals(2102, lender.getIntExtra("SUPER_MERCHANTID", 0));
        assertTrue(lender.getBooleanExtra("isQrFlag", false));
    }
}
