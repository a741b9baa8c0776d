// Stand-in for Flutter's key event response handler (the engine is a host program no registry serves): told
// whether the framework handled a key event.
package shared;

public interface KeyEventResponder {
    void onHandled(boolean handled);
}
