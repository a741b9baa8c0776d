package camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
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
    public void quirksFollowTheSettings() {
        QuirkSettingsHolder.instance().set(QuirkSettings.withQuirksForceEnabled(
                Collections.singleton(ImageCaptureRotationOptionQuirk.class)));
        assertTrue(CameraInit.initializer.contains(ImageCaptureRotationOptionQuirk.class));

        QuirkSettingsHolder.instance().set(QuirkSettings.withAllQuirksDisabled());
        assertFalse(CameraInit.initializer.contains(ImageCaptureRotationOptionQuirk.class));
    }
}
