// Stand-in for the Flutter engine's accessibility bridge (the engine is a host program no registry serves): it
// sends accessibility events for the nodes of the root view a.
package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public class k_2 {
    public final View a;

    public k_2(View rootAccessibilityView) {
        this.a = rootAccessibilityView;
    }

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    public void h(AccessibilityEvent event) {
        ViewParent parent = a.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }

    public void g(int virtualViewId, int eventType) {
        h(d(virtualViewId, eventType));
    }
}
