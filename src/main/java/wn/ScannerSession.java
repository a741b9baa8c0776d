package wn;

/** A scanner session whose event stream a ScanStreamHandler in mode 1 serves: the holder of its Dart event sink. */
public final class ScannerSession {
    public final EventSinkHolder eventSinkHolder = new EventSinkHolder();
}
