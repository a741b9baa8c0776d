package androidx.work.impl.model;

/**
 * The views of one history row (date, status icon, amount, type icon), kept as the row's tag.
 */
public final class i {
    public Object a_3;
    public Object b;
    public Object c;
    public Object d;
}
