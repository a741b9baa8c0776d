package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's plugins with the engine, as the Flutter tool generates it. */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new app.pritavex.PritaVexPlugin());
    flutterEngine.getPlugins().add(new dev.fluttercommunity.plus.share.SharePlusPlugin());
    flutterEngine.getPlugins().add(new dev.renravex.mobile_scanner.MobileScannerPlugin());
    flutterEngine.getPlugins().add(new app.location.GeolocatorPlugin());
    flutterEngine.getPlugins().add(new app.printer.PrinterPlugin());
    flutterEngine.getPlugins().add(new app.dallavan.DallaVanPlugin());
    flutterEngine.getPlugins().add(new app.wakelock.WakelockPlugin());
    flutterEngine.getPlugins().add(new com.taldelio.app.face_detection.FaceDetectionPlugin());
    flutterEngine.getPlugins().add(new webview.WebViewFlutterPlugin());
    flutterEngine.getPlugins().add(new app.sms.SmsPlugin());
    flutterEngine.getPlugins().add(new app.locale.LocalePlugin());
    flutterEngine.getPlugins().add(new dev.fluttercommunity.plus.connectivity.ConnectivityPlugin());
    flutterEngine.getPlugins().add(new io.flutter.plugins.camerax.CameraAndroidCameraxPlugin());
    flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.auth.f_2());
  }
}
