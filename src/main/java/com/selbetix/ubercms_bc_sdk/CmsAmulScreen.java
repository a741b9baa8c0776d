/*
 * Runs a two-step Amul payment screen: the user looks up a distributor by SAP code, confirms the
 * returned name and number with a Yes/No choice, enters an amount and submits a payment, and a
 * successful payment opens the OTP screen. The click listener starts two AsyncTasks in turn:
 * AmulDetailsTask fills detailModel, and PaymentTaskAmul fills trResponse. Both tasks report
 * failures through the shared Globals.lastErrMsg, which showErrorDialog turns into a dialog and
 * then clears. A payment is only built once a lookup has stored detailModel, and the same lookup
 * resets the confirmation controls.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.AmulDetailsModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.AmulReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.AmulResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AmulResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

public class CmsAmulScreen extends BaseActivity {

    private TextView screenTv, versionTv, tradeBalTv, termsTv, distributorNameTv, distributorNumberTv;
    private Context context;
    private Button nextBtn;
    private String amount;
    /**
     * Filled from intent extras with a default of 0, and sent unchanged as the BC coordinates of
     * the payment request.
     */
    private Double latitude, longitude;
    private Gson gson = new Gson();
    private boolean isLogout = false;
    private DataSource dataSource;
    private CustomDialogRnfi errDlg;
    private CheckBox checkBox;
    private double tradeBalance = 0;
    private AmulResponseModel agentResponseModel = null;
    private EditText distributorIdEt, amountEt;
    private ImageView goIv;
    private RadioGroup radioGroup, distributorRg;
    private LinearLayout distributorLayout, amountLayout;
    /**
     * Written by PaymentTaskAmul on its background thread and read in its onPostExecute; it keeps
     * the last parsed payment response.
     */
    private PaymentResponse trResponse;
    /**
     * Cleared when each lookup starts and set only when the lookup returns data, so a non-null
     * value means the most recent lookup succeeded. The Next handler relies on this to block
     * payment.
     */
    private AmulDetailsModel detailModel;
    /**
     * Holds the code sent in the last lookup, not the current text of the ID field. An edit to the
     * field after a lookup does not change the agency code that is paid.
     */
    private String lookedUpCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_amul_screen);
        EdgeToEdge.enable(this);
        // Pads the root view by the system bar insets, then replaces only the bottom padding with
        // the keyboard height while the keyboard is open.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // keep the content above the soft keyboard
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            return insets;
        });
        WindowInsetsControllerCompat insetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        context = this;

        dataSource = new DataSource(this);

        Intent intent = getIntent();
        if(intent != null){
            // A non-empty AMOUNT extra pre-fills the amount field and locks it (see below), so the
            // payment uses the caller's amount.
            amount = intent.getStringExtra("AMOUNT");
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.amul));
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) versionTv.setText("Version : " + version);

        tradeBalTv = findViewById(R.id.tv_trade_bal);


        distributorIdEt = findViewById(R.id.et_distributor_id);
        goIv = findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);

        radioGroup = findViewById(R.id.rg_distributor);
        radioGroup.setOnCheckedChangeListener(changeListener);

        distributorLayout = findViewById(R.id.layout_distributor);
        distributorNameTv = findViewById(R.id.tv_distributor_name);
        distributorNumberTv = findViewById(R.id.tv_distributor_number);
        distributorRg = findViewById(R.id.rg_distributor);
        distributorRg.setOnCheckedChangeListener(changeListener);

        amountEt = findViewById(R.id.et_amount);
        amountLayout = findViewById(R.id.layout_amount);
        // The locked field is also dimmed to half opacity to show it cannot be edited.
        if (Utils.isValidString(amount)) {
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha((float) 0.5);
        } else {
            amountEt.setEnabled(true);
            amountEt.setAlpha(1);
        }

        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        // Clears OTP and payment state left in Globals by any earlier run, so the OTP screen never
        // sees data from a previous payment.
        Globals.otpModel = null;
        Globals.paymentReqModel = null;

    }


    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // One listener serves both the lookup icon and the Next button, told apart by view id.
            int i = view.getId();
            if (i == R.id.iv_go) {
                String sapCode = distributorIdEt.getText().toString().trim();
                if (Utils.isValidString(sapCode)) {
                    Utils.dismissKeyboard(distributorIdEt);
                    AmulReqModel reqModel = new AmulReqModel();
                    reqModel.setSapCode(sapCode);
                    // The payment request below sends the same corporate super-merchant value.
                    reqModel.setCorporateSuperMerchantId(612);
                    lookedUpCode = sapCode;
                    // Only starts the lookup. The result arrives later in
                    // AmulDetailsTask.onPostExecute, which shows the distributor block on success.
                    new AmulDetailsTask().execute(reqModel);

                } else
                    Utils.showSimpleAlert(CmsAmulScreen.this, getString(R.string.valid_distributor));

            } else if (i == R.id.btn_next) {
                String enteredAmount = amountEt.getText().toString().trim();
                // A zero amount is rejected here, including a value such as "0.0".
                if (Utils.isValidNumber(enteredAmount) && Double.parseDouble(enteredAmount) != 0) {
                    Double amt = Double.valueOf(enteredAmount);
                    try {
                        Utils.dismissKeyboard(amountEt);
                        // A null detailModel means no lookup has succeeded since the last one
                        // began, so the user is sent back to enter a distributor.
                        if (detailModel == null) {
                            Utils.showSimpleAlert(CmsAmulScreen.this, getString(R.string.valid_distributor));
                            return;
                        }
                        PaymentReqModel paymentReqModel = new PaymentReqModel();
                        paymentReqModel.setAmount((double)amt);

                        // Uses the code that was looked up rather than re-reading the edit field,
                        // so the agency code matches the details in detailModel.
                        String agencyCode=lookedUpCode;

                        if (Utils.isValidString(agencyCode)) paymentReqModel.setAgencyCode(agencyCode);

                        paymentReqModel.setCorporateSuperMerchantId(612);

                        paymentReqModel.setMobileNumber(detailModel.getMobileNumber());

                        String agencyName=detailModel.getEmployeeName();
                        if (Utils.isValidString(agencyName)) paymentReqModel.setAgencyName(agencyName);

                        // The BC login id comes from the user name saved in shared preferences. If
                        // it is missing, the field is simply left unset.
                        String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                        if (Utils.isValidString(loginId))
                            paymentReqModel.setBcLoginId(loginId);

                        paymentReqModel.setBcLatitude(latitude);
                        paymentReqModel.setBcLongitude(longitude);
                        paymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));

                        // Stored in Globals before the request is sent, so it stays available
                        // after goNext finishes this activity.
                        Globals.paymentReqModel = paymentReqModel;
                        new PaymentTaskAmul().execute(paymentReqModel);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.showSimpleAlert(CmsAmulScreen.this, getString(R.string.valid_amount));
            }
        }
    };

    /**
     * Yes reveals the amount entry and the Next button. No wipes the entered ID and hides the
     * distributor and amount blocks, so a new lookup is needed.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_yes) {
                amountLayout.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_no) {
                Utils.showToast(context, getString(R.string.reenter_distributor));
                distributorIdEt.setText("");
                // clearCheck calls this listener again with checkedId -1, which matches neither
                // branch, so the reset does not repeat.
                radioGroup.clearCheck();
                distributorLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                Utils.showSimpleAlert(CmsAmulScreen.this, getString(R.string.reenter_distributor));
            }
        }
    };

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the OTP screen.
     * finish() then removes this screen, so Back does not return to it.
     */
    private void goNext() {
        Intent in = new Intent(CmsAmulScreen.this, CmsOtpScreen.class);
        in.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(in);
        finish();
    }

    /**
     * Returns false when it shows a dialog and true when there was no error, so callers go on with
     * success handling only on true. It clears lastErrMsg after building the dialog, so a second
     * call with nothing new set returns true.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

            // isLogout is set by the payment task when it sees the session-expired status. It
            // picks the dialog variant with the fourth argument true and is reset so later errors
            // use the plain variant.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsAmulScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsAmulScreen.this, Globals.lastErrMsg, false,  false);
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
     * Looks up distributor details by SAP code in the background, then resets the confirmation
     * controls and shows the name and number on the UI thread.
     */
    public class AmulDetailsTask extends AsyncTask<AmulReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is closed before a new one is created, so dialogs do not
            // stack.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // Clears the previous result first, so a failed or empty lookup cannot leave older
            // details available to the Next handler.
            detailModel = null;
        }

        @Override
        public String doInBackground(AmulReqModel... amulReqModels) {

            try {

                String strUrl = FingPayUtils.getAmulReqUrl();
                String jsonStr = "";
                AmulReqModel reqModel = amulReqModels[0];

                if (Utils.isValidString(strUrl) && reqModel != null) {
                    jsonStr = gson.toJson(reqModel);
                }

                // If the URL or request is invalid, jsonStr stays empty and no request is made.
                // lastErrMsg also stays empty, so onPostExecute only closes the progress dialog.
                if (Utils.isValidString(jsonStr)) {
                     Utils.logD(jsonStr);
                    InputStream inputStream = HttpRequest.postData(strUrl, jsonStr, context);
                    // A null stream sets no error message, so the screen just returns to idle with
                    // detailModel still null.
                    if (inputStream != null) {
                        AmulResponse response = Utils.parseResponse(inputStream, AmulResponse.class);
                        if (response != null) {
                             Utils.logD(response.toString());
                            if (response.isStatus()) {
                                AmulDetailsModel model=response.getData();
                                if (model != null) {
                                    // Written from the background thread and read later in
                                    // onPostExecute, after AsyncTask has returned to the UI
                                    // thread.
                                    detailModel = model;
                                } else Globals.lastErrMsg = "No data";
                            } else Globals.lastErrMsg = response.getMessage();
                        } else Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // Keeps a message already set by the response handling and falls back to the
                // exception text only when none was recorded.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // Clears the Yes/No choice and hides the amount and Next controls, so every new
                // lookup must be confirmed again with Yes.
                if (detailModel != null) {
                    radioGroup.clearCheck();
                    amountLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    String employeeName = detailModel.getEmployeeName();
                    String mobileNumber = detailModel.getMobileNumber();
                    // The distributor block is shown only when both name and mobile number are
                    // non-empty. Otherwise it is hidden and the Yes option cannot be reached.
                    if (Utils.isValidString(employeeName) && Utils.isValidString(mobileNumber)) {
                        distributorNameTv.setText(employeeName);
                        distributorNumberTv.setText(mobileNumber);
                        distributorLayout.setVisibility(View.VISIBLE);
                    } else distributorLayout.setVisibility(View.GONE);
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Posts the payment request, turns a session-expired status into a logout dialog, and on
     * success records the transaction id and moves to the OTP screen.
     */
    public class PaymentTaskAmul extends AsyncTask<PaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg="";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PaymentReqModel... paymentReqModels) {
            InputStream inputStream = null;
            try {
                String strUrl = FingPayUtils.getAmulPaymentUrl();

                String jsonStr = "";
                PaymentReqModel paymentReqModel = paymentReqModels[0];
                if (Utils.isValidString(strUrl) && paymentReqModel != null) {
                    jsonStr = gson.toJson(paymentReqModel);
                }

                if (Utils.isValidString(jsonStr)) {
                    Utils.logD(jsonStr);
                    inputStream = HttpRequest.postData(strUrl, jsonStr, context);
                    if (inputStream != null) {
                        trResponse = Utils.parseResponse(inputStream, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            // 10006: session expired, the error dialog logs the user out
                            if (trResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                // Stored for any status other than the session-expired code,
                                // including responses whose status is false.
                                Globals.paymentResponse = trResponse;
                            }
                        } else
                            Globals.lastErrMsg = getString(R.string.response_null);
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
            // The first showErrorDialog covers logout, null-response and exception messages.
            // Responses that parsed but report failure reach the else branch below.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (trResponse != null && trResponse.isStatus()) {
                    String message = trResponse.getMessage();
                    if (Utils.isValidString(message)) {
                        // The transaction id is taken from the response's message field. If that
                        // message is empty, a successful response shows nothing and stays on this
                        // screen.
                        Globals.fingpayTransactionId = trResponse.getMessage();
                        goNext();
                    }
                } else {
                    // Copies the failed response's message into lastErrMsg and calls
                    // showErrorDialog again to display it. If there is no message, nothing is
                    // shown and only the progress dialog has been closed.
                    Globals.lastErrMsg = "";
                    String msg = trResponse != null ? trResponse.getMessage() : null;
                    if (Utils.isValidString(msg)) {
                        Globals.lastErrMsg = trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }



}
