// Stand-in for the Flutter engine's platform view creation request (the engine is a host program no registry
// serves): the view's id, type, place, size, direction, display mode and creation parameters.
package io.flutter.embedding.engine.systemchannels;

import java.nio.ByteBuffer;

public class e_2 {
    public final int viewId;
    public final String viewType;
    public final double logicalTop;
    public final double logicalLeft;
    public final double logicalWidth;
    public final double logicalHeight;
    public final int direction;
    public final PlatformViewsChannel.PlatformViewCreationRequest.RequestedDisplayMode displayMode;
    public final ByteBuffer params;

    public e_2(int viewId, String viewType, double logicalTop, double logicalLeft, double logicalWidth, double logicalHeight,
               int direction, PlatformViewsChannel.PlatformViewCreationRequest.RequestedDisplayMode displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.logicalTop = logicalTop;
        this.logicalLeft = logicalLeft;
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
