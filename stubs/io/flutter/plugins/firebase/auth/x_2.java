// Stand-in for the firebase_auth plugin's user host API message handler (the plugin is pub source and Firebase Auth
// is not served by a registry): every call (kind is the method's index) carries the Firebase app as its first
// argument, in the list form [app name, tenant]; the app's current user is looked up through the project's
// CallbackHandler.getCurrentUser. Nobody signs in without the service, so there is no user to act on: the call
// is answered with the project's no-user error, wrapped as pigeon wraps a thrown error.
package io.flutter.plugins.firebase.auth;

import android.util.Log;

import app.bridge.CallbackHandler;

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
        List<?> app = (List<?>) ((List<?>) message).get(0);
        Throwable error;
        try {
            if (CallbackHandler.getCurrentUser(new o_2((String) app.get(0), (String) app.get(1))) != null) {
                throw new UnsupportedOperationException("Calls on a signed-in user are not held by this stand-in");
            }
            error = androidx.work.impl.model.f_2.i0();
        } catch (Throwable thrown) {
            error = thrown;
        }
        List<Object> wrapped = new ArrayList<>();
        wrapped.add(error.getClass().getSimpleName());
        wrapped.add(error.toString());
        wrapped.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        reply.reply(wrapped);
    }
}
