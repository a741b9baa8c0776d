/*
 * Sends micro ATM requests for PostDataActivity off the main thread and reports the outcome back
 * to it. Mode 0 posts a status check; any other mode posts the transaction chosen by activity.s.
 * Both store a usable reply in AppState.transactionResponse or copy the reply's message into
 * AppState.errorMessage. The activity is then told through b on success or through a with the
 * error message. When activity.s is 2 and the error equals the timeout text, a StatusPollTimer
 * starts instead, and 70 seconds later it runs this task once more in mode 0.
 */
package app.keys2;

import android.os.AsyncTask;

import app.util2.AppUtils;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.data.FingPayUtils;
import com.fingpay.microatmsdk.data.MicroAtmPaymentReqModel;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.fingpay.microatmsdk.data.StatusReqModel;
import com.google.gson.Gson;
import com.india.tsfintech.R;
import garteto.MicroAtmHttpClient;
import state.AppState;

public final class TransactionAsyncTask extends AsyncTask {

    /**
     * 0 runs the status check; every other value runs a transaction.
     */
    public final int mode;
    public final PostDataActivity activity;

    public TransactionAsyncTask(PostDataActivity postDataActivity, int mode) {
        this.mode = mode;
        this.activity = postDataActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String string;
        int i = this.mode;
        PostDataActivity activity = this.activity;
        switch (i) {
            case 0:
                // status check after a timed-out cash withdrawal
                StatusReqModel[] statusReqModelArr = (StatusReqModel[]) objArr;
                Gson gson = activity.u;
                try {
                    String json = gson.toJson(statusReqModelArr[0]);
                    if (AppUtils.isNotBlank(json)) {
                        // The status-check URL is the base URL plus a fixed path. The transaction
                        // modes take full URLs from FingPayUtils instead.
                        MicroAtmTransactionResponse microAtmTransactionResponse = (MicroAtmTransactionResponse) MicroAtmHttpClient.postMicroAtmRequest(FingPayUtils.getBaseUrl() + "cardwebservice/api/ma/statuscheck/internal/cw", json, activity.a, activity.l, activity.d, activity.e);
                        if (microAtmTransactionResponse != null) {
                            microAtmTransactionResponse.toString();
                            // Any status code other than 10006 keeps the reply as the transaction
                            // response; 10006 turns the reply's message into the error instead. A
                            // null reply adds the null-response message only when no error is
                            // already recorded.
                            if (microAtmTransactionResponse.getStatusCode() != 10006) {
                                gson.toJson(microAtmTransactionResponse);
                                AppState.transactionResponse = microAtmTransactionResponse;
                            } else {
                                AppState.errorMessage = microAtmTransactionResponse.getMessage();
                            }
                        } else if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                            AppState.errorMessage = activity.getString(R.string.response_null);
                        }
                    }
                    // The poll timer is cancelled on every path that does not throw. This includes
                    // the case where nothing was sent.
                    activity.z.cancel();
                    // A blank JSON body sends nothing and leaves the error message empty, so it
                    // leads to b just like success.
                    if (AppUtils.isNotBlank(AppState.errorMessage)) {
                        activity.a(AppState.errorMessage);
                    } else {
                        PostDataActivity.b(activity);
                    }
                } catch (Exception e) {
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = e.toString();
                    }
                    // A thrown exception always goes to a with the stored or exception message.
                    activity.a(AppState.errorMessage);
                }
                return null;
            default:
                // objArr must be a MicroAtmPaymentReqModel array; only its first element is sent.
                MicroAtmPaymentReqModel[] microAtmPaymentReqModelArr = (MicroAtmPaymentReqModel[]) objArr;
                try {
                    Gson gson2 = AppUtils.gson;
                    MicroAtmPaymentReqModel microAtmPaymentReqModel = microAtmPaymentReqModelArr[0];
                    // activity.s picks the endpoint. An unlisted value leaves the URL empty, and
                    // the request is still posted with it.
                    switch (activity.s) {
                        case 2:
                            string = FingPayUtils.getMicroAtmCwUrl();
                            break;
                        case 3:
                            string = FingPayUtils.getMicroAtmCdUrl();
                            break;
                        case 4:
                            string = FingPayUtils.getMicroAtmBiUrl();
                            break;
                        case 7:
                            string = FingPayUtils.getMicroAtmMsUrl();
                            break;
                        case 8:
                            string = FingPayUtils.getMicroAtmChangePinUrl();
                            break;
                        case 9:
                            string = FingPayUtils.getMicroAtmCardActivationUrl();
                            break;
                        case 10:
                            string = FingPayUtils.getMicroAtmPinResetUrl();
                            break;
                        default:
                            string = "";
                            break;
                    }
                    Gson gson3 = activity.u;
                    String json2 = gson3.toJson(microAtmPaymentReqModel);
                    "url :".concat(String.valueOf(string));
                    if (AppUtils.isNotBlank(json2)) {
                        MicroAtmTransactionResponse microAtmTransactionResponse2 = (MicroAtmTransactionResponse) MicroAtmHttpClient.postMicroAtmRequest(string, json2, activity.a, activity.l, activity.d, activity.e);
                        if (microAtmTransactionResponse2 != null) {
                            microAtmTransactionResponse2.toString();
                            if (microAtmTransactionResponse2.getStatusCode() != 10006) {
                                gson3.toJson(microAtmTransactionResponse2);
                                AppState.transactionResponse = microAtmTransactionResponse2;
                            } else {
                                AppState.errorMessage = microAtmTransactionResponse2.getMessage();
                            }
                        } else if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                            AppState.errorMessage = activity.getString(R.string.response_null);
                        }
                    }
                    // Once the activity is finishing, nothing more happens; the reply or error
                    // stays in AppState.
                    if (!activity.isFinishing()) {
                        // a timed-out cash withdrawal is resolved by a delayed status check
                        if (activity.s == 2 && AppState.errorMessage.equals(activity.a.getString(R.string.timeout))) {
                            // The timer's handler needs a looper, so it is made and started on the main thread.
                            activity.runOnUiThread(() -> (activity.z = new StatusPollTimer(activity)).start());
                            return null;
                        } else if (!AppUtils.isNotBlank(AppState.errorMessage) || AppState.errorMessage.equals(activity.a.getString(R.string.timeout))) {
                            PostDataActivity.b(activity);
                            return null;
                        } else {
                            AppUtils.dismissProgressDialog();
                            activity.a(AppState.errorMessage);
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (Exception e2) {
                    // After this step the error message is never blank. That is why the branch
                    // below has no no-error case and only a timeout reaches b.
                    if (!AppUtils.isNotBlank(AppState.errorMessage)) {
                        AppState.errorMessage = e2.toString();
                    }
                    if (!activity.isFinishing()) {
                        if (activity.s == 2 && AppState.errorMessage.equals(activity.a.getString(R.string.timeout))) {
                            activity.runOnUiThread(() -> (activity.z = new StatusPollTimer(activity)).start());
                        } else if (AppState.errorMessage.equals(activity.a.getString(R.string.timeout))) {
                            PostDataActivity.b(activity);
                        } else {
                            AppUtils.dismissProgressDialog();
                            activity.a(AppState.errorMessage);
                        }
                    }
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Both modes only call the base implementation; all outcome handling happens in
        // doInBackground.
        switch (this.mode) {
            case 0:
                super.onPostExecute(obj);
                return;
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Sets the activity's b text to the mode's progress label. Only while the activity is not
        // finishing does it dismiss the progress dialog and clear the shared error message, so
        // doInBackground's blank checks start clean. A finishing activity keeps the earlier
        // message.
        int i = this.mode;
        PostDataActivity postDataActivity = this.activity;
        switch (i) {
            case 0:
                postDataActivity.b.setText("Processing...status");
                if (!postDataActivity.isFinishing()) {
                    AppUtils.dismissProgressDialog();
                    AppState.errorMessage = "";
                    return;
                }
                return;
            default:
                postDataActivity.b.setText("Processing...");
                Gson gson = AppUtils.gson;
                if (!postDataActivity.isFinishing()) {
                    AppUtils.dismissProgressDialog();
                    AppState.errorMessage = "";
                    return;
                }
                return;
        }
    }
}
