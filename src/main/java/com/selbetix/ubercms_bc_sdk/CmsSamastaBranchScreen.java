/*
 * Runs a collection screen with two flows, picked by a radio group: an agent flow and a customer
 * flow. In the agent flow, an employee ID is checked with the server, then an amount and mobile
 * number are sent to start a payment. In the customer flow, either a token is looked up and its
 * deposit is paid, or a branch and center are looked up. Every call is an AsyncTask that posts
 * JSON and records its error in Globals.lastErrMsg. onPostExecute then passes that message to
 * showErrorDialog before it moves to the OTP, center or QR screen. A scanned QR code is priced by
 * AmountTask, confirmed in a popup and submitted by SubmitTask. close then returns the result to
 * the caller.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCenterResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaCustTokenCenterReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaTokenDemand;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaTokenResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.CmsResponse;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponse;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponseModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

/**
 * Most state lives in fields set by listeners and tasks, plus several Globals slots that are read
 * or written by this screen. Next screens are started with FLAG_ACTIVITY_FORWARD_RESULT and this
 * activity then finishes, so their result goes straight to whoever started this screen.
 */
public class CmsSamastaBranchScreen extends BaseActivity {
    /**
     * Comes from the AMOUNT intent extra. It prefills amountEt and is passed on unchanged to the
     * scan, center and OTP screens.
     */
    private String amount;
    private EditText amountEt;
    private LinearLayout agentMlLayout;
    private TextView amountTv;
    private Button btn_scan;
    private Button nextBtn;
    private TextView versionTv;
    private EditText centerNumEt;
    private EditText branchIdEt;
    private RelativeLayout layoutMemberId;
    private EditText memberIdEt;
    private ImageView goIvAgent;
    private CorporateMasterModel selectedCorporateModel;
    private TextView screenTv;
    private EditText tokenEt;
    private ImageView goIv;
    private LinearLayout tokenLayout;
    private LinearLayout centerLayout;
    private LinearLayout amountMobileLayout;
    private LinearLayout customerLayout;
    private LinearLayout agentLayout;
    private LinearLayout tokenDetailsLayout;
    private TextView branchIdTv;
    private TextView custAmtTv;
    private LinearLayout mobileLayout;
    private EditText mobileEt;
    private EditText et_mobile_customer;
    private RadioGroup typeRg;
    private RadioGroup customerTypeRg;
    private RadioGroup detailsRg;
    private RadioGroup agentRg;
    private Context context;
    private String uniqueid;
    private String imei, name;
    /**
     * Read from the SUPER_MERCHANTID extra, and -1 when the extra is missing. Only the agent flow
     * sends it; the customer flow sends the fixed id 326 instead.
     */
    int superMerchId;
    private String merchantid;
    private String mobileNumber;
    /**
     * Read with a default of 0 when the intent has no LATITUDE or LONGITUDE extra, then copied
     * into every request and forwarded intent.
     */
    private Double latitude;
    private Double longitude;
    private DataSource dataSource;
    /**
     * Set by AmountTask in the background. onPostExecute reads its amount only after
     * showErrorDialog reports no error.
     */
    private CollectCashResponseModel responseModel;
    /**
     * Set by PaymentInitiateTask from the parsed response whatever its status, so onPostExecute
     * can tell success from failure and show the server message.
     */
    private PaymentResponse trResponse;
    private String secretkey;
    /**
     * Set to true when a scan returns content and to false when the result code is 0. No other
     * code in this class reads it.
     */
    private boolean goBack = false;
    private String txnId;
    private Gson gson = new Gson();
    /**
     * Holds the scanned QR text after double quotes have been escaped. The same text is sent by
     * AmountTask and later shown to the popup, which resubmits it.
     */
    private String scanContent;
    private TextView employeeNameTv;
    private CustomDialogRnfi errDlg;
    /**
     * True while the center option is chosen. It decides whether TokenDataTask parses a center or
     * a token response and whether btn_next fetches a center or pays a token.
     */
    private boolean isCenter = false;
    private SamastaDemandData samastaDemandData = null;
    /**
     * Filled by AgencyTask when the employee ID lookup succeeds. btn_next compares the typed ID
     * against its sap code before it starts a payment.
     */
    private MidlandAgentResponseModel midlandAgentResponseModel = null;
    /**
     * Starts true, so btn_next runs the agent flow until the customer radio button is picked.
     */
    private boolean isAgentSelected = true;
    private EditText et_customer_name;
    private LinearLayout customer_name_layout;
    private TextView or_txt;

