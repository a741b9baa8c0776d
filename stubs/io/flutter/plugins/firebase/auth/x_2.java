// Stand-in for the firebase_auth plugin's user host API message handler (the plugin is pub source and Firebase Auth
// is not served by a registry): every call (kind is the method's index) is answered with the pigeon error Dart gets
// when no user is signed in.
package io.flutter.plugins.firebase.auth;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;

public class x_2 implements BasicMessageChannel.MessageHandler<Object> {
    private final Object api;
    private final int kind;

    public x_2(Object api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<Object> error = new ArrayList<>();
        error.add("no-current-user");
        error.add("No user currently signed in.");
        error.add(null);
        reply.reply(error);
    }
}
