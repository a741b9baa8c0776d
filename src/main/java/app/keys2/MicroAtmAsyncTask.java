/*
 * Performs one of three background jobs for the device-connection and login screens, picked by
 * taskType with a matching target object. Type 0 connects to a Bluetooth device through PosCommand
 * and, once connected, records its serial and info in AppState. Type 1 posts a firmware-version
 * request, stores an auth flag under the device serial key, and calls into DeviceConnectActivity.
 * Any other type logs the merchant in and saves merchant and permission data to preferences and
 * AppState. It then either shows AppState.errorMessage in a dialog or checks the micro ATM
 * permission.
 */
package app.keys2;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.FwVersionResponse;
import com.fingpay.microatmsdk.data.GetFwVersionsReqModel;
import com.fingpay.microatmsdk.data.MerchantLoginData;
import com.fingpay.microatmsdk.data.MerchantMasterData;
import com.fingpay.microatmsdk.data.MerchantPermissionData;
import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.fingpay.microatmsdk.data.MerchantRegistrationResponse;
import com.google.android.gms.measurement.internal.l4_2;
import com.india.tsfintech.R;
import com.mf.mpos.pub.PosCommand;
import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.TextPairResult;

import app.runner.PreferenceStore;
import app.state.AppState;
import app.util2.AppUtils;
import garteto.AlertMessageDialog;
import garteto.MicroAtmHttpClient;

import java.io.InputStream;
import java.util.Objects;

public final class MicroAtmAsyncTask extends AsyncTask {

    public final int taskType;
    /**
     * Its type follows taskType: an l4_2 whose b is a DeviceConnectActivity for 0, a
     * DeviceConnectActivity for 1, and a MicroAtmLoginScreen otherwise. The casts below assume
     * this pairing.
     */
    public final Object target;

    public MicroAtmAsyncTask(Object microAtmLoginTask, int task) {
        taskType = task;
        target = microAtmLoginTask;
    }

