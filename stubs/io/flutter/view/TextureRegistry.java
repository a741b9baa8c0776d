// Stand-in for Flutter's TextureRegistry (the engine is a host program no registry serves): the entry
// of a texture the engine shares with the plugin, holding its SurfaceTexture.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();
    }
}
