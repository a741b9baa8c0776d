// Stand-in for the Flutter Crashlytics plugin's FlutterError (the plugin is not served): an error
// reported from Dart, carrying its message.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
    public FlutterError(String message) {
        super(message);
    }
}
