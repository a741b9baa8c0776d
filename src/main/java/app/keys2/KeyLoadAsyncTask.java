/*
 * Runs one of four background jobs for VendorVerifyActivity, chosen by type: 0 posts a key
 * verification request, 1 fetches EMV AID parameters, 2 reads the stored key data for the
 * connected card reader, and 3 or any other value fetches an auth key. The network branches post
 * an encrypted JSON request, parse the reply into result and report failures through the shared
 * AppState.errorMessage, which later steps test for emptiness. Preference entries written here are
 * read back by later runs: type 0 reads the stored AID JSON, and type 2's completion reads
 * VERIFY_IPEK to choose between using stored keys and starting a KeysFetchTask.
 */
package app.keys2;

import android.os.AsyncTask;

import app.runner.PreferenceStore;
import app.util2.AppUtils;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.EmvAidParamsRespModel;
import com.fingpay.microatmsdk.data.EmvAidParamsResponse;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.GeneralResponse;
import com.fingpay.microatmsdk.data.GetKeyGenResponse;
import com.fingpay.microatmsdk.data.GetKeyRequestModel;
import com.fingpay.microatmsdk.data.KeyVerReqModel;
import com.fingpay.microatmsdk.data.KeysReqModel;
import com.fingpay.microatmsdk.data.MicroAtmManufacturerReqModel;
import com.fingpay.microatmsdk.data.MposKeysData;
import com.google.gson.Gson;
import com.india.tsfintech.R;
import com.mf.mpos.pub.PosCommand;
import com.dorvafen.link.ReaderLink;
import keys.KeyManager;
import garteto.MicroAtmHttpClient;
import state.AppState;
import status.StatusMessage;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class KeyLoadAsyncTask extends AsyncTask {

    public final VendorVerifyActivity activity;
    /**
     * For type 2 this holds the KeysReqModel made by the one-argument constructor, which gets the
     * serial number in the background. For the other types it starts null, holds the last parsed
     * server reply, and is cleared in onPostExecute.
     */
    public Object result;
    /**
     * Chooses the branch in onPreExecute, doInBackground and onPostExecute, and is fixed at
     * construction.
     */
    public final int type;

    @Override
    public void onPreExecute() {
        // Types 0, 1 and 3 clear the shared error message so the emptiness checks in
        // doInBackground start blank. Type 2 and any other value keep whatever message is already
        // there.
        switch (this.type) {
            case 0:
                AppState.errorMessage = "";
                this.activity.isFinishing();
                return;
            case 1:
                AppState.errorMessage = "";
                return;
            case 3:
                AppState.errorMessage = "";
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        VendorVerifyActivity activity = this.activity;
        MposKeysData loadKeysData = null;
        switch (this.type) {
            case 0: {
                // verify the loaded IPEK with the server
                KeyVerReqModel[] keyVerReqModelArr = (KeyVerReqModel[]) objArr;
                try {
                    KeyVerReqModel keyVerReqModel = keyVerReqModelArr[0];
                    String json = activity.B.toJson(keyVerReqModel);
                    String merchantVerifyIpekUrl = FingPayUtils.getKeyVerUrl();
                    // A blank URL or request body skips the call without setting an error. The
                    // emptiness check below then still passes and the AID step runs.
                    if (AppUtils.isNotBlank(merchantVerifyIpekUrl) && AppUtils.isNotBlank(json)) {
                        InputStream postEncryptedRequest = MicroAtmHttpClient.postEncryptedRequest(activity.a, merchantVerifyIpekUrl, json, activity.q, activity.d, activity.e);
                        if (postEncryptedRequest != null) {
                            boolean isGzipEnabled = AppUtils.isGzipEnabled(activity.a);
                            GeneralResponse generalResponse = (GeneralResponse) AppUtils.parseJson(postEncryptedRequest, GeneralResponse.class, activity.a);
                            this.result = generalResponse;
                            if (generalResponse != null) {
                                generalResponse.toString();
                                // The outcome is stored as the string "true" or "false". Type 2's
                                // completion later requires "true" before it uses stored keys.
                                if (((GeneralResponse) this.result).isStatus()) {
                                    ((PreferenceStore) activity.y.c).put("VERIFY_IPEK", "true");
                                } else {
                                    ((PreferenceStore) activity.y.c).put("VERIFY_IPEK", "false");
                                    // A failed reply's message becomes the error. That skips the
                                    // AID step and the tracking call below.
                                    AppState.errorMessage = ((GeneralResponse) this.result).getMessage();
                                }
                            } else {
                                AppState.errorMessage = activity.getString(R.string.response_null);
                            }
                        } else {
                            AppState.errorMessage = activity.getString(R.string.response_null);
                        }
                    }
                    // Reached only when nothing above recorded an error. A stored, non-empty AID
                    // JSON leads to g(), a missing or empty one leads to f(), and the call is then
                    // tracked under KEYS_VERIFY.
                    if (AppState.errorMessage.isEmpty() && AppState.errorMessage.length() == 0) {
                        String str2 = ((PreferenceStore) activity.y.c).get("EMV_AID_PARAMS_RESPMODEL");
                        "emvAIDParamsjsonString ".concat(String.valueOf(str2));
                        if (str2 != null && !str2.isEmpty()) {
                            activity.g();
                        } else {
                            activity.f();
                        }
                        AppUtils.trackApiCall(activity.a, "KEYS_VERIFY");
                    }
                } catch (Exception e) {
                    // An error message already set earlier in the branch wins over the exception
                    // text. The other catch blocks below follow the same rule.
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = e.toString();
                    }
                }
                return null;
            }
            case 1: {
                // fetch and store the EMV AID parameters
                try {
                    MicroAtmManufacturerReqModel microAtmManufacturerReqModel = new MicroAtmManufacturerReqModel();
                    int merchantId = activity.b1;
                    Gson gson = activity.B;
                    microAtmManufacturerReqModel.setMerchantId(merchantId);
                    String json2 = gson.toJson(microAtmManufacturerReqModel);
                    String emvAidUrl = FingPayUtils.getMicroAtmEmvAidUrl();
                    if (AppUtils.isNotBlank(emvAidUrl) && AppUtils.isNotBlank(json2)) {
                        InputStream postEncryptedRequest2 = MicroAtmHttpClient.postEncryptedRequest(activity.a, emvAidUrl, json2, activity.q, activity.d, activity.e);
                        if (postEncryptedRequest2 != null) {
                            "isGzip : ".concat(String.valueOf(AppUtils.isGzipEnabled(activity.a)));
                            EmvAidParamsResponse emvAidParamsResponse = (EmvAidParamsResponse) AppUtils.parseJson(postEncryptedRequest2, EmvAidParamsResponse.class, activity.a);
                            this.result = emvAidParamsResponse;
                            if (emvAidParamsResponse != null) {
                                emvAidParamsResponse.toString();
                                if (((EmvAidParamsResponse) this.result).isStatus()) {
                                    EmvAidParamsRespModel data = ((EmvAidParamsResponse) this.result).getData();
                                    // Only a successful reply that carries data overwrites the
                                    // stored AID JSON. A failed or empty reply leaves any earlier
                                    // stored value in place.
                                    if (data != null) {
                                        ((PreferenceStore) activity.y.c).put("EMV_AID_PARAMS_RESPMODEL", gson.toJson(data));
                                    }
                                } else {
                                    // The reply's message becomes the error, but g() below still
                                    // runs.
                                    AppState.errorMessage = ((EmvAidParamsResponse) this.result).getMessage();
                                }
                            } else {
                                AppState.errorMessage = activity.getString(R.string.response_null);
                            }
                        } else {
                            AppState.errorMessage = activity.getString(R.string.response_null);
                        }
                    }
                    // g() runs after every pass that does not throw, whether the fetch succeeded,
                    // failed or was skipped for a blank URL or body. Only an exception skips it.
                    activity.g();
                } catch (Exception e2) {
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = e2.toString();
                    }
                }
                return null;
            }
            case 2: {
                // read the stored keys for the connected device
                try {
                    Locale locale = PosCommand.locale;
                    // Without a connected reader the branch returns null, and onPostExecute then
                    // does nothing beyond the base call.
                    if (ReaderLink.device.isConnected()) {
                        String serialNumber = PosCommand.getPosInfo().firstText;
                        // The serial is stored both in AppState and on the request model held in
                        // result. onPostExecute hands that model to KeysFetchTask when keys must
                        // be fetched again. The cast needs the one-argument constructor; with a
                        // null result it throws into the catch below.
                        AppState.deviceSerialNumber = serialNumber;
                        ((KeysReqModel) this.result).setMposSerialNumber(serialNumber);
                        "serialNumber ".concat(String.valueOf(serialNumber));
                        Gson gson = AppUtils.gson;
                        // The key data loaded for this serial is what the branch returns to
                        // onPostExecute.
                        loadKeysData = ((KeyManager) activity.y.d).loadKeysData(serialNumber);
                        "mposKeysData ".concat(String.valueOf(loadKeysData));
                    } else {
                        Gson gson = AppUtils.gson;
                        new StatusMessage(activity.a, 6);
                        AppUtils.showToast(activity.a, "Device not connected");
                    }
                } catch (Exception e3) {
                    // Failures are only printed. loadKeysData keeps the value it had when the
                    // exception hit, which is null if the load itself failed.
                    e3.printStackTrace();
                }
                return loadKeysData;
            }
            default: {
                // fetch the auth key and hand it to the activity
                GetKeyRequestModel[] getKeyRequestModelArr = (GetKeyRequestModel[]) objArr;
                try {
                    GetKeyRequestModel getKeyRequestModel = getKeyRequestModelArr[0];
                    String authKeyUrl = FingPayUtils.getMposAuthkeyUrl();
                    String json3 = activity.B.toJson(getKeyRequestModel);
                    String key;
                    // key stays null on every failure path below. Each of those paths except a
                    // blank URL or body also sets the error message.
                    if (!AppUtils.isNotBlank(authKeyUrl) || !AppUtils.isNotBlank(json3)) {
                        key = null;
                    } else {
                        InputStream postEncryptedRequest3 = MicroAtmHttpClient.postEncryptedRequest(activity.a, authKeyUrl, json3, activity.q, activity.d, activity.e);
                        "HttpResponse : ".concat(String.valueOf(postEncryptedRequest3));
                        if (postEncryptedRequest3 != null) {
                            this.result = (GetKeyGenResponse) AppUtils.parseJson(postEncryptedRequest3, GetKeyGenResponse.class, activity.a);
                            String.valueOf(this.result);
                            GetKeyGenResponse keyGenResponse = (GetKeyGenResponse) this.result;
                            if (keyGenResponse != null) {
                                if (!keyGenResponse.isStatus()) {
                                    AppState.errorMessage = ((GetKeyGenResponse) this.result).getMessage();
                                    key = null;
                                } else {
                                    String.valueOf(((GetKeyGenResponse) this.result).getData());
                                    if (((GetKeyGenResponse) this.result).getData() != null) {
                                        // Only the key field of the reply data is used.
                                        key = ((GetKeyGenResponse) this.result).getData().getKey();
                                    } else {
                                        AppState.errorMessage = activity.getString(R.string.response_null);
                                        key = null;
                                    }
                                }
                            } else {
                                AppState.errorMessage = activity.getString(R.string.response_null);
                                key = null;
                            }
                        } else {
                            AppState.errorMessage = activity.getString(R.string.response_null);
                            key = null;
                        }
                    }
                    // A recorded error, or a null or blank key, skips the whole step. So
                    // VendorVerifyActivity.b and o() run only after a successful reply with data.
                    if (AppState.errorMessage.isEmpty() && AppState.errorMessage.length() == 0 && AppUtils.isNotBlank(key)) {
                        try {
                            "General Response message : ".concat(String.valueOf(key));
                            // swap the two characters of every pair
                            StringBuilder sb = new StringBuilder();
                            // Assumes an even length, e.g. "A1B2C3" becomes "1A2B3C". An odd
                            // length throws StringIndexOutOfBoundsException at the last index. The
                            // outer catch records it, so neither b nor o() is called.
                            for (int i = 0; i < key.length(); i += 2) {
                                sb.append(key.charAt(i + 1));
                                sb.append(key.charAt(i));
                            }
                            "stringBuilder after two consecutive characters : ".concat(String.valueOf(sb));
                            Gson gson = AppUtils.gson;
                            sb.length();
                            VendorVerifyActivity.b(activity, sb.toString());
                        } catch (IOException e4) {
                            Gson gson = AppUtils.gson;
                            // An IOException from b is rethrown wrapped. The outer catch then
                            // stores the wrapper's text as the error if none is set.
                            throw new RuntimeException(e4);
                        }
                        // o() follows b only when b returns without throwing.
                        activity.o();
                    }
                } catch (Exception e5) {
                    String.valueOf(e5);
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = e5.toString();
                    }
                    Gson gson = AppUtils.gson;
                }
                return null;
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        // Types other than 2 drop the parsed reply and call j on the activity. Type 2 uses the
        // returned key data to choose between reusing stored keys and fetching them again.
        switch (this.type) {
            case 0:
                this.result = null;
                VendorVerifyActivity.j(this.activity);
                super.onPostExecute(obj);
                return;
            case 1:
                VendorVerifyActivity.j(this.activity);
                this.result = null;
                super.onPostExecute(obj);
                return;
            case 2:
                // This request model carries the serial number set in the background. It is reused
                // for any KeysFetchTask started below.
                KeysReqModel keysReqModel = (KeysReqModel) this.result;
                MposKeysData mposKeysData = (MposKeysData) obj;
                // A null result, from a disconnected reader or a failed load, starts nothing.
                if (mposKeysData != null) {
                    String loadedDate = mposKeysData.getLoadedDate();
                    Gson gson = AppUtils.gson;
                    "TEST LOG - checkIfAPICalledToday, type = ".concat(String.valueOf(mposKeysData.getLoadedDate()));
                    "TEST LOG - checkIfAPICalledToday, date = ".concat(String.valueOf(loadedDate));
                    // A missing or blank load date becomes the empty string. That never equals a
                    // formatted date, so the keys are fetched again.
                    if (!AppUtils.isNotBlank(loadedDate)) {
                        "TEST LOG - checkIfAPICalledToday, in if (!isValidString(date)), date = ".concat("");
                        loadedDate = "";
                    }
                    // keys are fetched again unless they were loaded today
                    if (!loadedDate.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                        // Today's date comes from SimpleDateFormat in the default locale and time
                        // zone. Any stored date that is not exactly this yyyy-MM-dd text counts as
                        // not today.
                        new KeysFetchTask(this.activity).execute(new KeysReqModel[]{keysReqModel});
                    } else {
                        // Boolean.parseBoolean gives true only for "true" in any letter case. A
                        // null load flag or a missing VERIFY_IPEK preference therefore counts as
                        // false.
                        boolean parseBoolean = Boolean.parseBoolean(mposKeysData.getLoaded());
                        boolean parseBoolean2 = Boolean.parseBoolean(((PreferenceStore) this.activity.y.c).get("VERIFY_IPEK"));
                        "keyLoadSuccess ".concat(String.valueOf(parseBoolean));
                        String responseKeys = mposKeysData.getResponseKeys();
                        // Stored keys are used only when response keys exist, the load flag is
                        // true and verification recorded "true". Otherwise the keys are fetched
                        // again.
                        if (responseKeys != null && parseBoolean && parseBoolean2) {
                            // Dispatches on AppState.currentApiType: 1 calls h(), 2 calls i() and
                            // 3 calls k(). For 4 or any other value, l() is called only when
                            // activity.x is not -1; otherwise nothing happens.
                            int currentApiType = AppState.currentApiType;
                            if (currentApiType == 1) {
                                this.activity.h();
                            } else if (currentApiType != 2) {
                                if (currentApiType != 3) {
                                    if (currentApiType != 4) {
                                        if (this.activity.x != -1) {
                                            this.activity.l();
                                        }
                                    } else if (this.activity.x != -1) {
                                        this.activity.l();
                                    }
                                } else {
                                    this.activity.k();
                                }
                            } else {
                                this.activity.i();
                            }
                        } else {
                            new KeysFetchTask(this.activity).execute(new KeysReqModel[]{keysReqModel});
                        }
                    }
                }
                // Passes the key data, which may be null, to the base implementation.
                super.onPostExecute(mposKeysData);
                return;
            default:
                String str = (String) obj;
                this.result = null;
                VendorVerifyActivity.j(this.activity);
                super.onPostExecute(str);
                return;
        }
    }

    /**
     * Builds a type 2 task. It gets the empty KeysReqModel that doInBackground fills with the
     * serial number and onPostExecute reuses.
     */
    public KeyLoadAsyncTask(VendorVerifyActivity vendorVerifyActivity) {
        super();
        this.type = 2;
        this.activity = vendorVerifyActivity;
        this.result = new KeysReqModel();
    }

    /**
     * Meant for types other than 2, since result stays null here until a reply is parsed.
     */
    public KeyLoadAsyncTask(VendorVerifyActivity vendorVerifyActivity, int i) {
        super();
        this.type = i;
        this.activity = vendorVerifyActivity;
    }
}
