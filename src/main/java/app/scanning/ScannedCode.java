package app.scanning;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A code found in an image, with where it lies.
 */
public interface ScannedCode {
    Rect getBounds();

    Point[] getCorners();
}
