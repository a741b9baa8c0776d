package com.google.firebase.crashlytics.internal.common;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * A posted step, picked by kind. Kind 11: reports a capture error (second) to the app callback of the
 * request (first). Kind 22: tells the video listener held by the dispatcher (first) of the new video
 * size (second).
 */
public final class p_2 implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public p_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((app.auth.bridge.PictureRequest) first).appCallback.onError((androidx.camera.core.ImageCaptureException) second);
            return;
        }
        VideoRendererEventListener listener =
                (VideoRendererEventListener) ((androidx.work.impl.model.e_2) first).second;
        listener.onVideoSizeChanged((VideoSize) second);
    }
}
