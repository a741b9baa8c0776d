// Stand-in for the Flutter engine's resize answer (the engine is a host program no registry serves): kind 0 answers
// the channel call with the view's new logical size.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final MethodChannel.Result result;
    private final int kind;

    public d_2(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void a(double width, double height) {
        Map<String, Object> size = new HashMap<>();
        size.put("width", width);
        size.put("height", height);
        result.success(size);
    }
}
