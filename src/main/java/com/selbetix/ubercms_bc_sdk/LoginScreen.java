/*
 * Takes merchant credentials, device IMEI and location from the launching Intent, logs the
 * merchant in to the CMS service, builds an encrypted web-view URL and registers the device's FCM
 * token before forwarding to the next screen. onCreate validates the IMEI and coordinates, then
 * checkPermissions either requests the wifi-state and camera permissions or calls
 * proceedAfterPermission directly; onRequestPermissionsResult and onActivityResult re-enter that
 * same step. The chain runs in order: LoginTask, then goNext for URL building, then registerFcm
 * and RegTask, then goNextScreen. Both tasks share Globals.lastErrMsg, which onPreExecute clears,
 * doInBackground fills and showErrorDialog consumes to decide whether the chain continues.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.CmsUberDeviceRegReqModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.LoginResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.data.SessionData;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import g.UiHelper;

import java.io.InputStream;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity on a blank layout whose only visible content is a version label; the work runs through
 * the permission callbacks and the two AsyncTask classes below, which call back into this
 * activity's private methods.
 */
public class LoginScreen extends UiHelper {
    private int type;
    private double latitude;
    private double longitude;
    private String imei;
    private SharedPreferences permissionStatus;
    private Context context;
    private String amount, referenceId;
    private String name;
    private String mobileNumber, superMerchId;
    /**
     * Chooses the next screen in goNextScreen; the TYPE_REF extra defaults to 100, which selects
     * ReferenceScreen.
     */
    private int typeref;
    private Button Button;
    private String txnId;
    private TextView versionTv;
    private String merchantid;
    private String secretkey;
    private String uniqueid;
    private int device;
    private int cashtype;
    private boolean amountEditable = false;
    /**
     * Extra key/value pairs sent with the login request and, when non-empty, placed in the
     * web-view payload; it starts as an empty map, so a missing extra leaves it empty rather than
     * null.
     */
    private Map<String, String> additionalParams;
    private CustomDialog errDlg;
    private Gson gson = new Gson();
    private EditText ed1, ed2, ed3;
    private DataSource dataSource;
    private static final String ALGO = "AES";
    /**
     * URL built by buildingUrlForWebView, which also copies it into Globals.urlForWebView.
     */
    private String url = null;

