package androidx.work.impl.model;

/**
 * Holds the application context (b) for the framework detection, or, as the Flutter engine's platform views
 * channel, the handler of its calls (c).
 */
public class c_2 {
    public Object b;
    public Object c;
}
