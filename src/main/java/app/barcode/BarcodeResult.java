/*
 * Pairs a scanned code with its bounds and corner points, which the constructor reads from that
 * code once.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import app.scanning.ScannedCode;

public final class BarcodeResult {
    public final ScannedCode result;
    public final Rect bounds;

    public final Point[] corners;

    public BarcodeResult(ScannedCode result) {
        this.result = result;
        this.bounds = result.getBounds();
        this.corners = result.getCorners();
    }
}
