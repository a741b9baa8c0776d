package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.IOException;

/**
 * Shows the live picture of a camera opened by the activity. A null camera shows nothing.
 */
public class CameraPreviewCamNew extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CameraPreviewCamNew(Activity activity, Camera camera) {
        super(activity);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    /** Shows camera from now on, at once when the surface is already there. */
    public void setCamera(Camera camera) {
        mCamera = camera;
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid())
            startPreview(getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null || holder.getSurface() == null)
            return;
        // The preview is restarted so that it follows the new surface size.
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            Utils.logE(e.toString());
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity releases the camera.
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null)
            return;
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Utils.logE("Camera preview: " + e);
        }
    }
}
