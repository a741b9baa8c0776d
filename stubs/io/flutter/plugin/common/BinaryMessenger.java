// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served by any registry): channels
// register their handlers here by name; send() hands a message to the handler registered for it.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface TaskQueue {}

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
