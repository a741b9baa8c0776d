/*
 * Holds a width and a height as doubles, fixed at construction.
 */
package app.barcode;

public final class Size2 {
    public final double width;
    public final double height;

    public Size2(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
