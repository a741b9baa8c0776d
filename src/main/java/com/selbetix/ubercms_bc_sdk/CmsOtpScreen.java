/*
 * Runs the OTP step of a collection payment. The screen shows the amount, mobile number and a code
 * for the selected corporate, all read from request models already held in Globals, and then lets
 * the user submit the OTP or ask for a new one. onCreate reads the intent extras, binds the views
 * and starts a 30-second countdown that keeps the resend button disabled. It then fills the labels
 * by branching on Globals.selectedCorporate and on the partner code of the selected corporate
 * model. Collect runs PaymentTask, which writes the OTP into the matching Globals model, posts its
 * JSON and, on success, clears the shared models and opens the success screen. Resend runs
 * OtpTask, which posts a resend request and restarts the countdown; both tasks hand errors to the
 * UI thread through Globals.lastErrMsg and isLogout, which showErrorDialog reads and resets.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraPaymentRequestFromDeviceDataModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.ReSendOtpModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * The inner task, timer and popup classes are non-static and reach the fields below through
 * CmsOtpScreen.this, so they share the view references, the countdown and the parsed request with
 * onCreate.
 */
public class CmsOtpScreen extends BaseActivity {
    /**
     * Gson instances are thread-safe, so this one instance serves onCreate and the background work
     * of both PaymentTask and OtpTask.
     */
    private Gson gson = new Gson();
    private TextView versionTv, screenTv, custNameTv;
    private TextView mobileTv, amountTv, codeTv, amount_text;
    private TextView codeLabelTv;
    private TextView timerTv;
    /**
     * Assigned in onCreate before either button listener is attached, so tasks started from the
     * buttons always see it set; the tasks use it for the progress dialog and the HTTP call.
     */
    private Context context;
    private EditText otpEt;
    private Button collectBtn, resendBtn;
    /**
     * Replaced each time showErrorDialog finds a message, so only the most recent error dialog is
     * referenced.
     */
    private CustomDialogRnfi errDlg;
    private LinearLayout layoutMobileNumber, layoutCustomerName;
    private LinearLayout codeLayout;
    /**
     * Set by either task when the server answers with status code 10006. showErrorDialog reads it
     * once, resets it, and builds the dialog with its fourth constructor argument true instead of
     * false.
     */
    private boolean isLogout = false;
    /**
     * Countdown length and tick step in milliseconds: 30 * 1000 = 30,000 ms, ticking every 1,000
     * ms, so the resend button stays disabled for about 30 seconds.
     */
    private final long startTime = 30 * 1000;
    private final long interval = 1 * 1000;
    /**
     * Started in onCreate, replaced and started again by OtpTask after a resend without error, and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Two zero-padded fields for minutes and seconds; for example, 0 and 7 become 00:07.
     */
    private static final String FORMAT = "%02d:%02d";
    /**
     * Copied from the IS_CUSTOMER extra. It picks the customer or agent variant of the labels, the
     * transaction id source for corporate 410 and the post URL for 771, and it is passed on to the
     * success screen.
     */
    private boolean isCustomer = false;
    private boolean isCenter = false;
    /**
     * Copy of the agent flag extra, used by onCreate; PaymentTask reads the same extra straight
     * from the intent.
     */
    private boolean agentFlow = false;
    ReSendOtpModel reSendOtpModel;
    SvatantraPaymentRequestFromDeviceDataModel reqSvat;
    private TextView memberIdTv;
    /**
     * Parsed in onCreate from the "request" string extra. It stays null when that extra is
     * missing, because getStringExtra yields null and Gson's fromJson returns null for null input.
     * PaymentTask posts it for corporate 20, and OtpTask falls back to it when no transaction id
     * is stored.
     */
    PaymentReqModel request;


    /**
     * Called only after a payment post without error. FLAG_ACTIVITY_FORWARD_RESULT hands this
     * activity's result slot to CmsSuccessScreen, so a result that screen sets goes to whoever
     * started this screen for a result. finish() then takes the OTP screen off the back stack, so
     * Back does not return to an OTP that was already used.
     */
    private void goNext() {
        Intent intent = new Intent(context, CmsSuccessScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("IS_CUSTOMER", isCustomer);
        startActivity(intent);
        finish();
    }

    /**
     * Registered in onCreate as the insets listener of the root view. Worked example: a system bar
     * bottom of 48 with an IME bottom of 0 leaves a bottom padding of 48; an IME bottom of 700
     * replaces it with 700, while left, top and right keep their bar values. Returning the insets
     * unchanged leaves them available to child views.
     */
    private static WindowInsetsCompat applyWindowInsetsPadding(View view,
                                                               WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        // Pad for the system bars; while the IME is visible,
        // raise the bottom padding to keep the UI above it.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        if (ime.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ime.bottom);
        }
        return insets;
    }

