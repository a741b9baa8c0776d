package logging

import androidx.camera.core.Logger

/** Debug trace of a step, under its tag. */
object DebugLog {
    @JvmStatic
    fun trace(tag: String) {
        Logger.d(tag, "trace")
    }
}
