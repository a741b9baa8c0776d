package legacy;

import static org.junit.Assert.assertTrue;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.impl.QuirkSettingsHolder;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraInitTest {
    @After
    public void resetSettings() {
        QuirkSettingsHolder.instance().reset();
    }

    @Test
    public void loadsCamera2Quirks() {
        QuirkSettingsHolder.instance().set(QuirkSettings.withQuirksForceEnabled(
                Collections.singleton(ExtraCroppingQuirk.class)));
        assertTrue(CameraInit.initializer.contains(ExtraCroppingQuirk.class));
    }
}
