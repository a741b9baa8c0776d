package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fingpay.microatmsdk.VendorVerifyActivity;

import keys.KeyManager;
import state.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card screen fetches the keys of a reader that has none stored. */
@RunWith(RobolectricTestRunner.class)
public class KeysFetchTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aReaderOfAnotherMerchantGetsNoKeys() throws Exception {
        Intent intent = MicroAtmServer.logIn("MATM01", "Pass@123").getIntent();
        AppState.deviceSerialNumber = "M60M2024000999";
        VendorVerifyActivity activity = Robolectric.buildActivity(VendorVerifyActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), VendorVerifyActivity.class)).setup().get();
        MicroAtmServer.await(() -> "Device not registered to this merchant".equals(AppState.errorMessage));

        assertEquals("Device not registered to this merchant", AppState.errorMessage);
        assertNull(((KeyManager) activity.y.d).loadKeysData("M60M2024000999"));
    }
}
