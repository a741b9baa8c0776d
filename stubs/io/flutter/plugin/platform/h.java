// Stand-in for the Flutter engine's platform view (the engine is a host program no registry serves): the Android view
// shown inside the Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface h {
    View getView();
}
