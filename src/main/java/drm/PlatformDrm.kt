package drm

import android.media.MediaDrm
import java.util.UUID

/**
 * The platform's MediaDrm for a scheme; building it throws UnsupportedSchemeException for a scheme the device lacks.
 */
class PlatformDrm(uuid: UUID) : DrmHandle {
    val mediaDrm = MediaDrm(uuid)

    override fun release() {
        mediaDrm.release()
    }
}
