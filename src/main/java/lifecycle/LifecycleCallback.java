package lifecycle;

/** A callback with a name that can be disposed of (AuthSupport leaves both empty). */
public interface LifecycleCallback {
    void dispose();

    String getName();
}
