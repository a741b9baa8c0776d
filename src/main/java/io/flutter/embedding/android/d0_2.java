package io.flutter.embedding.android;

// Settles a side sheet (e) to the target state (b); c tells whether a settling step is already posted.
public abstract class d0_2 {
    public int b;
    public boolean c;
    public Object e;

    // Posts the next settling step toward targetState.
    public abstract void a(int targetState);
}
