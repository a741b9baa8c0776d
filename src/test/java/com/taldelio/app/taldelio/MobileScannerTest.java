package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MobileScannerTest {

    @Test
    public void requestAsksForTheCameraAndRejectsASecondRequestWhileOneIsOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> replies = new HashMap<>();
        String channel = "dev.renravex.mobile_scanner/scanner/method";
        DartSide.call(activity, channel, "request", null, replies, "first");
        DartSide.call(activity, channel, "request", null, replies, "second");
        assertEquals("error MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING: Another request is ongoing and multiple"
                + " requests cannot be handled at once.", replies.get("second"));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(false, replies.get("first"));
    }
}
