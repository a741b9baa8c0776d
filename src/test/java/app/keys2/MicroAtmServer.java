package app.keys2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;

import java.util.function.BooleanSupplier;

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

    /** Runs the main looper until done holds (the tasks work on background threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
