package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** LoginScreen started as a host app starts it, with the merchant's extras. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /** Android starts the manifest's providers with the process; Robolectric only on request. */
    @Before
    public void startTheAppsProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.taldelio.app.taldelio.firebaseinitprovider");
    }

    private static Intent hostIntent(String imei) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class);
        intent.putExtra("SUPER_MERCHANTID", "1230");
        intent.putExtra("MERCHANT_ID", "merchant01");
        intent.putExtra("SECRET KEY", "0123456789abcdef0123456789abcdef");
        intent.putExtra("IMEI", imei);
        intent.putExtra("LATITUDE", 19.07);
        intent.putExtra("LONGITUDE", 72.87);
        intent.putExtra("TYPE_REF", 0);
        return intent;
    }

    @Test
    public void opensWithTheHostsExtrasAndAsksForItsPermissions() {
        ActivityController<LoginScreen> controller = Robolectric.buildActivity(LoginScreen.class, hostIntent("351756051523999")).setup();
        LoginScreen screen = controller.get();

        assertFalse(screen.isFinishing());
        assertEquals(R.id.main, screen.findViewById(R.id.main).getId());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA}, request.requestedPermissions);
        DataSource dataSource = new DataSource(screen);
        assertEquals("merchant01", dataSource.shardPreferences.getValue("USERNAME_PREF"));
        assertEquals("1230", dataSource.shardPreferences.getValue("SUPER_MERCHANTID"));
    }

    @Test
    public void withoutAnImeiItClosesAtOnce() {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class, hostIntent(null)).setup().get();

        assertTrue(screen.isFinishing());
        assertEquals("Invalid IMEI null", ShadowToast.getTextOfLatestToast());
    }
}
