package com.selbetix.ubercms_bc_sdk.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads photos at a reduced size, so that camera pictures fit in memory and in requests.
 */
public class BitmapScalingUtil {

    /**
     * The longest side a loaded photo keeps, at most (in pixels).
     */
    private static final int MAX_SIDE = 1024;

    /**
     * The image at uri, scaled down by a power of two until its longest side is at most 1024
     * pixels; null when it cannot be read.
     */
    public static Bitmap bitmapFromUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();

        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
