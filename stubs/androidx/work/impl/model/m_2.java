// Stand-in for the Flutter engine's settings channel queue (the engine is a host program no registry serves):
// the configurations sent to Dart whose reply has not come back yet, oldest first (b).
package androidx.work.impl.model;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class m_2 {
    public final ConcurrentLinkedQueue<Object> b = new ConcurrentLinkedQueue<>();
}