    /**
     * One click handler for four views, told apart by view id. The two go icons fetch data,
     * btn_next submits the current flow, and btn_scan opens the QR screen.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.iv_go) {
                // Next Agent Details Block
                String sapCode = memberIdEt.getText().toString().trim();
                // A blank ID only shows an alert; no request is sent. A non-blank ID starts
                // AgencyTask, which fills the agent model and shows the name with a yes/no
                // confirmation.
                if (Utils.isValidString(sapCode)) {
                    MahindraReqModel mahindraReqModel = new MahindraReqModel();
                    mahindraReqModel.setSapCode(sapCode);
                    mahindraReqModel.setCorporateSuperMerchantId(superMerchId);
                    // Customer flag 0 and agent flag 1 ask for agent data. The same request model
                    // is shared with other flows, which is why both flags are set.
                    mahindraReqModel.setCustomerFlag(0);
                    mahindraReqModel.setAgentFlag(1);
                    new CmsSamastaBranchScreen.AgencyTask().execute(mahindraReqModel);
                } else {
                    Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_employee_id));
                }
            } else if (id == R.id.iv_go_token) {
                // Next Customer Details Block
                String tokenId = tokenEt.getText().toString().trim();
                if (Utils.isValidString(tokenId)) {
                    Utils.dismissKeyboard(tokenEt);
                    SamastaCustTokenCenterReqModel tokenCenterReqModel = new SamastaCustTokenCenterReqModel();
                    tokenCenterReqModel.setTokenId(tokenId);
                    // The token path sends the fixed id 326 and loan fetch type 3. The center path
                    // sends 326 and type 2. TokenDataTask tells the two responses apart by
                    // isCenter.
                    tokenCenterReqModel.setCorporateSuperMerchantId(326);
                    tokenCenterReqModel.setLoanFetchType(3);
                    new CmsSamastaBranchScreen.TokenDataTask().execute(tokenCenterReqModel);
                } else {
                    Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_token_id));
                }
            } else if (id == R.id.btn_next) {
                Utils.logD("isAgentSelected " + isAgentSelected);

                // In the agent flow the checks run in this order: the typed ID must match the
                // fetched sap code, then the amount must be non-zero, then the mobile must be
                // exactly 10 characters. Each failure shows its own alert.
                if (isAgentSelected) {// Agent Flow
                    String mobileNumber = mobileEt.getText().toString().trim();
                    String amountStr = amountEt.getText().toString().trim();
                    String enteredAgentId = memberIdEt.getText().toString().trim();

                    Utils.logD("Agency : " + enteredAgentId);
                    Utils.logD("samastaDemandData " + samastaDemandData);
                    if (samastaDemandData != null) {
                        Utils.logD("LAN:" + samastaDemandData.getLoanAccountNo());
                    }

                    Utils.logD("midlandAgentResponseModel " + midlandAgentResponseModel);
                    if (midlandAgentResponseModel != null) {
                        Utils.logD("Sapcode:" + midlandAgentResponseModel.getSapCode());
                        Utils.logD("Sapcode " + midlandAgentResponseModel.getSapCode());
                    }

                    // The match ignores case, so "ab12" typed for a fetched "AB12" passes. Any
                    // later edit to the field hides the amount layout and btn_next through
                    // textWatcher.
                    if (enteredAgentId.equalsIgnoreCase(midlandAgentResponseModel.getSapCode())) {
                        Utils.logD("cust 1");
                        // Zero written as digits, such as "0", "00" or "0.00", is rejected here.
                        // Text that is not a number makes
                        // Double.valueOf throw below; the catch only logs it, so no request is
                        // sent and no alert appears.
                        if (Utils.isValidString(amountStr) && !amountStr.matches("0*(\\.0*)?")) {
                            Utils.logD("cust 2");
                            Utils.logD("Amount valid");
                            // Only the length is checked here, so any 10 characters that the field
                            // accepts pass. "98765" fails, and the valid_mobile alert is shown.
                            if (Utils.isValidString(mobileNumber) && mobileNumber.length() == 10) {
                                try {
                                    Utils.logD("Mobile NUmber valid");
                                    SamastaPaymentReqModel paymentReqModel = new SamastaPaymentReqModel();
                                    // Double.valueOf accepts forms such as "1e3" or " 12" after
                                    // the trim, so the amount sent can differ in form from what
                                    // was typed.
                                    paymentReqModel.setAmount(Double.valueOf(amountStr));
                                    paymentReqModel.setMobileNumber(mobileNumber);
                                    paymentReqModel.setCustomerLoanData(samastaDemandData);
                                    paymentReqModel.setCorporateSuperMerchantId(superMerchId);
                                    paymentReqModel.setAgencyCode(memberIdEt.getText().toString().trim());
                                    // The timestamp is formatted as day-month-year with 24-hour
                                    // time, for example 05-03-2024 14:07:09 for 2:07:09 pm.
                                    paymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                    String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                    if (Utils.isValidString(loginId))
                                        paymentReqModel.setBcLoginId(loginId);
                                    paymentReqModel.setBcLatitude(latitude);
                                    paymentReqModel.setBcLongitude(longitude);
                                    // The same request object is also kept in Globals before it is
                                    // sent, so it is there for later screens whatever the
                                    // response.
                                    Globals.samastaPaymentReqModel = paymentReqModel;
                                    Utils.logD("bbj");
                                    // On success PaymentInitiateTask stores the response message
                                    // as the transaction id and opens the OTP screen in agent
                                    // mode.
                                    new CmsSamastaBranchScreen.PaymentInitiateTask().execute(paymentReqModel);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Utils.logD("exception cust :" + e.toString());
                                }
                            } else {
                                Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_mobile));
                            }
                        } else {
                            Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_amount));
                        }
                    } else {
                        Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_employee_id));
                    }
                } else {// Customer Flow
                    // In the center mode btn_next itself does the lookup, because rb_center shows
                    // btn_next at once and the center screen opens only after the lookup succeeds.
                    if (isCenter) {
                        String centerId = centerNumEt.getText().toString().trim();
                        String branchId = branchIdEt.getText().toString().trim();

                        if (Utils.isValidString(centerId)) {
                            if (Utils.isValidString(branchId)) {
                                Utils.dismissKeyboard(centerNumEt);
                                SamastaCustTokenCenterReqModel centerReqModel = new SamastaCustTokenCenterReqModel();
                                centerReqModel.setBranchId(branchId);
                                centerReqModel.setCenterId(centerId);
                                // The branch and center ids are sent as typed after trim, with no
                                // format check beyond being non-blank.
                                centerReqModel.setCorporateSuperMerchantId(326);
                                centerReqModel.setLoanFetchType(2);
                                new CmsSamastaBranchScreen.TokenDataTask().execute(centerReqModel);
                            } else {
                                Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_branch_id));
                            }
                        } else {
                            Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_center_num));
                        }
                    } else {
                        String mobileNumber = et_mobile_customer.getText().toString().trim();

                        // If no token has been fetched yet, the click does nothing and shows no
                        // alert. The token response is cleared each time the customer type
                        // changes.
                        if (Globals.samastaTokenResponse != null) {
                            if (Utils.isValidString(mobileNumber) && mobileNumber.length() == 10) {
                                SamastaTokenDemand data = Globals.samastaTokenResponse.getData();
                                SamastaPaymentReqModel samastaPaymentReqModel = new SamastaPaymentReqModel();
                                // The token id from the fetched data is sent in the agency code
                                // field.
                                samastaPaymentReqModel.setAgencyCode(data.getTokenID());
                                // The name typed here is written into the shared token data object
                                // before it is sent, so the object held in Globals carries it too.
                                data.setCustomerName(et_customer_name.getText().toString().isEmpty() ? "" : et_customer_name.getText().toString());
                                samastaPaymentReqModel.setMobileNumber(mobileNumber);
                                samastaPaymentReqModel.setCorporateSuperMerchantId(326);
                                samastaPaymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                samastaPaymentReqModel.setBcLatitude(latitude);
                                samastaPaymentReqModel.setBcLongitude(longitude);
                                samastaPaymentReqModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                                // The amount comes from the fetched deposit amount, not from
                                // amountEt, so the customer path has no amount entry.
                                samastaPaymentReqModel.setAmount(data.getDepositAmount());
                                samastaPaymentReqModel.setSamastaTokenDemand(data);
                                if (isCenter)
                                    samastaPaymentReqModel.setIsCenter(1);
                                else samastaPaymentReqModel.setIsCenter(0);

                                // On success PaymentTask stores the transaction id and opens the
                                // OTP screen in customer mode.
                                new CmsSamastaBranchScreen.PaymentTask().execute(samastaPaymentReqModel);
                            } else {
                                Utils.showSimpleAlert(CmsSamastaBranchScreen.this, getString(R.string.valid_mobile));
                            }
                        }
                    }
                }
            } else if (id == R.id.btn_scan) {
                try {
                    Intent intent = new Intent(CmsSamastaBranchScreen.this, CmsScanQrScreen.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT together with finish hands the caller's result
                    // slot to the scan screen, so this screen's onActivityResult does not receive
                    // that screen's result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("AMOUNT", amount);
                    Utils.logD("Amount : " + amount);
                    intent.putExtra("LATITUDE", latitude);
                    intent.putExtra("LONGITUDE", longitude);
                    intent.putExtra("title", getTitle());
                    intent.putExtra("is_from_satya_flow", true);
                    intent.putExtra("IMEI", imei);
                    startActivity(intent);
                    finish();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Shared by all four radio groups, dispatched by group id. Each branch shows or hides layouts
     * so that only the inputs for the current step are visible.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getId();

            // The scan button and the "or" text belong to the agent flow only, so they are hidden
            // whenever the customer flow is picked.
            if (id == R.id.rg_type) {
                if (checkedId == R.id.rb_customer) {
                    isAgentSelected = false;
                    btn_scan.setVisibility(View.GONE);
                    or_txt.setVisibility(View.GONE);
                    customerLayout.setVisibility(View.VISIBLE);
                    agentLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_agent) {
                    isAgentSelected = true;
                    btn_scan.setVisibility(View.VISIBLE);
                    or_txt.setVisibility(View.VISIBLE);
                    customerLayout.setVisibility(View.GONE);
                    agentLayout.setVisibility(View.VISIBLE);
                }
                // Both choices hide btn_next, so it reappears only after the step that enables it:
                // the agent confirmation, the token fetch or picking center.
                nextBtn.setVisibility(View.GONE);
            } else if (id == R.id.rg_customer_type) {
                if (checkedId == R.id.rb_token) {
                    // Both global responses are cleared on each switch, so a token fetched earlier
                    // cannot be paid after switching to center, or the other way round.
                    Globals.samastaCenterResponse = null;
                    Globals.samastaTokenResponse = null;
                    isCenter = false;
                    tokenLayout.setVisibility(View.VISIBLE);
                    centerLayout.setVisibility(View.GONE);
                    tokenDetailsLayout.setVisibility(View.GONE);
                    tokenEt.setText("");
                } else if (checkedId == R.id.rb_center) {
                    Globals.samastaCenterResponse = null;
                    Globals.samastaTokenResponse = null;
                    isCenter = true;
                    tokenLayout.setVisibility(View.GONE);
                    centerLayout.setVisibility(View.VISIBLE);
                    tokenDetailsLayout.setVisibility(View.GONE);
                    branchIdEt.setText("");
                    centerNumEt.setText("");
                    // Center shows btn_next at once because btn_next runs the center lookup. Token
                    // waits for TokenDataTask to show it.
                    nextBtn.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.rg_details) {
                if (checkedId == R.id.rb_details_yes) {
                    mobileLayout.setVisibility(View.VISIBLE);
                    mobileEt.setText("");
                } else if (checkedId == R.id.rb_details_no) {
                    mobileLayout.setVisibility(View.GONE);
                }
            } else if (id == R.id.rg_agent) {
                // Yes reveals the amount and mobile entry through setAgentData. No clears the ID
                // and sends the user back to enter it again.
                if (checkedId == R.id.rb_agent_yes) {
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                    setAgentData();
                } else if (checkedId == R.id.rb_agent_no) {
                    Utils.showToast(context, getString(R.string.re_enter_employee_id));
                    memberIdEt.setText("");
                    // clearCheck calls this listener again with checkedId -1, which matches no
                    // branch, so the nested call does nothing.
                    agentRg.clearCheck();
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Set by setLogout when a response carries one of the logout status codes. No other code in
     * this class reads it.
     */
    private boolean isLogout = false;

