package app.keys2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.google.gson.Gson;

import garteto.MicroAtmHttpClient;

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

    /** Logs merchant in through the SDK's login screen, which the later screens are started from with its intent. */
    static MicroAtmLoginScreen logIn(String merchant, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class)
                .putExtra("merchantUserId", merchant).putExtra("superMerchantId", "SM001").putExtra("imei", "356938035643809");
        MicroAtmLoginScreen login = Robolectric.buildActivity(MicroAtmLoginScreen.class, intent).setup().get();
        MicroAtmHttpClient.postLoginWithTokenRenewal(FingPayUtils.getLoginUrl(),
                new Gson().toJson(new MerchantRegistrationData(merchant, password, "SM001")), login, login.u, login.f, login.g).close();
        return login;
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
