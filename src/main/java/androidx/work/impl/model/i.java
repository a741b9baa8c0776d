package androidx.work.impl.model;

/**
 * The views of one history row (date, status icon, amount, type icon), kept as the row's tag.
 * Also sqflite's outcome of one batch operation: the result in a_3, or the error code, message and data in b, c
 * and d.
 */
public final class i implements app.barcode2.ResultHandler {
    public Object a_3;
    public Object b;
    public Object c;
    public Object d;

    @Override
    public void success(Object result) {
        a_3 = result;
    }

    @Override
    public void error(Object details, String message) {
        b = "sqlite_error";
        c = message;
        d = details;
    }
}
