package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** The in-app camera, the camera app's capture and the web page, each as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndWebPageTest {

    @Test
    public void theInAppCameraReturnsItsCapturedPhotoToTheCallerAlsoAfterTheUserLeftAndCameBack() {
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        screen.pause().resume();
        CameraActivity camera = screen.get();
        camera.findViewById(R.id.button_capture).performClick();
        Camera device = CameraActivity.getCamera(camera);
        shadowOf(device).invokeAutoFocusCallback(true, device);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Uri photo = shadowOf(camera).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(photo.getPath()).isFile());
    }

    /** Taps the button, picks "Take Picture" and answers the camera app's request with resultCode. */
    private static Intent capture(CameraScreen screen, int resultCode, byte[] photo) {
        screen.findViewById(R.id.btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (photo != null)
            shadowOf(screen.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo));
        shadowOf(screen).receiveResult(request, resultCode, new Intent());
        return request;
    }

    @Test
    public void theCameraAppsPhotoIsShownAndACancelledCaptureShowsNone() {
        CameraScreen screen = Robolectric.buildActivity(CameraScreen.class).setup().get();
        ImageView image = screen.findViewById(R.id.iv_test);
        Drawable placeholder = image.getDrawable();

        Intent request = capture(screen, Activity.RESULT_CANCELED, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        assertSame(placeholder, image.getDrawable());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        capture(screen, Activity.RESULT_OK, png.toByteArray());
        assertNotSame(placeholder, image.getDrawable());
    }

    @Test
    public void theWebPageLoadsTheUrlItIsGivenAndShowsItWhenLoaded() {
        String url = "https://docs.example/T&C.PDF";
        Activity page = Robolectric.buildActivity(WebPage.class,
                new Intent(RuntimeEnvironment.getApplication(), WebPage.class).putExtra("URL", url)).setup().get();
        WebView web = page.findViewById(R.id.wv_page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pb_page).getVisibility());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pb_page).getVisibility());
    }
}
