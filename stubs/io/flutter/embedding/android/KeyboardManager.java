// Stand-in for Flutter's KeyboardManager (the engine is a host program no registry serves): the key
// responders in order; the first one keeps the keys pressed now.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {}

    public final Responder[] responders;

    public KeyboardManager(Responder[] responders) {
        this.responders = responders;
    }
}
