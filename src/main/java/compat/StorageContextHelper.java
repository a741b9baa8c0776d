package compat;

import android.content.Context;
import android.os.Build;

/**
 * Picks the storage a context reads and writes.
 */
public final class StorageContextHelper {
    private StorageContextHelper() {
    }

    /**
     * A context on device-protected storage, readable before the user unlocks, where the platform
     * has it (API 24 and later); before that the context itself.
     */
    public static Context createDeviceProtectedStorageContext(Context context) {
        return Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : context;
    }
}
