package app.keys2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** The replacement micro-ATM service for a test, and waiting for the tasks' background work. */
final class MicroAtmServer {
    private final ReplacementServer server = new ReplacementServer();

    void start() throws Exception {
        System.setProperty(FingPayUtils.BASE_URL_PROPERTY, server.start() + "/fingpay/");
    }

    void stop() {
        server.stop();
        System.clearProperty(FingPayUtils.BASE_URL_PROPERTY);
    }

    /** A host app's intent to the SDK's login screen, for merchant of super merchant SM001. */
    static Intent hostIntent(String merchant, String password) {
        return new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class).putExtra("merchantUserId", merchant)
                .putExtra("merchantPassword", password).putExtra("superMerchantId", "SM001").putExtra("imei", "356938035643809");
    }

    /** Logs merchant in through the SDK's login screen, which the later screens are started from with its intent. */
    static MicroAtmLoginScreen logIn(String merchant, String password) throws Exception {
        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class, hostIntent(merchant, password)).setup().get();
        await(() -> login.d != null || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** The screen that from started, once it is started, set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper until done holds (the tasks work on background threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
