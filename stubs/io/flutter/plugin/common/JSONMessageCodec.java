// Stand-in for Flutter's JSONMessageCodec (the engine is a host program no registry serves): messages as
// UTF-8 JSON text, as the engine's system channels use.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMessageCodec implements MessageCodec<Object> {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {}

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        final Object wrapped = JSONObject.wrap(message);
        final String json = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
        final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        final ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            final byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            final JSONTokener tokener = new JSONTokener(new String(bytes, StandardCharsets.UTF_8));
            final Object value = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
