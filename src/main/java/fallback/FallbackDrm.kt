package fallback

import drm.DrmHandle

/**
 * The placeholder DRM used where no platform DRM can be built; kind tells which placeholder it is and it holds nothing
 * to free.
 */
class FallbackDrm(val kind: Int) : DrmHandle {
    override fun release() {
    }
}
