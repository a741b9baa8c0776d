package app.state;

/**
 * Marks a class that keeps observable state.
 */
public interface StateHolder {
}