    /**
     * Clears the amount and hides the agent details, amount/mobile layout and next button
     * once the employee ID changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the ID in the rb_agent_no branch also fires this watcher, so the amount is
            // emptied there too.
            amountEt.setText("");
            if (amountMobileLayout.getVisibility() == View.VISIBLE) {
                amountMobileLayout.setVisibility(View.GONE);
            }
            if (agentMlLayout.getVisibility() == View.VISIBLE) {
                agentMlLayout.setVisibility(View.GONE);
            }
            if (nextBtn.getVisibility() == View.VISIBLE) {
                nextBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Parses the zxing result. When it holds text, the text is escaped and sent to AmountTask for
     * pricing. A null result, such as a request code that zxing does not own, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // 0 is RESULT_CANCELED, so a cancelled scan resets goBack.
        if (resultCode == 0) {
            goBack = false;
        }

        // parseActivityResult gives null when the request code is not zxing's. The scan button
        // opens CmsScanQrScreen and finishes this screen, so this path depends on zxing results
        // reaching this activity.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {

            scanContent = result.getContents();

            if (Utils.isValidString(scanContent)) {
                goBack = true;
                // Each double quote becomes a backslash followed by a quote; for example a"b
                // becomes a\"b. Gson escapes it once more when the request is serialized.
                scanContent = scanContent.replaceAll("\"", "\\\\\"");
                Utils.logD("Scan Content : " + scanContent);
                QrRequestModel qrRequestModel = new QrRequestModel();
                qrRequestModel.setBcLatitude(latitude);
                qrRequestModel.setBcLongitude(longitude);
                String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                if (Utils.isValidString(loginId))
                    qrRequestModel.setBcLoginId(loginId);
                qrRequestModel.setScannedQr(scanContent);


                // AmountTask only fetches the amount. Payment happens only after the user confirms
                // in the popup.
                new CmsSamastaBranchScreen.AmountTask().execute(qrRequestModel);
            }
        }
    }

    /**
     * Opens the center screen once TokenDataTask has stored a center response, passing the typed
     * center id, amount, location and IMEI.
     */
    private void goNext() {
        Intent intent = new Intent(context, CmsSamastaCenterScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        if (isCenter)
            intent.putExtra("CENTER_ID", centerNumEt.getText().toString().trim());
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("IMEI", imei);

        startActivity(intent);
        finish();
    }

    /**
     * Opens the OTP screen in agent mode. That screen receives no amount or location extras; the
     * payment request and transaction id are in Globals.
     */
    private void goNextAgent() {
        Utils.logD("gonext");
        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.putExtra("IS_CUSTOMER", false);
        intent.putExtra("IS_AGENT_FLAG_SATYA", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the OTP screen in customer mode. IS_CENTER tells it which fetch the data in Globals
     * came from.
     */
    private void goNextOtp() {
        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("IMEI", imei);
        intent.putExtra("IS_CUSTOMER", true);
        intent.putExtra("IS_CENTER", isCenter);
        startActivity(intent);
        finish();
    }

    /**
     * Pads the root view by the system bar insets. While the keyboard is showing, the keyboard
     * height replaces the bottom padding. Example: bars bottom 48 and keyboard bottom 800 give a
     * bottom padding of 800; once the keyboard is closed, the bottom padding goes back to 48.
     */
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);

        if (ime.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), ime.bottom);
        }

