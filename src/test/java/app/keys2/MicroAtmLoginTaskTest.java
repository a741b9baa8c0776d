package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;

import app.runner.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login task: a merchant with the micro ATM enabled goes on to the reader screen. */
@RunWith(RobolectricTestRunner.class)
public class MicroAtmLoginTaskTest {
    private final MicroAtmServer server = new MicroAtmServer();
    private MicroAtmLoginScreen screen;

    @Before
    public void start() throws Exception {
        server.start();
        screen = Robolectric.buildActivity(MicroAtmLoginScreen.class, new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", "MATM01").putExtra("superMerchantId", "SM001")).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void logIn(String password) throws Exception {
        MicroAtmAsyncTask task = new MicroAtmAsyncTask(screen, 2);
        task.execute(new MerchantRegistrationData[]{new MerchantRegistrationData("MATM01", password, "SM001")});
        MicroAtmServer.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void aLoginGoesOnToTheReaderScreen() throws Exception {
        logIn("Pass@123");

        assertEquals("101", ((PreferenceStore) screen.b.c).get("MERCHANT_ID"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServicesMessage() throws Exception {
        logIn("wrong");

        assertTrue(screen.d.isShowing());
        assertEquals("Invalid merchant id or password", screen.d.messageView.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
