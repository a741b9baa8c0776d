package androidx.camera.core

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import androidx.camera.core.impl.Quirks
import androidx.core.util.Consumer

/**
 * Observer whose work is picked by [kind]: 3 takes a provided surface's result and has nothing to
 * do with it; 5 reloads camera-core's device quirks into camera.CameraInit, any other kind
 * camera2's into legacy.CameraInit.
 */
class y1_2<T>(@JvmField val kind: Int) : Consumer<T> {
    override fun accept(settings: T) {
        when (kind) {
            3 -> {}
            5 -> camera.CameraInit.initializer = Quirks(
                load(androidx.camera.core.internal.compat.quirk.DeviceQuirksLoader::class.java, settings as QuirkSettings),
            )
            else -> legacy.CameraInit.initializer = Quirks(
                load(androidx.camera.camera2.internal.compat.quirk.DeviceQuirksLoader::class.java, settings as QuirkSettings),
            )
        }
    }

    /** The libraries' loaders keep loadQuirks package-private, so it is reached reflectively. */
    @Suppress("UNCHECKED_CAST")
    private fun load(loader: Class<*>, settings: QuirkSettings): List<Quirk> {
        val loadQuirks = loader.getDeclaredMethod("loadQuirks", QuirkSettings::class.java)
        loadQuirks.isAccessible = true
        return loadQuirks.invoke(null, settings) as List<Quirk>
    }
}
