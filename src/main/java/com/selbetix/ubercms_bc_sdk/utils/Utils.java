package com.selbetix.ubercms_bc_sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.MyFirebaseMessagingService;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Static helpers shared by the screens: string and number checks, logging, the one progress
 * dialog, alerts and toasts, price and date formatting, device and version details, and the
 * parsing of service responses (JSON, gzip-compressed when the SDK's GZIP_ENABLED setting is on).
 */
public class Utils {

    private static final String TAG = "UberCmsSdk";
    /**
     * The SDK's own preferences (also used by LoginScreen for the permission state).
     */
    private static final String PREFS = "uber_sdk";
    private static final String DAY_FORMAT = "yyyyMMdd";
    private static final String PRICE_FORMAT = "#,##,##,##0.00";
    private static final int DEFAULT_MAX_LENGTH = 50;

    private static Gson gson = new Gson();
    private static ProgressDialog progressDialog;

    /**
     * True for a non-null string with some non-blank text that is not the word "null" (what
     * String.valueOf gives for a missing value).
     */
    public static boolean isValidString(String str) {
        return str != null && str.trim().length() > 0 && !str.trim().equalsIgnoreCase("null");
    }

    /**
     * True when str parses as a number.
     */
    public static boolean isValidNumber(String str) {
        if (!isValidString(str))
            return false;
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidArrayList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmailValid(String email) {
        return isValidString(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A JOS (order) number has 2 to 11 characters.
     */
    public static boolean isJosValid(String josNo) {
        return isValidString(josNo) && josNo.trim().length() >= 2 && josNo.trim().length() <= 11;
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logE(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /**
     * Shows the shared, non-cancelable progress dialog.
     */
    public static void getProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context, R.style.StyledDialog);
        try {
            SpannableString title = new SpannableString(context.getString(R.string.progress_dialog_title));
            title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), 0);
            progressDialog.setMessage(title);
            progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_animation));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            logE(e.toString());
        }
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showSimpleAlert(Activity activity, String msg) {
        showSimpleAlert(activity, msg, false, false, false, false, false);
    }

    /**
     * Shows msg in a non-cancelable CustomDialog that only closes itself; the flags are handed to
     * the dialog after its close-screen flag.
     */
    public static void showSimpleAlert(Activity activity, String msg, boolean serverError, boolean history,
                                       boolean denominations, boolean reference, boolean agentFlow) {
        CustomDialog dialog = new CustomDialog(activity, msg, false, serverError, history, denominations, reference, agentFlow);
        dialog.setTitle(activity.getString(R.string.alert_dialog_title));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void dismissKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The amount with two decimals and digit grouping, e.g. 1234.5 gives "1,234.50"; empty for no
     * amount.
     */
    public static String getFormattedPrice(Double amount) {
        return getFormattedPrice(amount, PRICE_FORMAT);
    }

    /**
     * The amount in the given DecimalFormat pattern; empty for no amount.
     */
    public static String getFormattedPrice(Double amount, String pattern) {
        if (amount == null)
            return "";
        return new DecimalFormat(pattern).format(amount);
    }

    /**
     * The amount without grouping and without trailing zero decimals, so that the text parses
     * back as a number: 1520 gives "1520", 12.5 gives "12.5".
     */
    public static String getFormattedPrice2(double amount) {
        return new DecimalFormat("0.##").format(amount);
    }

    public static int round(double value) {
        return (int) Math.round(value);
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * True when the day fromDate (d-M-yyyy) is not after the day toDate.
     */
    public static boolean isBefore(String fromDate, String toDate) {
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
        try {
            return !format.parse(fromDate).after(format.parse(toDate));
        } catch (ParseException e) {
            logE(e);
            return false;
        }
    }

    /**
     * True when updateTimeStamp was called for key today (device date).
     */
    public static boolean checkIfCalledToday(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = getDate(new Date(), DAY_FORMAT);
        return today.equals(prefs.getString(key, null));
    }

    /**
     * Records today (device date) as the day key was last called.
     */
    public static void updateTimeStamp(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(key, getDate(new Date(), DAY_FORMAT)).apply();
    }

    /**
     * The app's version name.
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            logE(e);
            return "";
        }
    }

    /**
     * The app's version code, as text.
     */
    public static String getVersionHttp(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            logE(e);
            return "";
        }
    }

    /**
     * The device IMEI, empty when the device does not give it out.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            logE(e.toString());
            return "";
        }
    }

    /**
     * The SIM's subscriber id, empty when the device does not give it out.
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        } catch (Exception e) {
            logE(e.toString());
            return "";
        }
    }

    /**
     * The device's ANDROID_ID, sent as deviceMac.
     */
    public static String getUniqueDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The input type for a field whose value must match regEx: a number keypad when the pattern
     * allows digits only, text otherwise.
     */
    public static int identifyInputType(String regEx) {
        if (isValidString(regEx)) {
            String chars = regEx.replaceAll("\\{[0-9,]*\\}|[\\^$+*?()]", "");
            if (chars.replace("[0-9]", "").replace("\\d", "").isEmpty())
                return InputType.TYPE_CLASS_NUMBER;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * The maximum length that regEx allows, read from its last {n} or {m,n} quantifier, or 50
     * when it has none.
     */
    public static int identifyMaxLength(String regEx) {
        int max = DEFAULT_MAX_LENGTH;
        if (isValidString(regEx)) {
            Matcher matcher = Pattern.compile("\\{(\\d+)(?:,(\\d*))?\\}").matcher(regEx);
            while (matcher.find()) {
                String upper = matcher.group(2) == null ? matcher.group(1) : matcher.group(2);
                if (isValidString(upper))
                    max = Integer.parseInt(upper);
            }
        }
        return max;
    }

    /**
     * Queues a raw sound behind those already playing; the queue plays one after another.
     */
    public static void playAudioList(Context context, int audioId) {
        MyFirebaseMessagingService.audioList.add(audioId);
        if (MyFirebaseMessagingService.audioList.size() == 1)
            MyFirebaseMessagingService.startAudio(context, audioId);
    }

    /**
     * Whether the service's responses come gzip-compressed: the SDK setting GZIP_ENABLED, off by
     * default.
     */
    public static boolean isGzipEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("GZIP_ENABLED", false);
    }

    public static String convertInputStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        is.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Reads a JSON response into classObj.
     */
    public static <T> T parseResponse(InputStream is, Class<T> classObj) throws IOException {
        String response = convertInputStreamToString(is);
        logD("Response : " + response);
        return gson.fromJson(response, classObj);
    }

    /**
     * Reads a JSON response into classObj, gunzipping it first when the GZIP_ENABLED setting is on.
     */
    public static <T> T parseResponse(InputStream is, Class<T> classObj, Context context) throws IOException {
        return parseResponseLogin(is, classObj, isGzipEnabled(context), context);
    }

    /**
     * Reads a JSON response into classObj, gunzipping it first when isGzip is set.
     */
    public static <T> T parseResponseLogin(InputStream is, Class<T> classObj, boolean isGzip, Context context) throws IOException {
        return parseResponse(isGzip ? new GZIPInputStream(is) : is, classObj);
    }

    /**
     * The JSON payload (second part) of a JWT, decoded from Base64url; null when token is not a
     * JWT.
     */
    public static String parseJwtAndExtractData(Activity activity, String token) {
        if (!isValidString(token))
            return null;
        String[] parts = token.split("\\.");
        if (parts.length < 2)
            return null;
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new String(payload, StandardCharsets.UTF_8);
    }
}
