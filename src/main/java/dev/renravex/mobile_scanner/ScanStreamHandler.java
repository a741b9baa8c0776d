/*
 * Serves a Flutter event channel in one of two modes chosen by the constructor: mode 0 keeps the
 * EventSink itself in sink, and mode 1 keeps a wn.ScannerSession there and forwards sink changes
 * to its EventSinkHolder.
 */
package dev.renravex.mobile_scanner;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.internal.common.p_2;

import java.util.Map;

public final class ScanStreamHandler implements io.flutter.plugin.common.EventChannel.StreamHandler {
    public final int mode;
    /**
     * Holds an EventSink in mode 0 and a ScannerSession in mode 1; the casts below rely on mode
     * matching what was stored.
     */
    public Object sink;

    public ScanStreamHandler() {
        mode =0;
    }


    @Override
    public final void onListen(Object obj, io.flutter.plugin.common.EventChannel.EventSink eventSink) {
        switch (mode) {
            case 0:
                this.sink = eventSink;
                break;
            default:
                wn.EventSinkHolder eventSinkHolder = ((wn.ScannerSession) this.sink).eventSinkHolder;
                eventSinkHolder.eventSink = eventSink;
                // The holder is notified after each assignment, both on listen and on cancel.
                eventSinkHolder.onSinkChanged();
                break;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        switch (mode) {
            case 0:
                this.sink = null;
                break;
            default:
                wn.EventSinkHolder eventSinkHolder = ((wn.ScannerSession) this.sink).eventSinkHolder;
                eventSinkHolder.eventSink = null;
                eventSinkHolder.onSinkChanged();
                break;
        }
    }

    public void dispatchEvent(final Map<String, Object> event) {
        // Posts to the main looper, so dispatchEvent returns at once from any thread, and the work
        // built from this handler and the event runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new p_2(this, event, 13));
    }

    public ScanStreamHandler(wn.ScannerSession scannerSession) {
        mode = 1;
        this.sink = scannerSession;
    }
}
