package playback

import drm.DrmHandle

/**
 * Holds a DRM resource until it is released.
 */
class ResourceHolder(val resource: DrmHandle)
