// Stand-in for the Flutter engine (a host program that no registry serves): holds what the app's Activity
// configures. No Dart and no renderer.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {
    private final Context context;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }
}
