// Stand-in for Flutter's BasicMessageChannel (the engine is a host program no registry serves): messages on
// a named channel encoded with a MessageCodec (the channel pigeon code uses), sent and handled as Flutter's
// own does.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    private static final String TAG = "BasicMessageChannel#";
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;
    private final BinaryMessenger.TaskQueue taskQueue;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
            BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(T message, final Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message), callback == null ? null : new BinaryMessenger.BinaryReply() {
            @Override
            public void reply(ByteBuffer reply) {
                try {
                    callback.reply(codec.decodeMessage(reply));
                } catch (RuntimeException e) {
                    Log.e(TAG + name, "Failed to handle message reply", e);
                }
            }
        });
    }

    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply callback) {
                try {
                    handler.onMessage(codec.decodeMessage(message), new Reply<T>() {
                        @Override
                        public void reply(T reply) {
                            callback.reply(codec.encodeMessage(reply));
                        }
                    });
                } catch (RuntimeException e) {
                    Log.e(TAG + name, "Failed to handle message", e);
                    callback.reply(null);
                }
            }
        }, taskQueue);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
