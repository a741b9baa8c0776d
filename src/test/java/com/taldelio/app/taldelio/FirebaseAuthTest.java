package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;

import com.google.firebase.provider.FirebaseInitProvider;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthTest {

    @Test
    public void aUserCallWithNobodySignedInIsAnsweredWithTheNoUserError() throws Exception {
        FlutterActivity activity = (FlutterActivity) Start.launch();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.taldelio.app.taldelio.firebaseinitprovider");
        List<?> reply = (List<?>) DartSide.send(activity, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken",
                StandardMessageCodec.INSTANCE, Arrays.asList(Arrays.asList("[DEFAULT]", null), true));
        assertEquals(Arrays.asList("Exception", "java.lang.Exception: No user currently signed in."), reply.subList(0, 2));
    }
}
