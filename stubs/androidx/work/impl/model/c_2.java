// Stand-in for the Flutter engine's platform views channel (the engine is a host program no registry serves): c
// holds the handler of its calls.
package androidx.work.impl.model;

public class c_2 {
    public Object c;
}
