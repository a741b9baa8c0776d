// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (the engine is a host program no registry
// serves): the listener interfaces through which plugins receive the host activity's callbacks.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
