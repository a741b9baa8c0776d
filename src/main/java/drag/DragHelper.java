package drag;

// Drags a view and settles it; isSettling() moves it one step on and tells whether it is still settling.
public interface DragHelper {
    boolean isSettling();
}