    @Override
    public void onPreExecute() {
        // Only types 1 and 2 clear the shared message; type 0 and any other value leave it as it
        // was.
        switch (taskType) {
            case 1:
                AppState.errorMessage = "";
                return;
            case 2:
                AppState.errorMessage = "";
                try {
                    ((MicroAtmLoginScreen) target).isFinishing();
                } catch (Exception exception) {
                    exception.toString();
                }
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        Object object = target;
        switch (taskType) {
            case 0: {
                // Discovery is cancelled before connecting. Any exception, including one from the
                // cancel, leaves connectResult null, which onPostExecute treats as not connected.
                BluetoothDevice bluetoothdevice = ((BluetoothDevice[]) objects)[0];
                ConnectResult connectResult = null;
                try {
                    ((DeviceConnectActivity) ((l4_2) object).b).c.cancelDiscovery();
                    connectResult = PosCommand.connect(bluetoothdevice.getAddress());
                } catch (Exception exception) {
                    exception.toString();
                }
                return connectResult;
            }
            case 1: {
                // The parameters must be a GetFwVersionsReqModel array. The first model is
                // serialized with the activity's B and posted with its a, v, g and i.
                GetFwVersionsReqModel[] models = (GetFwVersionsReqModel[]) objects;
                DeviceConnectActivity activity = (DeviceConnectActivity) object;
                try {
                    GetFwVersionsReqModel reqModel = models[0];
                    String url = FingPayUtils.getFwVersionUrl();
                    String requestJson = activity.B.toJson(reqModel);
                    if (AppUtils.isNotBlank(url) && AppUtils.isNotBlank(requestJson)) {
                        InputStream inputStream = MicroAtmHttpClient.postEncryptedRequest(
                                activity.a, url, requestJson,
                                activity.v,
                                activity.g,
                                activity.i);
                        "HttpResponse : ".concat(String.valueOf(inputStream));
                        if (inputStream != null) {
                            FwVersionResponse fwv_response = (FwVersionResponse) AppUtils.parseJson(
                                    inputStream, FwVersionResponse.class,
                                    activity.a);
                            "General Response : ".concat(String.valueOf(fwv_response));
                            // A null parsed response sets no message. A false status copies the
                            // server message, which onPostExecute then shows in a dialog.
                            if (fwv_response != null) {
                                if (fwv_response.isStatus()) {
                                    Objects.toString(fwv_response.getData());
                                    // The key is the value saved under newDeviceSNO, not that
                                    // literal, so each serial gets its own flag. Auth 1 stores "1"
                                    // and calls d; any other value stores "0" and calls e.
                                    if (fwv_response.getData().getAuth() == 1) {
                                        PreferenceStore store = (PreferenceStore) activity.D.c;
                                        store.put(store.get("newDeviceSNO"), "1");
                                        activity.d();
                                    } else {
                                        PreferenceStore store = (PreferenceStore) activity.D.c;
                                        store.put(store.get("newDeviceSNO"), "0");
                                        activity.e();
                                    }
                                } else {
                                    AppState.errorMessage = fwv_response.getMessage();
                                }
                            }
                        }
                    }
                } catch (Exception exception1) {
                    if (!AppUtils.isNotBlank(AppState.errorMessage))
                        AppState.errorMessage = String.valueOf(exception1);
                }
                // Always returns 0; onPostExecute for this type ignores the result and reads only
                // AppState.errorMessage.
                return 0;
            }
            default: {
                // Login path: the parameters must be a MerchantRegistrationData array. The first
                // item is serialized with screen.c and posted with postLoginWithTokenRenewal.
                MerchantRegistrationData[] registrationDatas = (MerchantRegistrationData[]) objects;
                MicroAtmLoginScreen screen = (MicroAtmLoginScreen) object;
                try {
                    String url = FingPayUtils.getLoginUrl();
                    MerchantRegistrationData registrationData = registrationDatas[0];
                    "MerchantRegistrationData = ".concat(String.valueOf(registrationData));
                    if (AppUtils.isNotBlank(url) && registrationData != null) {
                        String requestJson = screen.c.toJson(registrationData);
                        if (AppUtils.isNotBlank(requestJson)) {
                            InputStream inputStream = MicroAtmHttpClient.postLoginWithTokenRenewal(url,
                                    requestJson, screen.a,
                                    screen.u,
                                    screen.f,
                                    screen.g);
                            if (inputStream != null) {
                                MerchantRegistrationResponse registrationResponse = (MerchantRegistrationResponse) AppUtils.parseJson(
                                        inputStream, MerchantRegistrationResponse.class,
                                        screen.a);
                                "registrationResponse ".concat(String.valueOf(registrationResponse));
                                if (registrationResponse != null) {
                                    if (registrationResponse.isStatus() && registrationResponse.getData() != null) {
                                        MerchantLoginData loginData = registrationResponse.getData();
                                        if (loginData != null) {
                                            MerchantMasterData merchantmasterdata = loginData.getMerchantMasterData();
                                            if (merchantmasterdata != null) {
                                                // Master and permission data each go both to
                                                // AppState and, as JSON from screen.c, to the
                                                // MERCHANT_DATA and MERCHANT_PERMISSION_DATA
                                                // preferences.
                                                AppState.merchantMasterData = merchantmasterdata;
                                                String masterJson = screen.c.toJson(merchantmasterdata);
                                                ((PreferenceStore) screen.b.c).put("MERCHANT_DATA", masterJson);
                                            }
                                            MerchantPermissionData merchantpermissiondata = loginData.getMerchantPermissionData();
                                            if (merchantpermissiondata != null) {
                                                AppState.merchantPermissionData = merchantpermissiondata;
                                                String permissionJson = screen.c.toJson(merchantpermissiondata);
                                                ((PreferenceStore) screen.b.c).put("MERCHANT_PERMISSION_DATA", permissionJson);
                                            }
                                            // This reads this response's master data. If it had
                                            // none, the exception is caught below, before USERNAME
                                            // is stored, and its text becomes the error message.
                                            String merchantId = String.valueOf(merchantmasterdata.getId());
                                            ((PreferenceStore) screen.b.c).put("USERNAME", registrationData.getMerchantId());
                                            ((PreferenceStore) screen.b.c).put("MERCHANT_ID", merchantId);
                                        }
                                        // Success returns here with the message still empty, so
                                        // onPostExecute goes on to the permission check.
                                        return null;
                                    } else {
                                        AppState.errorMessage = registrationResponse.getMessage();
                                    }
                                } else if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                                    AppState.errorMessage = screen.getString(R.string.response_null);
                                }
                            }
                        }
                    }
                } catch (Exception exception2) {
                    if (!AppUtils.isNotBlank(AppState.errorMessage))
                        AppState.errorMessage = exception2.toString();
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        Object target2 = target;
        switch (taskType) {
            case 0: {
                DeviceConnectActivity deviceconnectactivity = (DeviceConnectActivity) ((l4_2) target2).b;
                ConnectResult connectresult = (ConnectResult) object;
                // When connected, the device info pair is passed to the activity's b. Its first
                // text becomes AppState.deviceSerialNumber and its second AppState.deviceInfo. c
                // runs only when f is zero or less and the serial is not blank.
                if (connectresult != null && connectresult.connected) {
                    deviceconnectactivity.K.setText("Device Connected");
                    TextPairResult posInfo = PosCommand.getPosInfo();
                    deviceconnectactivity.b(posInfo);
                    String deviceSNO = posInfo.firstText;
                    AppState.deviceSerialNumber = deviceSNO;
                    AppState.deviceInfo = posInfo.secondText;
                    if (deviceconnectactivity.f <= 0) {
                        if (AppUtils.isNotBlank(deviceSNO)) {
                            deviceconnectactivity.c();
                        }
                    }
                } else {
                    // When not connected, the activity's a runs and d is replaced with a new l4_2
                    // for this activity. Exceptions here are only printed.
                    try {
                        deviceconnectactivity.a();
                        deviceconnectactivity.d = new l4_2(deviceconnectactivity, 14);
                        IntentFilter intentfilter = new IntentFilter();
                        intentfilter.addAction("android.bluetooth.device.action.FOUND");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                DeviceConnectActivity deviceconnectactivity = (DeviceConnectActivity) target2;
                try {
                    // Nothing is shown while the activity is finishing, and in that case the
                    // message stays set. It is cleared only when a dialog is built.
                    if (!deviceconnectactivity.isFinishing()) {
                        String message = AppState.errorMessage;
                        if (message != null && message.length() > 0) {
                            deviceconnectactivity.C = new AlertMessageDialog(deviceconnectactivity, AppState.errorMessage);
                            deviceconnectactivity.C.setTitle(deviceconnectactivity.getString(R.string.alert_dialog_title));
                            deviceconnectactivity.C.setCancelable(false);
                            AppState.errorMessage = "";
                            AppUtils.dismissProgressDialog();
                            deviceconnectactivity.C.show();
                        }
                    }
                } catch (Exception exception) {
                    exception.toString();
                }
                return;
            }
            default: {
                MicroAtmLoginScreen micro_atm_login_screen = (MicroAtmLoginScreen) target2;
                // Continue with the login only when no error dialog was shown
                boolean _flag = false;
                try {
                    // _flag becomes true when the screen is finishing, when there is no message,
                    // or when building the dialog throws. A shown dialog leaves it false.
                    if (micro_atm_login_screen.isFinishing() || AppState.errorMessage == null || AppState.errorMessage.length() <= 0) {
                        _flag = true;
                    } else {
                        micro_atm_login_screen.d = new AlertMessageDialog(micro_atm_login_screen, AppState.errorMessage);
                        micro_atm_login_screen.d.setTitle(micro_atm_login_screen.getString(R.string.alert_dialog_title));
                        micro_atm_login_screen.d.setCancelable(false);
                        AppState.errorMessage = "";
                        AppUtils.dismissProgressDialog();
                        try {
                            micro_atm_login_screen.d.show();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception exception) {
                    _flag = true;
                }
                // Continuing also needs AppState.merchantPermissionData. screen.e is saved under
                // MDetail. microAtmEnable equal to 1 then calls the screen's d, while 0, any other
                // value or null shows the microatm_disabled alert.
                if (_flag && AppState.merchantPermissionData != null) {
                    ((PreferenceStore) micro_atm_login_screen.b.c).put("MDetail", micro_atm_login_screen.e);
                    Integer microAtmEnable = AppState.merchantPermissionData.getMicroAtmEnable();
                    // The null check comes before unboxing, so a missing flag reaches the alert
                    // instead of throwing.
                    if (microAtmEnable != null && microAtmEnable == 1) {
                        micro_atm_login_screen.d();
                    } else {
                        AppUtils.showAlert(micro_atm_login_screen, micro_atm_login_screen.getString(R.string.microatm_disabled));
                    }
                }
                super.onPostExecute(object);
                return;
            }
        }
    }
}
