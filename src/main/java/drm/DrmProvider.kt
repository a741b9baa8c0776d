package drm

import java.util.UUID

/**
 * Hands out a DRM instance for a scheme.
 */
interface DrmProvider {
    fun acquireDrmSessionReference(uuid: UUID): DrmHandle
}
