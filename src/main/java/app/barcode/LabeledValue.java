/*
 * Bundles an integer type with a string value, name and description, all four fixed once the
 * object is constructed.
 */
package app.barcode;

public final class LabeledValue {
    public final int type;
    public final String value;
    public final String name;
    public final String description;

    public LabeledValue(int type, String value, String name, String description) {
        this.type = type;
        this.value = value;
        this.name = name;
        this.description = description;
    }
}
