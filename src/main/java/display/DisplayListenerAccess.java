package display;

import android.hardware.display.DisplayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the display listeners a DisplayManager holds, through its global's listener delegates.
 */
public final class DisplayListenerAccess {
    private DisplayListenerAccess() {
    }

    /** The registered listeners in order; empty when the platform keeps them elsewhere. */
    public static ArrayList<Object> getListeners(DisplayManager displayManager) {
        ArrayList<Object> listeners = new ArrayList<>();
        try {
            Field globalField = DisplayManager.class.getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(displayManager);
            Field delegatesField = global.getClass().getDeclaredField("mDisplayListeners");
            delegatesField.setAccessible(true);
            for (Object delegate : (List<?>) delegatesField.get(global)) {
                Field listenerField = delegate.getClass().getDeclaredField("mListener");
                listenerField.setAccessible(true);
                listeners.add(listenerField.get(delegate));
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            listeners.clear();
        }
        return listeners;
    }
}
