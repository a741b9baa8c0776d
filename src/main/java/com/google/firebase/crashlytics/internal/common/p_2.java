package com.google.firebase.crashlytics.internal.common;

import androidx.camera.core.ImageCaptureException;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.auth.bridge.PictureRequest;

/**
 * A posted step, picked by kind. Kind 11 reports a capture error (second) to the picture request's (first)
 * app callback; kind 22 tells the video listener held by the dispatcher (first) of the new video size
 * (second).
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
        switch (kind) {
            case 11:
                ((PictureRequest) first).appCallback.onError((ImageCaptureException) second);
                break;
            default:
                VideoRendererEventListener listener =
                        (VideoRendererEventListener) ((androidx.work.impl.model.e_2) first).second;
                listener.onVideoSizeChanged((VideoSize) second);
                break;
        }
    }
}
