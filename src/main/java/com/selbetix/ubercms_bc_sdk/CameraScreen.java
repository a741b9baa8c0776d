/*
 * Lets the user take a photo with the system camera app and shows it in an ImageView. The button
 * opens a dialog; choosing "Take Picture" inserts a new MediaStore image row, passes its content
 * Uri to the camera app as the output target and starts it with request code 0. The imageUri field
 * links that launch to onActivityResult. On RESULT_OK the image is loaded from that Uri and
 * displayed; on any other result for request 0, the inserted row is deleted. The static helpers
 * give outside callers access to private members, and window insets become padding on the main
 * view as in CameraActivity.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import java.io.IOException;

public class CameraScreen extends BaseActivity {
    public static WindowInsetsCompat applyWindowInsets (View v, WindowInsetsCompat insets) { return applyInsetsPadding(v, insets); }
    /**
     * Stores whatever Uri is passed, including null; onActivityResult reads it later.
     */
    public static void setImageUri(CameraScreen cameraScreen, Uri NULL) {
        cameraScreen.imageUri=NULL;
    }
    public static Uri getCaptureUri(CameraScreen cameraScreen) {
        return cameraScreen.getCaptureImageOutputUri();

    }
    public static void triggerSelectImage(CameraScreen cameraScreen) {
        cameraScreen.selectImage();
    }
    private Button button;
    private ImageView imageView;
    private Uri imageUri;
    private String imagePath;
    private Context context;
    /**
     * Inserts a row titled with the current time in milliseconds plus ".png" and returns its
     * content Uri; the insert may return null, in which case no output Uri is passed to the
     * camera.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;

        String imageFilePath = System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, imageFilePath);

        outputFileUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        return outputFileUri;

    }
    /**
     * Same padding rule as in CameraActivity: keyboard height replaces the bar inset at the bottom
     * rather than adding to it.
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

        return insets;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        EdgeToEdge.enable(this);

        View mainView = findViewById(R.id.main);

        OnApplyWindowInsetsListener insetsListener = CameraScreen::applyWindowInsets;


        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);




        Window window = getWindow();
        View listener = getWindow().getDecorView();

        WindowInsetsControllerCompat insetsController;

        insetsController = new WindowInsetsControllerCompat(window, listener);

        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        // An activity context is kept because the dialog builder in selectImage needs one to show
        // a window.
        context=this;
        button = findViewById(R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                triggerSelectImage(CameraScreen.this);
            }
        });
        imageView = findViewById(R.id.iv_test);
    }

    private void selectImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // "Take Picture" is the only entry, so the dialog reports index 0 for it.
        CharSequence[] items = { "Take Picture" };
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {

                if (item == 0) {

                    // This action string is the value of MediaStore.ACTION_IMAGE_CAPTURE.
                    Intent intent =  new Intent("android.media.action.IMAGE_CAPTURE");

                    intent.putExtra("android.intent.extra.screenOrientation", 0);
                    Uri mImageCaptureUri = getCaptureUri(CameraScreen.this);
                    // Stored before launch, even when null, so onActivityResult can load the image
                    // or delete the row.
                    setImageUri(CameraScreen.this, mImageCaptureUri);
                    if (mImageCaptureUri != null) {
                        // Without EXTRA_OUTPUT, imageUri is null and onActivityResult does nothing
                        // with the result.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);                }


                     startActivityForResult(intent, 0);


                } else {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);


                     startActivityForResult(intent, 1);
                }
            }
        });
        builder.create().show();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toast.makeText(context, "onActivityResult", Toast.LENGTH_SHORT).show();
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The image is read from the stored imageUri, not from the
        // returned intent, and this happens for any request code.
        if (resultCode == -1 && imageUri != null) {

            imagePath = imageUri.toString();

            Uri selectedImage = imageUri;
               try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),selectedImage);
                 if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode != -1 && requestCode == 0 && imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
            imageUri = null;
        }

    }
}
