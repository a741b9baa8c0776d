package drm

/**
 * A DRM instance a provider hands out; release frees it.
 */
interface DrmHandle {
    fun release()
}
