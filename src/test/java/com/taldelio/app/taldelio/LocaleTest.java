package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    private static Object getStringResource(FlutterActivity activity, JSONObject arguments) {
        List<Object> replies = new ArrayList<>();
        new MethodChannel(activity.getFlutterEngine().getDartExecutor().getDartSide(), "flutter/localization", JSONMethodCodec.INSTANCE, null)
                .invokeMethod("Localization.getStringResource", arguments, new MethodChannel.Result() {
                    @Override public void success(Object result) { replies.add(result); }
                    @Override public void error(String errorCode, String errorMessage, Object errorDetails) { replies.add("error " + errorCode); }
                    @Override public void notImplemented() { replies.add("not implemented"); }
                });
        return replies.get(0);
    }

    @Test
    public void dartReadsAStringResourceInALocaleAndGetsNullForAnUnknownName() throws Exception {
        FlutterActivity activity = (FlutterActivity) Start.launch();
        assertEquals("Success", getStringResource(activity, new JSONObject().put("key", "success").put("locale", "fr-FR")));
        // A name no string resource has is answered with null.
        assertEquals(JSONObject.NULL, getStringResource(activity, new JSONObject().put("key", "no_such_string")));
    }
}
