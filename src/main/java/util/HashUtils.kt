package util

import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.auth.internal.SignInResult
import app.lantanor.DallaVanDevice
import app.lantanor.FaceAuthDevice
import app.lantanor.FingerprintDallaVan
import app.lantanor.IrisDallaVan
import unnamed.RdApp

/** Picks the RD service app for the code Dart sends: a device type as "list" reports it. */
object HashUtils {
    @JvmStatic
    fun deviceFromCode(code: String): DallaVanDevice {
        val upper = code.uppercase()
        if (upper == "IRIS") return IrisDallaVan()
        val app = RdApp.valueOf(upper)
        if (app == RdApp.FACE) return FaceAuthDevice()
        return FingerprintDallaVan(RdApp.values().filter { it != RdApp.FACE }.indexOf(app))
    }

    /** Runs [task] on the main thread. */
    @JvmStatic
    fun execute(task: Runnable) {
        CameraXExecutors.mainThreadExecutor().execute(task)
    }

    /** Throws unless called on the main thread. */
    @JvmStatic
    fun checkMainThread() {
        Threads.checkMainThread()
    }

    /** A sign-in result as the map Dart receives: its user, credential and additional user info. */
    @JvmStatic
    fun toMap(result: SignInResult): Map<String, Any?> =
        mapOf("user" to result.user, "credential" to result.providerCredential, "additionalUserInfo" to result.additionalInfo)
}
