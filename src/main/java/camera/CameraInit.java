/*
 * Holds a volatile Quirks field and, when the class is first initialized, registers a y1_2 built
 * with argument 5 as an observer of the QuirkSettingsHolder instance on the direct executor, so
 * notifications run on the thread that publishes them.
 */
package camera;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.QuirkSettingsHolder;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.y1_2;
import java.util.concurrent.Executor;

public abstract class CameraInit
{
    public static volatile Quirks initializer;
    
    static {
        final QuirkSettingsHolder companion = QuirkSettingsHolder.instance();
        final Executor executor = CameraXExecutors.directExecutor();
        final y1_2 callback = new y1_2(5);
        companion.observe(executor, callback);
    }
}
