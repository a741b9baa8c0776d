package app.state;

/**
 * An int value held as state.
 */
public final class StateValue {
    public final int value;

    public StateValue(int value) {
        this.value = value;
    }
}
