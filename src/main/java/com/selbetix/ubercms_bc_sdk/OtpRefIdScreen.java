/*
 * Collects an OTP for a transaction whose details an earlier step stored in Globals, sends it to
 * the server and moves to Successscreen when the server accepts it. onCreate shows the mobile
 * number, drop amount and name from those globals, and it reads the merchant ids and IMEI from the
 * launching intent. The collect button builds a request from the typed OTP and the stored
 * transaction and reference ids, and OtpTask posts it off the main thread. Errors travel through
 * the shared Globals.lastErrMsg: the task sets it, and showErrorDialog shows it, clears it and
 * decides whether to navigate.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateOtpRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

import androidx.core.graphics.Insets;

public class OtpRefIdScreen extends BaseActivity {
    private final long startTime = 30 * 1000;
    private final long interval = 1 * 1000;

    private TextView screenTv, versionTv, timerTv;
    private Context context;
    private EditText otpEt;
    private Button collectBtn, resendBtn;
    private CustomDialogRnfi errDlg;
    /**
     * imei and superMerchId come from the launch intent and are sent with the request in OtpTask;
     * they stay null if those extras are missing.
     */
    private String merchantid, imei;
    private Gson gson = new Gson();
    /**
     * Chooses the dialog variant in showErrorDialog and is reset after one use.
     */
    private boolean isLogout = false;
    private String superMerchId;
    private CountDownTimer countDownTimer;
    private static final String FORMAT = "%02d:%02d";
    private TextView mobileTv, codeTv, amountTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_otp_screen);

        // Edge-to-edge lets content draw behind the system bars, which is why applyWindowInsets
        // must pad the root view.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        // Runs applyWindowInsets each time the insets change, for example when the keyboard opens
        // or closes.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, OtpRefIdScreen::applyWindowInsets);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The controller picks its implementation by API level.
        WindowInsetsControllerCompat controller;
        controller = new WindowInsetsControllerCompat(window, decorView);
        // Light appearance gives dark status and navigation bar icons, for use over a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        context = this;

        screenTv = (TextView) findViewById(R.id.tv_screen_name);

        versionTv = (TextView) findViewById(R.id.tv_version);
        String res = com.selbetix.ubercms_bc_sdk.utils.Utils.getVersion(context);
        if (com.selbetix.ubercms_bc_sdk.utils.Utils.isValidString(res)) {
            versionTv.setText("Version : " + res);
        }

        otpEt = (EditText) findViewById(R.id.et_otp);
        timerTv = (TextView) findViewById(R.id.tv_timer);
        mobileTv = (TextView) findViewById(R.id.tv_mob_num);
        amountTv = (TextView) findViewById(R.id.tv_amount);
        codeTv = (TextView) findViewById(R.id.tv_code);


        resendBtn = (Button) findViewById(R.id.btn_resend);

        resendBtn.setOnClickListener(listener);

        collectBtn = (Button) findViewById(R.id.btn_collect);

        collectBtn.setOnClickListener(listener);

        Intent intent = getIntent();
        if (intent != null) {
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = intent.getStringExtra("IMEI");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
        }

        // Globals.addresponse and Globals.uberCmsValidateResponseModel must be filled before this
        // screen starts; a null one throws here and the activity fails to open.
        Utils.logD("data vjhnum :" + Globals.addresponse.getData());
        mobileTv.setText(Globals.addresponse.getData());
        amountTv.setText(String.valueOf(Globals.uberCmsValidateResponseModel.getDropAmount()));
        codeTv.setText(Globals.uberCmsValidateResponseModel.getName());

    }

    /**
     * Acts only when the clicked view is the collect button.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btn_collect) {

                String otp = otpEt.getText().toString().trim();

                // A blank OTP after trimming shows an alert instead of sending; the two ids come
                // from the validation response kept in Globals.
                if (Utils.isValidString(otp)) {
                    UberCmsValidateOtpRequestModel uberCmsValidateOtpRequestModel = new UberCmsValidateOtpRequestModel();
                    uberCmsValidateOtpRequestModel.setOtp(otp);
                    uberCmsValidateOtpRequestModel.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
                    uberCmsValidateOtpRequestModel.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());

                    // An AsyncTask instance runs only once, so each click creates a new task.
                    OtpTask task = new OtpTask();
                    task.execute(uberCmsValidateOtpRequestModel);
                } else {

                    Utils.showSimpleAlert(OtpRefIdScreen.this, OtpRefIdScreen.this.getString(R.string.valid_otp));
                }


            }


        }
    };

    /**
     * Posts the OTP request and reports the outcome through Globals: success stores
     * Globals.paymentResponse, failure sets Globals.lastErrMsg, and onPostExecute reads the
     * outcome on the main thread.
     */
    public class OtpTask extends AsyncTask<UberCmsValidateOtpRequestModel, Object, Object> {

        @Override
        public void onPreExecute() {
            // Clearing the message first keeps an error from an earlier attempt from blocking
            // navigation on this one.
            Globals.lastErrMsg = "";
            try {
                // Dismissing before showing keeps a single progress dialog on screen when clicks
                // repeat.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception ex) {
                Utils.logE(ex.toString());
            }
        }

        @Override
        public Object doInBackground(UberCmsValidateOtpRequestModel... uberCmsValidateOtpRequestModels) {
            try {
                String operUrl = FingPayUtils.getDetailsUrl();
                UberCmsValidateOtpRequestModel model = uberCmsValidateOtpRequestModels[0];

                if (Utils.isValidString(operUrl) && model != null) {
                    String json = gson.toJson(model);
                    if (Utils.isValidString(json)) {

                        // Sent with the IMEI and super merchant id read in onCreate; the reply is
                        // parsed with gzip on or off as Utils.isGzipEnabled reports.
                        InputStream inputStream = HttpRequest.postDataLogin(operUrl, json, context, imei, superMerchId);
                        if (inputStream != null) {
                            PaymentResponse paymentResponse = (PaymentResponse) Utils.parseResponseLogin(inputStream, PaymentResponse.class, Utils.isGzipEnabled(context), context);
                            if (paymentResponse != null) {
                                Utils.logD(paymentResponse.toString());
                                // Only a response whose status flag is true counts as success;
                                // otherwise the server message is used, or the response_null text
                                // when that message is blank.
                                if (paymentResponse.isStatus()) {
                                    Globals.paymentResponse = paymentResponse;
                                } else {
                                    Globals.lastErrMsg = Utils.isValidString(paymentResponse.getMessage()) ? paymentResponse.getMessage() : getString(R.string.response_null);
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }

                        }


                    }
                }
            } catch (Exception ex) {
                // A message already set in the try block is kept, so the exception text appears
                // only when nothing more specific was recorded.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Object object) {

            // showErrorDialog returns true only when no message is pending, so navigation happens
            // only when no error was recorded.
            if (showErrorDialog()) {
                Intent intent1 = new Intent(context, Successscreen.class);
                // FORWARD_RESULT passes this activity's result target to Successscreen, so any
                // result it sets goes back to whoever started this screen; finish then removes the
                // OTP screen from the back stack.
                intent1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent1);
                finish();
            }
            // Runs on both paths; when an error was shown, showErrorDialog has already dismissed
            // the dialog.
            Utils.dismissProgressDialog();
            super.onPostExecute(object);
        }
    }

    // Shows the pending error message, if any; returns true when there was none
    private boolean showErrorDialog() {
        // A null or empty message both mean no error.
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                // The two dialog variants differ only in the last constructor argument, chosen by
                // isLogout, which is cleared so the next error uses the default.
                errDlg = new CustomDialogRnfi(OtpRefIdScreen.this, Globals.lastErrMsg, true, true);
            } else {
                errDlg = new CustomDialogRnfi(OtpRefIdScreen.this, Globals.lastErrMsg, true, false);

            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            // Not cancelable, so back or an outside tap cannot dismiss it.
            errDlg.setCancelable(false);
            // Cleared before showing so a later call does not repeat this message.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * Padding is set from the current insets, not added to, so repeated inset passes do not
     * accumulate. For example, a system bar bottom of 48 with ime.bottom 800 gives bottom padding 800,
     * not 848. With ime.bottom 0 the bottom stays 48.
     */
    private static WindowInsetsCompat applyWindowInsets(final View rootView, final WindowInsetsCompat windowInsets) {
        // 519: system bar insets, 8: IME insets
        Insets systemBarInsets = windowInsets.getInsets(519);
        Insets ime = windowInsets.getInsets(8);

        rootView.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);

        if (ime.bottom > 0) {
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), ime.bottom);
        }
        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets;
    }

}
