// Stand-in for the Flutter engine's answer to one incoming method call (the engine is a host program no
// registry serves): kind 1 answers on the message's binary reply (b), encoded with the codec of the
// channel whose handler (a) took the call.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

public class h implements MethodChannel.Result {
    public final Object a;
    public final Object b;
    public final int kind;

    public h(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    private MethodCodec codec() {
        return ((MethodChannel) ((androidx.work.impl.model.e_2) a).second).codec;
    }

    @Override
    public void success(Object result) {
        ((BinaryMessenger.BinaryReply) b).reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((BinaryMessenger.BinaryReply) b).reply(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        ((BinaryMessenger.BinaryReply) b).reply(null);
    }
}
