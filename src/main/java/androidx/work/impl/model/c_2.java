package androidx.work.impl.model;

/**
 * Holds the application context (b) for the framework detection.
 */
public class c_2 {
    public Object b;
}
