package com.google.firebase.crashlytics.internal.common;

import androidx.camera.core.ImageCaptureException;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.auth.bridge.PictureRequest;
import dev.renravex.mobile_scanner.ScanStreamHandler;
import io.flutter.plugin.common.EventChannel;

/**
 * A posted step, picked by kind. Kind 11 reports a capture error (second) to the picture request's (first)
 * app callback; kind 13 hands the scanner's event (second) to the Dart event sink its stream handler (first)
 * holds, if Dart is listening; kind 22 tells the video listener held by the dispatcher (first) of the new video size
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
            case 13:
                EventChannel.EventSink eventSink = (EventChannel.EventSink) ((ScanStreamHandler) first).sink;
                if (eventSink != null) {
                    eventSink.success(second);
                }
                break;
            default:
                VideoRendererEventListener listener =
                        (VideoRendererEventListener) ((androidx.work.impl.model.e_2) first).second;
                listener.onVideoSizeChanged((VideoSize) second);
                break;
        }
    }
}
