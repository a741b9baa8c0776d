// Stand-in for the Flutter engine's motion-event id (the engine is a host program no registry serves): a is the
// id the tracker files a MotionEvent under.
package io.flutter.embedding.android;

public final class i0_2 {
    public final long a;

    public i0_2(long a) {
        this.a = a;
    }
}
