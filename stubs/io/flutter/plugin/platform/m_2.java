// Stand-in for the Flutter engine's platform view wrapper (the engine is a host program no registry serves): the frame
// a hybrid platform view is placed in.
package io.flutter.plugin.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class m_2 extends FrameLayout {
    public m_2(Context context) {
        super(context);
    }
}
