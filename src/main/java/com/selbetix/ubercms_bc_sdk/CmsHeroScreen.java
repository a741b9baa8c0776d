/*
 * Runs a two-step payment screen. The first step posts the entered annexure number as a lookup
 * request and shows the record it returns. The user then answers yes, which fills the amount and
 * mobile from that record, or no, which clears everything. Next checks the amount and mobile,
 * posts a payment request and, on success, stores the returned transaction id and opens the OTP
 * screen. Both tasks share the detailModel, trResponse and isLogout fields and the static
 * Globals.lastErrMsg. Each task clears the message before it starts, may set it in the background
 * and reports it through showErrorDialog when it finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import androidx.core.graphics.Insets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.HeroReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.HeroEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.data.HeroResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

/**
 * Activity hosting both network tasks as inner classes, so they write straight into this screen's
 * fields and views.
 */
public class CmsHeroScreen extends BaseActivity {

    private Context context;
    private DataSource dataSource;
    private RadioGroup radioGroup;
    private TextView screenTv;
    private TextView versionTv;
    private TextView agencyEmailTv;
    private TextView agencyMobileTv;
    private TextView agencyNameTv;
    private TextView annexureNoTv;
    private TextView annexureAmount;
    private TextView annexureDate;
    private EditText amountEt;
    private EditText mobileEt;
    private EditText annexureEt;
    private ImageView goIv;
    private Button nextBtn;
    private TextView tradeBalTv;
    private LinearLayout amountLayout;
    private LinearLayout annexureLayout;
    /**
     * Amount passed in by the caller; when present it locks the amount field.
     */
    private String amount;
    /**
     * Location from the launching intent, copied unchanged into every payment request.
     */
    private Double latitude;
    private Double longitude;
    private Gson gson = new Gson();
    /**
     * Set by either task when a response carries status code 10006, then read and reset by
     * showErrorDialog to choose the dialog variant.
     */
    private boolean isLogout = false;
    private double tradeBalance = 0.0;
    /**
     * Written by EmpDetailsTask on its background thread and read on the main thread by the radio
     * listener, the Next handler and onPostExecute; null means no successful lookup yet.
     */
    private HeroEmpDetailModel detailModel;
    private CustomDialogRnfi errDlg;
    /**
     * Last parsed payment response, set in the background and checked in
     * PaymentTask.onPostExecute.
     */
    private PaymentResponse trResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_hero_screen);
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        // Apply the window insets as padding on the root view
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            // Padding comes from the insets of type mask 519, then the bottom is replaced by the
            // mask 8 bottom when that is larger than zero. For example, with bottoms of 24 and 300
            // the view ends up with bottom padding 300.
            Insets systemInsets = insets.getInsets(519);
            Insets bottomInsets = insets.getInsets(8);
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
            if (bottomInsets.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInsets.bottom);
            }
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat wic;

        // The controller picks its implementation by API level.
        wic = new WindowInsetsControllerCompat(window, decorView);

        // Light appearance makes the status and navigation bar icons dark, for a light background.
        wic.setAppearanceLightStatusBars(true);
        wic.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);
        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            // A missing extra gives 0, so a request without location sends 0.0 for both
            // coordinates.
            latitude = intent.getDoubleExtra("LATITUDE", 0);

            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        annexureLayout = (LinearLayout) findViewById(R.id.layout_annexure);
        annexureEt = (EditText) findViewById(R.id.et_annexure_no);

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.hero));
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        // The version label keeps its layout text when no valid version string is found.
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        amountLayout = findViewById(R.id.layout_amount);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);


        annexureAmount = findViewById(R.id.tv_annexure_amount);
        annexureDate = findViewById(R.id.tv_annexure_date);
        agencyMobileTv = findViewById(R.id.tv_agency_mobile);
        agencyEmailTv = findViewById(R.id.tv_agency_email);
        agencyNameTv = findViewById(R.id.tv_agency_name);
        annexureNoTv = findViewById(R.id.tv_annexure_no);

        amountEt = findViewById(R.id.et_amount);
        mobileEt = findViewById(R.id.et_mobile);
        // A caller-supplied amount is shown greyed at half opacity and cannot be edited; otherwise
        // the field is fully editable.
        if (Utils.isValidString(amount)) {
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha(0.5f);

        } else {
            amountEt.setEnabled(true);
            amountEt.setAlpha(1);

        }

        tradeBalTv = findViewById(R.id.tv_trade_bal);

        goIv = (ImageView) findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);

        radioGroup = findViewById(R.id.rg_annexure);
        radioGroup.setOnCheckedChangeListener(changeListener);

    }

    /**
     * One click handler serves both the lookup icon and the Next button, dispatched by view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        @TargetApi(24)
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_go) {
                // Only a non-empty trimmed annexure starts a lookup; each tap starts a new task
                // even if one is still running.
                String annexureNo = annexureEt.getText().toString().trim();
                if (Utils.isValidString(annexureNo)) {
                    Utils.dismissKeyboard(annexureEt);
                    HeroReqModel model = new HeroReqModel();
                    model.setSapCode(annexureNo);
                    // The same merchant id constant is sent in the payment request below.
                    model.setCorporateSuperMerchantId(665);
                    EmpDetailsTask task = new EmpDetailsTask();
                    task.execute(model);
                } else {
                    Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_annexure));
                }
            } else if (id == R.id.btn_next) {
                String amountStr = amountEt.getText().toString().trim();
                String mobileStr = mobileEt.getText().toString().trim();
                // An empty entry and zero written as digits, such as "0", "00" or "0.0", are
                // rejected here.
                if (Utils.isValidString(amountStr) && !amountStr.matches("0*(\\.0*)?")) {
                    // The mobile number must be exactly ten characters after trimming; its
                    // characters are not checked further.
                    if (Utils.isValidString(mobileStr) && mobileStr.length() == 10) {
                        Double amt = null;
                        try {
                            // Text that Double cannot parse leaves amt null, so the alert is shown
                            // and no request is built.
                            amt = Double.valueOf(amountStr);
                        } catch (NumberFormatException e) {
                            Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_amount));
                        }
                        if (amt != null) {
                            try {
                                Utils.dismissKeyboard(amountEt);
                                PaymentReqModel model = new PaymentReqModel();
                                model.setAmount(amt);
                                // The agency code is taken from the annexure field as it reads
                                // now, not from the looked-up record.
                                String annexure = annexureEt.getText().toString().trim();
                                if (Utils.isValidString(annexure)) {
                                    model.setAgencyCode(annexure);
                                }
                                model.setCorporateSuperMerchantId(665);
                                model.setMobileNumber(mobileStr);
                                String name = detailModel.getEmployeeName();
                                if (Utils.isValidString(name)) {
                                    model.setAgencyName(name);
                                }
                                // The login id is read from shared preferences under USERNAME_PREF
                                // and is left unset when empty.
                                String username = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                if (Utils.isValidString(username)) {
                                    model.setBcLoginId(username);
                                }
                                model.setBcLatitude(latitude);
                                model.setBcLongitude(longitude);
                                // The timestamp puts the day first and uses a 24-hour clock.
                                String date = Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                                model.setDate(date);
                                // Kept in a static Globals field so the request stays reachable
                                // after this activity finishes.
                                Globals.paymentReqModel = model;
                                PaymentTask task = new PaymentTask();
                                task.execute(model);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    } else {
                        Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_mobile));
                    }
                } else {
                    Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_amount));
                }
            }
        }
    };

    /**
     * Handles the yes or no confirmation shown after a lookup.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Yes does nothing until a lookup has set detailModel.
            if (checkedId == R.id.rb_yes && detailModel != null) {
                amountLayout.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
                String amount = detailModel.getAmount();
                // The record's amount text goes through Utils.round, and the resulting int is what
                // fills the amount field.
                int amt = Utils.round(Double.parseDouble(amount));
                String mobileNo = detailModel.getMobileNumber();
                if (Utils.isValidString(amount) && Utils.isValidString(mobileNo)) {
                    amountEt.setText(String.valueOf(amt));
                    mobileEt.setText(mobileNo);
                } else {
                    // If either value from the record is empty, the amount row and Next button
                    // stay hidden, so no payment can be started.
                    amountLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                }

            } else if (checkedId == R.id.rb_no) {
                Utils.showToast(context, getString(R.string.reenter_annexure));
                annexureEt.setText("");
                // Clearing the check fires this listener again with no checked id, which matches
                // neither branch.
                radioGroup.clearCheck();
                annexureLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
                Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.reenter_annexure));

            }
        }
    };

    /**
     * Looks up the record for the annexure number and leaves it in detailModel.
     */
    public class EmpDetailsTask extends AsyncTask<HeroReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed before a new one opens, so only one is on
            // screen.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // Dropping the old record and hiding the payment controls keeps an earlier lookup from
            // being paid while the new one runs.
            detailModel = null;
            amountLayout.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(HeroReqModel... devices) {
            // On the background thread; views are not touched here, only detailModel, isLogout and
            // the error message.
            try {
                String url = FingPayUtils.getMuthootReqUrl();
                String payload = "";
                HeroReqModel req = devices[0];
                // If the URL is not valid or no model was passed, the payload stays empty and
                // nothing is posted and no message is set. A null stream comes with HttpRequest's
                // message in Globals.lastErrMsg.
                if (Utils.isValidString(url) && req != null) {
                    payload = gson.toJson(req);
                }
                if (Utils.isValidString(payload)) {
                    Utils.logD(payload);
                    InputStream inputStream = HttpRequest.postData(url, payload, context);
                    if (inputStream != null) {
                        HeroResponse response = (HeroResponse) Utils.parseResponse(inputStream, HeroResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status code 10006 takes priority over the status flag: it marks the
                            // logout case and keeps the server message.
                            if (response.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else {
                                // A successful status with no data is still treated as an error,
                                // with the message "No data".
                                if (response.isStatus()) {
                                    HeroEmpDetailModel heroEmpDetailModel = response.getData();
                                    if (heroEmpDetailModel != null) {
                                        detailModel = heroEmpDetailModel;
                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }

                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The result is always null; outcomes travel through fields and Globals.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // showErrorDialog returns false after showing a pending message, so the record is only
            // displayed when no error occurred.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (detailModel != null) {
                    // The previous yes or no answer is cleared so the user must confirm the new
                    // record.
                    radioGroup.clearCheck();
                    String name = detailModel.getEmployeeName();
                    String mobile = detailModel.getMobileNumber();
                    String sapCode = detailModel.getSapCode();
                    String agencyName = detailModel.getEmployeeName();
                    String agencyNumber = detailModel.getMobileNumber();
                    String emailId = detailModel.getEmailId();
                    String loanDate = detailModel.getLoanDate();
                    String amount = detailModel.getAmount();
                    // The details panel is shown only when all six checked fields are non-empty;
                    // otherwise it stays hidden, though detailModel is kept.
                    if (Utils.isValidString(sapCode) && Utils.isValidString(agencyNumber) && Utils.isValidString(agencyName)
                            && Utils.isValidString(emailId) && Utils.isValidString(loanDate) && Utils.isValidString(amount)) {
                        annexureNoTv.setText(sapCode);
                        agencyNameTv.setText(agencyName);
                        agencyMobileTv.setText(agencyNumber);
                        agencyEmailTv.setText(emailId);
                        annexureDate.setText(loanDate);
                        annexureAmount.setText(amount);
                        annexureLayout.setVisibility(View.VISIBLE);

                    } else {
                        annexureLayout.setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(result);

        }

    }

    /**
     * Posts the payment request and stores the parsed response for the next screen.
     */
    public class PaymentTask extends AsyncTask<PaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Unlike the lookup task, this leaves detailModel and the visible controls as they
            // are.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PaymentReqModel... devices) {
            try {
                // The payment request goes to a different endpoint from the lookup request.
                String url = FingPayUtils.getAmulPaymentUrl();
                String payload = "";
                PaymentReqModel req = devices[0];
                if (Utils.isValidString(url) && req != null) {
                    payload = gson.toJson(req);
                }
                if (Utils.isValidString(payload)) {
                    Utils.logD(payload);
                    InputStream inputStream = HttpRequest.postData(url, payload, context);
                    if (inputStream != null) {
                        trResponse = (PaymentResponse) Utils.parseResponse(inputStream, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                // Any response other than 10006 is kept in Globals, whether its
                                // status is true or false.
                                Globals.paymentResponse = trResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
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

        @Override
        public void onPostExecute(String result) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                boolean status = false;
                // A null response counts as a failed status.
                if (trResponse != null) {
                    status = trResponse.isStatus();
                }
                if (status) {
                    // The message field of a successful response is read as the transaction id; an
                    // empty one leaves the user on this screen with no dialog.
                    String transactionId = trResponse.getMessage();
                    if (Utils.isValidString(transactionId)) {
                        Globals.fingpayTransactionId = transactionId;
                        goNext();
                    }
                } else {
                    // Reaching here means no message was pending, so the server's failure message,
                    // if any, is set and shown.
                    Globals.lastErrMsg = "";
                    if (trResponse != null) {
                        if (Utils.isValidString(trResponse.getMessage())) {
                            Globals.lastErrMsg = trResponse.getMessage();
                            showErrorDialog();
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to the OTP screen, and
     * finish() removes this screen from the back stack.
     */
    private void goNext() {
        Intent intent = new Intent(CmsHeroScreen.this, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true when no message is pending. Otherwise it shows the message in a non-cancelable
     * dialog and returns false.
     */
    private boolean showErrorDialog() {
        boolean result = true;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // The flag is reset on use, so only the dialog for the response that raised it uses
            // the logout variant.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsHeroScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsHeroScreen.this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before the dialog appears, so a second call reports nothing
            // and returns true.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            result = false;
        }
        return result;
    }

}
