package androidx.media3.exoplayer;

/** A USB reader's read loop: a keeps it running, b is its thread, d the queue of bytes read. */
public final class b_2 {
    public volatile boolean a;
    public Object b;
    public Object d;
}
