package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

/** The CMS screens against the replacement CMS service: login with device registration. */
@RunWith(RobolectricTestRunner.class)
public class CmsBackendTest {

    private final ReplacementServer server = new ReplacementServer();

    @Before
    public void startTheServiceAndTheAppsProviders() throws Exception {
        System.setProperty("cms.base.url", server.start() + "/cms/");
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

    /** Lets the screens' background calls finish and their results reach the main thread. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aGoodMerchantLogsInRegistersTheDeviceAndReachesTheCorporateMenu() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("0123456789abcdef0123456789abcdef")).setup().get();

        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CmsScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("merchant01", next.getStringExtra("MERCHANT_ID"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongSecretKeyShowsTheServicesMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class, hostIntent("ffffffffffffffffffffffffffffffff")).setup().get();

        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid secret key", ((TextView) dialog.findViewById(R.id.tv_message_fingpay)).getText().toString());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }
}
