// Stand-in for the firebase_auth plugin's TOTP secret host API message handler (the plugin is pub source and
// Firebase Auth is not served by a registry): every call (kind 0 generateQrCodeUrl, 1 openInOtpApp) is answered with
// the pigeon error Dart gets when no TOTP secret is known.
package io.flutter.plugins.firebase.auth;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;

public class b0_2 implements BasicMessageChannel.MessageHandler<Object> {
    private final Object api;
    private final int kind;

    public b0_2(Object api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<Object> error = new ArrayList<>();
        error.add("unknown");
        error.add("No TOTP secret with that id.");
        error.add(null);
        reply.reply(error);
    }
}
