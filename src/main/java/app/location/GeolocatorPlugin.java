package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.baseflow.geolocator.errors.ErrorCodes;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/** geolocator: "getCurrentPosition" replies with the next GPS fix, with its satellites and sea-level altitude (GpsTracker). */
public final class GeolocatorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel channel;
  private Context context;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "flutter.baseflow.com/geolocator_android");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

  @SuppressLint("MissingPermission")
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (!"getCurrentPosition".equals(call.method)) {
      result.notImplemented();
      return;
    }
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      result.error("PERMISSION_DENIED", "User denied permissions to access the device's location.", null);
      return;
    }
    GpsTracker tracker = new GpsTracker(context);
    tracker.start();
    LocationConsumer onPosition = location -> {
      tracker.stop();
      if (location == null) {
        result.error(ErrorCodes.locationServicesDisabled.toString(), ErrorCodes.locationServicesDisabled.toDescription(), null);
        return;
      }
      tracker.enrich(location);
      result.success(toMap(location));
    };
    ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getCurrentLocation(
        LocationManager.GPS_PROVIDER, null, ContextCompat.getMainExecutor(context), onPosition::onLocation);
  }

  private static Map<String, Object> toMap(Location location) {
    Bundle extras = location.getExtras();
    Map<String, Object> position = new HashMap<>();
    position.put("latitude", location.getLatitude());
    position.put("longitude", location.getLongitude());
    position.put("timestamp", location.getTime());
    position.put("accuracy", (double) location.getAccuracy());
    position.put("altitude", extras.containsKey("mslAltitude") ? extras.getDouble("mslAltitude") : location.getAltitude());
    position.put("satellite_count", extras.getDouble("satellites"));
    position.put("satellites_used_in_fix", extras.getDouble("satellitesUsedInFix"));
    return position;
  }
}
