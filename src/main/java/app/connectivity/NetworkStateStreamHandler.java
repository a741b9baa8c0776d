/*
 * Streams descriptions of the active network's capabilities to a Flutter event sink. onListen
 * keeps the sink, registers a TrackerNetworkCallback built on this handler as the default network
 * callback, and posts an initial snapshot to the main thread; onCancel unregisters that callback.
 * Broadcasts received by this receiver also push a fresh snapshot once a sink has been set.
 * NetworkInfoHelper supplies the ConnectivityManager and turns capabilities into the list that is
 * sent.
 */
package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;

import app.tracking.TrackerNetworkCallback;

import network.NetworkInfoHelper;

import tasks.TaskRunnable;

public final class NetworkStateStreamHandler extends BroadcastReceiver implements StreamHandler {
    public TrackerNetworkCallback callback;
    public EventSink eventSink;
    public final NetworkInfoHelper networkHelper;
    /**
     * Bound to the main looper, so tasks posted from onListen run on the main thread whichever
     * thread calls onListen.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkStateStreamHandler(Context context, NetworkInfoHelper networkInfoHelper) {
        this.networkHelper = networkInfoHelper;
    }

    @Override // EventChannel.StreamHandler
    public final void onListen(Object obj, EventSink eventSink) {
        this.eventSink = eventSink;
        this.callback = new TrackerNetworkCallback(this, 1);
        NetworkInfoHelper networkInfoHelper = this.networkHelper;
        ((ConnectivityManager) networkInfoHelper.connectivityManager).registerDefaultNetworkCallback(this.callback);
        NetworkInfoHelper networkInfoHelper2 = this.networkHelper;
        ArrayList data = NetworkInfoHelper.describeCapabilities(((ConnectivityManager) networkInfoHelper2.connectivityManager).getNetworkCapabilities(((ConnectivityManager) networkInfoHelper2.connectivityManager).getActiveNetwork()));
        // Deliver the current state on the main thread.
        TaskRunnable task = new TaskRunnable(this, data, 11);
        this.mainHandler.post(task);
    }

    @Override // EventChannel.StreamHandler
    public final void onCancel(Object arguments) {
        TrackerNetworkCallback trackerNetworkCallback = this.callback;
        if (trackerNetworkCallback != null) {
            ((ConnectivityManager) this.networkHelper.connectivityManager).unregisterNetworkCallback(trackerNetworkCallback);
            // Nulling the field makes a repeated onCancel skip unregistering, and a later onListen
            // registers a new callback.
            this.callback = null;
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        EventSink sink = this.eventSink;
        // Before the first onListen the sink is null, so broadcasts that arrive then are dropped.
        if (sink != null) {
            NetworkInfoHelper networkInfoHelper = this.networkHelper;
            sink.success(NetworkInfoHelper.describeCapabilities(((ConnectivityManager) networkInfoHelper.connectivityManager).getNetworkCapabilities(((ConnectivityManager) networkInfoHelper.connectivityManager).getActiveNetwork())));
        }
    }
}
