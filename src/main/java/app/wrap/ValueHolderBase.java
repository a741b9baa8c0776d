/*
 * Keeps one value, fixed at construction, for subclasses of ValueBase.
 */
package app.wrap;

import base.ValueBase;

public abstract class ValueHolderBase extends ValueBase {
    public final Object mValue;

    public ValueHolderBase(Object value) {
        mValue = value;
    }
}
