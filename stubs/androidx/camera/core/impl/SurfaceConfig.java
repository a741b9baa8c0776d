// Stand-in for CameraX camera-core's SurfaceConfig (no served version of camera-core): a surface's type
// and size pair as create() makes it. Only the members the app's code calls.
package androidx.camera.core.impl;

public final class SurfaceConfig {
    public enum ConfigType { }

    public enum ConfigSize { }

    public final ConfigType type;
    public final ConfigSize size;

    private SurfaceConfig(ConfigType type, ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    public static SurfaceConfig create(ConfigType type, ConfigSize size) {
        return new SurfaceConfig(type, size);
    }
}
