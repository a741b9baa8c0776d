// Stand-in for the Flutter engine's platform-views channel handler (the engine is a host program no registry
// serves): no platform view can be made without the engine, so every call is answered as not implemented.
package f8;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class y_2 implements MethodChannel.MethodCallHandler {
    public y_2(Object owner, int kind) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
