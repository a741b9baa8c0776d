package com.bumptech.glide.load.engine;

/**
 * The app's merged wrapping runnables; kind 2 is the one NamedThreadFactory hands to the default thread
 * factory, which runs the wrapped runnable on the new thread.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Runnable target;

    public a_2(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        target.run();
    }
}
