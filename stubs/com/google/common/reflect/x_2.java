// Stand-in for the Flutter engine's accessibility channel (the engine is a host program no registry serves): d holds
// the handler of its messages.
package com.google.common.reflect;

public class x_2 {
    public Object d;
}
