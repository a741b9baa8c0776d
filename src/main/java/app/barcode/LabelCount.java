/*
 * Holds a text label with an integer count, both fixed at construction.
 */
package app.barcode;

public final class LabelCount {
    public final String label;
    public final int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
