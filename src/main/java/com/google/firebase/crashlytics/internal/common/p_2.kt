package com.google.firebase.crashlytics.internal.common

import androidx.camera.core.ImageCaptureException
import app.auth.bridge.PictureRequest

/** One posted task with its [target] and [arg]; kind 11 reports a capture error to the request's app callback. */
class p_2(@JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as PictureRequest).appCallback.onError(arg as ImageCaptureException)
    }
}
