package dev.renravex.mobile_scanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * mobile_scanner: "request" asks for the camera permission; PermissionResultHandler replies with the outcome. The
 * scanner's events (torch, zoom) go to Dart on the event channel through ScanStreamHandler.
 */
public final class MobileScannerPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
        PluginRegistry.RequestPermissionsResultListener {
    private static final int REQUEST_CAMERA = 30001;
    private MethodChannel channel;
    private EventChannel eventChannel;
    public final ScanStreamHandler events = new ScanStreamHandler();
    private ActivityPluginBinding binding;
    private PermissionResultHandler pending;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterBinding) {
        channel = new MethodChannel(flutterBinding.getBinaryMessenger(), "dev.renravex.mobile_scanner/scanner/method");
        channel.setMethodCallHandler(this);
        eventChannel = new EventChannel(flutterBinding.getBinaryMessenger(), "dev.renravex.mobile_scanner/scanner/event");
        eventChannel.setStreamHandler(events);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding flutterBinding) {
        channel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"request".equals(call.method)) {
            result.notImplemented();
            return;
        }
        PermissionResultHandler handler = new PermissionResultHandler();
        handler.result = result;
        Activity activity = binding.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionResult(null);
        } else if (pending != null) {
            handler.onPermissionResult("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING");
        } else {
            pending = handler;
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA || pending == null) {
            return false;
        }
        PermissionResultHandler handler = pending;
        pending = null;
        handler.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ? null : "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
        return true;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityBinding) {
        binding = activityBinding;
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityBinding) {
        onAttachedToActivity(activityBinding);
    }

    @Override
    public void onDetachedFromActivity() {
        binding.removeRequestPermissionsResultListener(this);
        binding = null;
    }
}
