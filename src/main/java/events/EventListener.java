package events;

/** Told of a named value (AuthSupport ignores it). */
public interface EventListener {
    void onValue(String str, long value);
}
