// Stand-in for the Flutter engine's platform views channel handler (the engine is a host program no registry
// serves): it works on the platform views the controller b holds.
package io.flutter.plugin.platform;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.d_2;
import io.flutter.embedding.engine.systemchannels.e_2;
import io.flutter.embedding.engine.systemchannels.f_2;
import io.flutter.embedding.engine.systemchannels.g_2;

public class r_2 {
    public final t_2 b;

    public r_2(t_2 controller) {
        this.b = controller;
    }

    public long b(e_2 request) {
        t_2.e(b, request);
        b.f(request, true);
        return -2L;
    }

    public void i(f_2 request, d_2 onComplete) {
        View view = view(request.viewId);
        if (view == null) {
            throw new IllegalStateException("Resizing unknown platform view with id: " + request.viewId);
        }
        onComplete.a(request.newLogicalWidth, request.newLogicalHeight);
    }

    public void d(int viewId) {
        b.k.remove(viewId);
        b.n.remove(viewId);
        b.i.remove(viewId);
    }

    public void f(g_2 touch) {
        if (view(touch.viewId) == null) {
            throw new IllegalStateException("Sending touch to an unknown view with id: " + touch.viewId);
        }
    }

    public void j(int viewId, int direction) {
        View view = view(viewId);
        if (view == null) {
            throw new IllegalStateException("Setting direction to an unknown view with id: " + viewId);
        }
        view.setLayoutDirection(direction);
    }

    private View view(int viewId) {
        h platformView = b.k.get(viewId);
        return platformView == null ? null : platformView.getView();
    }
}
