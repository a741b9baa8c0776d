/*
 * Shows a live preview from the device camera through the old Camera API, takes a photo when the
 * capture button is pressed, writes the JPEG bytes to a file in the app's external files directory
 * and sets that file's Uri as the activity result. onCreate opens the camera, hands it to the
 * preview view and turns on auto focus where supported. onPause releases the camera and onResume
 * reopens it and gives it to the preview. The static context field is set in onCreate and read by
 * the file-path helper, so that helper only works once onCreate has run.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import com.selbetix.ubercms_bc_sdk.custom.CameraPreviewCamNew;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends BaseActivity {

    private Camera mCamera;
    private CameraPreviewCamNew mCameraPreview;
    /**
     * Application context kept statically so the static getOutputMediaFile can reach the external
     * files directory.
     */
    private static Context context;
    public static WindowInsetsCompat applyWindowInsets (View v, WindowInsetsCompat insets) { return applyInsetsPadding(v, insets); }

    /**
     * Camera.open() opens the first back-facing camera; any exception, such as the camera being
     * held by another app, is swallowed and null is returned, so every caller checks for null.
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Callbacks read mCamera through this at call time, so they use whatever camera the field
     * holds then, including one reopened in onResume.
     */
    public static Camera getCamera(CameraActivity instance) {
        return instance.mCamera;
    }
    /**
     * The resulting path names temp_photo.jpg twice: a directory of that name under the external
     * files directory, and a file of the same name inside it. Every capture writes to the same
     * file.
     */
    private static File getOutputMediaFile() {
        // Path to your app-specific directory
        File dir1 = context.getExternalFilesDir(null);

        // Directory within the app-specific directory
        File dir = new File(
                dir1, "temp_photo.jpg"
        );

        Utils.logD(dir+"");
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            Utils.logD("path "+ dir.mkdir());
           }
        File mediaFile = new File(dir, "temp_photo.jpg");
        return mediaFile;
    }
    public static File getTempPhotoFile() {
        return getOutputMediaFile();
    }
    /**
     * Bottom padding is replaced, not added: with a bar inset of 48 and a keyboard inset of 800,
     * the bottom padding ends at 800, not 848.
     */
    private static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        // Get system bars (status bar + navigation bar)
        Insets systemBars = insets.getInsets(
                519);

        // Get IME (keyboard) insets
        Insets ime = insets.getInsets(8);

        // Apply padding based on system bars
        v.setPadding(
                systemBars.left,   // left
                systemBars.top,   // top
                systemBars.right,   // right
                systemBars.bottom    // bottom
        );

        // If keyboard is visible, adjust bottom padding accordingly
        if (ime.bottom > 0) {
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    ime.bottom // keyboard height
            );
        }

        // Returning the insets unchanged lets them continue to be dispatched to child views.
        return insets;
    }

    /**
     * Nulling the field lets onResume detect that it must reopen, and makes repeated calls
     * harmless.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        EdgeToEdge.enable(this);

        View mainView = findViewById(R.id.main);

        // The static method reference matches OnApplyWindowInsetsListener's (View,
        // WindowInsetsCompat) signature.
        OnApplyWindowInsetsListener insetsListener = CameraActivity::applyWindowInsets;


        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);




        Window window = getWindow();
        View listener = getWindow().getDecorView();

        WindowInsetsControllerCompat insetsController;

        // The controller picks its implementation by API level.
        insetsController = new WindowInsetsControllerCompat(window, listener);

        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        // Must be set before any capture, since getTempPhotoFile reads it.
        context=getApplicationContext();
        mCamera = getCameraInstance();
         // The preview is built with mCamera even when the open above returned null.
         mCameraPreview = new CameraPreviewCamNew(this, mCamera);
        Utils.logD("camerpreview");
        FrameLayout preview = findViewById(R.id.camera_preview);
        preview.addView(mCameraPreview);
        // Second open attempt when the first returned null.
        if (mCamera == null) { // open a camera before using it
            mCamera = getCameraInstance();
        }

        if (mCamera != null) {
            // set auto focus mode
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            // Auto focus is set only when it is supported; otherwise the camera's current focus
            // mode is kept.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(params);
            }
           }


        Button captureButton = findViewById(R.id.button_capture);
        // The picture is taken inside the autofocus callback whether or not focusing succeeded.
        // Only the JPEG callback mPicture is passed; the shutter and raw callbacks are null.
        captureButton.setOnClickListener(v -> {
            if (getCamera(this) != null) {
                getCamera(this).autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // Capture the photo after auto focus
                        getCamera(CameraActivity.this).takePicture(null, null, mPicture);
                    }
                });
            }
        });




    }



    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps while this one is in the background.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera released in onPause is opened again and handed to the preview.
        if (mCamera == null) {
            mCamera = getCameraInstance();
            mCameraPreview.setCamera(mCamera);
        }
    }

    /**
     * The preview stops after takePicture, so it is restarted first. The bytes are then written to
     * the temp file. On success the result is RESULT_OK with the file Uri in EXTRA_STREAM and
     * FLAG_ACTIVITY_FORWARD_RESULT. On an I/O error no result is set. The activity does not finish
     * itself here.
     */
    Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Restart preview after capture
            try {
                if (getCamera(CameraActivity.this) != null) {
                    getCamera(CameraActivity.this).startPreview();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            File pictureFile = getTempPhotoFile();
            if (pictureFile == null){

                return;
            }

            try {
                // try-with-resources closes the stream even when write fails; opening without
                // append truncates the previous photo.
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    fos.write(data);
                }
                Utils.logD("233");
                Uri photoUri = Uri.fromFile(pictureFile);

                Utils.logD("pic :" + pictureFile);

                Intent result = new Intent();
                result.putExtra(Intent.EXTRA_STREAM, photoUri);
                result.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                setResult(RESULT_OK, result);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Utils.logD("exception :" + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Utils.logD("ios :" + e.toString());
            }
        }
    };
}
