package webview;

import androidx.camera.core.impl.utils.executor.i;

import app.share.DatabaseHelper;
import app.util.AppUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

/**
 * webview_flutter_android: one registrar for the plugin's instances; WebView.pigeon_defaultConstructor makes a web
 * view (DisplayListenerHelper) under the identifier Dart sent, the View and FlutterAssetManager channels act on them.
 */
public final class WebViewFlutterPlugin implements FlutterPlugin {
    private static final String CONSTRUCTOR = "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_defaultConstructor";

    private DatabaseHelper registrar;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        DatabaseHelper registrar = this.registrar = new DatabaseHelper(binding.getApplicationContext());
        new BasicMessageChannel<>(binding.getBinaryMessenger(), CONSTRUCTOR, registrar.codec(), null)
                .setMessageHandler((message, reply) -> {
                    registrar.addInstance((Long) ((List<?>) message).get(0), new DisplayListenerHelper(registrar, 0).attachDisplayListeners());
                    reply.reply(Collections.singletonList(null));
                });
        i.setUpWebViewScrollApi(binding.getBinaryMessenger(), new WebViewFlutterApi(registrar));
        AppUtils.setUpFlutterAssetManager(binding.getBinaryMessenger(), new RegistrarHolderB(registrar, 0));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        new BasicMessageChannel<>(binding.getBinaryMessenger(), CONSTRUCTOR, registrar.codec(), null)
                .setMessageHandler(null);
        i.setUpWebViewScrollApi(binding.getBinaryMessenger(), null);
        AppUtils.setUpFlutterAssetManager(binding.getBinaryMessenger(), null);
    }
}
