/*
 * Runs the collection entry screen, which starts a collection in one of three ways: scanning a QR
 * code, looking up a loan account number, or entering agent batch details. Each way serializes a
 * request model with Gson and posts it from an AsyncTask. The parsed result goes into a field or
 * into Globals, and any failure goes into Globals.lastErrMsg, which showErrorDialog reads and
 * clears in onPostExecute. Radio groups switch which input section is visible and reset it when
 * the user answers no. On success each path starts the next activity with
 * FLAG_ACTIVITY_FORWARD_RESULT, forwarding location, IMEI and merchant id, and finishes this one.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.os.AsyncTask;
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.PGSCustData;
import com.selbetix.ubercms_bc_sdk.data.PGSCustDataResponse;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.data.TataCapAgentResponse;
import com.selbetix.ubercms_bc_sdk.data.TataCapDemandResponse;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalsDemandFetchReqModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class CmsTataCapitalNewScreen extends BaseActivity {
    /**
     * Holds this activity once onCreate runs; the tasks and listeners use it as the Context for
     * dialogs, toasts, HTTP posts and intents.
     */
    private CmsTataCapitalNewScreen context;
    /**
     * Read from the "SUPER_MERCHANTID" extra, defaulting to -1 when absent, and forwarded to the
     * next screen as a String rather than an int.
     */
    private int superMerchantId;
    /**
     * One Gson instance shared by all three tasks to turn request models into JSON bodies.
     */
    private Gson gson = new Gson();
    private EditText et_loan_id;
    private ImageView iv_go;
    private TextView tv_outstanding,tv_outstanding_charges,tv_outstanding_total,tv_employee_name;
    private Button btn_next, btn_scan_qr;
    private LinearLayout layout_customer_ml;
    private TextView or_txt;
    private RadioGroup rg_type;
    private RadioGroup customerRg,agentRg;
    private TextView total_outstanding_txt;
    private TextView total_outstanding_txt_colon;
    private LinearLayout layout_amount_mobile, layout_customer,agentLayout;
    /**
     * Editable copies of the fetched outstanding amount and charges; the btn_next check rejects
     * any value above the fetched figure.
     */
    private EditText et_outstanding_amount,et_outstanding_charges;;
    /**
     * Inputs of the agent section, read by the btn_proceed branch and by AgentTask when it builds
     * the next intent.
     */
    private EditText mCollectEt,mobileEt,emailEt,batchEt;

    /**
     * Contact inputs of the customer section, read by btn_next validation and by goNext.
     */
    private EditText et_mobile, et_email;

    private TextView versionTv;


    private String imei;
    /**
     * Both come from intent extras with a 0.0 default; they are sent in the QR request and
     * forwarded to the next screen.
     */
    private Double latitude;
    private Double longitude;
    private TextView screenTv;
    /**
     * Replaced with a new dialog every time showErrorDialog finds a pending message.
     */
    private CustomDialogRnfi errDlg;
    private Button proceedBtn;

    private DataSource dataSource;
    /**
     * Set by AmountTask only when the scan response carries data, then handed to the next screen
     * as "RESP_MODEL".
     */
    private TataCapitalQrResponseModel responseModel;
    private boolean goBack;
    /**
     * Set by a task when the response status code matches its listed codes. showErrorDialog uses
     * it to pick the dialog's last constructor flag and then resets it. Only AmountTask also
     * clears it up front.
     */
    private boolean isLogout = false;
    /**
     * Receives the scanner result. For non-blank contents it builds a QrRequestModel from the
     * stored location, the saved login id and the IMEI, and posts it with AmountTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_CANCELED) {
            goBack = false;
        }
        // ZXing's parser returns null when the request code is not its own scan code, so results
        // for other requests are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, intent);
        if (result != null) {
            String contents = result.getContents();
            if (Utils.isValidString(contents)) {
                goBack = true;
                // Puts a backslash before every double quote, so a scan of {"id":"7"} becomes
                // {\"id\":\"7\"}. Gson then escapes that string again when the model is
                // serialized.
                contents = contents.replaceAll("\"", "\\\\\"");
                Utils.logD("Scan Content : " + contents);
                QrRequestModel amountRequestModel = new QrRequestModel();
                amountRequestModel.setBcLatitude(latitude);
                amountRequestModel.setBcLongitude(longitude);
                // The login id comes from shared preferences under "USERNAME_PREF" and is left off
                // the model when blank; the IMEI is treated the same way.
                String loginId = dataSource.shardPreferences.getValue(
                        "USERNAME_PREF");
                if (Utils.isValidString(loginId)) {
                    amountRequestModel.setBcLoginId(loginId);
                }
                Utils.logD("setBcLoginId  " + loginId);
                amountRequestModel.setScannedQr(contents);
                if (Utils.isValidString(imei)) {
                    amountRequestModel.setImei(imei);
                }
                new AmountTask()
                        .execute(amountRequestModel);
            }
        }
    }




    /**
     * Binds the layout, makes the window draw edge to edge, wires one click listener and one check
     * listener across the buttons and radio groups, then reads the launch extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_tatacapital);
        EdgeToEdge.enable(this);
        final View view = findViewById(R.id.main);
        // Pads the root by the insets of the first type mask. When the second mask reports a
        // positive bottom inset, only the bottom padding is replaced: with bottoms of 48 and 300,
        // the final bottom padding is 300. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Inset the view so that wrap-content views are not clipped.
            final Insets innerPadding = insets.getInsets(519);
            final Insets innerPaddingIME = insets.getInsets(8);

            v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right,
                    innerPadding.bottom);
            if (innerPaddingIME.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                        v.getPaddingRight(), innerPaddingIME.bottom);
            }
            return insets;
        });
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Light appearance makes the system bar icons dark, to suit a light background behind the
        // edge-to-edge layout.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = this;

        versionTv = findViewById(R.id.tv_version);
        final String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        et_loan_id = findViewById(R.id.et_loan_id);
        dataSource = new DataSource(context);
        iv_go = findViewById(R.id.iv_go);
        tv_outstanding = findViewById(R.id.tv_outstanding_amount);
        tv_outstanding_total = findViewById(R.id.tv_outstanding_total);
        tv_outstanding_charges = findViewById(R.id.tv_outstanding_charges);
        tv_employee_name = findViewById(R.id.tv_employee_name);
        layout_customer_ml = findViewById(R.id.layout_customer_ml);
        // The customer result section stays hidden until CustLoanTask fills it with fetched data.
        layout_customer_ml.setVisibility(View.GONE);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(listener);
        btn_scan_qr = findViewById(R.id.btn_scan_qr);
        or_txt = findViewById(R.id.or_txt);
        rg_type = findViewById(R.id.rg_type);
        total_outstanding_txt = findViewById(R.id.total_outstanding_txt);
        total_outstanding_txt_colon = findViewById(R.id.total_outstanding_txt_colon);
        layout_amount_mobile = findViewById(R.id.layout_amount_mobile);
        layout_customer = findViewById(R.id.layout_customer);
        et_outstanding_amount = findViewById(R.id.et_outstanding_amount);
        et_outstanding_charges = findViewById(R.id.et_outstanding_charges);
        et_mobile = findViewById(R.id.et_cust_mobile);
        et_email = findViewById(R.id.et_cust_email);
        agentLayout = findViewById(R.id.layout_agent);
        batchEt = findViewById(R.id.et_batch_id);
        mCollectEt = findViewById(R.id.et_mcollect_id);
        mobileEt = findViewById(R.id.et_mobile);
        emailEt = findViewById(R.id.et_email);
        agentRg = findViewById(R.id.rg_agent);
        agentRg.setOnCheckedChangeListener(changeListener);
        proceedBtn = findViewById(R.id.btn_proceed);
        proceedBtn.setOnClickListener(listener);
        btn_scan_qr.setOnClickListener(listener);
        iv_go.setOnClickListener(listener);
        customerRg = findViewById(R.id.rg_customer);
        customerRg.setOnCheckedChangeListener(changeListener);
        rg_type.setOnCheckedChangeListener(changeListener);
        screenTv = findViewById(R.id.tv_screen_name);
        // Globals.selectedCorporateModel must already be set before this activity is created,
        // because its name is read here without a null check.
        screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
        Intent intent = getIntent();
        if (intent != null) {
            // Extras missing from the intent fall back to -1, 0.0 and null; superMerchantId would
            // stay 0 only if getIntent returned null.
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            imei = intent.getStringExtra("IMEI");
        }
        System.out.println(superMerchantId + " in tata capital");

    }

    public class AgentTask extends AsyncTask<TataCapitalsDemandFetchReqModel, Object, String> {
        /**
         * Clears any earlier progress dialog and error message before showing a new spinner, so a
         * stale message from an earlier call can't block navigation.
         */
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        /**
         * Posts the agent request, built with isCustomer 0, to the same demand-fetch URL as
         * CustLoanTask. On success the data goes into Globals.tataAgentResponse rather than a
         * field of this activity.
         */
        @Override
        public String doInBackground(TataCapitalsDemandFetchReqModel... params) {

            try {
                final String demandFetchUrl = FingPayUtils.getTatacapitalDemandFetchURL();
                String custLoanRequestJson = "";
                final TataCapitalsDemandFetchReqModel reqModel = params[0];

                // When the URL is blank or no model was passed, the JSON stays empty, nothing is
                // posted and no message is set.
                if (Utils.isValidString(demandFetchUrl) && reqModel != null) {
                    custLoanRequestJson = gson.toJson(reqModel);
                }
                if (Utils.isValidString(custLoanRequestJson)) {
                    Utils.logD(custLoanRequestJson);
                    final InputStream is = HttpRequest.postData(demandFetchUrl, custLoanRequestJson, context);
                    if (is != null) {
                        TataCapAgentResponse response = (TataCapAgentResponse) Utils.parseResponse(is, TataCapAgentResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status code 10006 sets isLogout, so showErrorDialog builds its
                            // dialog with the last flag true.
                            if (response.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {
                               TataCapDemandResponse datum = response.getData();
                                if(datum!=null){
                                    Globals.tataAgentResponse = datum;
                                }else {
                                    Globals.lastErrMsg = getString(R.string.no_data);
                                }
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception keeps any message already recorded and falls back to the exception
                // text only when none exists.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is unused; the outcome reaches onPostExecute only through
            // Globals.lastErrMsg and Globals.tataAgentResponse.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // showErrorDialog returns true only when no message is pending, so the next screen
            // opens only after a request that set no error.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                Intent intent = new Intent(context, CmsTataDenominationsScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                Utils.logD("in tata capital post"+String.valueOf(superMerchantId));
                intent.putExtra("SUPER_MERCHANTID", String.valueOf(superMerchantId));
                intent.putExtra("IMEI", imei);
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("LONGITUDE", longitude);
                // The agent inputs are forwarded trimmed, and the email extra is added only when
                // non-blank.
                intent.putExtra("MOBILE_NUMBER", mobileEt.getText().toString().trim());
                String emailId = emailEt.getText().toString().trim();
                if (Utils.isValidString(emailId)) {
                    intent.putExtra("EMAIL_ID", emailId);
                }
                intent.putExtra("BATCH_ID", batchEt.getText().toString().trim());
                startActivity(intent);
                finish();
            }
        }
    }
    /**
     * One listener serves three radio groups and dispatches on the group id. Answering no clears
     * the inputs and calls clearCheck, which fires this listener again with checkedId -1. That id
     * matches no branch, so the reset does not repeat.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            int id = radioGroup.getId();
            if(id == R.id.rg_type){
                // Choosing agent or customer shows one section and hides the other.
                if (checkedId == R.id.rb_agent) {
                    layout_customer.setVisibility(View.GONE);
                    agentLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_customer) {
                    layout_customer.setVisibility(View.VISIBLE);
                    agentLayout.setVisibility(View.GONE);
                }
            }else if(id == R.id.rg_customer){
                // Yes reveals the amount and contact fields for the fetched loan; no clears the
                // loan id, contacts and amounts and hides both customer sub-sections.
                if (checkedId == R.id.rb_customer_yes) {
                    layout_amount_mobile.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_customer_no) {
                    Utils.showToast(
                            context,
                            getString(R.string.re_loan_account_number));
                    et_loan_id.setText("");
                    customerRg.clearCheck();
                    et_email.setText("");
                    et_mobile.setText("");
                    et_outstanding_amount.setText("");
                    et_outstanding_charges.setText("");
                    layout_amount_mobile.setVisibility(View.GONE);
                    layout_customer_ml.setVisibility(View.GONE);
                }
            } else if (id == R.id.rg_agent) {
                // The proceed button appears only after the agent confirms the entered details
                // with yes.
                if (checkedId == R.id.rb_agent_yes) {
                    proceedBtn.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_agent_no) {
                    Utils.showToast(
                            context,
                            getString(R.string.re_enter_details));
                    batchEt.setText("");
                    mCollectEt.setText("");
                    mobileEt.setText("");
                    emailEt.setText("");
                    agentRg.clearCheck();
                    proceedBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * One click handler for four views, dispatched on the view id: the scan, lookup, next and
     * proceed actions.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_scan_qr) {
                // Starts the ZXing scanner with history saving off; the result arrives in
                // onActivityResult. Any Throwable from the launch is only printed.
                try {
                    IntentIntegrator integrator = new IntentIntegrator(
                            CmsTataCapitalNewScreen.this);
                    integrator.addExtra("SAVE_HISTORY", false);
                    integrator.initiateScan();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.iv_go) {
                // The loan account number is not trimmed, unlike the agent inputs, and goes out
                // with isCustomer 1 to mark a customer lookup.
                String loanAccountNumber = et_loan_id.getText().toString();
                if (Utils.isValidString(loanAccountNumber)) {
                    TataCapitalsDemandFetchReqModel loanRequest = new TataCapitalsDemandFetchReqModel();
                    loanRequest.setLoanAccountNumber(loanAccountNumber);
                    loanRequest.setIsCustomer(1);
                    new CustLoanTask().execute(loanRequest);
                } else {
                    Utils.showSimpleAlert(context, getString(R.string.valid_loan_account_number));
                }
            }else if (view.getId() == R.id.btn_next) {
                // Runs its checks in order: amount, charges, mobile, email, stopping at the first
                // failure with an alert. The limits come from pgsCustData, so a lookup must have
                // succeeded first. A blank fetched value counts as a limit of 0.0.
                String mobileNumber = et_mobile.getText().toString();
                String outStandingAmount = et_outstanding_amount.getText().toString();
                String outStandingCharges = et_outstanding_charges.getText().toString();
                String emailId = et_email.getText().toString();
                String odAmount = pgsCustData.getOdAmount();
                String odCharges = pgsCustData.getOdCharges();
                double odAmountDouble = 0.0;
                double odChargesDouble = 0.0;
                if (Utils.isValidString(odAmount)) {
                    odAmountDouble = Double.parseDouble(odAmount);
                }
                if (Utils.isValidString(odCharges)) {
                    odChargesDouble = Double.parseDouble(odCharges);
                }
                if (Utils.isValidString(outStandingAmount)) {
                    double outStandingAmountDouble = Double.parseDouble(outStandingAmount);
                    // With a fetched odAmount of "1500.50", an entry of 1600 shows the alert and
                    // 1500 passes; equal values also pass.
                    if(outStandingAmountDouble > odAmountDouble) {
                        Utils.showSimpleAlert(context, "Please make sure outstanding amount should not be more than " + pgsCustData.getOdAmount());
                        return;
                    }
                } else {
                    Utils.showSimpleAlert(context, getString(R.string.valid_amount));
                    return;
                }
                if(Utils.isValidString(outStandingCharges)) {
                    double outstandingChargesDouble = Double.parseDouble(outStandingCharges);
                    if(outstandingChargesDouble > odChargesDouble) {
                        Utils.showSimpleAlert(context, "Please make sure outstanding Charges should not be more than " + pgsCustData.getOdCharges());
                        return;
                    }
                } else {
                    Utils.showSimpleAlert(context, getString(R.string.valid_charges));
                    return;
                }
                // Here the mobile number only has to be non-blank, while the agent branch also
                // requires exactly 10 characters.
                if (!Utils.isValidString(mobileNumber)) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_mobile));
                    return;
                }
                // An empty email passes through isValidEmail; only a non-empty one must pass
                // Utils.isEmailValid.
                if(!isValidEmail(emailId)){
                    Utils.showSimpleAlert(context, getString(R.string.valid_email));
                    return;
                }
                goNext();
            }else if (view.getId() == R.id.btn_proceed) {
                // Agent inputs are trimmed before validation, so input that is only spaces counts
                // as blank.
                String batchId = batchEt.getText().toString().trim();
                String mCollectId = mCollectEt.getText().toString().trim();
                String mobileNumberString = mobileEt.getText().toString().trim();
                String emailIdString = emailEt.getText().toString().trim();

                if (!Utils.isValidString(batchId)) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_batch_id));
                    return;
                }
                if (!Utils.isValidString(mCollectId)) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_mcollect_id));
                    return;
                }
                // The mobile number must be exactly 10 characters long after trimming.
                if (!Utils.isValidString(mobileNumberString) || mobileNumberString.length() != 10) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_mobile));
                    return;
                }

                // Email is optional for agents; it is checked and added to the request only when
                // non-blank.
                if (Utils.isValidString(emailIdString)
                        && (Utils.isValidString(emailIdString) && !Utils
                        .isEmailValid(emailIdString))) {
                    Utils.showSimpleAlert(context, getString(R.string.valid_email));
                    return;
                }

                TataCapitalsDemandFetchReqModel agentRequest = new TataCapitalsDemandFetchReqModel();
                agentRequest.setIsCustomer(0);
                agentRequest.setBatchId(batchId);
                agentRequest.setmCollectId(mCollectId);
                agentRequest.setMobileNumber(mobileNumberString);
                if(Utils.isValidString(emailIdString)) {
                    agentRequest.setEmailId(emailIdString);
                }
                new AgentTask().execute(agentRequest);
            }
        }
    };


    /**
     * Set by CustLoanTask when a lookup returns data, then read by btn_next validation and goNext.
     * A failed lookup or a no answer does not clear it, so an earlier value stays. Passing it as
     * an intent extra compiles only because PGSCustData is Serializable or Parcelable.
     */
    PGSCustData pgsCustData;
    //Tata_Capital
    public class CustLoanTask extends AsyncTask<TataCapitalsDemandFetchReqModel, Object, String> {
        /**
         * Same setup as the other tasks: drop any open progress dialog, clear the pending message,
         * then show a new spinner.
         */
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

        }
        /**
         * Posts the customer loan lookup to the demand-fetch URL and stores a non-null data block
         * in pgsCustData. Other outcomes set Globals.lastErrMsg, and status code 10006 also sets
         * isLogout.
         */
        @Override
        public String doInBackground(TataCapitalsDemandFetchReqModel... params) {

            try {
                final String demandFetchUrl = FingPayUtils.getTatacapitalDemandFetchURL();
                String custLoanRequestJson = "";
                final TataCapitalsDemandFetchReqModel reqModel = params[0];

                if (Utils.isValidString(demandFetchUrl) && reqModel != null) {
                    custLoanRequestJson = gson.toJson(reqModel);
                }
                if (Utils.isValidString(custLoanRequestJson)) {
                    Utils.logD(custLoanRequestJson);
                    final InputStream is = HttpRequest
                            .postData(demandFetchUrl, custLoanRequestJson,context);
                    if (is != null) {
                        PGSCustDataResponse response = (PGSCustDataResponse) Utils
                                .parseResponse(is, PGSCustDataResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            if (response.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {
                                PGSCustData datum = response.getData();
                                if(datum!=null){
                                    pgsCustData = datum;
                                } else {
                                    Globals.lastErrMsg = "No data";
                                }
                            } else {
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // As in AgentTask, an earlier message takes precedence over the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // On success the customer section becomes visible. Each fetched value fills both its
            // read-only label and its editable field, and blank values clear them.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if(pgsCustData != null) {
                    layout_customer_ml.setVisibility(View.VISIBLE);
                    String customerName = pgsCustData.getCustomerName();
                    if(Utils.isValidString(customerName)) {
                        tv_employee_name.setText(customerName);
                    } else {
                        tv_employee_name.setText("");
                    }

                    String outStandingCharges = pgsCustData.getOdCharges();
                    if(Utils.isValidString(outStandingCharges)) {
                        tv_outstanding_charges.setText(outStandingCharges);
                        et_outstanding_charges.setText(outStandingCharges);
                    } else {
                        tv_outstanding_charges.setText("");
                        et_outstanding_charges.setText("");
                    }


                    String outStandingAmount = pgsCustData.getOdAmount();
                    if(Utils.isValidString(outStandingAmount)) {
                        tv_outstanding.setText(outStandingAmount);
                        et_outstanding_amount.setText(pgsCustData.getOdAmount());
                    } else {
                        tv_outstanding.setText("");
                        et_outstanding_amount.setText("");
                    }
                    String odAmount = pgsCustData.getOdAmount();
                    String odCharges = pgsCustData.getOdCharges();
                    double odAmountDouble = 0.0;
                    double odChargesDouble = 0.0;
                    if (Utils.isValidString(odAmount)) {
                        odAmountDouble = Double.parseDouble(odAmount);
                    }
                    if (Utils.isValidString(odCharges)) {
                        odChargesDouble = Double.parseDouble(odCharges);
                    }
                    // The total is the sum of the parsed amount and charges, each 0.0 when blank.
                    // "1000" and "250.5" show as 1250.5, and two blanks show as 0.0.
                    double totalAmount = odAmountDouble+odChargesDouble;
                    tv_outstanding_total.setText(String.valueOf(totalAmount));
                }
            }
        }

    }

    /**
     * Forwards the amounts as edited by the user, alongside the fetched model. The IMEI comes from
     * Utils.getImei instead of the launch extra.
     */
    private void   goNext() {
        Intent intent = new Intent(CmsTataCapitalNewScreen.this, CmsIciciDenominationsScreen.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("IS_FROM_TATA_CAPITAL",true);
        intent.putExtra("TATA_CAPITAL_MODEL",pgsCustData);
        intent.putExtra("OD_AMOUNT",et_outstanding_amount.getText().toString());
        intent.putExtra("OD_CHARGES",et_outstanding_charges.getText().toString());
        intent.putExtra("EMAIL_ID",et_email.getText().toString());
        intent.putExtra("LOAN_ACC_NUM",et_loan_id.getText().toString());
        Utils.logD("superMerchantId >>> "+superMerchantId);
        intent.putExtra("SUPER_MERCHANTID",String.valueOf(superMerchantId));
        intent.putExtra("MOBILE_NUMBER",et_mobile.getText().toString());
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("IMEI", Utils.getImei(CmsTataCapitalNewScreen.this));
        startActivity(intent);
        finish();

    }
    /**
     * Treats an empty string as valid, so email stays optional; otherwise it defers to
     * Utils.isEmailValid. The input comes from getText().toString() and is never null.
     */
    private boolean isValidEmail(String emailStr) {
        if(emailStr.isEmpty()) {
            return true;
        }else  if (Utils.isEmailValid(emailStr)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when no message is pending. Otherwise it builds a non-cancelable dialog whose
     * last flag is the current isLogout, resets isLogout, clears the message, dismisses the
     * spinner, shows the dialog and returns false. Each onPostExecute navigates only on true.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(context, Globals.lastErrMsg,
                        false, true);
            } else {
                errDlg = new CustomDialogRnfi(context, Globals.lastErrMsg,
                        false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Posts the scanned QR payload to the scan URL and stores a non-null data block in
     * responseModel for goNextScan.
     */
    public class AmountTask extends AsyncTask<QrRequestModel, Object, String> {
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // isLogout is cleared up front here, in addition to the reset in showErrorDialog.
            isLogout = false;
        }

        @Override
        public String doInBackground(QrRequestModel... params) {

            try {
                final String amountRequestUrl = FingPayUtils.getTataCapitalScanUrl();
                String amountRequestJson = "";
                final QrRequestModel amountRequestModel = params[0];

                if (Utils.isValidString(amountRequestUrl)
                        && amountRequestModel != null) {
                    amountRequestJson = gson.toJson(amountRequestModel);
                }
                if (Utils.isValidString(amountRequestJson)) {
                    Utils.logD(amountRequestJson);
                    final InputStream is = HttpRequest.postData(amountRequestUrl,
                            amountRequestJson, context);
                    if (is != null) {
                        TataCapitalQrResponse response = (TataCapitalQrResponse) Utils.parseResponse(is, TataCapitalQrResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            // Status codes 10006 and 10018 both set isLogout; the other two tasks
                            // check only 10006.
                            if (response.getStatusCode() == 10006L || response.getStatusCode() == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            } else if (response.isStatus()) {
                                TataCapitalQrResponseModel datum = response.getData();
                                if (datum != null) {
                                    responseModel = datum;
                                } else {
                                    Globals.lastErrMsg = "No data";
                                }
                            } else {

                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike the other tasks, the exception is not printed; only its text is kept, and
                // only when no message was already set.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The next screen opens only when showErrorDialog finds no pending message.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNextScan();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Hands the scan result to the next activity as "RESP_MODEL" and finishes, so back navigation
     * skips this screen.
     */
    private void   goNextScan() {
        Intent intent = new Intent(CmsTataCapitalNewScreen.this, CmsTataCapitalScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("RESP_MODEL",responseModel);
        startActivity(intent);
        finish();
    }


}
