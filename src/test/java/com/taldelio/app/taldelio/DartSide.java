package com.taldelio.app.taldelio;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test help: a method call or message sent on a channel from Dart's end of the engine's messenger, as the app's Dart side sends it. */
final class DartSide {
    private DartSide() {}

    /** Sends method on channel; the reply (value, "error CODE: message" or "not implemented") goes into replies under key. */
    static void call(FlutterActivity activity, String channel, String method, Object arguments, Map<String, Object> replies, String key) {
        new MethodChannel(activity.getFlutterEngine().getDartExecutor().getDartSide(), channel)
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.put(key, result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.put(key, "error " + errorCode + ": " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        replies.put(key, "not implemented");
                    }
                });
    }

    /** Sends message on channel with codec (a pigeon API's channel) and gives the reply that came back. */
    static Object send(FlutterActivity activity, String channel, MessageCodec<Object> codec, Object message) {
        List<Object> reply = new ArrayList<>();
        send(activity, channel, codec, message, reply::add);
        return reply.get(0);
    }

    /** Sends message on channel with codec; its reply, which may come later, goes to reply. */
    static void send(FlutterActivity activity, String channel, MessageCodec<Object> codec, Object message, BasicMessageChannel.Reply<Object> reply) {
        new BasicMessageChannel<>(activity.getFlutterEngine().getDartExecutor().getDartSide(), channel, codec, null)
                .send(message, reply);
    }
}
