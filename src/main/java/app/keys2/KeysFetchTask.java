/*
 * Fetches key data from a remote keys endpoint in the background, caches the decoded result in
 * shared state and preferences, and saves the IPEK for a serial number into a local SQLite table.
 * onPreExecute clears the static AppState.errorMessage, and doInBackground then uses that field as
 * its failure signal: any message set during the request makes it return before the database step.
 * The first array element passed to the task is the request, and it is serialized with the
 * activity's Gson. onPostExecute drops the stored KeysResponse and calls VendorVerifyActivity.j
 * with the activity.
 */
package app.keys2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.share.DatabaseHelper;
import garteto.MicroAtmHttpClient;
import keys.KeyManager;
import app.runner.PreferenceStore;
import state.AppState;
import app.util2.AppUtils;

import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.KeysReqModel;
import com.fingpay.microatmsdk.data.KeysResponse;
import com.fingpay.microatmsdk.data.KeysResponseModel;
import com.google.gson.Gson;
import com.india.tsfintech.R;

import java.io.InputStream;

public final class KeysFetchTask
        extends AsyncTask {
    /**
     * Set only when the server reports success and returns data, and it is the task's result; in
     * every other case it stays null.
     */
    public KeysResponseModel responseModel = null;
    public KeysResponse keysResponse = null;
    public final VendorVerifyActivity activity;

    public KeysFetchTask(VendorVerifyActivity activity) { this.activity = activity; }

    @Override
    public final void onPreExecute() {
        // The field is static and shared, so a message left by an earlier run would make
        // doInBackground stop at its error check.
        AppState.errorMessage = "";
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String sysDate;
        VendorVerifyActivity activity;

        KeysReqModel[] requests = (KeysReqModel[]) objects;
        activity = this.activity;
        Gson gson = activity.B;
        try {

            System.gc();

            // Only the first element is used; an empty array throws here, and the outer catch
            // turns that into the error message.
            KeysReqModel request = requests[0];
            InputStream response;
            String keysUrl = FingPayUtils.getKeysUrl();

            String reqModel = gson.toJson(request);

            // If the URL or the JSON is blank, nothing is sent and no message is set, so the
            // method falls through with responseModel still null and returns null.
            if (AppUtils.isNotBlank(keysUrl) && AppUtils.isNotBlank(reqModel)) {
                response = MicroAtmHttpClient.postEncryptedRequest(activity.a, keysUrl, reqModel, activity.q, activity.d, activity.e);

                if (response != null) {

                    String s = "isGzip : " + (AppUtils.isGzipEnabled(activity.a));
                    KeysResponse currentRequest = (KeysResponse) AppUtils.parseJson(response, KeysResponse.class, activity.a);

                    keysResponse = currentRequest;

                    if (keysResponse != null) {

                        keysResponse.toString();

                        // On a false status the server's message becomes the error, and
                        // responseModel stays null.
                        if (keysResponse.isStatus()) {
                            responseModel = keysResponse.getData();
                            KeysResponseModel responseModel = this.responseModel;

                            if (responseModel != null) {
                                AppState.keysResponseModel = responseModel;
                                PreferenceStore prefs = ((PreferenceStore) activity.y.c);
                                String modelStr = gson.toJson(responseModel);

                                // The model is stored as JSON under KEYRESPONSE_MODEL, alongside
                                // the in-memory copy in AppState.
                                prefs.putString("KEYRESPONSE_MODEL", modelStr);
                                String keysResponseModel = ((PreferenceStore) activity.y.c).getString("KEYRESPONSE_MODEL");

                            }
                        } else {
                            AppState.errorMessage = keysResponse.getMessage();
                        }
                    } else {

                        AppState.errorMessage = activity.getString(R.string.response_null);
                    }
                } else {

                    AppState.errorMessage = activity.getString(R.string.response_null);
                }
            }
            // Every branch that sets a message has left responseModel null, so this early return
            // hands back null and skips the key storage.
            if (!AppState.errorMessage.isEmpty() || AppState.errorMessage.length() > 0) {

                return responseModel;
            }

            if (responseModel != null) {
                AppUtils.trackApiCall(activity.a, "KEYS_RESPONSE");
                PreferenceStore preferences = ((PreferenceStore) activity.y.c);

                // The string stored under KEYS_RESPONSE becomes the keys_loaded_date column value
                // written below.
                sysDate = preferences.getString("KEYS_RESPONSE");

                String tag = "date stored in database " + sysDate;

                // If the IPEK, activity.Z or the stored value is blank, the database write is
                // skipped, but activity.d() is still called as on the normal path.
                if (!AppUtils.isNotBlank(responseModel.getIpek()) || !AppUtils.isNotBlank(activity.Z) || !AppUtils.isNotBlank(sysDate)) {

                    activity.d();
                    return responseModel;
                }

                KeyManager keyManager = (KeyManager) activity.y.d;

                String posSerialNumber = activity.Z;
                String ipek = responseModel.getIpek();

                DatabaseHelper dbHelperKey = (DatabaseHelper) keyManager.dbHelper;
                ContentValues contentValues;

                // The value -1 selects the insert branch; any other index updates the rows that
                // match the serial number.
                int mid_index = -1;

                dbHelperKey.open();

                try {
                    ((SQLiteDatabase) dbHelperKey.database).beginTransaction();

                    if (AppUtils.isNotBlank(posSerialNumber)) {
                        contentValues = new ContentValues();

                        mid_index = keyManager.getKeyIndex(posSerialNumber);

                        // Insert a new row for this serial number, or update the existing one
                        contentValues.put("mpos_serial_number", posSerialNumber);
                        contentValues.put("api_keys", ipek);
                        contentValues.put("keys_loaded_date", sysDate);
                        if (mid_index == -1) {
                            ((SQLiteDatabase) dbHelperKey.database).insert("mpos_keys_table", null, contentValues);
                        } else {
                            ((SQLiteDatabase) dbHelperKey.database).update("mpos_keys_table", contentValues, "mpos_serial_number = ?", new String[]{posSerialNumber});
                        }
                        ((SQLiteDatabase) dbHelperKey.database).setTransactionSuccessful();
                    }

                } catch (Exception e) {

                    // The exception is only printed, and because setTransactionSuccessful was not
                    // reached, endTransaction rolls the write back.
                    e.printStackTrace();
                } finally {
                    ((SQLiteDatabase) dbHelperKey.database).endTransaction();
                    // Runs whether or not the write succeeded, so the transaction is always ended
                    // and the helper closed before activity.d().
                    dbHelperKey.close();
                }

                activity.d();
            }
        } catch (Exception e) {
            // A message that is already set is kept rather than replaced by the exception text.
            if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                AppState.errorMessage = e.toString();
            }
        }
        return responseModel;
    }

    @Override
    public final void onPostExecute(Object s) {
        // The result is null whenever the fetch failed, and AppState.errorMessage then holds the
        // reason.
        KeysResponseModel responseModel = (KeysResponseModel) s;
        keysResponse = null;
        Gson gson = AppUtils.gson;
        VendorVerifyActivity.j(activity);
        super.onPostExecute(responseModel);
    }
}
