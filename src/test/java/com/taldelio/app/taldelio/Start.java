package com.taldelio.app.taldelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.widget.ListView;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.google.firebase.provider.FirebaseInitProvider;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import server.ReplacementServer;

/**
 * The app's start under Robolectric, its Android host here (README: "Start"): launches the launcher activity
 * that the manifest declares, as Android would, and prints what came up. Then it does the host's part of one
 * channel call: it sends the onboarding plugin's init on fino_dmt as the app's Dart side would, the user
 * leaves the onboarding screen that the call opens, and it prints the reply that comes back. Last it starts the
 * replacement server, points the CMS SDK at it and opens the SDK's LoginScreen as a host app does, with a
 * merchant of the server's data set, and prints the screen that the login reaches; then it does the same with the
 * micro-ATM SDK's MicroAtmLoginScreen against the replacement micro-ATM service.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The manifest's launcher activity, created, started and resumed. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Sends init on fino_dmt from Dart's end of the engine's messenger, with the replacement server for the
     * onboarding service behind it (setting onboarding.base.url); the screen it opens is left with
     * Back, and Android hands its result to the activity. Returns the reply: the value, or "error CODE: ...".
     */
    static Object initOnboarding(Activity activity) throws Exception {
        ReplacementServer server = new ReplacementServer();
        System.setProperty("onboarding.base.url", server.start() + "/");
        Map<String, Object> reply = new HashMap<>();
        Map<String, String> arguments = new HashMap<>();
        for (String key : new String[] {"pId", "pApiKey", "mCode", "mobile", "pipe", "firm", "email", "lat", "lng"}) {
            arguments.put(key, key + "-1");
        }
        // A known partner's merchant: the service's answer is then the stage dialog, which waits for the user, so
        // leaving with Back gives the same reply whether the answer came before or after.
        arguments.put("pId", "PS0001");
        arguments.put("pApiKey", "test-partner-key-01");
        arguments.put("mobile", "9876543210");
        new MethodChannel(((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide(), "fino_dmt")
                .invokeMethod("init", arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply.put("reply", result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.put("reply", "error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        reply.put("reply", "not implemented");
                    }
                });
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent)
                .setup().get();
        screen.onBackPressed();
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        server.stop();
        return reply.get("reply");
    }

    /**
     * Opens the CMS SDK's LoginScreen with a host app's extras (merchant01 of super merchant 1230, whose
     * permissions were granted before), runs its calls to the service and returns the screen it starts, set up.
     */
    static Activity loginToCms() throws ClassNotFoundException {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.taldelio.app.taldelio.firebaseinitprovider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class);
        intent.putExtra("SUPER_MERCHANTID", "1230");
        intent.putExtra("MERCHANT_ID", "merchant01");
        intent.putExtra("SECRET KEY", "0123456789abcdef0123456789abcdef");
        intent.putExtra("IMEI", "351756051523999");
        intent.putExtra("LATITUDE", 18.52);
        intent.putExtra("LONGITUDE", 73.85);
        intent.putExtra("TYPE_REF", 0);
        Activity login = Robolectric.buildActivity(LoginScreen.class, intent).setup().get();
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null)
            return login;
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        return screen;
    }

    /**
     * Opens the micro-ATM SDK's MicroAtmLoginScreen with a host app's extras (MATM01 of super merchant SM001), runs
     * its login and returns the screen it starts, set up.
     */
    static Activity loginToMicroAtm() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroAtmLoginScreen.class);
        intent.putExtra("merchantUserId", "MATM01");
        intent.putExtra("merchantPassword", "Pass@123");
        intent.putExtra("superMerchantId", "SM001");
        intent.putExtra("imei", "356938035643809");
        Activity login = Robolectric.buildActivity(MicroAtmLoginScreen.class, intent).setup().get();
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? login : Robolectric.buildActivity(DeviceConnectActivity.class, next).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getName() + " (finishing: " + activity.isFinishing() + ")");
        System.out.println("fino_dmt init (onboarding screen left with Back) replied: " + initOnboarding(activity));

        ReplacementServer server = new ReplacementServer();
        String base = server.start();
        System.setProperty("cms.base.url", base + "/cms/");
        try {
            Activity cms = loginToCms();
            System.out.println("CMS LoginScreen (merchant01 of super merchant 1230) reached " + cms.getClass().getName());
            if (cms instanceof CmsScreen) {
                ListView corporates = cms.findViewById(R.id.lv_corporates);
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < corporates.getAdapter().getCount(); i++) {
                    names.append(i == 0 ? "" : ", ").append(((CorporateMasterModel) corporates.getAdapter().getItem(i)).getSuperMerchantName());
                }
                System.out.println("Its corporate menu lists: " + names);
            }
            System.setProperty(FingPayUtils.BASE_URL_PROPERTY, base + "/fingpay/");
            System.out.println("Micro-ATM MicroAtmLoginScreen (MATM01 of super merchant SM001) reached "
                    + loginToMicroAtm().getClass().getName());
        } finally {
            server.stop();
        }
    }
}
