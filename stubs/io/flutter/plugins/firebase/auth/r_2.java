// Stand-in for the Flutter Firebase Auth plugin's result (the plugin is not served): success sends a
// value back to Dart, a an error.
package io.flutter.plugins.firebase.auth;

public interface r_2 {
    void success(Object result);

    void a(Throwable error);
}
