package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import app.pritavex.PritaVexPlugin;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theLauncherRegistersThePluginsAndAPluginAnswersACallFromDart() throws Exception {
        Activity activity = Start.launch();
        assertTrue(activity instanceof MainActivity);
        assertTrue(((MainActivity) activity).getFlutterEngine().getPlugins().has(PritaVexPlugin.class));
        // configureFlutterEngine applies FLAG_LAYOUT_NO_LIMITS only from API 36 on; this host is API 35.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0);

        Map<String, Object> cancelled = new HashMap<>();
        cancelled.put("status", false);
        cancelled.put("response", 0);
        cancelled.put("message", "User cancelled or no data returned");
        cancelled.put("statuscode", 0);
        assertEquals(cancelled, Start.initOnboarding(activity));
    }
}
