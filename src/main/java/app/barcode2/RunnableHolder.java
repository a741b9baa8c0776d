/*
 * Holds one Runnable in a final field, set at construction.
 */
package app.barcode2;

public final class RunnableHolder {
    public final Runnable runnable;

    public RunnableHolder(Runnable runnable) {
        this.runnable = runnable;
    }
}
