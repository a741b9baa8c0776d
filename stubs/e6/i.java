// Stand-in for the Flutter engine's handlers of its own system channels (the engine is not served by the
// registry): the text-input (kind 16) and platform (kind 2) channels of the holder b. With no engine behind them,
// every call is answered as not implemented, as Flutter answers a channel nobody handles.
package e6;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class i implements MethodChannel.MethodCallHandler {
    public final Object b;
    public final int kind;

    public i(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
