/*
 * Static helpers shared by the app's screens: one shared progress dialog, date formatting, MD5
 * hashing, null-tolerant string and list checks, and Gson parsing that turns any failure into
 * ApiException. Alerts and toasts are shown here too, and key-value writes go through the store of
 * a new DatabaseHelper cast to PreferenceStore. progressDialog is the only mutable shared state.
 */
package app.util2;

import app.share.DatabaseHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import state.AppState;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.google.gson.Gson;
import com.india.tsfintech.R;

import app.runner.PreferenceStore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import garteto.AlertMessageDialog;
import garteto.ApiException;
import garteto.HistoryMessageDialog;

public abstract class AppUtils {

    /**
     * Holds at most one dialog at a time. The user cannot cancel it, so code has to call
     * dismissProgressDialog to close it.
     */
    public static ProgressDialog progressDialog;
    /**
     * One Gson instance is reused by every parseJson call.
     */
    public static final Gson gson = new Gson();

    //        ---------------------COMMON FUNCTIONS STARTS --------------------------

    public static void dismissProgressDialog() {
        // Does nothing when no dialog has been created yet or when the current one is already
        // hidden.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Formats date into a particular type of string format
     *
     * @param date   Date To be formatted
     * @param format Date format required
     * @return Formatted date string
     */


    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat is made on each call, using the default locale and time zone. An
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String md5(String s) {
        try {
// Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so non-ASCII input depends on that
            // charset. A null s throws NullPointerException.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
// Create Hex String
            StringBuilder hexString = new StringBuilder(new BigInteger(1, messageDigest).toString(16));
            while (hexString.length() < 32)
                hexString.insert(0, "0");
            return hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only if the MD5 algorithm is unavailable, in which case the caller receives
        // null.
        return null;
    }

    public static void showProgressDialog(Activity mActivity) {
        dismissProgressDialog();
        // Any previous dialog is dismissed first, so an older one is never left showing without a
        // reference.
        progressDialog = new ProgressDialog(mActivity, R.style.StyledDialog);
        SpannableString spanString = new SpannableString("Loading. Please wait...");
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length(), 0);
        progressDialog.setMessage(spanString);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static String getMacAddress2(Context context) {
        String macId = "";
        WifiManager _wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = _wifiManager.getConnectionInfo();
        macId = info.getMacAddress();
        // Returns an empty string instead of null when Wi-Fi reports no address.
        if (macId == null) {
            macId = "";
        }

        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return macId;
    }


    public static void logVersionCode() {
        String version = "Version Code : " + "4.0";
    }

    public static boolean isGzipEnabled(Activity context) {
        DatabaseHelper storage = new DatabaseHelper(context);
        String gzip = ((PreferenceStore) storage.store).getValue("GZIP_ENABLED");
        // isNotBlank guards against null before equalsIgnoreCase, so a missing key gives false.
        // "true" or "True" give true, but " true" with a leading space gives false, because the
        // value is not trimmed.
        return isNotBlank(gzip) && gzip.equalsIgnoreCase("TRUE");
    }

//        ---------------------COMMon FUNCTIONS ENDS --------------------------

//        ---------------------------------UTILS FUNCTIONS STARTS-----------------------------

    /**
     * Checks if a list is not empty
     *
     * @param list ArrayList to be checked
     * @return true if list is neither null nor empty
     */
    public static boolean isNotEmpty(final ArrayList list) {
        return list != null && list.size() > 0;
    }

//        ---------------------------------UTILS FUNCTIONS END---------------

    /**
     * Checks a string to see whether it is not blank
     *
     * @param str String to be checked
     * @return true if neither null nor blank
     */
    public static boolean isNotBlank(final String str) {
        // trim strips leading and trailing whitespace, so "  " counts as blank while " a " does
        // not.
        return str != null && str.trim().length() > 0;
    }

    public static boolean hasText(final String str) {
        return isNotBlank(str);
    }

    public static boolean hasItems(final ArrayList list) {
        return isNotEmpty(list);
    }

    // Marks a setup step as done under the given key
    public static void saveFlag(Context context, String key) {
        ((PreferenceStore) new DatabaseHelper(context).store).putValue(key, "true");
    }

    public static Object parseJson(final InputStream stream, Class clazz, Context context) throws ApiException {
        try {
            // The reader uses the default charset and is not closed here, so the caller keeps
            // ownership of stream.
            InputStreamReader reader = new InputStreamReader(stream);
            return gson.fromJson(reader, clazz);

        } catch (Exception e) {
            e.toString();
            e.toString();
            // Any exception, including a JSON syntax error or an I/O failure, is stored as text in
            // AppState.lastError and replaced by an ApiException carrying two localized messages,
            // so callers handle only one exception type.
            AppState.lastError = e.toString();
            throw new ApiException(context.getString(R.string.parse_display_msg), context.getString(R.string.parse_detailed_msg));
        }
    }

    public static void showAlert(Activity activity, String message) {
        Dialog d = new AlertMessageDialog(activity, message);
        d.setTitle(activity.getResources().getString(R.string.alert_dialog_title));
        d.show();
    }

    public static void showHistoryAlert(MATMHistoryScreen activity, String message) {
        Dialog d = new HistoryMessageDialog(activity, message, false);
        d.setTitle(activity.getResources().getString(R.string.alert_dialog_title));
        d.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Stores today's date under the given key and reads the key back
    public static void trackApiCall(VendorVerifyActivity context, String key) {
        // The pattern yields a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());
        String message = "api called time  " + format;
        DatabaseHelper helper = new DatabaseHelper(context);
        ((PreferenceStore) helper.store).putValue(key, format);
        ((PreferenceStore) helper.store).getValue(key);
    }
}
