package app.locale;

import androidx.work.impl.model.l_2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Localization: the "flutter/localization" channel (l_2) with LocaleChannelHandler behind it; the device locales go to Dart on attach. */
public final class LocalePlugin implements FlutterPlugin {
  private LocaleChannelHandler handler;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    handler = new LocaleChannelHandler(binding.getApplicationContext(), new l_2(binding.getBinaryMessenger()));
    handler.pushLocale(binding.getApplicationContext().getResources().getConfiguration());
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    ((MethodChannel) handler.channel.b).setMethodCallHandler(null);
  }
}
