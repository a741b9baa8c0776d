// Stand-in for the firebase_core Flutter plugin's shared interface (a pub package, not served by any Maven registry):
// only the pool that DispatchTask kind 10 runs its work on.
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the Firebase plugins share: the pool their background work runs on. */
public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
