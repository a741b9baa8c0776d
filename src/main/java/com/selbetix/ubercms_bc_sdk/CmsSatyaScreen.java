/*
 * Runs a cash-collection flow in which the user looks up either a customer by member ID or an
 * agent by employee ID, confirms the result, then submits an amount and mobile number for payment.
 * The type radio group sets isCustomer; tapping the go icon runs AgencyTask, which stores the
 * lookup result in a field, and a center/individual or yes/no choice then reveals the amount and
 * mobile fields and the Next button. Next checks the ID against that stored result, builds a
 * payment request, stores it in Globals and runs PaymentCustInitiateTask for customers or
 * PaymentInitiateTask for agents. A successful response with a message becomes the global
 * transaction id and goNext opens the OTP screen. All three tasks report errors only through
 * Globals.lastErrMsg, which onPreExecute clears and showErrorDialog shows and clears; status code
 * 10006 also sets isLogout for that dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.MahindraReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandAgentResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MidlandResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponseModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

public class CmsSatyaScreen extends BaseActivity {
    private Context context;
    private TextView screenTv, versionTv, tradeBalTv, termsTv, memberTv, centerTv, employeeIdTv, employeeNameTv, agencyNameTv,
            agentCustTv;
    /**
     * Read from the LATITUDE and LONGITUDE extras with 0.0 as the default; copied into every
     * payment request and forwarded to the scan screen.
     */
    private Double latitude, longitude;
    private DataSource dataSource;
    private EditText memberIdEt, amountEt, mobileEt;
    private LinearLayout amountMobileLayout, customerML, agentMlLayout;
    private Button nextBtn;
    private CheckBox checkBox;
    /**
     * AMOUNT extra from the launching intent; prefills the amount field and is passed on unchanged
     * to the scan screen.
     */
    private String amount;
    private Gson gson = new Gson();
    /**
     * Set on a background thread when any response has status code 10006, and read then reset by
     * showErrorDialog, which passes it to the dialog as its last constructor argument.
     */
    private boolean isLogout = false;
    private double tradeBalance = 0;
    private Intent intent;
    private CollectCashResponseModel responseModel;
    /**
     * Written by whichever payment task last ran, in doInBackground, and read in the same task's
     * onPostExecute; AsyncTask runs onPostExecute only after doInBackground returns, so the read
     * sees the write.
     */
    private PaymentResponse trResponse;
    private CustomDialogRnfi errDlg;
    private ImageView goIv;
    private RadioButton rb_agent;
    /**
     * isCustomer starts true and picks the lookup flags, the response type parsed, the ID compared
     * on Next and the payment task; isCenter is sent as 1 or 0 in customer payments only.
     */
    private boolean isCustomer = true, isCenter = true;
    /**
     * Last successful lookup results for each type; a failed or empty lookup sets an error but
     * never clears these, so an earlier result stays in place.
     */
    private SamastaDemandData samastaDemandData = null;
    private MidlandAgentResponseModel midlandAgentResponseModel = null;
    private RelativeLayout layoutMemberId,QRView;
    private RadioGroup agentRg;
    /**
     * Only assigned when the launching intent is non-null; it is unboxed in onCreate to choose
     * whether QRView is shown.
     */
    private Boolean isQRScanFlag;

    /**
     * SUPER_MERCHANTID extra, -1 when absent; sent in every lookup and payment request, and the
     * value 20 selects a fixed screen title.
     */
    int superMerchantId;

    /**
     * Opens the OTP screen with IS_CUSTOMER and an agent flag that is always true here;
     * FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to the OTP screen, and
     * finish() removes this screen from the back stack.
     */
    private void goNext() {
        Utils.logD("gonext");
        Intent intent = new Intent(CmsSatyaScreen.this.context, CmsOtpScreen.class);
        intent.putExtra("IS_CUSTOMER",isCustomer);
        intent.putExtra("IS_AGENT_FLAG_SATYA",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        CmsSatyaScreen.this.startActivity(intent);
        CmsSatyaScreen.this.finish();
    }

    // Pads the view for the system bars and, when it is shown, the keyboard.
    public static WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat insets) {
        Insets systemsBars = insets.getInsets(519);
        Insets keyboardInsets = insets.getInsets(8);
        view.setPadding(systemsBars.left, systemsBars.top, systemsBars.right, systemsBars.bottom);
        // When the keyboard is up its height replaces the system-bar bottom padding; for example a
        // 48px bar and an 800px keyboard give a bottom padding of 800, not 848.
        if (keyboardInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), keyboardInsets.bottom);
        }
        return insets;
    }

    /**
     * Shared by the go icon, the Next button and the terms text; only the first two ids have a
     * branch, so a terms tap does nothing here.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_go) {
                String memid = memberIdEt.getText().toString().trim();
                // An empty or blank ID starts no lookup and instead shows the member or employee
                // alert that matches the current type.
                if (Utils.isValidString(memid)) {
                    // The previous result panel and the amount fields are hidden before the new
                    // lookup so stale details are not shown while it runs.
                    if (isCustomer){
                        customerML.setVisibility(View.GONE);
                    }else {
                        agentMlLayout.setVisibility(View.GONE);
                    }

                    amountMobileLayout.setVisibility(View.GONE);
                    // Both branches call the same lookup; customers send customer flag 1, agents
                    // send customer flag 0 with agent flag 1, and the entered ID goes in as the
                    // sap code either way.
                    if (isCustomer){
                        MahindraReqModel reqModel = new MahindraReqModel();
                        reqModel.setSapCode(memid);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(1);
                        Utils.logD("reqmodel"+ reqModel);
                        new AgencyTask().execute(reqModel);
                    }else {
                        MahindraReqModel reqModel = new MahindraReqModel();
                        reqModel.setSapCode(memid);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(0);
                        reqModel.setAgentFlag(1);
                        new AgencyTask().execute(reqModel);
                    }
                    Utils.dismissKeyboard(memberIdEt);
                } else {
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_member_id));
                    } else {
                        Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_employee_id));
                    }
                }

            } else if (id == R.id.btn_next) {
                // All three fields are trimmed, so leading or trailing spaces never count towards
                // the length or the ID comparison.
                String amt = amountEt.getText().toString().trim();
                String mob = mobileEt.getText().toString().trim();
                String mid = memberIdEt.getText().toString().trim();
                j_2.x("Agency : ", mid);
                if (samastaDemandData != null) {
                    Utils.logD("LAN:" + samastaDemandData.getLoanAccountNo());
                }
                if (midlandAgentResponseModel != null) {
                    Utils.logD("Sapcode:" + midlandAgentResponseModel.getSapCode());
                }
                // The ID in the field must still match, ignoring case, the loan account number
                // from the customer lookup or the sap code from the agent lookup; e.g. after a
                // lookup returning "ab12", typing "AB12" passes, while "AB13" shows the ID alert.
                if ((isCustomer && mid.equalsIgnoreCase(samastaDemandData.getLoanAccountNo()))
                        || ((!isCustomer) && mid.equalsIgnoreCase(midlandAgentResponseModel.getSapCode()))) {
                    Utils.logD("cust 1");
                    // Text that is not a number, or whose value is zero, shows the amount alert.
                    if (Utils.isValidNumber(amt) && Double.parseDouble(amt) != 0) {
                        Utils.logD("cust 2");
                        // Only the trimmed length is checked: "9876543210" passes, "98765" shows
                        // the mobile alert, and the characters themselves are not checked here.
                        if (Utils.isValidString(mob) && mob.length() == 10) {
                            // Any exception while building or starting a request is only logged,
                            // so no task runs and no alert is shown.
                            try {
                                if (isCustomer) {
                                    SamastaPaymentReqModel paymentReqModel = new SamastaPaymentReqModel();
                                    // The center or individual radio choice becomes 1 or 0 in the
                                    // request.
                                    if (isCenter) {
                                        paymentReqModel.setIsCenter(1);
                                    } else {
                                        paymentReqModel.setIsCenter(0);
                                    }
                                    // The agency code is the trimmed ID field, already checked
                                    // above to match the lookup result.
                                    paymentReqModel.setAgencyCode(memberIdEt.getText().toString().trim());
                                    paymentReqModel.setAmount(Double.valueOf(amt));
                                    paymentReqModel.setMobileNumber(mob);
                                    paymentReqModel.setCustomerLoanData(samastaDemandData);
                                    paymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                    paymentReqModel.setCorporateSuperMerchantId(superMerchantId);
                                    // The login id comes from the stored USERNAME_PREF preference;
                                    // when it is missing the request goes out without one.
                                    String value = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                    if (Utils.isValidString(value)) {
                                        paymentReqModel.setBcLoginId(value);
                                    } else {
                                        Utils.logD("gjhbj");
                                    }
                                    paymentReqModel.setBcLatitude(latitude);
                                    paymentReqModel.setBcLongitude(longitude);
                                    // The request is stored globally before the call, so Globals
                                    // holds it even if the payment later fails.
                                    Globals.samastaPaymentReqModel = paymentReqModel;
                                    Utils.logD("mid :bkbk");
                                    new PaymentCustInitiateTask().execute(paymentReqModel);
                                } else {
                                    // Agent payments set no center flag and carry whatever
                                    // customer lookup result is currently held, which may be null.
                                    SamastaPaymentReqModel samastaPaymentReqModel = new SamastaPaymentReqModel();
                                    samastaPaymentReqModel.setAmount(Double.valueOf(amt));
                                    samastaPaymentReqModel.setMobileNumber(mob);
                                    samastaPaymentReqModel.setCustomerLoanData(samastaDemandData);
                                    samastaPaymentReqModel.setCorporateSuperMerchantId(superMerchantId);
                                    samastaPaymentReqModel.setAgencyCode(memberIdEt.getText().toString().trim());
                                    samastaPaymentReqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                    String value = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                    if (Utils.isValidString(value)) {
                                        samastaPaymentReqModel.setBcLoginId(value);
                                    }
                                    samastaPaymentReqModel.setBcLatitude(latitude);
                                    samastaPaymentReqModel.setBcLongitude(longitude);
                                    Globals.samastaPaymentReqModel = samastaPaymentReqModel;
                                    Utils.logD("bbj");
                                    // Posted by PaymentInitiateTask to a different payment URL
                                    // than the customer path.
                                    new PaymentInitiateTask().execute(samastaPaymentReqModel);

                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                                Utils.logD("exception cust :" + e.toString());
                            }
                        } else {
                            Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_mobile));
                        }
                    } else {
                        Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_amount));
                    }
                } else {
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_member_id));
                    } else {
                        Utils.showSimpleAlert(CmsSatyaScreen.this, getString(R.string.valid_employee_id));
                    }
                }
            }
        }
    };

    /**
     * One listener serves three radio groups, told apart by group id. clearCheck() also fires it
     * with checkedId -1, which matches no branch, so the clearCheck calls inside it do not recurse
     * into any action.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getId();
            if (id == R.id.rg_customer_ml) {
                // Center and individual differ only in isCenter; both reveal the amount fields and
                // Next and fill the customer panel from the stored lookup result.
                if (checkedId == R.id.rb_center) {
                    isCenter = true;
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    samastaDemandData.getTotalDemandAmount();
                    nextBtn.setVisibility(View.VISIBLE);
                    setCustomerData();
                } else if (checkedId == R.id.rb_individual) {
                    isCenter = false;
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    samastaDemandData.getTotalDemandAmount();
                    nextBtn.setVisibility(View.VISIBLE);
                    setCustomerData();
                }
            } else if (id == R.id.rg_type) {
                // Switching between agent and customer relabels the ID field, empties it, clears
                // the yes/no choice and hides every result and payment panel, so the user must run
                // a fresh lookup for the new type.
                layoutMemberId.setVisibility(View.VISIBLE);
                agentCustTv.setVisibility(View.VISIBLE);
                if (checkedId == R.id.rb_agent) {
                    isCustomer = false;
                    agentCustTv.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.employee_id));
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    customerML.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_customer) {
                    isCustomer = true;
                    agentCustTv.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.member_id));
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    customerML.setVisibility(View.GONE);
                }
            } else if (id == R.id.rg_agent) {

                // Yes reveals the amount fields and fills the agent panel through setAgentData.
                if (checkedId == R.id.rb_agent_yes) {
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    setAgentData();
                } else if (checkedId == R.id.rb_agent_no) {
                    Utils.showToast(context, getString(R.string.re_enter_employee_id));
                    memberIdEt.setText("");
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
     * Any edit to the ID hides Next, the agent panel and the amount fields; the customer panel
     * stays visible, which is why Next compares the ID with the lookup result again.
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
            if (nextBtn.getVisibility() == View.VISIBLE) {
                nextBtn.setVisibility(View.GONE);
            }
            if (agentMlLayout.getVisibility() == View.VISIBLE) {
                agentMlLayout.setVisibility(View.GONE);
            }
            if (amountMobileLayout.getVisibility() == View.VISIBLE) {
                amountMobileLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Does nothing until an agent lookup has succeeded; otherwise it shows the employee name, or
     * an empty string when the name is blank, clears the mobile field and shows the agent panel,
     * amount fields and Next.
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
     * Fills the member and center names from the stored customer lookup, using empty text for
     * blank values, clears the mobile field and shows the customer panel, amount fields and Next.
     */
    private void setCustomerData() {
        if (samastaDemandData != null) {

            String customerName = samastaDemandData.getCustomerName();
            if (Utils.isValidString(customerName)) {
                memberTv.setText(customerName);
            } else {
                memberTv.setText("");
            }

        }

        String crntGrpName = samastaDemandData.getGroupName();
        if (Utils.isValidString(crntGrpName)) {
            centerTv.setText(crntGrpName);
        } else {
            centerTv.setText("");
        }
        mobileEt.setText("");
        amountMobileLayout.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        customerML.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the entered ID on a background thread; results only reach the UI through the two
     * lookup fields and Globals.lastErrMsg, since doInBackground always returns null.
     */
    public class AgencyTask extends AsyncTask<MahindraReqModel, Object, String> {


        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed and the error cleared before a new dialog is
            // shown, so onPostExecute only sees errors from this run.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(MahindraReqModel... mahindraReqModels) {

            try {
                String mahindraReqUrl = FingPayUtils.getMidlandReqUrl();
                String reqStr = "";
                MahindraReqModel reqModel = mahindraReqModels[0];

                // Without a URL or a request model the body stays empty and no request is sent; no
                // error is set either, so onPostExecute shows whatever lookup result is already
                // held.
                if (Utils.isValidString(mahindraReqUrl) && reqModel != null) {
                    reqStr = gson.toJson(reqModel);
                }

                if (Utils.isValidString(reqStr)) {
                    Utils.logD(reqStr);

                    InputStream responseIs = HttpRequest.postData(mahindraReqUrl, reqStr, context);
                    // A null stream comes with HttpRequest's message in Globals.lastErrMsg.
                    if (responseIs != null) {
                        // isCustomer is read on the background thread to choose which response
                        // type to parse.
                        if (isCustomer) {
                            MidlandResponse midlandResponse = Utils.parseResponse(responseIs, MidlandResponse.class);
                            if (midlandResponse != null) {
                                Utils.logD(midlandResponse.toString());
                                long responsecode = midlandResponse.getStatusCode();
                                // Status 10006 marks a logout and keeps the server message for the
                                // dialog; no data is stored for it.
                                if (responsecode == 10006) {
                                    isLogout = true;
                                    Globals.lastErrMsg = midlandResponse.getMessage();
                                } else {
                                    if (midlandResponse.isStatus()) {
                                        SamastaDemandData data = midlandResponse.getData();
                                        if (data != null) {
                                            // Only a success status with non-null data replaces
                                            // the stored result; a success without data sets "No
                                            // data" and a failure status sets the server message.
                                            samastaDemandData = data;
                                        } else {
                                            Globals.lastErrMsg = "No data";
                                        }
                                    } else {
                                        Globals.lastErrMsg = midlandResponse.getMessage();
                                    }

                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            MidlandAgentResponse agentResponse = Utils.parseResponse(responseIs, MidlandAgentResponse.class);
                            if (agentResponse != null) {
                                Utils.logD(agentResponse.toString());
                                long responsecode = agentResponse.getStatusCode();
                                if (responsecode == 10006) {
                                    isLogout = true;
                                    Globals.lastErrMsg = agentResponse.getMessage();
                                } else {
                                    if (agentResponse.isStatus()) {
                                        MidlandAgentResponseModel data = agentResponse.getData();
                                        if (data != null) {
                                            midlandAgentResponseModel = data;
                                        } else {
                                            Globals.lastErrMsg = "No data";
                                        }
                                    } else {
                                        Globals.lastErrMsg = agentResponse.getMessage();
                                    }

                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception keeps any message already set and otherwise uses the exception
                // text, so onPostExecute always has something to show.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // showErrorDialog returns true only when no error is pending; on error it shows the
            // dialog and the result panels stay hidden.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (isCustomer) {
                    if (samastaDemandData != null) {
                        String customerName = samastaDemandData.getCustomerName();
                        String groupName = samastaDemandData.getGroupName();
                        Utils.logD("amount" + samastaDemandData.getTotalDemandAmount());
                        // The customer panel appears only when both customer name and group name
                        // are non-empty; the amount fields stay hidden until center or individual
                        // is chosen.
                        customerML.setVisibility(View.GONE);
                        if (Utils.isValidString(customerName) && Utils.isValidString(groupName)) {
                            Utils.logD("test1");
                            memberTv.setText(customerName);
                            centerTv.setText(groupName);
                            customerML.setVisibility(View.VISIBLE);
                            amountMobileLayout.setVisibility(View.GONE);
                        } else {
                            Utils.logD("test2");
                            customerML.setVisibility(View.GONE);
                            amountMobileLayout.setVisibility(View.GONE);
                        }

                    }
                } else {
                    if (midlandAgentResponseModel != null) {
                        // The yes/no choice is cleared so a new employee must be confirmed again
                        // before the amount fields and Next appear.
                        agentRg.clearCheck();
                        String employeeName = midlandAgentResponseModel.getEmployeeName();
                        if (Utils.isValidString(employeeName)) {
                            employeeNameTv.setText(employeeName);
                            agentMlLayout.setVisibility(View.VISIBLE);
                            amountMobileLayout.setVisibility(View.GONE);
                        } else {
                            agentMlLayout.setVisibility(View.GONE);
                            amountMobileLayout.setVisibility(View.GONE);
                        }

                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Posts a customer payment request to the customer payment URL and, on success, moves to the
     * OTP screen; the background work matches PaymentInitiateTask apart from the URL.
     */
    public class PaymentCustInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... samastaPaymentReqModels) {
            try {

                String samastaPaymentUrl = FingPayUtils.getSamastaPaymentUrl();
                String reqStr = "";
                SamastaPaymentReqModel reqModel = samastaPaymentReqModels[0];

                if (Utils.isValidString(samastaPaymentUrl) && reqModel != null) {
                    reqStr = gson.toJson(reqModel);
                }

                if (Utils.isValidString(reqStr)) {
                    Utils.logD(reqStr);

                    InputStream responseIs = HttpRequest.postData(samastaPaymentUrl, reqStr, context);
                    if (responseIs != null) {
                        // Parsed into the shared field so onPostExecute can read the status and
                        // message; a null stream leaves the field as it was.
                        trResponse = Utils.parseResponse(responseIs, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            long responsecode = trResponse.getStatusCode();
                            if (responsecode == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                // Any parsed response other than 10006 is stored globally,
                                // including one whose status is false.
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
        public void onPostExecute(String s) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // A success with a non-empty message takes that message as the global transaction
                // id and moves on; a success with an empty message only closes the progress dialog
                // and leaves the user here.
                if (trResponse != null && trResponse.isStatus()) {
                    String message = trResponse.getMessage();
                    if (Utils.isValidString(message)) {
                        Globals.fingpayTransactionId = message;
                        goNext();
                    }

                } else {
                    // For a failure status the server message is shown through a second
                    // showErrorDialog call; with no message, or no parsed response, no dialog
                    // appears.
                    Globals.lastErrMsg = "";
                    String message = trResponse != null ? trResponse.getMessage() : null;
                    if (Utils.isValidString(message)) {
                        Globals.lastErrMsg = message;
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Posts an agent payment request to its own payment URL; parsing, the 10006 logout case and
     * the success or failure handling match PaymentCustInitiateTask.
     */
    public class PaymentInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... samastaPaymentReqModels) {
            try {

                String mahindraReqUrl = FingPayUtils.getAmulPaymentUrl();
                String reqStr = "";
                SamastaPaymentReqModel reqModel = samastaPaymentReqModels[0];

                if (Utils.isValidString(mahindraReqUrl) && reqModel != null) {
                    reqStr = gson.toJson(reqModel);
                }

                if (Utils.isValidString(reqStr)) {
                    Utils.logD(reqStr);

                    InputStream responseIs = HttpRequest.postData(mahindraReqUrl, reqStr, context);
                    if (responseIs != null) {
                        // Writes the same shared response field as the customer task, so
                        // onPostExecute reads this task's result.
                        trResponse = Utils.parseResponse(responseIs, PaymentResponse.class);
                        if (trResponse != null) {
                            Utils.logD(trResponse.toString());
                            long responsecode = trResponse.getStatusCode();
                            if (responsecode == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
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
        public void onPostExecute(String s) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // The returned message is used as the global transaction id before goNext opens
                // the OTP screen.
                if (trResponse != null && trResponse.isStatus()) {
                    String message = trResponse.getMessage();
                    if (Utils.isValidString(message)) {
                        Globals.fingpayTransactionId = message;
                        goNext();
                    }

                } else {
                    // A failed payment's server message is moved into Globals.lastErrMsg and shown
                    // at once through showErrorDialog.
                    Globals.lastErrMsg = "";
                    String message = trResponse != null ? trResponse.getMessage() : null;
                    if (Utils.isValidString(message)) {
                        Globals.lastErrMsg = message;
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Returns true when no error is pending; otherwise shows a non-cancelable dialog with the
     * message and returns false, e.g. "No data" with isLogout false gives a dialog built with
     * false, false and a false result.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsSatyaScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsSatyaScreen.this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(CmsSatyaScreen.this.getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared once shown so a second call, such as the one in the payment
            // tasks, does not show it again.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_satya_screen);
        // Lets content draw behind the system bars; the insets listener below then pads the root
        // view so content stays clear of them.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, CmsSatyaScreen::applyWindowInsets);

        final Window window = this.getWindow();
        final View decorView = window.getDecorView();
        final WindowInsetsControllerCompat windowInsetsController;
        windowInsetsController = new WindowInsetsControllerCompat(window, decorView);

        // Light bar appearance asks for dark status and navigation bar icons.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        context = this;
        dataSource = new DataSource(context);

        QRView = findViewById(R.id.QRView);
        // Missing extras fall back to 0.0 coordinates, super merchant -1 and QR flag false.
        intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            j_2.A(new StringBuilder("Amount : "), amount);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID",-1);
            isQRScanFlag = intent.getBooleanExtra("isQrFlag", false);
        }
        Utils.logD("isQrFlag"+isQRScanFlag);
        // QRView is shown only when the launching intent asked for the QR flow.
        if (isQRScanFlag) {
            QRView.setVisibility(View.VISIBLE);
        } else {
            QRView.setVisibility(View.GONE);
        }

        screenTv = findViewById(R.id.tv_screen_name);
        // Super merchant 20 shows a fixed title; any other value reads the name from
        // Globals.selectedCorporateModel.
        if(superMerchantId==20){
            screenTv.setText(getString(R.string.satya));
        }else {
            screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
        }
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            j_2.y("Version : ", version, versionTv);
        }

        tradeBalTv = findViewById(R.id.tv_trade_bal);
        amountMobileLayout = findViewById(R.id.layout_amount_mobile);
        layoutMemberId = findViewById(R.id.layout_member_ids);
        memberIdEt = findViewById(R.id.et_member_id);
        // Attached before any lookup so every edit to the ID hides the payment fields.
        memberIdEt.addTextChangedListener(textWatcher);
        rb_agent = findViewById(R.id.rb_agent);
        agentRg = findViewById(R.id.rg_agent);
        // agentRg, rg_type and rg_customer_ml all share changeListener, which branches on the
        // group's id.
        agentRg.setOnCheckedChangeListener(changeListener);
        RadioGroup typeRg = findViewById(R.id.rg_type);
        typeRg.setOnCheckedChangeListener(changeListener);
        RadioGroup customerRg = findViewById(R.id.rg_customer_ml);
        customerRg.setOnCheckedChangeListener(changeListener);
        agentCustTv = findViewById(R.id.tv_member_employee_text);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);
        checkBox = findViewById(R.id.cb_terms);
        termsTv = findViewById(R.id.tv_terms);
        // The underline spans the whole terms text, from 0 to its length.
        SpannableString spannableString = new SpannableString(getString(R.string.terms_conditions));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        termsTv.setText(spannableString);
        termsTv.setOnClickListener(listener);
        goIv = findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);


        customerML = findViewById(R.id.layout_customer_ml);
        agentMlLayout = findViewById(R.id.layout_agent_ml);
        memberTv = findViewById(R.id.tv_member_name);
        centerTv = findViewById(R.id.tv_centre_name);
        // rb_agent also has its own listener with the same reset as the agent branch of
        // changeListener, so checking it runs that reset twice.
        rb_agent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCustomer = false;
                    agentCustTv.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.employee_id));
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    customerML.setVisibility(View.GONE);
                }
            }
        });
        employeeNameTv = findViewById(R.id.tv_employee_name);
        amountEt = findViewById(R.id.et_amount);
        mobileEt = findViewById(R.id.et_mobile);

        // Both branches leave the amount field enabled and opaque, so a prefilled amount can still
        // be edited.
        if (Utils.isValidString(amount)) {
            j_2.A(new StringBuilder("Valid Amount : "), amount);
            amountEt.setText(amount);
            amountEt.setEnabled(true);
            amountEt.setAlpha(1);
        } else {
            j_2.A(new StringBuilder("invalid Amount : "), amount);
            amountEt.setEnabled(true);
            amountEt.setAlpha(1);
        }
        // The ID row and its label stay hidden until a type is chosen in rg_type.
        layoutMemberId.setVisibility(View.GONE);
        agentCustTv.setVisibility(View.GONE);
        View btn_scan = findViewById(R.id.btn_scan);
        // Opens the QR scan screen with the amount, coordinates, title, a Satya flow flag and the
        // IMEI from the launching intent, then finishes this screen; FLAG_ACTIVITY_FORWARD_RESULT
        // passes this screen's result target on.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(CmsSatyaScreen.this, CmsScanQrScreen.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                    i.putExtra("AMOUNT", amount);
                    Utils.logD("Amount : " + amount);
                    i.putExtra("LATITUDE", latitude);
                    i.putExtra("LONGITUDE", longitude);
                    i.putExtra("title", getTitle());
                    i.putExtra("is_from_satya_flow", true);
                    i.putExtra("IMEI", intent != null ? intent.getStringExtra("IMEI") : null);
                    startActivity(i);
                    CmsSatyaScreen.this.finish();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
