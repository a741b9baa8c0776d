package dev.fluttercommunity.plus.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import app.barcode2.BarcodeAdapter;
import app.connectivity.NetworkStateStreamHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import network.NetworkInfoHelper;

/** connectivity_plus: "check" answers the current connection kinds; the status channel streams their changes. */
public final class ConnectivityPlugin implements FlutterPlugin {
    private NetworkInfoHelper networkHelper;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private NetworkStateStreamHandler streamHandler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        networkHelper = new NetworkInfoHelper((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        streamHandler = new NetworkStateStreamHandler(context, networkHelper);
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "dev.fluttercommunity.plus/connectivity");
        methodChannel.setMethodCallHandler(new BarcodeAdapter(networkHelper));
        eventChannel = new EventChannel(binding.getBinaryMessenger(), "dev.fluttercommunity.plus/connectivity_status");
        eventChannel.setStreamHandler(streamHandler);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        streamHandler.onCancel(null);
    }
}
