package wn;

import io.flutter.plugin.common.EventChannel;

/**
 * The Dart event sink of a scanner session; onSinkChanged is told each time a stream handler sets or
 * clears it. The session sends its events to whatever sink is held when it sends them, so a change
 * needs nothing more here.
 */
public final class EventSinkHolder {
    public EventChannel.EventSink eventSink;

    public void onSinkChanged() {
    }
}
