// Stand-in for Flutter's BasicMessageChannel (the Flutter engine is not served by any registry): decodes
// each message with the codec, passes it to the handler and encodes the handler's reply.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec, BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(final MessageHandler<T> handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer message, BinaryMessenger.BinaryReply callback) ->
            handler.onMessage(codec.decodeMessage(message), reply -> callback.reply(codec.encodeMessage(reply))));
    }
}
