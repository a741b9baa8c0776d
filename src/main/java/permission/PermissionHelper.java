package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests of the micro ATM screens.
 */
public class PermissionHelper {

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
