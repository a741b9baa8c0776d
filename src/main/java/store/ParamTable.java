package store;

/**
 * The reader's device parameter values, one slot for each parameter.
 */
public final class ParamTable {
    public final Object[] values;

    public ParamTable(int size) {
        this.values = new Object[size];
    }
}
