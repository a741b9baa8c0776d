/*
 * Stores a count alongside an array of names, as given.
 */
package app.barcode;

public final class NamedItems {
    public final int count;
    public final String[] names;

    public NamedItems(int count, String[] names) {
        this.count = count;
        this.names = names;
    }
}
