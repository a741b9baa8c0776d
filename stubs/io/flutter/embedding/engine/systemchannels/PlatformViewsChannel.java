// Stand-in for the Flutter engine's platform views channel types (the engine is a host program no registry serves):
// how a platform view asked for from Dart is to be shown.
package io.flutter.embedding.engine.systemchannels;

public class PlatformViewsChannel {
    public static class PlatformViewCreationRequest {
        public enum RequestedDisplayMode {
            TEXTURE_WITH_VIRTUAL_FALLBACK,
            TEXTURE_WITH_HYBRID_FALLBACK,
            HYBRID_ONLY
        }
    }
}
