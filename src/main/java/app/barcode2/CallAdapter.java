package app.barcode2;

import kotlin.reflect.v_2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Adapts a MethodCall to the same base type as MethodCallRequest. Outcomes go through a
 * BarcodeAdapter built around callback.
 */
public final class CallAdapter extends v_2 {
    public final BarcodeAdapter handler;
    public final MethodCall call;

    public CallAdapter(MethodCall call, MethodChannel.Result callback) {
        super(13);
        this.call = call;
        this.handler = new BarcodeAdapter(callback);
    }

    @Override
    public boolean A() {
        // True whenever the call carries a transactionId argument.
        return call.hasArgument("transactionId");
    }

    @Override
    public Object t(String name) {
        return call.argument(name);
    }

    @Override
    public String v() {
        return call.method;
    }

    @Override
    public ResultHandler x() {
        return handler;

    }
}
