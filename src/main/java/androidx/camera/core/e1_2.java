package androidx.camera.core;

// A task whose a() is run later on another thread.
public interface e1_2 {
    void a();
}
