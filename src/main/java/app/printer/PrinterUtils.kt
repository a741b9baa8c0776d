/*
 * Checks Bluetooth permissions against the activity passed in, and lays out fixed-width receipt
 * rows. Below API 31 the check always passes; from 31 on, all four permissions must be granted.
 * formatRow makes a 32-char line, e.g. ("Status", "OK") gives "Status   : " followed by 19 spaces
 * and "OK".
 */
package app.printer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.app.Activity as c0_2
import androidx.core.content.ContextCompat as StorageContextHelper

class PrinterUtils(context: c0_2) {

    val context: Context = context

    fun hasBluetoothPermissions(): Boolean {
        if (Build.VERSION.SDK_INT < 31) {
            return true // BLUETOOTH and BLUETOOTH_ADMIN are normal permissions before Android 12
        }
        return StorageContextHelper.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PERMISSION_GRANTED
                && StorageContextHelper.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PERMISSION_GRANTED
                && StorageContextHelper.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PERMISSION_GRANTED
                && StorageContextHelper.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PERMISSION_GRANTED
    }

    companion object {
        /**
         * Both parts are cut, not wrapped: label to 9 chars, value to 21, right-aligned. A null
         * argument prints as "null".
         */
        fun formatRow(first: String?, second: String?): String {
            return String.format("%-9.9s: %21.21s", first, second)
        }
    }
}
