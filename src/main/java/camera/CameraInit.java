package camera;

import androidx.camera.core.impl.e0;
import androidx.camera.core.impl.utils.executor.c_2;
import androidx.camera.core.impl.v1_2;
import androidx.camera.core.y1_2;

import bootstrap.BootstrapHandle;

public abstract class CameraInit
{
    public static volatile BootstrapHandle initializer;
    
    static {
        // Runs once, on first class initialization. It differs from legacy.CameraInit only in
        // passing 5 to y1_2.
        final v1_2 companion = androidx.camera.core.impl.v1_2.c;
        final c_2 executor = com.bumptech.glide.c_2.t();
        final y1_2 callback = new y1_2(5);
        companion.a.f(executor, new e0(callback, 1));
    }
}
