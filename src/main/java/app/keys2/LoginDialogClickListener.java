/*
 * Closes a dialog shown over MicroAtmLoginScreen and then asks for runtime permissions, with the
 * permission list chosen by Android version.
 */
package app.keys2;

import android.content.DialogInterface;
import android.os.Build;

import app.util2.AppUtils;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.gson.Gson;
import permission.PermissionHelper;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final MicroAtmLoginScreen loginScreen;

    public LoginDialogClickListener(MicroAtmLoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Gson gson = AppUtils.gson;
        dialogInterface.cancel();
        // API 31+ requests a different permission set
        if (Build.VERSION.SDK_INT >= 31) {
            MicroAtmLoginScreen microAtmLoginScreen = this.loginScreen;
            // Both lists use request code 100, so the screen's permission result callback gets the
            // same code whichever list was requested.
            PermissionHelper.requestPermission(microAtmLoginScreen, microAtmLoginScreen.C, 100);
            return;
        }
        MicroAtmLoginScreen microAtmLoginScreen2 = this.loginScreen;
        PermissionHelper.requestPermission(microAtmLoginScreen2, microAtmLoginScreen2.B, 100);
    }
}
