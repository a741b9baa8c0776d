/*
 * Turns a camera permission outcome into a reply on a Flutter MethodChannel.Result: null means
 * granted and replies true, a denial replies false, and a pending request or any other code is
 * reported as an error.
 */
package dev.renravex.mobile_scanner;

public final class PermissionResultHandler {
    /**
     * Must be set before onPermissionResult runs; each call replies to it once.
     */
    public io.flutter.plugin.common.MethodChannel.Result result;

    public void onPermissionResult(String errorCode) {

        if (errorCode == null) {
            this.result.success(true);
            return;
        }

        if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
            this.result.success(false);
            return;
        }

        if (errorCode.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
            this.result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                    "Another request is ongoing and multiple requests cannot be handled at once." , null);
            return;
        }

        this.result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
    }
}
