// Stand-in for the Flutter engine's DartExecutor (the engine is a host program no registry serves): the
// BinaryMessenger between the platform's code and Dart. No Dart VM runs here: a message sent on a channel
// goes in process to the handler set for that channel on the other end, platform or Dart (getDartSide(), the
// end where a host such as the app's start plays Dart's part), and its reply comes back to the sender.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";
    private final End platform = new End();
    private final End dart = new End();

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    /** Stand-in only: the messenger Dart code would hold, for a host that plays Dart's part. */
    public BinaryMessenger getDartSide() {
        return dart;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        platform.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    /** A sent buffer holds its bytes from position zero to its position; the receiver reads them from zero. */
    private static ByteBuffer received(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        final ByteBuffer buffer = message.duplicate();
        buffer.flip();
        return buffer;
    }

    private static final class End implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private End peer;

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            final BinaryMessageHandler handler = peer.handlers.get(channel);
            final Reply reply = new Reply(callback);
            if (handler == null) {
                reply.reply(null);
                return;
            }
            try {
                handler.onMessage(received(message), reply);
            } catch (Exception ex) {
                Log.e(TAG, "Uncaught exception in binary message listener", ex);
                reply.reply(null);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    private static final class Reply implements BinaryReply {
        private final BinaryReply callback;
        private final AtomicBoolean done = new AtomicBoolean(false);

        Reply(BinaryReply callback) {
            this.callback = callback;
        }

        @Override
        public void reply(ByteBuffer reply) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            if (callback != null) {
                callback.reply(received(reply));
            }
        }
    }
}
