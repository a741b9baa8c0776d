// Stand-in for the Flutter engine's platform views controller (the engine is a host program no registry serves): the
// platform views by id. No view factory is registered without the engine, so creating a view fails as the engine
// fails for a view type nobody registered.
package io.flutter.plugin.platform;

import android.os.Build;
import android.util.SparseArray;

import io.flutter.embedding.engine.systemchannels.e_2;

import java.util.HashMap;

public class t_2 {
    public final HashMap<Integer, f0_2> i = new HashMap<>();
    public final SparseArray<m_2> n = new SparseArray<>();
    public final SparseArray<h> k = new SparseArray<>();
    public boolean q;
    private final float density;

    public t_2(float density) {
        this.density = density;
    }

    public static void h(int minSdkVersion) {
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            throw new IllegalStateException("Trying to use platform views with API " + Build.VERSION.SDK_INT
                    + ", required API level is: " + minSdkVersion);
        }
    }

    public static void e(t_2 controller, e_2 request) {
        if (request.direction != 0 && request.direction != 1) {
            throw new IllegalStateException("Trying to create a view with unknown direction value: "
                    + request.direction + "(view id: " + request.viewId + ")");
        }
        if (controller.k.get(request.viewId) != null) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
    }

    public h f(e_2 request, boolean wrapInTexture) {
        throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
    }

    public int o(double logicalPixels) {
        return (int) Math.round(logicalPixels * density);
    }
}
