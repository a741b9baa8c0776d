package com.taldelio.app.face_detection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.ContextCompat;
import androidx.work.impl.model.TaggedHandler;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.face.FaceDetection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.function.Function1;

/**
 * Face capture screen started by liveCapture: the front camera's preview, its frames analysed by
 * FaceAnalyzer, and a photo taken once exactly one face is seen; TaggedHandler, the photo-saved
 * handler, sends the saved photo's path back as the "file_path" extra. Back cancels with no data.
 */
public class FaceDetectionActivity extends ComponentActivity {
    private static final String TAG = "FaceDetectionActivity";

    /** Set once a photo is being taken, so FaceAnalyzer closes later frames unanalysed. */
    public boolean skipAnalysis;
    public boolean photoCaptured;
    public Function1 faceListener;
    public FaceAnalyzer analyzer;
    public ImageCapture imageCapture;
    public PreviewView previewView;
    public TextView resultView;
    public File photoFile;
    /** The photo-saved handler given to the last takePicture. */
    public TaggedHandler photoSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new PreviewView(this);
        resultView = new TextView(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(previewView);
        layout.addView(resultView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);

        MutableState boundsState = SnapshotStateKt.mutableStateOf(Collections.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        MutableState resultState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        faceListener = new FaceDetectionCallback(boundsState, resultState, this);
        analyzer = new FaceAnalyzer(this, FaceDetection.getClient());
        imageCapture = new ImageCapture.Builder().build();

        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        providerFuture.addListener(() -> bindCamera(providerFuture), ContextCompat.getMainExecutor(this));
    }

    private void bindCamera(ListenableFuture<ProcessCameraProvider> providerFuture) {
        try {
            ProcessCameraProvider provider = providerFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
            analysis.setAnalyzer(ContextCompat.getMainExecutor(this), analyzer);
            provider.unbindAll();
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture, analysis);
        } catch (Exception e) {
            Log.e(TAG, "Camera binding failed", e);
        }
    }

    void takePhoto() {
        skipAnalysis = true;
        photoFile = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // Kind 4: a kind none of TaggedHandler's switches takes; its photo-saved handler reads only
        // primary (this activity) and secondary (the photo file).
        photoSaved = new TaggedHandler(this, 4, photoFile, false);
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), photoSaved);
    }

    /** Rewrites the photo as a JPEG at quality 50, for photos over 1.5 MB. */
    public static void compressImage(FaceDetectionActivity activity, File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }
    }
}
