// Stand-in for the Flutter engine's virtual display controller (the engine is a host program no registry serves): a()
// gives the platform view shown on the virtual display.
package io.flutter.plugin.platform;

import android.view.View;

public class f0_2 {
    private final h platformView;

    public f0_2(h platformView) {
        this.platformView = platformView;
    }

    public View a() {
        return platformView == null ? null : platformView.getView();
    }
}
