package com.selbetix.ubercms_bc_sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ReplacementServer;

/**
 * The CMS screens against the replacement CMS service: the service on this machine (setting cms.base.url), the
 * app's Firebase provider and permissions as the system gives them, and the screens' background calls run on
 * demand.
 */
public abstract class CmsServiceTestBase {

    protected final ReplacementServer server = new ReplacementServer();
    protected final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startTheServiceAndTheAppsProviders() throws Exception {
        System.setProperty("cms.base.url", server.start() + "/cms/");
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.taldelio.app.taldelio.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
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
    protected void finishBackgroundWork() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }
}
