package events;

/**
 * Delivers events to whoever subscribed to them.
 */
public interface EventPublisher {
    void publish(DataCollectionEvent event);
}
