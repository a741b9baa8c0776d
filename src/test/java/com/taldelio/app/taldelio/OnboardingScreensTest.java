package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import com.paysprint.onboardinglib.activities.PanActivity;
import com.paysprint.onboardinglib.activities.PanImageActivity;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {

    @Test
    public void aPanCheckThatCannotReachTheServiceFinishesThePanScreenWithItsError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("onboarding.base.url", "http://127.0.0.1:" + closedPort + "/");
        Intent intent = new Intent().putExtra("pan", "ABCDE1234F");
        Activity screen = Robolectric.buildActivity(PanActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(result.getBooleanExtra("status", true));
        assertEquals(0, result.getIntExtra("response", -1));
        assertEquals(true, result.getStringExtra("message").contains(String.valueOf(closedPort)));
    }

    @Test
    public void thePanPhotoGoesToTheCameraAppOnlyWhenThereIsOne() {
        Activity screen = Robolectric.buildActivity(PanImageActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, filter);
        content.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1231, started.requestCode);
        Uri photo = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.android.provider", photo.getAuthority());
    }
}