    /**
     * Request code matched in onActivityResult; when that result arrives, only the first entry of
     * permissionsRequired is rechecked.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;

    /**
     * Order matters: index 0 is the key written to permissionStatus in checkPermissions and the
     * one permission that onActivityResult rechecks.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA};
    private boolean sentToSettings = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blank_screen);
        // With edge-to-edge drawing, content extends behind the system bars, so the listener below
        // pads the root view to keep it clear of them.
        EdgeToEdge.enable(this);

        final View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, LoginScreen::applyWindowInsets);

        Window window = this.getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Light appearance gives dark status and navigation bar icons, for use over a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        Utils.logD("in the login");
        context = this;
        dataSource = new DataSource(this);
        permissionStatus = getSharedPreferences("uber_sdk", MODE_PRIVATE);
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        Intent extras = getIntent();
        if (extras != null) {
            // Each value below is null when its extra is absent; only the mobile number and amount
            // are replaced with an empty string.
            superMerchId = extras.getStringExtra("SUPER_MERCHANTID");
            merchantid = extras.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            secretkey = extras.getStringExtra("SECRET KEY");
            Utils.logD("secret key received: " + Utils.isValidString(secretkey));
            uniqueid = extras.getStringExtra("UNIQUE_ID");
            name = extras.getStringExtra("NAME");
            mobileNumber = extras.getStringExtra("MOBILE_NUMBER");
            name = extras.getStringExtra("NAME");
            if (!Utils.isValidString(mobileNumber))
                mobileNumber = "";
            amount = extras.getStringExtra("AMOUNT");
            if (!Utils.isValidString(amount))
                amount = "";
            // The IMEI is copied into Globals for use by other classes and is checked below.
            Globals.imei = imei = extras.getStringExtra("IMEI");
            amountEditable = extras.getBooleanExtra("AMOUNT_EDITABLE", false);
            // Missing coordinates default to 0, which the checks below reject.
            latitude = extras.getDoubleExtra("LATITUDE", 0);
            longitude = extras.getDoubleExtra("LONGITUDE", 0);
            additionalParams = new HashMap<>();
            if (extras.hasExtra("ADDITIONAL_PARAMS"))
                additionalParams = (Map<String, String>) extras.getSerializableExtra("ADDITIONAL_PARAMS");
            type = extras.getIntExtra("TYPE", 3);
            cashtype = extras.getIntExtra("CASHTYPE", 2);

            typeref = extras.getIntExtra("TYPE_REF", 100);
            referenceId = extras.getStringExtra("REFERENCE_ID");
        }

        // The checks run in order and stop at the first failure. For example, a valid IMEI with
        // LATITUDE absent gives 0.0, shows "Invalid Latitude" and finishes, so no token fetch or
        // permission request happens.
        if (!Utils.isValidString(imei)) {
            Utils.showToast(context, "Invalid IMEI " + imei);
            finish();
        } else if (latitude == 0) {
            Utils.showToast(context, "Invalid Latitude");
            finish();
        } else if (longitude == 0) {
            Utils.showToast(context, "Invalid Longitude");
            finish();
        } else {
            // The token fetch starts early and runs asynchronously so it can be stored under
            // FCM_TOKEN before registerFcm needs it; registerFcm fetches again if it has not
            // arrived.
            registerFCMToken();

            checkPermissions();
        }

        // finish() does not return from onCreate, so these preference writes happen even when a
        // check above has rejected the launch.
        dataSource.shardPreferences.set("USERNAME_PREF", merchantid);
        dataSource.shardPreferences.set("SUPER_MERCHANTID", superMerchId);

    }

    /**
     * Checks the required permissions and requests any that are missing.
     */
    private void checkPermissions() {
        Utils.logD("check permissions");

        // Only missing permissions are collected, so an already granted one is not requested
        // again.
        List<String> permissionsNeeded = getUngrantedPermissions();

        if (!permissionsNeeded.isEmpty()) {
            // The request is asynchronous; its result arrives in onRequestPermissionsResult with
            // PERMISSION_CALLBACK_CONSTANT, and that callback continues the login.
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    PERMISSION_CALLBACK_CONSTANT);

            // Records that a request was made, under the first required permission's name;
            // commit() writes synchronously.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.commit();
        } else {
            Utils.logD("proceed after permission");
            proceedAfterPermission();
        }
    }

    /**
     * AES-encrypts value.getBytes(), which uses the platform default charset, with the key decoded
     * from the Base64 string ke, and returns the ciphertext as one Base64 line.
     * Cipher.getInstance("AES") leaves mode and padding to the provider's default. The SDK check
     * exists because java.util.Base64 needs API 26; the older path uses NO_WRAP so both branches
     * produce the same unwrapped text.
     */
    public static String encrypt(String value, String ke) throws
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Key key = generateKey(ke);
        Cipher cipher = Cipher.getInstance(ALGO);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedByteValue = cipher.doFinal(value.getBytes());
        System.out.println("Encrypted:" + new String(encryptedByteValue));
        String encryptedValue64;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptedValue64 = Base64.getEncoder().encodeToString(encryptedByteValue);
        } else {
            encryptedValue64 = android.util.Base64.encodeToString(encryptedByteValue, android.util.Base64.NO_WRAP);
        }
        return encryptedValue64;
    }

    /**
     * Base64-encodes the raw key characters, and generateKey reverses this. A 32-character ASCII
     * key becomes 44 Base64 characters ending in one '=', and decodes back to 32 bytes, an AES-256
     * key.
     */
    public static String encodeKey(String key) {
        byte[] encodedBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encodedBytes = Base64.getEncoder().encode(key.getBytes());
        } else {
            encodedBytes = android.util.Base64.encode(key.getBytes(), android.util.Base64.NO_WRAP);
        }
        String EncodedBase64Key = new String(encodedBytes);
        return EncodedBase64Key;
    }

    /**
     * Decodes the Base64 key into raw bytes for SecretKeySpec; the byte count sets the AES key
     * size. A length other than 16, 24 or 32 bytes makes cipher.init throw InvalidKeyException.
     */
    private static Key generateKey(String secretKey) {
        byte[] decodedBytes;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodedBytes = Base64.getDecoder().decode(secretKey.getBytes());
        } else {
            decodedBytes = android.util.Base64.decode(secretKey, android.util.Base64.DEFAULT);
        }
        return new SecretKeySpec(decodedBytes, ALGO);
    }

    /**
     * Returns the missing permissions in the order of permissionsRequired, or an empty ArrayList
     * when all are granted; onRequestPermissionsResult depends on it being an ArrayList when it
     * casts the result.
     */
    private List<String> getUngrantedPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();
        for (int i = 0; i < permissionsRequired.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissionsRequired[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permissionsRequired[i]);
            }
        }
        Utils.logD("permissions ungranted :" + permissionsNeeded.toString());
        return permissionsNeeded;
    }

    /**
     * Runs after a successful login: it decodes the stored JWT into session data, assembles the
     * web-view payload and encrypts it into a URL, then starts FCM registration whether or not the
     * URL could be built.
     */
    private void goNext() {
        String token = dataSource.shardPreferences.getValue("TOKEN");

        Utils.logD("token received: " + Utils.isValidString(token));
        String jsonString = null;
        try {
            // A failed parse leaves jsonString null, so the branch below is skipped and only
            // "invalid jwdata" is logged.
            jsonString = Utils.parseJwtAndExtractData(this, token);
        } catch (Exception e) {
            Utils.logD("Exception: " + e);
            Utils.showSimpleAlert(this, "Exception" + e.toString());

        }
        if (Utils.isValidString(jsonString)) {
            Gson gs = new Gson();
            SessionData sessionData = gs.fromJson(jsonString, SessionData.class);

            Utils.logD("SessionData: " + sessionData);

            JSONObject jsonObject = new JSONObject();

            try {
                // org.json's put with a null value removes the key, so without additional params
                // the payload omits "additionalParams" entirely rather than sending null.
                if (additionalParams != null && !additionalParams.isEmpty())
                    jsonObject.put("additionalParams", new JSONObject(additionalParams));
                else jsonObject.put("additionalParams", null);

                // Coordinates are sent as strings, so 12.97 becomes "12.97"; loginType is fixed to
                // "2" to match the login request built in proceedAfterPermission.
                jsonObject.put("latitude", String.valueOf(latitude));
                jsonObject.put("loginType", "2");
                jsonObject.put("longitude", String.valueOf(longitude));
                jsonObject.put("supermerchantId", superMerchId);
                jsonObject.put("merchantId", merchantid);
                jsonObject.put("merchantPin", "");
                jsonObject.put("mobileNumber", mobileNumber);
                jsonObject.put("amount", amount);
                jsonObject.put("superMerchantSkey", secretkey);

                // The same removal rule applies: a primary key that fails Utils.isValidNumber
                // leaves additionalParamsPrimaryKey out of the payload.
                if (Utils.isValidNumber(String.valueOf(sessionData.getAdditionalParamPrimaryKey()))) {
                    jsonObject.put("additionalParamsPrimaryKey", String.valueOf(sessionData.getAdditionalParamPrimaryKey()));
                } else {
                    jsonObject.put("additionalParamsPrimaryKey", null);
                    Utils.logD("additionalParamsPrimaryKey : null");
                }


                // Round-trips the org.json text through a plain Gson map, so the string passed on
                // is serialised by Gson; the values are strings or the nested params map.
                Map<String, Object> json = new Gson().fromJson(jsonObject.toString(), new TypeToken<Map<String, Object>>() {
                }.getType());

                Utils.logD("jsonForWebView prepared");
                // secretkey must have at least 32 characters. A shorter key makes substring(0, 32)
                // throw StringIndexOutOfBoundsException, which the generic catch below only logs,
                // leaving Globals.urlForWebView unchanged.
                buildingUrlForWebView(new Gson().toJson(json), secretkey);

            } catch (JSONException e) {
                Utils.logD("Exception: " + e);
            } catch (NoSuchAlgorithmException e) {
                Utils.logD("Exception: " + e);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.logD("Exception: " + e);
            }
        } else {
            Utils.logD("invalid jwdata");
        }
        registerFcm();
    }

    /**
     * Forwards to the next screen once device registration ends without an error dialog.
     * FLAG_ACTIVITY_FORWARD_RESULT together with finish() sends the next screen's result to
     * whoever started this activity, and removes the login screen from the back stack.
     */
    private void goNextScreen() {
        // 100 is also the TYPE_REF default, so callers that omit the extra get ReferenceScreen,
        // which also receives REFERENCE_ID.
        if (typeref == 100) {
            Utils.logD("ref id");
            Intent intent = new Intent(context, ReferenceScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("LATITUDE", latitude);
            intent.putExtra("LONGITUDE", longitude);
            intent.putExtra("MERCHANT_ID", merchantid);
            intent.putExtra("IMEI", imei);
            intent.putExtra("SUPER_MERCHANTID", superMerchId);
            intent.putExtra("REFERENCE_ID", referenceId);
            intent.putExtra("AMOUNT", amount);
            startActivity(intent);
            finish();
        } else {
            Utils.logD("cms screen");
            Intent intent = new Intent(context, CmsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("LATITUDE", latitude);
            intent.putExtra("LONGITUDE", longitude);
            intent.putExtra("MERCHANT_ID", merchantid);
            intent.putExtra("IMEI", imei);
            intent.putExtra("SUPER_MERCHANTID", superMerchId);
            intent.putExtra("AMOUNT", amount);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Pads the root with the first inset set; when the second set has a non-zero bottom, only the
     * bottom padding is replaced with it. For example, a bar bottom of 48 and a second-set bottom
     * of 800 give a bottom padding of 800. The insets are returned unconsumed, so child views
     * still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets(final View v, final WindowInsetsCompat windowInsets) {
        // 519: system bar insets, 8: IME insets
        Insets insets = windowInsets.getInsets(519);
        Insets edgeInsets = windowInsets.getInsets(8);
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        if (edgeInsets.bottom > 0) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), edgeInsets.bottom);
        }
        return windowInsets;
    }

    /**
     * Builds the login request from the launch extras and starts LoginTask; it is reached from
     * checkPermissions, onRequestPermissionsResult and onActivityResult.
     */
    private void proceedAfterPermission() {
        Utils.logD("proceedAfterPermission method");

        LoginRequestData data = new LoginRequestData();

        Utils.logD("type :" + type);

        // The login type is fixed at 2 regardless of the TYPE extra, matching the "loginType"
        // value that goNext puts in the web-view payload.
        data.setLoginType(2);


        data.setSuperMerchantId(superMerchId);
        data.setMerchantId(merchantid);
        data.setSuperMerchantSkey(secretkey);
        data.setLatitude(latitude);
        data.setLongitude(longitude);
        if (additionalParams != null)
            data.setAdditionalParams(additionalParams);

        new LoginTask().execute(data);
    }


    /**
     * The result arrives asynchronously on completion. Success only stores the token under
     * FCM_TOKEN; failure logs and leaves any previously stored token in place.
     */
    private void registerFCMToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Utils.logD("Fetching FCM registration token failed" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Utils.logD("Token Login Response " + token);

                        // Save token
                        dataSource.shardPreferences.set("FCM_TOKEN", token);
                    }
                });
    }

    /**
     * Uses a stored token if there is one, otherwise fetches a fresh one. Only a token that passes
     * Utils.isValidString leads to registerFcmToken and so to the next screen; a failed fetch
     * shows "Task Incomplete" and the flow stops here.
     */
    private void registerFcm() {
        Utils.logD("register fcm");
        if (dataSource.shardPreferences.getValue("FCM_TOKEN") != null) {
            registerFcmToken(dataSource.shardPreferences.getValue("FCM_TOKEN"));
        } else {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {

                            String token = task.getResult();
                            if (Utils.isValidString(token)) {

                                Utils.logD("FCM TOKEN : " + token);

                                // Save token and register the device with it
                                dataSource.shardPreferences.set("FCM_TOKEN", token);
                                registerFcmToken(token);
                            }

                        } else {


                            Utils.showToast(context, "Task Incomplete");
                        }
                    });

        }
    }

    /**
     * Sends the token together with a device identifier from Utils.getUniqueDeviceId and a fixed
     * app version of "1". superMerchId must be a decimal integer string: Integer.valueOf throws
     * NumberFormatException on null or non-numeric text, here on the main thread before RegTask
     * starts.
     */
    private void registerFcmToken(String token) {
        CmsUberDeviceRegReqModel request = new CmsUberDeviceRegReqModel();

        String mac = Utils.getUniqueDeviceId(getApplicationContext());
        request.setFcmToken(token);
        request.setMacAddress(mac);
        request.setAppVersion("1");
        request.setMerchantLoginId(merchantid);
        request.setSuperMerchantId(Integer.valueOf(superMerchId));
        request.setSdkType(2);

        new RegTask().execute(request);
    }

    /**
     * Posts the login request off the main thread. Results come back through Globals, as
     * merchantLoginData on success and lastErrMsg on failure, not through the return value, which
     * is null.
     */
    public class LoginTask extends AsyncTask<LoginRequestData, Object, Object> {

        @Override
        public void onPostExecute(Object o) {
            try {
                if (!isFinishing())
                    Utils.dismissProgressDialog();
            } catch (Exception e1) {
                Utils.logE(e1.toString());
            }

            if (showErrorDialog()) {
                goNext();
            }
            super.onPostExecute(o);
        }

        @Override
        public void onPreExecute() {
            // Clearing the shared message first means an error left over from an earlier task
            // cannot stop this one.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(LoginRequestData... params) {
            try {
                String cmsReqUrl = FingPayUtils.getLoginUrl();
                final LoginRequestData loginRequest = params[0];

                // A missing URL, a null request or empty JSON skips the call without setting a
                // message, so onPostExecute proceeds as on success; the same holds when
                // postDataLogin returns null.
                if (Utils.isValidString(cmsReqUrl) && (loginRequest != null)) {
                    String jsonData = gson.toJson(loginRequest);
                    if (Utils.isValidString(jsonData)) {
                        InputStream istream = HttpRequest.postDataLogin(cmsReqUrl, jsonData, context, imei, superMerchId);
                        if (istream != null) {
                            boolean isgzip = Utils.isGzipEnabled(context);
                            LoginResponse response = (LoginResponse) Utils.parseResponseLogin(istream, LoginResponse.class, isgzip, context);
                            if (response != null) {
                                Utils.logD(response.toString());
                                // Success needs both a true status and non-null data. A true
                                // status with null data falls to the else branch and uses the
                                // server message as the error; if that message is empty,
                                // showErrorDialog finds nothing and login proceeds.
                                if (response.isStatus() && (response.getData() != null)) {
                                    MerchantLoginData data = response.getData();
                                    if (data != null) {
                                        Globals.merchantLoginData = data;
                                    }
                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A message already set before the exception is kept; the exception text only
                // fills an empty slot.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }
    }

    /**
     * Registers the device for push messages after login; like LoginTask, it reports only through
     * Globals.lastErrMsg and returns null.
     */
    public class RegTask extends AsyncTask<CmsUberDeviceRegReqModel, Object, Object> {

        @Override
        public void onPostExecute(Object o) {
            try {
                if (!isFinishing())
                    Utils.dismissProgressDialog();
            } catch (Exception e1) {
                Utils.logE(e1.toString());
            }

            // Leads to goNextScreen unless an error message was recorded during registration.
            if (showErrorDialog()) {
                goNextScreen();
            }
            super.onPostExecute(o);
        }

        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(CmsUberDeviceRegReqModel... params) {
            try {
                String cmsReqUrl = FingPayUtils.getdevUrl();
                final CmsUberDeviceRegReqModel regRequest = params[0];
                if (Utils.isValidString(cmsReqUrl) && (regRequest != null)) {
                    String jsonData = gson.toJson(regRequest);
                    if (Utils.isValidString(jsonData)) {
                        InputStream istream = HttpRequest.postDataLogin(cmsReqUrl, jsonData, context, imei, superMerchId);
                        if (istream != null) {
                            // A registration the server rejects with a false status is only logged
                            // and sets no message, so navigation still proceeds. A null response
                            // makes response.toString() throw, and that exception text becomes the
                            // message shown in the dialog.
                            GeneralResponse response = (GeneralResponse) Utils.parseResponse(istream, GeneralResponse.class, getApplicationContext());
                            Utils.logD(response.toString());
                            if (response.isStatus()) {
                                Utils.logD(response.toString());
                            } else {
                                Utils.logD(response.getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }
    }

    /*
     * Shows the pending error message in a dialog, if there is one.
     * Returns true when no error dialog was shown.
     * */

    private boolean showErrorDialog() {
        // Defaults to true, so a null or empty message, or an activity already finishing, lets the
        // caller continue.
        boolean retVal = true;
        try {
            if (!isFinishing() && Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialog(LoginScreen.this, Globals.lastErrMsg, true, false, false, false, false, false);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                // The message is cleared before the dialog opens, so a later showErrorDialog call
                // or task does not show it again.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                retVal = false;
                errDlg.show();
            }
        } catch (Exception e) {
            // If showing fails after retVal was set to false, the method still returns false and
            // the caller does not continue.
            Utils.logE(e);
        }
        return retVal;
    }

    /**
     * Encrypts jsondata with an AES key made from the first 32 characters of secretKeyText and
     * stores the resulting login URL in url and Globals.urlForWebView. The key travels
     * Base64-encoded in the skey parameter, and the ciphertext is Base64-encoded twice in the data
     * parameter. Callers must supply a key of at least 32 characters.
     */
    public void buildingUrlForWebView(String jsondata, String secretKeyText) throws
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // For example, a 40-character ASCII key keeps characters 0 to 31, is Base64-encoded here
        // to 44 characters, and generateKey decodes it back to 32 bytes inside encrypt.
        String encodedBase64Key = encodeKey(secretKeyText.substring(0, 32));
        Utils.logD("EncodedBase64Key =  + encodedBase64Key");
        String strToEncrypt = jsondata;
        Utils.logD("String need to be encrypted prepared");

        // encrypt already returns Base64 text; the lines below encode that text a second time.
        String encryptedValue = encrypt(strToEncrypt, encodedBase64Key);
        System.out.println("Cipher Text: Encryption of str = " + encryptedValue);

        // Encode the encrypted value again as Base64
        String base64Encrypt;

        // The URL below encodes again instead of reusing this value. On older releases it uses
        // NO_WRAP, because DEFAULT inserts a line break every 76 characters, and a URL must not
        // contain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64Encrypt = Base64.getEncoder().encodeToString(encryptedValue.getBytes());
            Utils.logD("Cipher Text: Base64  Encryption of str = " + base64Encrypt);
        } else {
            base64Encrypt = android.util.Base64.encodeToString(encryptedValue.getBytes(), android.util.Base64.DEFAULT);
            Utils.logD("Cipher Text: Base64 Encryption of str = " + base64Encrypt);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // skey is URL-encoded because Base64 output can contain '+', '/' and '=', which have
            // meaning in a query string; billerName is left empty.
            url = "https://portal.example/CMSBC/#/login-from-sdk?data=" + Base64.getEncoder().encodeToString(encryptedValue.getBytes()) + "&skey=" + URLEncoder.encode(encodedBase64Key) + "&billerName=";
        } else {
            url = "https://portal.example/CMSBC/#/login-from-sdk?data=" + android.util.Base64.encodeToString(encryptedValue.getBytes(), android.util.Base64.NO_WRAP) + "&skey=" + URLEncoder.encode(encodedBase64Key) + "&billerName=";
        }
        // The URL is published only through Globals; nothing is returned to goNext.
        Globals.urlForWebView = url;
        Utils.logD("URL is built");

    }


    @Override
    public void onDestroy() {
        // Dismisses the progress dialog only when the activity is destroyed without finishing, for
        // example on a configuration change.
        try {
            if (!isFinishing())
                Utils.dismissProgressDialog();
        } catch (Exception e1) {
            Utils.logE(e1.toString());
        }
        super.onDestroy();
    }

    /**
     * Returns a failed-transaction result to the caller and closes the screen. A message that
     * passes Utils.isValidString gives RESULT_OK with that MESSAGE; otherwise the result is
     * RESULT_CANCELED. TRANS_STATUS is false in both cases.
     */
    public void closeError(String transact) {
        Utils.logD("closeError");
        final Intent response = new Intent();
        response.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : false");
        response.putExtra("MESSAGE", transact);
        Utils.logD("MESSAGE : " + transact);
        response.putExtra("TXN_ID", txnId);
        Utils.logD("TXN ID :" + txnId);
        if (Utils.isValidString(transact)) {
            setResult(Activity.RESULT_OK, response);
        } else {
            setResult(Activity.RESULT_CANCELED, response);
        }
        finish();
    }

    /**
     * runtime permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only requests made with PERMISSION_CALLBACK_CONSTANT, from checkPermissions or
        // from the grant dialog below.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            // allgranted stays false when grantResults is empty, which happens when the request is
            // interrupted. Otherwise the loop stops at the first denial: [GRANTED, DENIED] sets
            // true, then false, and breaks.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }


            if (allgranted) {
                //proceed next step
                Utils.logD("allgranted");
                proceedAfterPermission();
            } else if (Utils.isValidArrayList((ArrayList<String>) getUngrantedPermissions())) {
                Utils.logD("list ungrantedpermissions :" + getUngrantedPermissions().toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.need_permissions));
                builder.setMessage(getString(R.string.device_permission));
                builder.setPositiveButton(getString(R.string.grant), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The reply comes back to this method with the same request code, so
                        // granting everything here continues to proceedAfterPermission.
                        ActivityCompat.requestPermissions(LoginScreen.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                Utils.logD("else allgranted");
                Toast.makeText(getBaseContext(), getString(R.string.unable_toget_permission), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return with the settings request code, only permissionsRequired[0] is rechecked
        // before login continues; if it is still denied, the screen only logs and waits.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            } else Utils.logD("permission");
        }

    }

}
