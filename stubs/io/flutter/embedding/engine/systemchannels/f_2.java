// Stand-in for the Flutter engine's platform view resize request (the engine is a host program no registry serves).
package io.flutter.embedding.engine.systemchannels;

public class f_2 {
    public final int viewId;
    public final double newLogicalWidth;
    public final double newLogicalHeight;

    public f_2(int viewId, double newLogicalWidth, double newLogicalHeight) {
        this.viewId = viewId;
        this.newLogicalWidth = newLogicalWidth;
        this.newLogicalHeight = newLogicalHeight;
    }
}
