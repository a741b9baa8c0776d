package com.taldelio.app.taldelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import server.ReplacementServer;

/**
 * The app's start under Robolectric, its Android host here (README: "Start"): launches the launcher activity
 * that the manifest declares, as Android would, and prints what came up. Then it does the host's part of one
 * channel call: it sends the onboarding plugin's init on fino_dmt as the app's Dart side would, the user
 * leaves the onboarding screen that the call opens, and it prints the reply that comes back.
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

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getName() + " (finishing: " + activity.isFinishing() + ")");
        System.out.println("fino_dmt init (onboarding screen left with Back) replied: " + initOnboarding(activity));
    }
}