    /**
     * Shared by the onPostExecute of both tasks. It returns true when Globals.lastErrMsg is null
     * or empty, which tells the caller to continue. Otherwise it shows a non-cancelable dialog
     * with that message and returns false. The message is set to an empty string before the dialog
     * shows, so the same error is not shown again on the next call.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // isLogout is consumed here: it is reset first, then the dialog is built with its
            // fourth argument true. Every other error uses false.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this,
                        Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this,
                        Globals.lastErrMsg, false, false);
            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            // The progress dialog is dismissed here because the caller skips its own dismissal on
            // the error path; without this step it would stay open under the error dialog.
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * Posts the payment with the entered OTP, which is the single String parameter. doInBackground
     * picks the request model and URL, then stores the parsed reply in Globals.paymentResponse or
     * an error in Globals.lastErrMsg. It always returns null, so onPostExecute relies on those
     * globals and not on its argument.
     */
    public class PaymentTask extends AsyncTask<String, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed before Utils opens a new one.
            // Globals.lastErrMsg is cleared so that only errors from this run reach
            // showErrorDialog.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                String otp = params[0];
                Utils.logD("otp entered");
                // Both strings stay empty unless a branch below fills them, and the check after
                // the chain turns an empty url or body into the "Model is null" error. This local
                // request String shadows the activity field of the same name, which is why that
                // field is written as CmsOtpScreen.this.request.
                String url = "", request = "";
                // Branches are tested in order: corporate 442 first, then partner codes 189, 275,
                // 190 and 391 of Globals.selectedCorporateModel, then the remaining corporate ids.
                // A corporate that matches an earlier test never reaches a later one, so new cases
                // must go in the right position.
                if (Globals.selectedCorporate == 442) {
                    if (Globals.scanQrInitiatePaymentModel != null) {
                        Globals.scanQrInitiatePaymentModel.setOtp(otp);
                        // The transaction id is attached only when the global transaction id
                        // passes Utils.isValidString; otherwise the model's id is left as it was.
                        // The JSON is built after the setters, so the body carries the OTP and id
                        // just written.
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.scanQrInitiatePaymentModel.setFingpayTxnId(Globals.fingpayTransactionId);
                        }
                        request = gson.toJson(Globals.scanQrInitiatePaymentModel);
                        url = FingPayUtils.getBajajPostPaymentUrl();
                    }
                } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(189))) {
                    if (Globals.initiatePaymentModelLNTFinance != null) {
                        Globals.initiatePaymentModelLNTFinance.setOtp(otp);
                        Utils.logD("Into Globals.selectedCorporate lnt finance" + 189);
                        // Partner codes 189, 275, 190 and 391, and corporate 1230, all post to
                        // this same URL getter; only the serialised model differs between them.
                        url = FingPayUtils.getBajajAvenuePostPaymentUrl();
                        request = gson.toJson(Globals.initiatePaymentModelLNTFinance);
                        Utils.logD("Request model is " + Globals.initiatePaymentModelLNTFinance);
                    } else {
                        Utils.showSimpleAlert(CmsOtpScreen.this, "Model is null");
                    }
                } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(275))) {
                    if (Globals.paymentModelLNTMicroFinance != null) {
                        Globals.paymentModelLNTMicroFinance.setOtp(otp);
                        Utils.logD("Into Globals.selectedCorporate lnt micro finance");
                        url = FingPayUtils.getBajajAvenuePostPaymentUrl();
                        request = gson.toJson(Globals.paymentModelLNTMicroFinance);
                        Utils.logD("Request model is " + Globals.paymentModelLNTMicroFinance);
                    } else {
                        Utils.showSimpleAlert(CmsOtpScreen.this, "Model is null");
                    }
                } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(190))) {
                    if (Globals.paymentModelBajajAutoFinance != null) {
                        Globals.paymentModelBajajAutoFinance.setOtp(otp);
                        Utils.logD("Into Globals.selectedCorporate Bajaj Auto Finance");
                        url = FingPayUtils.getBajajAvenuePostPaymentUrl();
                        request = gson.toJson(Globals.paymentModelBajajAutoFinance);
                        Utils.logD("Request model is " + Globals.paymentModelBajajAutoFinance);
                    } else {
                        Utils.logD("Globals.paymentModelBajajAutoFinance is null");
                    }
                } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(391))) {
                    Utils.logD("BAJAJ FINANCE CUSTOMER");
                    if (Globals.paymentModelBajajCustomer != null) {
                        Globals.paymentModelBajajCustomer.setOtp(otp);
                        url = FingPayUtils.getBajajAvenuePostPaymentUrl();
                        request = gson.toJson(Globals.paymentModelBajajCustomer);
                        Utils.logD("Request model is " + Globals.paymentModelBajajCustomer);
                    } else {
                        Utils.logD("Globals.paymentModelBajajAutoFinance is null");
                    }
                } else if (Globals.selectedCorporate == 1230) {
                    Utils.logD("Into Globals.selectedCorporate " + 1230);
                    url = FingPayUtils.getBajajAvenuePostPaymentUrl();
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setOtp(otp);
                    request = gson.toJson(Globals.scanQrInitiatePaymentModelBajajAvenue);
                    Utils.logD("Request model is " + Globals.scanQrInitiatePaymentModelBajajAvenue);
                } else if (Globals.selectedCorporate == 771) {
                    if (isCustomer) {
                        if (Globals.samastaPaymentReqModel != null) {
                            Globals.samastaPaymentReqModel.setOtp(otp);
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.samastaPaymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                            }
                            request = gson.toJson(Globals.samastaPaymentReqModel);
                            url = FingPayUtils.getSamastaPostPaymentUrl();
                        }
                    } else {
                        if (Globals.samastaPaymentReqModel != null) {
                            Globals.samastaPaymentReqModel.setOtp(otp);
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.samastaPaymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                            }
                            request = gson.toJson(Globals.samastaPaymentReqModel);
                            url = FingPayUtils.getAmulPostPaymentUrl();
                        }
                    }
                } else if (Globals.selectedCorporate == 612) {
                    if (Globals.paymentReqModel != null) {
                        Globals.paymentReqModel.setOtp(otp);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        Globals.paymentReqModel.setCorporateSuperMerchantId(612);
                        request = gson.toJson(Globals.paymentReqModel);
                        url = FingPayUtils.getAmulPostPaymentUrl();
                    }
                } else if (Globals.selectedCorporate == 665) {
                    if (Globals.paymentReqModel != null) {
                        Globals.paymentReqModel.setOtp(otp);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        Globals.paymentReqModel.setCorporateSuperMerchantId(665);
                        request = gson.toJson(Globals.paymentReqModel);
                        url = FingPayUtils.getAmulPostPaymentUrl();
                    }
                } else if (Globals.selectedCorporate == 522) {
                    if (Globals.paymentReqModel != null) {
                        Globals.paymentReqModel.setOtp(otp);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        Globals.paymentReqModel.setCorporateSuperMerchantId(522);
                        request = gson.toJson(Globals.paymentReqModel);
                        url = FingPayUtils.getAmulPostPaymentUrl();
                    }
                } else if (Globals.selectedCorporate == 611) {
                    if (Globals.paymentReqModel != null) {
                        Globals.paymentReqModel.setOtp(otp);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        Globals.paymentReqModel.setCorporateSuperMerchantId(611);
                        request = gson.toJson(Globals.paymentReqModel);
                        url = FingPayUtils.getMuthootPostPaymentUrl();
                    }
                }
                else if (Globals.selectedCorporate == 1131) {
                    if (Globals.paymentReqModel != null) {
                        Globals.paymentReqModel.setOtp(otp);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        Globals.paymentReqModel.setCorporateSuperMerchantId(1131);
                        request = gson.toJson(Globals.paymentReqModel);
                        url = FingPayUtils.getMuthootPostPaymentUrl();
                    }
                } else if (Globals.selectedCorporate == 410) {
                    // For 410 the corporate id is written into the model, and isCustomer chooses
                    // the transaction id source. Customers take it from the data of the stored
                    // initiate response; everyone else takes the global transaction id. In both
                    // cases an invalid id leaves the model's field unchanged.
                    if (Globals.svatantraPaymentRequestFromDeviceDataModel != null) {
                        Globals.svatantraPaymentRequestFromDeviceDataModel.setOtp(otp);
                        Globals.svatantraPaymentRequestFromDeviceDataModel.setCorporateSuperMerchantId(410);
                        Utils.logD("requestsvat" + Globals.svatantraPaymentRequestFromDeviceDataModel.toString());
                        if(isCustomer){
                            String fingpayTxnId = Globals.svatantraInitiateResnewModel.getData().getFingpayTransactionId();
                            if (Utils.isValidString(fingpayTxnId)) {
                                Globals.svatantraPaymentRequestFromDeviceDataModel.setFingpayTransactionId(fingpayTxnId);
                            }
                        }else{
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.svatantraPaymentRequestFromDeviceDataModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                            }
                        }
                        request = gson.toJson(Globals.svatantraPaymentRequestFromDeviceDataModel);
                        url = FingPayUtils.getSvatantraPostPaymentNewUrl();
                    }
                } else if (Globals.selectedCorporate == 326
                        && !getIntent().getBooleanExtra("IS_AGENT_FLAG_SATYA", false)) {
                    if (Globals.samastaPaymentReqModel != null) {
                        Globals.samastaPaymentReqModel.setOtp(otp);
                        Globals.samastaPaymentReqModel.setCorporateSuperMerchantId(326);
                        if (Utils.isValidString(Globals.fingpayTransactionId)) {
                            Globals.samastaPaymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        }
                        request = gson.toJson(Globals.samastaPaymentReqModel);
                        url = FingPayUtils.getSamastaPostPaymentUrl();
                    }
                } else {

                    // The agent flag is checked before corporate 20. So in an agent flow, any
                    // corporate not matched above, 20 included, posts the shared model rather than
                    // the request parsed from the intent.
                    if (getIntent().getBooleanExtra("IS_AGENT_FLAG_SATYA", false)) {
                        if (Globals.samastaPaymentReqModel != null) {
                            Globals.samastaPaymentReqModel.setOtp(otp);
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.samastaPaymentReqModel.setFingpayTransactionId(
                                        Globals.fingpayTransactionId);
                            }
                            request = gson.toJson(Globals.samastaPaymentReqModel);
                            url = FingPayUtils.getAmulPostPaymentUrl();
                        }
                    } else if (Globals.selectedCorporate == 20) {
                        if (CmsOtpScreen.this.request != null) {

                            CmsOtpScreen.this.request.setOtp(otp);
                            CmsOtpScreen.this.request.setCorporateSuperMerchantId(20);
                            Utils.logD("request" + CmsOtpScreen.this.request.toString());
                            request = gson.toJson(CmsOtpScreen.this.request);
                            url = FingPayUtils.getSvatantraPostPaymentUrl();
                        }
                    }
                }
                // The body is sent only when both url and body are non-empty. When postData
                // returns null, no message is set here, so onPostExecute treats the run as
                // successful.
                if (Utils.isValidString(url) && Utils.isValidString(request)) {
                    Utils.logD("Posting payment request");
                    InputStream is = HttpRequest.postData(url, request, context);
                    if (is != null) {
                        // Utils.parseResponse gives back an object that is cast to
                        // PaymentResponse. A null result becomes the response_null string as the
                        // error.
                        PaymentResponse response = (PaymentResponse) Utils.parseResponse(is, PaymentResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status 10006 is recorded as an error and also sets isLogout, so the
                            // other dialog variant is used. Any other parsed response, whatever
                            // its status, is stored in Globals.paymentResponse and counts as
                            // success here.
                            if (response.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else {
                                Globals.paymentResponse = response;
                            }
                        } else {
                            Globals.lastErrMsg =
                                    getString(R.string.response_null);
                        }
                    }
                } else {
                    Globals.lastErrMsg = "Model is null";
                }
            } catch (Exception e) {
                // A message already set earlier in this run is kept; the exception's toString is
                // used only when no message was set.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            // Runs on the UI thread. When showErrorDialog finds no error, each listed shared
            // request model is set to null before leaving. Globals.paymentResponse is left holding
            // the reply parsed above. On the error path the models stay set, so the user can
            // correct the OTP and tap Collect again, and the same data is posted with the new OTP.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                Globals.otpModel = null;
                Globals.bajajPaymentReqModel = null;
                Globals.mahindraPaymentReqModel = null;
                Globals.paymentReqModel = null;
                Globals.svatantraPaymentReqModel = null;
                Globals.muthootPaymentReqModel = null;
                Globals.heroPaymentReqModel = null;
                Globals.samastaPaymentReqModel = null;
                Globals.svatantraPaymentRequestFromDeviceDataModel = null;
                Globals.paymentModelBajajCustomer = null;
                goNext();
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Asks the server to resend the OTP. The resend listener passes Globals.paymentReqModel, which
     * may be null. doInBackground builds the body from the argument, the shared model or the
     * intent's request, posts it, and records any failure in Globals.lastErrMsg. After a run
     * without error, onPostExecute starts a new 30-second countdown.
     */
    public class OtpTask extends AsyncTask<PaymentReqModel, Object,
            String> {

        @Override
        public void onPreExecute() {
            // Same preparation as in PaymentTask: any old progress dialog is dismissed, one new
            // dialog is opened and the error message is cleared.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            Utils.logD("otp task");
        }

        @Override
        public String doInBackground(PaymentReqModel... params) {
            try {
                // The resend URL is the same for every corporate; only the body differs.
                String url = FingPayUtils.getReSendOtpCmsCustUrl();
                PaymentReqModel request = params[0];
                // An empty body at the end means no path found data, and it becomes the "Model is
                // null" error after the branches.
                String requestStr = "";
                if (request != null) {
                    requestStr = gson.toJson(request);
                    // With a stored transaction id, the id is set on Globals.paymentReqModel and
                    // the argument's JSON is sent with it. Without one, the body is replaced by
                    // the request parsed from the intent extra when that extra was given.
                    if(Utils.isValidString(Globals.fingpayTransactionId)) {
                        Globals.paymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                        requestStr = gson.toJson(request);
                    }
                    else if (CmsOtpScreen.this.request != null) {
                        requestStr = gson.toJson(CmsOtpScreen.this.request);
                        Utils.logD("request"+ CmsOtpScreen.this.request.toString());
                    }
                } else {
                    // With a null argument, only corporates 326 and 771 can build a body, each
                    // from the shared model on the lines below and only when that model is
                    // non-null. Every other corporate ends with an empty body.
                    if (Globals.selectedCorporate == 326){
                        if(Globals.samastaPaymentReqModel != null) {
                            // The global transaction id is preferred and written into the shared
                            // model before serialising. Without it the intent's request is sent if
                            // present; with neither, the body stays empty.
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.samastaPaymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                                requestStr = gson.toJson(Globals.samastaPaymentReqModel);
                            }
                            else if (CmsOtpScreen.this.request != null) {
                                requestStr = gson.toJson(CmsOtpScreen.this.request);
                                Utils.logD("request"+ CmsOtpScreen.this.request.toString());
                            }
                        }
                    }
                    else if (Globals.selectedCorporate == 771) {
                        // Just check if corp model is not null.
                        if (Globals.samastaPaymentReqModel != null) {
                            if (Utils.isValidString(Globals.fingpayTransactionId)) {
                                Globals.samastaPaymentReqModel.setFingpayTransactionId(Globals.fingpayTransactionId);
                                requestStr = gson.toJson(Globals.samastaPaymentReqModel);
                            }
                            else if (CmsOtpScreen.this.request != null) {
                                requestStr = gson.toJson(CmsOtpScreen.this.request);
                                Utils.logD("request"+ CmsOtpScreen.this.request.toString());
                            }
                        }
                    }
                }
                // When postData returns null, no message is set, so the resend counts as
                // successful and the countdown restarts.
                if (Utils.isValidString(url) && Utils.isValidString(requestStr)) {
                    InputStream is = HttpRequest.postData(url,
                            requestStr, context);

                    if (is != null) {
                        GeneralResponse response =
                                (GeneralResponse) Utils.parseResponse(is, GeneralResponse.class);
                        if (response != null) {
                            // Unlike PaymentTask, a parsed response whose status is false is also
                            // an error here, and its message is shown. A 10006 status additionally
                            // sets isLogout.
                            if (response.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else {
                                if (!response.isStatus()) {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            }
                        } else {
                            Globals.lastErrMsg =
                                    getString(R.string.response_null);
                        }
                    }
                } else {
                    Globals.lastErrMsg = "Model is null";
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            // The countdown restarts only after a resend without error, which locks the resend
            // button again for 30 seconds. On error the button keeps its current state.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                countDownTimer = new MyCountDownTimer(startTime, interval);
                countDownTimer.start();
            }
            super.onPostExecute(result);
        }

    }

    // CountDownTimer class
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            resendBtn.setEnabled(true);
            resendBtn.setAlpha(1);
            countDownTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resendBtn.setEnabled(false);
            resendBtn.setAlpha(0.5f);
            // Splits the remaining milliseconds into minutes within the hour and seconds within
            // the minute. Example: 25,400 ms gives 0 minutes minus 0 hours' worth = 0, and 25
            // seconds minus 0 = 25, shown as 00:25. 90,000 ms would give 1 and 90 - 60 = 30, shown
            // as 01:30.
            timerTv.setText(String.format(FORMAT, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        }

    }

    /**
     * One listener serves both buttons, which are told apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_resend) {
                Utils.logD("resend + resend otp");
                // Globals.paymentReqModel is passed as it stands, possibly null; OtpTask can build
                // a body from a null argument only for corporates 326 and 771.
                new OtpTask().execute(Globals.paymentReqModel);
            } else if (id == R.id.btn_collect) {
                // The OTP is trimmed, so surrounding spaces are neither sent nor counted. Only
                // text that Utils.isValidString accepts starts PaymentTask; otherwise an alert
                // asks for a valid OTP and nothing is posted.
                String otp = otpEt.getText().toString().trim();
                if (Utils.isValidString(otp)) {
                    new PaymentTask().execute(otp);
                } else {
                    Utils.showSimpleAlert(CmsOtpScreen.this,
                            getString(R.string.valid_otp));
                }
            }

        }
    };

    /**
     * The dialog is shown only while the activity is not finishing, and any exception raised while
     * showing it is logged rather than thrown. setCancelable(false) is applied to the dialog after
     * it is shown.
     */
    private void showPopup(String msg) {
        try {
            if (!isFinishing()) {
                CustomPopUp customPopup = new CustomPopUp(msg);
                customPopup.show();
                customPopup.setCancelable(false);
            }
        } catch (Exception e) {
            Utils.logE(e.toString());
        }
    }


    /**
     * Confirmation dialog tied to this activity. Yes dismisses it and, when the OTP field holds
     * valid text, starts PaymentTask just as the Collect button does; No only dismisses it. In
     * onCreate the message view is set to a fixed question.
     */
    public class CustomPopUp extends Dialog {
        private TextView messageTv;
        private String msg;
        private Button okBtn;
        private Button yesBtn;
        private Button noBtn;

        public CustomPopUp(String message) {
            // The enclosing activity is the dialog's context, styled with CustomAlertDialog.
            super(CmsOtpScreen.this, R.style.CustomAlertDialog);
            this.msg = message;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must be called before setContentView, as Dialog requires; it
            // removes the title bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_popup);
            messageTv = (TextView) findViewById(R.id.tv_message);
            messageTv.setText("Are you sure you want to proceed?");
            yesBtn = (Button) findViewById(R.id.btn_yes);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    String otp = otpEt.getText().toString().trim();
                    // An invalid OTP here only closes the dialog, with no alert, unlike the
                    // Collect button path.
                    if (Utils.isValidString(otp)) {
                        new PaymentTask().execute(otp);
                    }
                }
            });

            noBtn = (Button) findViewById(R.id.btn_no);
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Order matters in this method. The content view is set before the insets listener is attached
     * to R.id.main, context is assigned before any listener that starts a task, and the countdown
     * starts only after resendBtn and timerTv are bound. The corporate branches then fill the
     * labels, and the trailing blocks may overwrite what they wrote.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_otp_screen);
        // Edge-to-edge lets content draw behind the system bars; the insets listener on the next
        // line pads the root view so the controls stay clear of them.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsOtpScreen::applyWindowInsetsPadding);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat
                insetsController = new WindowInsetsControllerCompat(window, decorView);

        // A light appearance makes the status bar and navigation bar icons dark, so they read on a
        // light background.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        Utils.logD("OTP model +" + Globals
                .paymentReqModel);
        context = this;
        // Defaults: the customer name row is hidden and the mobile number row shown. Only the
        // customer path of corporate 442 swaps them.
        layoutCustomerName = ((LinearLayout) findViewById(R.id.layout_customer_name));
        layoutCustomerName.setVisibility(View.GONE);
        layoutMobileNumber = ((LinearLayout) findViewById(R.id.layout_mob_num));
        layoutMobileNumber.setVisibility(View.VISIBLE);
        custNameTv = (TextView) findViewById(R.id.tv_cust_name);
        amount_text = (TextView) findViewById(R.id.amount);


        // All three boolean extras default to false when absent. The "request" extra is a JSON
        // PaymentReqModel.
        Intent intent = getIntent();
        if (intent != null) {
            String reqData = intent.getStringExtra("request");
            request = gson.fromJson(reqData, PaymentReqModel.class);
            isCustomer = intent.getBooleanExtra("IS_CUSTOMER", false);
            isCenter = intent.getBooleanExtra("IS_CENTER", false);
            agentFlow = intent.getBooleanExtra("IS_AGENT_FLAG_SATYA", false);
        }

        screenTv = (TextView) findViewById(R.id.tv_screen_name);

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        Utils.logD(isCustomer + "");
        otpEt = ((EditText) findViewById(R.id.et_otp));
        timerTv = (TextView) findViewById(R.id.tv_timer);

        mobileTv = (TextView) findViewById(R.id.tv_mob_num);
        amountTv = (TextView) findViewById(R.id.tv_amount);
        codeTv = (TextView) findViewById(R.id.tv_code);
        codeLabelTv = (TextView) findViewById(R.id.tv_code_label);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);

        resendBtn = (Button) findViewById(R.id.btn_resend);
        resendBtn.setOnClickListener(listener);
        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        // Started right away, so resend stays disabled for the first 30 seconds after the screen
        // opens, before any OTP task runs.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
        // amount stays 0 unless a branch below sets it, and the trailing blocks format whatever
        // value it holds at that point.
        double amount = 0;


        Utils.logD("Globals.selectedCorporateModel " + Globals.selectedCorporateModel);

        // Here 1230 is tested before the partner codes 189, 275, 190 and 391, while PaymentTask
        // tests it after them. A corporate id matched here may therefore take a different branch
        // there.
        if (Globals.selectedCorporate == 442) {
            screenTv.setText(getString(R.string.bajaj));
            // Both the model and Globals.otpModel are needed; otherwise the screen finishes.
            // finish() does not stop onCreate, so the remaining lines still run.
            if (Globals.scanQrInitiatePaymentModel != null && Globals.otpModel != null) {
                amount = Globals.scanQrInitiatePaymentModel.getDropAmount();
                String mobileNo = Globals.scanQrInitiatePaymentModel.getMobileNumber();

                // Customers see the customer name and an agreement number as the code, with the
                // amount labelled as the total overdue. Agents see the agency id and the mobile
                // number.
                if(isCustomer){
                    layoutMobileNumber.setVisibility(View.GONE);
                    layoutCustomerName.setVisibility(View.VISIBLE);
                    custNameTv.setText(Globals.checkAvailabilityDecryptedResponse.getCustomerName());
                    codeLabelTv.setText( "Member Id/Loan ID");
                    codeTv.setText(Globals.initiatePaymentResponseModel.getData().getCheckAvailabilityDecryptedResponse().getAgreementNumber());
                    amount_text.setText("Total Overdue Amount");
                }else{
                    layoutMobileNumber.setVisibility(View.VISIBLE);
                    layoutCustomerName.setVisibility(View.GONE);
                    String agencyId = Globals.bajajAgentResponseDataModel.getAgencyId();
                    if (Utils.isValidString(agencyId)) {
                        codeTv.setText(agencyId);
                    }

                    if (Utils.isValidString(mobileNo)) {
                        mobileTv.setText(mobileNo);
                    }
                }


                // The two literals join into the pattern "#,##,##,##0", which
                // Utils.getFormattedPrice applies to the amount. Every amount label on this screen
                // uses the same pattern.
                amountTv.setText(Utils.getFormattedPrice(amount,
                        "#,##,##,##" + "0"));
            } else {
                finish();
            }
        } else if (Globals.selectedCorporate == 1230) {

            Utils.logD("Globals.selectedCorporate 1230");
            if (Globals.scanQrInitiatePaymentModelBajajAvenue != null) {
                amount = Globals.scanQrInitiatePaymentModelBajajAvenue.getDropAmount();
                mobileTv.setText(Globals.scanQrInitiatePaymentModelBajajAvenue.getMobileNumber().toString());
                if (Utils.isValidString(String.valueOf(amount))) {
                    amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                }
                // The code shown comes from the corporate identifier in Globals.requestModel.
                codeTv.setText(Globals.requestModel.getCorporateIdentifier());
            }
        } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(189))) {

            Utils.logD("LNT FINANCE");
            // For partner code 189, the amount and mobile come from the stored initiate response,
            // and the code shows Globals.allotmentValue under the label set here.
            if (Globals.initiatePaymentResponseModel != null) {
                amount = Globals.initiatePaymentResponseModel.getData().getDropAmount();
                mobileTv.setText(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
                codeLabelTv.setText("LAN/Agreement Number");

                if (Utils.isValidString(String.valueOf(amount))) {
                    amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                } else {
                    Utils.showSimpleAlert(this, "Amount not valid");
                }
                codeTv.setText(Globals.allotmentValue);
            }
        } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(275))) {

            // Partner codes 275, 190 and 391 follow one pattern. Each sets the code label, reads
            // amount and mobile from its own model, and shows a code value kept in Globals. When
            // that model is null it only logs and leaves the screen open.
            Utils.logD("LNT MICRO FINANCE");
            if (Globals.paymentModelLNTMicroFinance != null) {
                amount = Globals.paymentModelLNTMicroFinance.getDropAmount();
                codeLabelTv.setText("Employee Code");
                if (Utils.isValidString(String.valueOf(amount))) {
                    amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                } else {
                    Utils.showSimpleAlert(this, "Amount not valid");
                }
                mobileTv.setText(Globals.paymentModelLNTMicroFinance.getMobileNumber());
                codeTv.setText(Globals.corporateIdentifierOfLAndTMicroFinance);
            } else {
                Utils.logD("Model is null");
            }
        } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(190))) {

            Utils.logD("BAJAJ AUTO FINANCE");
            codeLabelTv.setText(Globals.codeForBajajAutoFinance);
            if (Globals.paymentModelBajajAutoFinance != null) {
                amount = Globals.paymentModelBajajAutoFinance.getDropAmount();
                if (Utils.isValidString(String.valueOf(amount))) {
                    amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                } else {
                    Utils.showSimpleAlert(this, "Amount not valid");
                }
                mobileTv.setText(Globals.paymentModelBajajAutoFinance.getMobileNumber());
                codeTv.setText(Globals.corporateIdentifierOfBajajAutoFinance);
            } else {
                Utils.logD("Model is null");
            }
        } else if (Utils.isValidString(Globals.selectedCorporateModel.getPartnerCode()) && Globals.selectedCorporateModel.getPartnerCode().equals(String.valueOf(391))) {

                                    Utils.logD("BAJAJ_FINANCE_CUSTOMER_OPERATOR_ID");
                                    codeLabelTv.setText(  "Loan Number");
                                    if (Globals.paymentModelBajajCustomer != null) {
                                        amount = Globals.paymentModelBajajCustomer.getDropAmount();
                                        if (Utils.isValidString(String.valueOf(amount))) {
                                            amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                                        } else {
                                            Utils.showSimpleAlert(this, "Amount not valid");
                                        }
                                        mobileTv.setText(Globals.paymentModelBajajCustomer.getMobileNumber());
                                        codeTv.setText(Globals.codeValueofBajajCustomer);
                                    } else {
                                        Utils.logD("Model is null");
                                    }
        }else if (Globals.selectedCorporate == 771) {

            // For 771 a missing shared model finishes the screen. Otherwise mobile and agency code
            // are each shown only when they pass Utils.isValidString, while the amount is always
            // formatted.
            screenTv.setText(getString(R.string.midLand));
            if (Globals.samastaPaymentReqModel == null) {
                finish();
            } else {
                String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                amount = Globals.samastaPaymentReqModel.getAmount();

                if (Utils.isValidString(mobile)) {
                    mobileTv.setText(mobile);
                }
                amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                if (Utils.isValidString(agencyCode)) {
                    codeTv.setText(agencyCode);
                }
            }
        } else if (Globals.selectedCorporate == 522) {
            // Corporates 522, 612, 611, 1131 and 665 take only the amount here, from
            // Globals.paymentReqModel. Mobile and code come from the trailing blocks, which run
            // because that model is non-null.
            screenTv.setText(getString(R.string.mahindra));
            Utils.logE("test1");
            if (Globals.paymentReqModel == null) {
                finish();
            } else {
                amount = Globals.paymentReqModel.getAmount();
            }
        } else if (Globals.selectedCorporate == 612) {
            screenTv.setText(getString(R.string.amul));
            Utils.logE("test1");
            if (Globals.paymentReqModel == null) {
                finish();
            } else {
                amount = Globals.paymentReqModel.getAmount();
            }
        } else if (Globals.selectedCorporate == 410) {
            screenTv.setText(getString(R.string.svatantra));
            Utils.logE("test1");
            if (Globals.svatantraPaymentRequestFromDeviceDataModel == null) {
                finish();
            } else {
                amount = Globals.svatantraPaymentRequestFromDeviceDataModel.getDropAmount();
                String mobile =  Globals.svatantraPaymentRequestFromDeviceDataModel.getMobileNumber();
                String groupCode = Globals.svatantraPaymentRequestFromDeviceDataModel.getGroupCode();
                Utils.logD("amount"+amount+mobile+groupCode);
                if (Utils.isValidString(mobile)) {
                    mobileTv.setText(mobile);
                }
                amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                if (Utils.isValidString(groupCode)) {
                    codeTv.setText(groupCode);
                }

            }
            // For 410 the code label becomes the token number text only for non-customers;
            // customers keep the label from the layout.
            if(!isCustomer) {
                codeLabelTv.setText(getString(R.string.token_number));
            }
        } else if (Globals.selectedCorporate == 20) {
            // For 20 the agent flow reads the same shared model that PaymentTask posts for agents.
            // Otherwise only the drop amount is taken from Globals.paymentReqModel, and the
            // trailing blocks fill in the rest.
            screenTv.setText(getString(R.string.satya));
            if (agentFlow) {
                String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                amount = Globals.samastaPaymentReqModel.getAmount();
                if (Utils.isValidString(mobile)) {
                    mobileTv.setText(mobile);
                }
                amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                if (Utils.isValidString(agencyCode)) {
                    codeTv.setText(agencyCode);
                }
            } else {
                if (Globals.paymentReqModel == null) {
                    finish();
                } else {
                    amount = Globals.paymentReqModel.getDropAmount();
                }
            }
        } else if (Globals.selectedCorporate == 611) {
            screenTv.setText(getString(R.string.muthoot));
            if (Globals.paymentReqModel == null) {
                finish();
            } else {
                amount = Globals.paymentReqModel.getAmount();
            }
        } else if(Globals.selectedCorporate == 1131){
            screenTv.setText(getString(R.string.rnvp_tch));
            if (Globals.paymentReqModel== null) {
                finish();
            } else {
                amount = Globals.paymentReqModel.getAmount();
            }
        } else if (Globals.selectedCorporate == 665) {
            screenTv.setText(getString(R.string.hero));
            if (Globals.paymentReqModel == null) {
                finish();
            } else {
                amount = Globals.paymentReqModel.getAmount();
            }
        } else if (Globals.selectedCorporate == 326) {
            screenTv.setText(getString(R.string.samasta));
            // For 326 the agent flag chooses the display: agents see agency code, mobile and
            // amount; without the flag a missing model finishes the screen, customers see mobile
            // and amount with the code row hidden, and others see all three.
            if (getIntent().getBooleanExtra("IS_AGENT_FLAG_SATYA", false)) {
                String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                amount = Globals.samastaPaymentReqModel.getAmount();
                if (Utils.isValidString(mobile)) {
                    mobileTv.setText(mobile);
                }
                amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                if (Utils.isValidString(agencyCode)) {
                    codeTv.setText(agencyCode);
                }
            } else {
                if (Globals.samastaPaymentReqModel == null) {
                    finish();
                } else {
                    if (getIntent().getBooleanExtra("IS_AGENT_FLAG_SATYA", false)) {
                        String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                        String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                        amount = Globals.samastaPaymentReqModel.getAmount();
                        if (Utils.isValidString(mobile)) {
                            mobileTv.setText(mobile);
                        }
                        amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                        if (Utils.isValidString(agencyCode)) {
                            codeTv.setText(agencyCode);
                        }
                    }
                    else if (isCustomer) {
                        String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                        amount = Globals.samastaPaymentReqModel.getAmount();
                        if (Utils.isValidString(mobile)) {
                            mobileTv.setText(mobile);
                        }
                        amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                        codeLayout.setVisibility(View.GONE);
                    }
                    else {
                        String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                        String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                        amount = Globals.samastaPaymentReqModel.getAmount();
                        if (Utils.isValidString(mobile)) {
                            mobileTv.setText(mobile);
                        }
                        amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                        if (Utils.isValidString(agencyCode)) {
                            codeTv.setText(agencyCode);
                        }
                    }

                }
            }
        } else {
            // A corporate not listed above shows anything here only in the agent flow, titled with
            // the corporate's super merchant name when the corporate model is set. Without the
            // agent flag its labels are left to the trailing blocks.
            if (agentFlow) {
                if (Globals.selectedCorporateModel != null) {
                    screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
                }
                String agencyCode = Globals.samastaPaymentReqModel.getAgencyCode();
                String mobile = Globals.samastaPaymentReqModel.getMobileNumber();
                amount = Globals.samastaPaymentReqModel.getAmount();
                if (Utils.isValidString(mobile)) {
                    mobileTv.setText(mobile);
                }
                amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
                if (Utils.isValidString(agencyCode)) {
                    codeTv.setText(agencyCode);
                }
            }
        }


        // OTP MODEL
        if (Globals.otpModel != null) {
            // Runs after the corporate branch, so when Globals.otpModel is set, its mobile and
            // agency code replace the values the branch wrote, and the amount label is formatted
            // again from amount.
            String mobile = Globals.otpModel.getMobileNumber();
            if (Utils.isValidString(mobile)) {
                mobileTv.setText(mobile);
            }
            amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
            String agencyCode = Globals.otpModel.getAgencyCode();
            if (Utils.isValidString(agencyCode)) {
                codeTv.setText(agencyCode);
            }
        }

        // The Globals.paymentReqModel blocks run last and override earlier text in the same way
        // whenever that model is non-null.
        if (Globals.paymentReqModel != null) {
            String mobile = Globals.paymentReqModel.getMobileNumber();
            if (Utils.isValidString(mobile)) {
                mobileTv.setText(mobile);
            }
            amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
            String agencyCode = Globals.paymentReqModel.getAgencyCode();
            if (Utils.isValidString(agencyCode)) {
                codeTv.setText(agencyCode);
            }
        }


        if (Globals.paymentReqModel != null) {
            String mobile = Globals.paymentReqModel.getMobileNumber();
            if (Utils.isValidString(mobile)) {
                mobileTv.setText(mobile);
            }
            amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
            String agencyCode = Globals.paymentReqModel.getAgencyCode();
            if (Utils.isValidString(agencyCode)) {
                codeTv.setText(agencyCode);
            }
        }


        // This last block writes the group code into the code label. When the model has a valid
        // group code, it replaces the agency code written just before. Example: agency code "A1"
        // and group code "G7" leave "G7" shown; an empty group code leaves "A1".
        if (Globals.paymentReqModel != null) {
            String mobile = Globals.paymentReqModel.getMobileNumber();
            if (Utils.isValidString(mobile)) {
                mobileTv.setText(mobile);
            }
            amountTv.setText(Utils.getFormattedPrice(amount, "#,##,##,##" + "0"));
            String mandalName = Globals.paymentReqModel.getGroupCode();
            if (Utils.isValidString(mandalName)) {
                codeTv.setText(mandalName);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching resendBtn or timerTv after the activity is
        // gone. The field holds the latest timer, including one restarted by OtpTask, and that is
        // the one cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
