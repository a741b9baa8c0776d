package com.google.firebase.crashlytics.internal.common;

import dev.renravex.mobile_scanner.ScanStreamHandler;
import io.flutter.plugin.common.EventChannel;

/**
 * A step posted to the main looper, picked by its kind: 13 hands the scanner's event to the Dart
 * event sink its stream handler holds, if Dart is listening.
 */
public final class p_2 implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;

    public p_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            EventChannel.EventSink eventSink = (EventChannel.EventSink) ((ScanStreamHandler) owner).sink;
            if (eventSink != null) {
                eventSink.success(value);
            }
        }
    }
}