        // The insets are returned as they were, not consumed.
        return insets;
    }

    /**
     * Reads the intent extras and binds views. It attaches the shared click, radio and text
     * listeners, so no request runs until the user acts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_samasta_branch_screen);
        // EdgeToEdge is called after setContentView; the insets listener on R.id.main then keeps
        // content clear of the bars and the keyboard.
        EdgeToEdge.enable(this);
        // Apply padding based on system window insets
        View decorView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) -> applyInsetsPadding(view, insets));

        Window window = getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        context = CmsSamastaBranchScreen.this;
        dataSource = new DataSource(this);

        Intent intent = getIntent();
        if (intent != null) {
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = intent.getStringExtra("IMEI");
            Utils.logD("imei :" + imei);
            latitude = intent.getDoubleExtra("LATITUDE", 0d);
            longitude = intent.getDoubleExtra("LONGITUDE", 0d);

            // A missing extra leaves -1, which the agent flow would send as the super merchant id.
            superMerchId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            amount = intent.getStringExtra("AMOUNT");
        }

        // The corporate model is read from Globals; when its super merchant name is blank, the
        // layout's default title is kept.
        selectedCorporateModel = Globals.selectedCorporateModel;

        screenTv = findViewById(R.id.tv_screen_name);

        if (selectedCorporateModel != null) {
            String name = selectedCorporateModel.getSuperMerchantName();
            if (Utils.isValidString(name)) {
                screenTv.setText(name);
            }
        }

        versionTv = findViewById(R.id.tv_version);

        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        amountMobileLayout = findViewById(R.id.layout_amount_mobile);
        agentLayout = findViewById(R.id.layout_agent);
        amountTv = findViewById(R.id.tv_amount);
        employeeNameTv = findViewById(R.id.tv_employee_name);

        customerLayout = findViewById(R.id.layout_customer);
        amountEt = findViewById(R.id.et_amount);
        customer_name_layout = findViewById(R.id.customer_name_layout);

        et_customer_name = findViewById(R.id.et_customer_name);

        typeRg = findViewById(R.id.rg_type);
        typeRg.setOnCheckedChangeListener(changeListener);
        customerTypeRg = findViewById(R.id.rg_customer_type);
        customerTypeRg.setOnCheckedChangeListener(changeListener);

        tokenLayout = findViewById(R.id.layout_token);
        tokenDetailsLayout = findViewById(R.id.layout_token_details);
        tokenEt = findViewById(R.id.et_token_id);
        goIv = findViewById(R.id.iv_go_token);
        goIv.setOnClickListener(listener);

        goIvAgent = findViewById(R.id.iv_go);
        goIvAgent.setOnClickListener(listener);

        agentMlLayout = findViewById(R.id.layout_agent_ml);

        branchIdTv = findViewById(R.id.tv_branch_id_token);
        custAmtTv = findViewById(R.id.tv_cust_amt);

        detailsRg = findViewById(R.id.rg_details);
        detailsRg.setOnCheckedChangeListener(changeListener);
        mobileLayout = findViewById(R.id.layout_mobile);
        mobileEt = findViewById(R.id.et_mobile);
        et_mobile_customer = findViewById(R.id.et_mobile_customer);

        centerLayout = findViewById(R.id.layout_center);
        centerNumEt = findViewById(R.id.et_center_number);
        branchIdEt = findViewById(R.id.et_branch_id);
        layoutMemberId = findViewById(R.id.layout_member_ids);
        memberIdEt = findViewById(R.id.et_member_id);
        memberIdEt.addTextChangedListener(textWatcher);
        agentRg = findViewById(R.id.rg_agent);
        agentRg.setOnCheckedChangeListener(changeListener);
        // A null AMOUNT extra just leaves the field empty.
        amountEt.setText(amount);

        btn_scan = findViewById(R.id.btn_scan);
        btn_scan.setOnClickListener(listener);
        or_txt = findViewById(R.id.or_txt);
    }

    /**
     * Called on agent "yes". It does nothing if no agent has been fetched, and otherwise shows the
     * name and an empty mobile field.
     */
    private void setAgentData() {
        if (midlandAgentResponseModel != null) {
            String employeeName = midlandAgentResponseModel.getEmployeeName();
            if (Utils.isValidString(employeeName)) {
                employeeNameTv.setText(employeeName);
            } else {
                employeeNameTv.setText("");
            }
            mobileEt.setText("");
            amountMobileLayout.setVisibility(View.VISIBLE);
            agentMlLayout.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the scanned QR to the amount URL. On success it keeps the returned model in
     * responseModel so that onPostExecute can show the confirmation popup with that amount.
     */
    public class AmountTask extends AsyncTask<QrRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Each task first dismisses any open progress dialog and clears the last error, then
            // shows its own dialog, so a leftover message cannot block this task's result.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        /**
         * Each failure writes Globals.lastErrMsg; a thrown exception does so only if no message
         * was set first. The return value is unused.
         */
        @Override
        public String doInBackground(QrRequestModel... params) {
            try {
                String webServiceUrl = FingPayUtils.getAmountUrl();
                QrRequestModel qr = params[0];
                String req = "";
                if (Utils.isValidString(webServiceUrl) && qr != null) {
                    req = gson.toJson(qr);
                }
                if (Utils.isValidString(req)) {
                    Utils.logD(req);
                    // If the post returns a null stream, no message is set, so onPostExecute
                    // continues as if the call had succeeded.
                    InputStream inputStream = HttpRequest.postData(webServiceUrl, req, context);
                    if (inputStream != null) {
                        CollectCashResponse ccResponse = (CollectCashResponse) Utils.parseResponse(inputStream, CollectCashResponse.class);
                        if (ccResponse != null) {
                            Utils.logD(ccResponse.toString());
                            long statusCode = ccResponse.getStatusCode();
                            // Status 10006 or 10018 marks the screen for logout and shows the
                            // server message, and the response data is not read.
                            if (statusCode == 10006 || statusCode == 10018) {
                                setLogout();
                                Globals.lastErrMsg = ccResponse.getMessage();
                            } else {
                                if (ccResponse.isStatus()) {
                                    CollectCashResponseModel cc = ccResponse.getData();
                                    if (cc != null) {
                                        responseModel = cc;
                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else {
                                    Globals.lastErrMsg = ccResponse.getMessage();
                                }
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String res) {
            // showErrorDialog returns true only when no message is pending. Otherwise it has
            // already shown the dialog and hidden the progress.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                double amt = responseModel.getAmount();
                showPopup(amt, scanContent);
            }
            super.onPostExecute(res);
        }
    }

    /**
     * Posts the employee ID lookup. When it succeeds, the agent model is stored and onPostExecute
     * shows the employee name with the yes/no confirmation.
     */
    public class AgencyTask extends AsyncTask<MahindraReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

        }

        @Override
        public String doInBackground(MahindraReqModel... params) {
            try {
                String webServiceUrl = FingPayUtils.getMidlandReqUrl();
                MahindraReqModel qrRequest = params[0];
                String req = "";
                if (Utils.isValidString(webServiceUrl) && qrRequest != null) {
                    req = gson.toJson(qrRequest);
                }
                if (Utils.isValidString(req)) {
                    Utils.logD(req);
                    InputStream inputStream = HttpRequest.postData(webServiceUrl, req, context);
                    if (inputStream != null) {
                        MidlandAgentResponse agentResponse = (MidlandAgentResponse) Utils.parseResponse(inputStream, MidlandAgentResponse.class);
                        if (agentResponse != null) {
                            Utils.logD(agentResponse.toString());
                            long statusCode = agentResponse.getStatusCode();
                            // This task treats only 10006 as logout.
                            if (statusCode == 10006) {
                                setLogout();
                                Globals.lastErrMsg = agentResponse.getMessage();
                            } else if (agentResponse.isStatus()) {
                                MidlandAgentResponseModel data = agentResponse.getData();
                                if (data != null) {
                                    // The field is replaced only on success, so after a failed
                                    // lookup it still holds the previous agent.
                                    midlandAgentResponseModel = data;
                                } else {
                                    Globals.lastErrMsg = "No data";
                                }
                            } else {
                                Globals.lastErrMsg = agentResponse.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String res) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                MidlandAgentResponseModel agencyDetails = midlandAgentResponseModel;
                if (agencyDetails != null) {
                    //clear Agent Radio Group...
                    agentRg.clearCheck();
                    // A blank employee name hides the agent section, so the confirmation cannot be
                    // reached for that result.
                    String employeeName = agencyDetails.getEmployeeName();
                    if (Utils.isValidString(employeeName)) {
                        employeeNameTv.setText(employeeName);
                        agentMlLayout.setVisibility(View.VISIBLE);

                        // The amount entry stays hidden until the user answers yes, which runs
                        // setAgentData.
                        amountMobileLayout.setVisibility(View.GONE);
                        nextBtn.setVisibility(View.GONE);
                    } else {
                        agentMlLayout.setVisibility(View.GONE);
                        amountMobileLayout.setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(res);
        }
    }

    /**
     * Posts the customer token payment. On success the response goes into Globals.paymentResponse,
     * and its message becomes the transaction id before the OTP screen opens.
     */
    public class PaymentTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... params) {
            try {
                String webServiceUrl = FingPayUtils.getSamastaPaymentNewUrl();
                SamastaPaymentReqModel reqModel = params[0];
                String req = "";
                if (Utils.isValidString(webServiceUrl) && reqModel != null) {
                    req = gson.toJson(reqModel);
                }
                if (Utils.isValidString(req)) {
                    Utils.logD(req);
                    // The request is stored in Globals before the call, so later screens see it
                    // even when the call fails.
                    Globals.samastaPaymentReqModel = reqModel;
                    InputStream inputStream = HttpRequest.postData(webServiceUrl, req, context);
                    if (inputStream != null) {
                        PaymentResponse samastaResponse = (PaymentResponse) Utils.parseResponse(inputStream, PaymentResponse.class);
                        if (samastaResponse != null) {
                            Utils.logD(samastaResponse.toString());
                            long statusCode = samastaResponse.getStatusCode();
                            if (statusCode == 10006) {
                                setLogout();
                                Globals.lastErrMsg = samastaResponse.getMessage();
                            } else if (samastaResponse.isStatus()) {
                                // Only a successful response is stored; on failure the previous
                                // Globals.paymentResponse is kept, but the error dialog stops
                                // onPostExecute first.
                                Globals.paymentResponse = samastaResponse;
                            } else {
                                Globals.lastErrMsg = samastaResponse.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String res) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (Globals.paymentResponse != null && Globals.paymentResponse.isStatus()) {
                    String result = Globals.paymentResponse.getMessage();
                    if (Utils.isValidString(result)) {
                        // The message field of a successful response is used as the transaction
                        // id; a blank message leaves the user on this screen with no prompt.
                        Globals.fingpayTransactionId = result;
                        goNextOtp();
                    }
                }
            }
            super.onPostExecute(res);
        }
    }

    /**
     * Shows any pending Globals.lastErrMsg in a dialog that cannot be cancelled, then clears it.
     * Returns false when a message was shown and true when there was none. Example: "Invalid
     * token" is shown, cleared and false is returned; a second call then returns true.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, true, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before the dialog is shown, so the next task starts with an
            // empty message.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * setCancelable(false) is applied after show, so back-press and outside taps still cannot
     * dismiss the popup; only its buttons close it.
     */
    private void showPopup(double amt, String content) {
        Dialog dialog = new CustomPopUp(amt, content);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Confirmation dialog for a scanned QR amount. Yes submits the same QR content through
     * SubmitTask; No only closes the dialog and sends nothing.
     */
    public class CustomPopUp extends Dialog {
        private Button yesBtn;
        private Button noBtn;
        private TextView messageTv;
        private double amt;
        private String cont;

        public CustomPopUp(double amt, String content) {
            super(CmsSamastaBranchScreen.this, R.style.CustomAlertDialog);
            this.amt = amt;
            cont = content;
        }

        /**
         * The message joins two string resources around the formatted amount, for example the
         * amount text, then 250.00, then the confirmation text.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_popup);
            messageTv = findViewById(R.id.tv_message);
            messageTv.setText(getString(R.string.cash_drop_amt) + " "
                    + Utils.getFormattedPrice(amt)
                    + ". " + getString(R.string.cash_drop_conf));

            yesBtn = findViewById(R.id.btn_yes);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the request starts, so a second tap cannot
                    // send it twice through this dialog.
                    dismiss();
                    QrRequestModel qrRequestModel = new QrRequestModel();
                    qrRequestModel.setBcLatitude(latitude);
                    qrRequestModel.setBcLongitude(longitude);
                    String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                    if (Utils.isValidString(loginId))
                        qrRequestModel.setBcLoginId(loginId);
                    // The content is the already escaped text kept by the popup, not read again
                    // from scanContent.
                    qrRequestModel.setScannedQr(CustomPopUp.this.cont);
                    new SubmitTask().execute(qrRequestModel);
                }
            });

            noBtn = findViewById(R.id.btn_no);
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Submits a confirmed QR payment. On success close returns the transaction status, message, id
     * and timestamp to the caller.
     */
    public class SubmitTask extends AsyncTask<QrRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(QrRequestModel... params) {
            try {
                // The global model is cleared first so a model left from an earlier submission
                // cannot satisfy the check in onPostExecute.
                Globals.cmsResponseModel = null;
                String webServiceUrl = FingPayUtils.getBcReqUrl();
                QrRequestModel qr = params[0];
                String req = "";
                if (Utils.isValidString(webServiceUrl) && qr != null) {
                    req = gson.toJson(qr);
                }
                if (Utils.isValidString(req)) {
                    Utils.logD(req);
                    InputStream inputStream = HttpRequest.postData(webServiceUrl, req, context);
                    if (inputStream != null) {
                        CmsResponse cmsResponse = (CmsResponse) Utils.parseResponse(inputStream, CmsResponse.class);
                        if (cmsResponse != null) {
                            Utils.logD(cmsResponse.toString());
                            // The response is stored in Globals before its status is checked, so a
                            // failed response is stored there too.
                            Globals.cmsResponse = cmsResponse;
                            long statusCode = cmsResponse.getStatusCode();
                            if (statusCode == 10006 || statusCode == 10018) {
                                setLogout();
                                Globals.lastErrMsg = cmsResponse.getMessage();
                            } else if (cmsResponse.isStatus()) {
                                CmsResponseModel data = cmsResponse.getData();
                                if (data != null) {
                                    Globals.cmsResponseModel = data;
                                } else {
                                    Globals.lastErrMsg = "No data";
                                }
                            } else {
                                Globals.lastErrMsg = cmsResponse.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Unlike the other tasks, the progress dialog is dismissed before the error check, so
            // it closes on both paths.
            Utils.dismissProgressDialog();
            // close runs only when there is no error, the stored response has status true and its
            // data model is present.
            if (showErrorDialog() && Globals.cmsResponse != null && Globals.cmsResponse.isStatus()
                    && Globals.cmsResponseModel != null) {
                close(Globals.cmsResponse);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Only records the logout state; it does not end the session or leave the screen.
     */
    private void setLogout() {
        isLogout = true;
    }

    /**
     * Toasts the server message, puts the status, message and any transaction id and timestamp
     * into a result intent, then sets RESULT_OK and finishes. Blank ids or timestamps are left out
     * of the intent.
     */
    public void close(CmsResponse ccResponse) {
        String message = "";
        Utils.logD("close : " + ccResponse.toString());
        message = ccResponse.getMessage();

        String out = "message :" + message;
        Toast.makeText(context, out, Toast.LENGTH_SHORT).show();
        Intent resultIntent = new Intent();
        // TRANS_STATUS carries the response's own status, which is true whenever SubmitTask calls
        // this.
        resultIntent.putExtra("TRANS_STATUS", ccResponse.isStatus());
        Utils.logD("TRANS_STATUS : true");
        resultIntent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);


        CmsResponseModel model = ccResponse.getData();
        if (model != null) {
            String txId = model.getMerchantTxnId();
            if (Utils.isValidString(txId)) {
                resultIntent.putExtra("TXN_ID", txId);
                Utils.logD("TX_ID : " + txId);
            }
            String trTime = model.getTransactionTimestamp();
            if (Utils.isValidString(trTime)) {
                resultIntent.putExtra("TRANS_TIMESTAMP", trTime);
                Utils.logD("TRANS_TIMESTAMP : " + trTime);
            }
        }
        Utils.logD("Result ok");
        // RESULT_OK is sent even though TRANS_STATUS holds the real outcome, so callers should
        // read TRANS_STATUS.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Starts the agent payment. Unlike PaymentTask, it keeps every non-logout response, so a
     * failed status can also be shown from onPostExecute.
     */
    public class PaymentInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... params) {
            try {
                String webServiceUrl = FingPayUtils.getAmulPaymentUrl();
                SamastaPaymentReqModel reqModel = params[0];
                String req = "";
                if (Utils.isValidString(webServiceUrl) && reqModel != null) {
                    req = gson.toJson(reqModel);
                }
                if (Utils.isValidString(req)) {
                    Utils.logD(req);
                    InputStream inputStream = HttpRequest.postData(webServiceUrl, req, context);
                    if (inputStream != null) {
                        // The response is assigned to the field straight away, so onPostExecute
                        // can read it on both the success and failure paths.
                        trResponse = (PaymentResponse) Utils.parseResponse(inputStream, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006) {
                                setLogout();
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                // Responses with a false status are also stored in
                                // Globals.paymentResponse here.
                                Globals.paymentResponse = trResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }

        /**
         * On success, a non-blank message becomes the transaction id and the agent OTP screen
         * opens. On a false status, the server message is shown through showErrorDialog.
         */
        @Override
        public void onPostExecute(String s) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (trResponse != null && trResponse.isStatus()) {
                    String message = trResponse.getMessage();
                    if (Utils.isValidString(message)) {
                        Globals.fingpayTransactionId = message;
                        goNextAgent();
                    }
                } else {
                    // The message is cleared and then set only when the server sent text, so a
                    // false status with an empty message shows nothing.
                    Globals.lastErrMsg = "";
                    String errMsg = trResponse.getMessage();
                    if (Utils.isValidString(errMsg)) {
                        Globals.lastErrMsg = errMsg;
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches token or center loan data with the request built by the caller. It stores the parsed
     * result in the matching Globals slot for onPostExecute to display or pass on.
     */
    public class TokenDataTask extends AsyncTask<SamastaCustTokenCenterReqModel, Object, Object> {

        /**
         * With no error, btn_next is shown. In center mode the center screen opens; in token mode
         * the branch id and deposit amount are filled in and the details layout is shown.
         */
        @Override
        public void onPostExecute(Object o) {
            Utils.dismissProgressDialog();
            Utils.logD("Dialog dismiss");
            if (showErrorDialog()) {
                nextBtn.setVisibility(View.VISIBLE);
                // If the response slot is still null, for example after a null stream with no
                // message, nothing further happens apart from showing btn_next.
                if (isCenter) {
                    if (Globals.samastaCenterResponse != null) {
                        goNext();
                    }
                } else {
                    if (Globals.samastaTokenResponse != null) {
                        SamastaTokenDemand data = Globals.samastaTokenResponse.getData();
                        if (data != null) {
                            String branchIdStr = data.getOurBranchID();
                            if (Utils.isValidString(branchIdStr)) {
                                branchIdTv.setText(branchIdStr);
                            }
                            tokenDetailsLayout.setVisibility(View.VISIBLE);
                            // The pattern has no fraction digits, so the deposit is shown as a
                            // whole number after the rupee sign.
                            String amtStr = Utils.getFormattedPrice(data.getDepositAmount(), "#######0");
                            if (Utils.isValidString(amtStr)) {
                                custAmtTv.setText(getString(R.string.Rs) + " " + amtStr);
                            }
                        }
                    }
                }
            }
            super.onPostExecute(o);
        }

        /**
         * Clears the last error before showing progress, the same reset the other tasks do in a
         * different order.
         */
        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
            Utils.logD("Show dialog");
        }

        /**
         * The declared result type Object allows a Void return; the result is always null and
         * onPostExecute does not use it.
         */
        @Override
        public Void doInBackground(SamastaCustTokenCenterReqModel... params) {
            try {
                SamastaCustTokenCenterReqModel tokenCenterReqModel = params[0];
                String req = gson.toJson(tokenCenterReqModel);
                String apiUrl = FingPayUtils.getSamastaCustUrl();
                if (Utils.isValidString(apiUrl) && Utils.isValidString(req)) {
                    InputStream inputStream = HttpRequest.postData(apiUrl, req, context);

                    if (inputStream != null) {
                        // isCenter picks the response class. It is read here, when the response
                        // arrives, so it has to match the fetch type sent: 2 for center, 3 for
                        // token.
                        if (isCenter) {
                            SamastaCenterResponse centerResponse = (SamastaCenterResponse) Utils.parseResponse(inputStream, SamastaCenterResponse.class);
                            if (centerResponse != null) {
                                Utils.logD(centerResponse.toString());
                                if (centerResponse.isStatus()) {
                                    Globals.samastaCenterResponse = centerResponse;
                                } else {
                                    Globals.lastErrMsg = centerResponse.getMessage();
                                }
                            } else {
                                // The generic null-response message is set only if no earlier
                                // message exists, so a more specific message is kept.
                                if (!Utils.isValidString(Globals.lastErrMsg))
                                    Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            SamastaTokenResponse tokenResponse = (SamastaTokenResponse) Utils.parseResponse(inputStream, SamastaTokenResponse.class);
                            if (tokenResponse != null) {
                                if (tokenResponse.isStatus()) {
                                    Globals.samastaTokenResponse = tokenResponse;
                                } else {
                                    Globals.lastErrMsg = tokenResponse.getMessage();
                                }
                            } else {
                                if (!Utils.isValidString(Globals.lastErrMsg))
                                    Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    } else {
                        // A null stream counts as a failure here, unlike the other tasks, so the
                        // error dialog appears instead of a silent return.
                        if (!Utils.isValidString(Globals.lastErrMsg))
                            Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception ex) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }
    }
}
