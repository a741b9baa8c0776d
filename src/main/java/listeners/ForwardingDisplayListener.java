package listeners;

import android.hardware.display.DisplayManager;

import java.util.ArrayList;

/**
 * One display listener standing for the web view's own: each event goes to every one of them;
 * a change of a display the manager no longer knows is dropped.
 */
public final class ForwardingDisplayListener implements DisplayManager.DisplayListener {
    public final ArrayList<Object> listeners;
    public final DisplayManager displayManager;
    public final int kind;

    public ForwardingDisplayListener(ArrayList<Object> listeners, DisplayManager displayManager, int kind) {
        this.listeners = listeners;
        this.displayManager = displayManager;
        this.kind = kind;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        for (Object listener : listeners) {
            ((DisplayManager.DisplayListener) listener).onDisplayAdded(displayId);
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        for (Object listener : listeners) {
            ((DisplayManager.DisplayListener) listener).onDisplayRemoved(displayId);
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        if (displayManager.getDisplay(displayId) == null) {
            return;
        }
        for (Object listener : listeners) {
            ((DisplayManager.DisplayListener) listener).onDisplayChanged(displayId);
        }
    }
}
