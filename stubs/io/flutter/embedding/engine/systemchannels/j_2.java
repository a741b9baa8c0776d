// Stand-in for the Flutter engine's sent settings configuration (the engine is a host program no registry
// serves): one configuration sent to Dart, with its generation number (a).
package io.flutter.embedding.engine.systemchannels;

public final class j_2 {
    public final Integer a;

    public j_2(Integer a) {
        this.a = a;
    }
}
