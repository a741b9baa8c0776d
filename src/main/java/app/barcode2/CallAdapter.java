package app.barcode2;

import kotlin.reflect.v_2;

import app.channel.ChannelCall;
import app.channel.ChannelResult;

/**
 * Adapts a ChannelCall to the same base type as MethodCallRequest. Outcomes go through a
 * BarcodeAdapter built around callback.
 */
public final class CallAdapter extends v_2 {
    public final BarcodeAdapter handler;
    public final ChannelCall call;

    public CallAdapter(ChannelCall call, ChannelResult callback) {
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
