package com.google.firebase.crashlytics.internal.common

import androidx.camera.core.ImageCaptureException
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.auth.bridge.PictureRequest

/**
 * One posted task with its [target] and [arg], picked by [kind]. Kind 11 reports a capture error to the
 * request's app callback; kind 22 tells the video listener held by the dispatcher (target) of the new video
 * size (arg).
 */
class p_2(@JvmField val target: Any?, @JvmField val arg: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> ((target as androidx.work.impl.model.e_2).second as VideoRendererEventListener)
                .onVideoSizeChanged(arg as VideoSize)
            else -> (target as PictureRequest).appCallback.onError(arg as ImageCaptureException)
        }
    }
}
