// Stand-in for the firebase_auth plugin's pigeon codec holder (the plugin is pub source, not served by a registry).
package io.flutter.plugins.firebase.auth;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class w_2 {
    public static final MessageCodec<Object> f = StandardMessageCodec.INSTANCE;

    private w_2() {
    }
}
