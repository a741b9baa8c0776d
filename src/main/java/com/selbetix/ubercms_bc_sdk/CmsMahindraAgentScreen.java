/*
 * Looks up an employee by SAP code, shows the returned name and mobile number, and once the user
 * confirms the match and gives an amount, posts a payment request and opens the OTP screen.
 * onCreate wires the views and reads an optional preset amount and location from the launching
 * intent. The go icon starts EmpDetailsTask, the radio group either reveals the amount field or
 * resets the form, and submit builds the request objects and starts PaymentTask. Both tasks report
 * failure by writing Globals.lastErrMsg in the background, and showErrorDialog reads and clears it
 * on the main thread. detailModel, filled by the lookup, feeds the submit path, and a successful
 * payment stores the response message in Globals before handing off to CmsOtpScreen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SendOtpModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

public class CmsMahindraAgentScreen extends BaseActivity {

    private TextView versionTv, mobileTv, empNameTv;
    private ImageView goIv;
    private LinearLayout detailsLayout, amountLayout;
    private Button submitBtn;
    private EditText sapCodeEt, amountEt;
    private Context context;
    private TextView screenTv, tradeBalTv;
    private RadioGroup radioGroup;

    private Gson gson = new Gson();
    /**
     * Holds the most recent dialog built by showErrorDialog; a new one replaces it on each error.
     */
    private CustomDialogRnfi errDlg;
    /**
     * Set by either task when the server answers with status code 10006. showErrorDialog consumes
     * and resets it, so it affects only the next dialog.
     */
    private boolean isLogout = false;
    private double tradeBalance = 0.0d;
    /**
     * Preset amount from the intent extra "AMOUNT". The submit handler declares its own local of
     * the same name, so this field is only read in onCreate.
     */
    private String amount;
    /**
     * Come from the intent, defaulting to 0.0 when the extras are absent. They stay null only if
     * there is no intent, and they are copied into the payment request unchanged.
     */
    private Double latitude, longitude;
    /**
     * Cleared at the start of every lookup and set again only when the server returns status true
     * with data.
     */
    private MahindraEmpDetailModel detailModel;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute, which runs
     * after it.
     */
    private PaymentResponse trResponse;
    private DataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_mahindra_agent_screen);
        EdgeToEdge.enable(this);
        final View main = findViewById(R.id.main);
        // pad for the system bars, then lift the content above the keyboard when it is shown
        ViewCompat.setOnApplyWindowInsetsListener(main, (view, insets) -> {
            Insets systemInset = insets.getInsets(519);
            Insets keyboardInset = insets.getInsets(8);

            view.setPadding(systemInset.left, systemInset.top, systemInset.right, systemInset.bottom);
            // With the keyboard open, only the bottom padding switches to the keyboard inset.
            // Left, top and right keep the system bar values.
            if (keyboardInset.bottom > 0) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), keyboardInset.bottom);
            }
            return insets;
        });
        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        context = this;
        dataSource = new DataSource(this);
        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            latitude = intent.getDoubleExtra("LATITUDE", 0.0d);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0d);
        }
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.mahindra));
        versionTv = (TextView) findViewById(R.id.tv_version);

        // The version label is filled only when a non-empty version string is returned; otherwise
        // it keeps its layout text.
        String version = Utils.getVersion(context);
        if(Utils.isValidString(version)) {
            versionTv.setText("Version : "+version);
        }

        tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);
        sapCodeEt = (EditText) findViewById(R.id.et_sap_code);
        goIv = (ImageView) findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);
        empNameTv = (TextView) findViewById(R.id.tv_emp_name);
        mobileTv = (TextView) findViewById(R.id.tv_mob_num);
        radioGroup = (RadioGroup) findViewById(R.id.rg_employee);
        radioGroup.setOnCheckedChangeListener(changeListener);
        detailsLayout = (LinearLayout) findViewById(R.id.layout_emp_details);
        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);
        amountEt = (EditText) findViewById(R.id.et_amount);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(listener);

        // Reset on each creation, so it is set again only when submit builds a new OTP request.
        Globals.otpModel = null;

        // A preset amount is shown but locked, and dimmed to half opacity; without one, the user
        // types the amount.
        if (Utils.isValidString(amount)) {
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha(0.5f);
        } else {
            amountEt.setEnabled(true);
            amountEt.setAlpha(1.0f);
        }

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int vId = view.getId();
            if (vId == R.id.iv_go) {
                String sapCode = sapCodeEt.getText().toString().trim();
                if (Utils.isValidString(sapCode)) {
                    Utils.dismissKeyboard(sapCodeEt);
                    MahindraReqModel modelReq = new MahindraReqModel();
                    modelReq.setSapCode(sapCode);
                    // The same fixed merchant id, 522, is set on the lookup, payment and OTP
                    // requests alike.
                    modelReq.setCorporateSuperMerchantId(522);
                    new EmpDetailsTask().execute(modelReq);
                } else {
                    Utils.showSimpleAlert(CmsMahindraAgentScreen.this, getString(R.string.valid_sap));
                }
            } else if (vId == R.id.btn_submit) {
                String amount = amountEt.getText().toString().trim();
                // The exact text "0" is rejected here. Other zero forms, negative amounts and text
                // that is not a number are rejected after Double.valueOf.
                if (Utils.isValidString(amount) && !amount.equalsIgnoreCase("0")) {
                    Double doubleAmount;
                    try {
                        doubleAmount = Double.valueOf(amount);
                    } catch (NumberFormatException e) {
                        doubleAmount = 0.0d;
                    }
                    // The negated form also rejects NaN. Double.valueOf("NaN") parses without
                    // error, NaN > 0 is false, so the alert is shown.
                    if (!(doubleAmount > 0)) {
                        Utils.showSimpleAlert(CmsMahindraAgentScreen.this, getString(R.string.valid_amount));
                        return;
                    }
                    try {
                        Utils.dismissKeyboard(amountEt);
                        PaymentReqModel paymentReqModel = new PaymentReqModel();
                        SendOtpModel otpModel = new SendOtpModel();

                        // Uses the employee from the last successful lookup. Agency code and
                        // mobile number are set only when non-empty, on both the payment and the
                        // OTP request.
                        String sapCode =  detailModel.getSapCode();
                        if(Utils.isValidString(sapCode)) {
                            paymentReqModel.setAgencyCode(sapCode);
                            otpModel.setAgencyCode(sapCode);
                        }
                        paymentReqModel.setAmount(doubleAmount);
                        otpModel.setAmount(doubleAmount);

                        paymentReqModel.setAgencyName(detailModel.getEmployeeName());

                        String mobileNo = detailModel.getMobileNumber();
                        if(Utils.isValidString(mobileNo)) {
                            paymentReqModel.setMobileNumber(mobileNo);
                            otpModel.setMobileNumber(mobileNo);
                        }
                        // The logged-in name from shared preferences serves as the BC login id on
                        // the payment request and as the BC id on the OTP request.
                        final String username = dataSource.shardPreferences.getValue("USERNAME_PREF");
                        if (Utils.isValidString(username)) {
                            paymentReqModel.setBcLoginId(username);
                            otpModel.setBcId(username);
                        }
                        paymentReqModel.setBcLatitude(latitude);
                        paymentReqModel.setBcLongitude(longitude);
                        // Each request gets its own new Date() formatted as day-month-year with
                        // 24-hour time to the second, so the two strings can differ if a second
                        // passes between the calls.
                        otpModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                        otpModel.setCorporateSuperMerchantId(522);

                        paymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                        paymentReqModel.setCorporateSuperMerchantId(522);

                        // Both requests are kept in Globals, and the task is started with the same
                        // payment object.
                        Globals.otpModel = otpModel;
                        Globals.paymentReqModel = paymentReqModel;

                        Utils.logD("paymentreqmodel"+paymentReqModel.toString());

                        new PaymentTask().execute(Globals.paymentReqModel);

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    Utils.showSimpleAlert(CmsMahindraAgentScreen.this, getString(R.string.valid_amount));
                }
            }
        }
    };

    /**
     * Fetches employee details for a SAP code. The result reaches the screen through detailModel
     * and Globals.lastErrMsg, not through the returned string.
     */
    public class EmpDetailsTask extends AsyncTask<MahindraReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed before a new one is shown, and the error text
            // is cleared so an old message is not shown again.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // Clearing detailModel and hiding the amount area means a failed lookup leaves no
            // employee from an earlier lookup on record.
            detailModel = null;
            amountLayout.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(MahindraReqModel... mahindraReqModels) {

            try {
                String url = FingPayUtils.getMahindraReqUrl();
                String jsonString = "";
                MahindraReqModel reqModel = mahindraReqModels[0];
                // If the URL is empty or no request was passed, jsonString stays empty and nothing
                // is sent. onPostExecute then finds no error and a null detailModel, so it only
                // dismisses the progress dialog.
                if (Utils.isValidString(url) && reqModel != null) {
                    jsonString = gson.toJson(reqModel);
                }
                if (Utils.isValidString(jsonString)) {
                    Utils.logD(jsonString);
                    InputStream responseInputStream = HttpRequest.postData(url, jsonString, context);
                    // A null stream sets no error message, which leads to the same silent outcome
                    // as an unsent request.
                    if (responseInputStream != null) {
                        MahindraResponse response = (MahindraResponse) Utils.parseResponse(responseInputStream, MahindraResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status code 10006 takes precedence over the status flag. Its message
                            // is shown with the logout flag set.
                            if (response.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else {
                                if (response.isStatus()) {
                                    MahindraEmpDetailModel detailModel = response.getData();
                                    if (detailModel != null) {
                                        CmsMahindraAgentScreen.this.detailModel = detailModel;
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
                // A message already set by the response handling is kept; only when none exists is
                // the exception text used.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // showErrorDialog returns false after showing an error, so the details are updated
            // only when no error is pending.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if(detailModel != null) {
                    // Clearing the choice hides nothing by itself, but it makes the user confirm
                    // the new employee again. The listener receives -1 here and matches neither
                    // branch.
                    radioGroup.clearCheck();
                    String empName = detailModel.getEmployeeName();
                    String mobileNo = detailModel.getMobileNumber();
                    // Both name and mobile number must be non-empty for the details area to
                    // appear; otherwise it is hidden.
                    if(Utils.isValidString(empName) && Utils.isValidString(mobileNo)) {
                        empNameTv.setText(empName);
                        mobileTv.setText(mobileNo);
                        detailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        detailsLayout.setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Returns true when no error is pending. Otherwise it builds a non-cancelable dialog, clears
     * the message, dismisses the progress dialog, shows the dialog and returns false. The fourth
     * dialog argument is true only after a 10006 response.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * "Yes" reveals the amount entry. "No" clears the SAP code and hides both areas, so the user
     * has to look up again. A toast and an alert are both shown.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int i) {
            if (i == R.id.rb_yes) {
                amountLayout.setVisibility(View.VISIBLE);
            } else if (i == R.id.rb_no) {
                Utils.showToast(context, getString(R.string.re_enter_sap));
                sapCodeEt.setText("");
                // clearCheck calls back into this listener with -1, which matches neither branch,
                // so there is no loop.
                radioGroup.clearCheck();
                detailsLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                Utils.showSimpleAlert(CmsMahindraAgentScreen.this, getString(R.string.reenter_sap));
            }
        }
    };

    /**
     * Sends the payment request and, on success, moves to the OTP screen. As with the lookup, the
     * outcome is carried in trResponse and Globals.lastErrMsg.
     */
    public class PaymentTask extends AsyncTask<PaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PaymentReqModel... paymentReqModel) {
            try {
                String url = FingPayUtils.getAmulPaymentUrl();
                String jsonString = "";
                PaymentReqModel reqModel = paymentReqModel[0];
                if (Utils.isValidString(url) && reqModel != null) {
                    jsonString = gson.toJson(reqModel);
                }
                if (Utils.isValidString(jsonString)) {
                    Utils.logD(jsonString);
                    InputStream responseInputStream = HttpRequest.postData(url, jsonString, context);
                    if (responseInputStream != null) {
                        trResponse = (PaymentResponse) Utils.parseResponse(responseInputStream, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                // Every parsed response other than 10006 is stored in Globals,
                                // whether its status is true or false.
                                Globals.paymentResponse = trResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {

            if (showErrorDialog()) {
                Utils.dismissProgressDialog();

                // Success needs status true and a non-empty message. The message becomes the
                // transaction id. With status true and an empty message, the screen stays as it is
                // after the progress dialog closes.
                if (trResponse != null && trResponse.isStatus()) {
                    if (Utils.isValidString(trResponse.getMessage())) {
                        Globals.fingpayTransactionId = trResponse.getMessage();
                        goNext();
                    }
                } else {
                    // On failure, the server's message is routed through a second showErrorDialog
                    // call. With no message, or no response at all, nothing is shown.
                    Globals.lastErrMsg = "";
                    if (trResponse != null && Utils.isValidString(trResponse.getMessage())) {
                        Globals.lastErrMsg = trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes on to CmsOtpScreen any result this screen's caller is
     * waiting for, and finish removes this screen so back does not return to it.
     */
    private void goNext() {
        Intent nextIntent = new Intent(context, CmsOtpScreen.class);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(nextIntent);
        finish();
    }

}
