// Stand-in for Flutter's FlutterException (the engine is a host program no registry serves): an error
// envelope decoded from a channel reply.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
