// Stand-in for the Flutter engine's ActivityControlSurface (the engine is a host program no registry serves):
// how the host activity attaches to the engine's plugins and hands them its results. attachToActivity takes
// the Activity itself here.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivity();

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
