// Stand-in for ML Kit's InputImage (com.google.mlkit:face-detection is not served): holds a camera frame's
// luminance plane and its rotation for the face detector stand-in.
package com.google.mlkit.vision.common;

import android.media.Image;
import java.nio.ByteBuffer;

public class InputImage {
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final byte[] luminance;

    private InputImage(int width, int height, int rotationDegrees, byte[] luminance) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.luminance = luminance;
    }

    /** Copies the frame's first plane (Y of YUV_420_888), row by row, dropping the row padding. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
            }
        }
        return new InputImage(width, height, rotationDegrees, luminance);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** Luminance 0..255 at (x, y). */
    public int luminanceAt(int x, int y) {
        return luminance[y * width + x] & 0xff;
    }
}
