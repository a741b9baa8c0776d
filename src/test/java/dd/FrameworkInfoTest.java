package dd;

import static org.junit.Assert.assertNull;

import androidx.work.impl.model.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameworkInfoTest {
    @Test
    public void noUnityVersionAndNoFlutterAssetLeaveTheFrameworkUnknown() {
        c_2 appContext = new c_2();
        appContext.b = RuntimeEnvironment.getApplication();
        FrameworkInfo info = new FrameworkInfo(appContext);
        assertNull(info.frameworkName);
        assertNull(info.frameworkVersion);
    }
}
