package webview;

import androidx.camera.core.impl.utils.GeneralUtils;
import androidx.camera.core.impl.utils.executor.i;

import app.share.DatabaseHelper;
import app.util.AppUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

import onboarding.MultiCallback;

/**
 * webview_flutter_android: one registrar for the plugin's instances; WebView.pigeon_defaultConstructor makes a web
 * view (DisplayListenerHelper) under the identifier Dart sent, the View and FlutterAssetManager channels act on them.
 * The WebViewClient and JavaScriptChannel constructors, SslError.hasError and WebStorage.instance are answered by
 * MultiCallback (kinds 22, 23, 24 and its default), the SslCertificateDName channels by SslCertificateDNameHandler.
 */
public final class WebViewFlutterPlugin implements FlutterPlugin {
    private static final String API = "dev.flutter.pigeon.webview_flutter_android.";
    private static final String CONSTRUCTOR = API + "WebView.pigeon_defaultConstructor";
    private static final String[] MULTI_CALLBACK_CHANNELS = {
            "WebViewClient.pigeon_defaultConstructor", "JavaScriptChannel.pigeon_defaultConstructor", "SslError.hasError",
            "WebStorage.instance"};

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
        GeneralUtils.setUpSslCertificateDNameMessages(binding.getBinaryMessenger(), new SslCertificateDNameApi(registrar));
        Object[] targets = {new RegistrarHolderA(registrar, 0), new JsChannelApi(registrar), new RegistrarHolderB(registrar, 0),
                new RegistrarHolderB(registrar, 0)};
        for (int index = 0; index < MULTI_CALLBACK_CHANNELS.length; index++) {
            new BasicMessageChannel<>(binding.getBinaryMessenger(), API + MULTI_CALLBACK_CHANNELS[index], registrar.codec(), null)
                    .setMessageHandler(new MultiCallback(targets[index], 22 + index));
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        new BasicMessageChannel<>(binding.getBinaryMessenger(), CONSTRUCTOR, registrar.codec(), null)
                .setMessageHandler(null);
        i.setUpWebViewScrollApi(binding.getBinaryMessenger(), null);
        AppUtils.setUpFlutterAssetManager(binding.getBinaryMessenger(), null);
        GeneralUtils.setUpSslCertificateDNameMessages(binding.getBinaryMessenger(), null);
        for (String channel : MULTI_CALLBACK_CHANNELS) {
            new BasicMessageChannel<>(binding.getBinaryMessenger(), API + channel, registrar.codec(), null).setMessageHandler(null);
        }
    }
}
