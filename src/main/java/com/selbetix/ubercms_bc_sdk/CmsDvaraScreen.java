/*
 * Runs a cash-collection screen in two modes, customer or agent, chosen with a radio group;
 * isCustomer records the mode. Tapping the go icon starts AgencyTask, which posts a lookup for the
 * typed id and stores either customer demand data or an agent record. Its onPostExecute then shows
 * the matching name panels. The next button checks that the typed id still matches the stored
 * record, checks the amount and a ten-character mobile number, and builds a payment request that
 * one of two payment tasks posts. On success the returned message is stored as the transaction id
 * and the OTP screen opens. Every task clears Globals.lastErrMsg before it starts, fills it in the
 * background on failure, and reads it through showErrorDialog once the task is done.
 */
package com.selbetix.ubercms_bc_sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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

public class CmsDvaraScreen extends BaseActivity {

    private Context context;
    private Intent intent;

    private DataSource dataSource;
    private CollectCashResponseModel responseModel;
    private Gson gson = new Gson();
    private CustomDialogRnfi errDlg;
    /**
     * Set by markLogout whenever a response carries status code 10006. showErrorDialog reads it
     * for one dialog only, passes true as the dialog's fourth argument, and resets it to false.
     */
    private boolean isLogout = false;

    /**
     * Holds the last parsed payment response. Payment tasks write it on the background thread and
     * read it back in onPostExecute.
     */
    private PaymentResponse trResponse;
    private TextView tradeBalTv;
    private double tradeBalance = 0;
    private Button nextBtn;
    /**
     * memberIdEt holds a member id in customer mode and an employee id in agent mode. Any edit to
     * it fires textWatcher, which hides the panels that follow.
     */
    private EditText memberIdEt, amountEt, mobileEt;
    /**
     * Boxed values that come from intent extras with a default of 0.0. They stay null only when
     * the activity has no intent. They are copied as-is into every payment request.
     */
    private Double latitude, longitude;
    /**
     * isCustomer false means agent mode. isCenter is read only when a customer payment request is
     * built, where it becomes 1 or 0.
     */
    private boolean isCustomer = false, isCenter = true;
    private RadioButton rb_agent;
    private ImageView goIv;
    private TextView versionTv;
    private TextView memberTv;
    private TextView centerTv;
    private LinearLayout customerML;
    private RadioGroup agentRg;
    /**
     * Results of the last successful lookup; both stay null until one succeeds. Neither is reset
     * when the id text or the mode changes, so btn_next compares the typed id with the stored
     * record before it pays.
     */
    private MidlandAgentResponseModel midlandAgentResponseModel = null;
    private SamastaDemandData samastaDemandData = null;
    private TextView employeeNameTv;
    private TextView employeeNumberTv;
    private LinearLayout empNumL;
    private LinearLayout branchCodeL;
    private LinearLayout branchNameL;
    private TextView employeeBranchCodeTv;
    private TextView employeeBranchNameTv;
    private LinearLayout agentMlLayout;
    private LinearLayout amountMobileLayout;
    private RelativeLayout layoutMemberId;
    private CheckBox checkBox;
    private TextView termsTv;
    /**
     * Optional prefill amount from the AMOUNT extra; it may be null.
     */
    private String amount = null;
    private TextView agentCustTv;
    private TextView agencyNameTv;
    private TextView employeeIdTv;
    private TextView screenTv;
    /**
     * Gets -1 when the SUPER_MERCHANTID extra is missing. It is copied into every request model
     * this screen builds.
     */
    int superMerchantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_dvara_screen);

        EdgeToEdge.enable(this);
        // The listener pads the root view so content sits clear of the system bars and the
        // keyboard once edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsDvaraScreen::applyWindowInsets);

        @SuppressLint("RestrictedApi") WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(
                getWindow(), getWindow().getDecorView());

        // Light appearance makes the status bar and navigation bar icons dark, to suit a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        this.context = this;
        this.dataSource = new DataSource(this);
        this.intent = getIntent();

        if (this.intent != null) {

            this.amount = this.intent.getStringExtra("AMOUNT");

            Utils.logD("Amount : " + this.amount);

            // Missing coordinate extras become 0.0, and 0.0 is then sent in the payment requests.
            this.latitude = this.intent.getDoubleExtra("LATITUDE", 0.0);
            this.longitude = this.intent.getDoubleExtra("LONGITUDE", 0.0);
            this.superMerchantId = this.intent.getIntExtra("SUPER_MERCHANTID", -1);

        }
        this.screenTv = (TextView) findViewById(R.id.tv_screen_name);
        String screenName = "Sample Finance";
        this.screenTv.setText(screenName);
        this.versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(this.context);

        // The version label is set only when a non-empty version string comes back; otherwise it
        // keeps its layout text.
        if (Utils.isValidString(version)) {

            this.versionTv.setText("Version : " + version);
        }

        this.employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);
        this.employeeNumberTv = (TextView) findViewById(R.id.tv_employee_number);
        this.employeeBranchCodeTv = (TextView) findViewById(R.id.tv_employee_branch_code);
        this.employeeBranchNameTv = (TextView) findViewById(R.id.tv_employee_branch_name);
        this.empNumL = findViewById(R.id.emp_name);
        this.branchCodeL = findViewById(R.id.emp_branchcode);
        this.branchNameL = findViewById(R.id.emp_branchName);
        this.tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);
        this.amountMobileLayout = (LinearLayout) findViewById(R.id.layout_amount_mobile);

        this.layoutMemberId = (RelativeLayout) findViewById(R.id.layout_member_ids);
        this.memberIdEt = (EditText) findViewById(R.id.et_member_id);
        // Editing the id hides the amount, agent and next views, so a new lookup through the go
        // icon is needed before paying.
        this.memberIdEt.addTextChangedListener(this.textWatcher);
        this.rb_agent = (RadioButton) findViewById(R.id.rb_agent);


        this.agentRg = (RadioGroup) findViewById(R.id.rg_agent);
        // In this method only agentRg is given the listener, though the listener also branches on
        // R.id.rg_customer_ml and R.id.rg_type.
        this.agentRg.setOnCheckedChangeListener(this.changeListener);
        this.agentCustTv = (TextView) findViewById(R.id.tv_member_employee_text);
        this.nextBtn = (Button) findViewById(R.id.btn_next);
        this.nextBtn.setOnClickListener(this.listener);

        this.checkBox = (CheckBox) findViewById(R.id.cb_terms);
        this.termsTv = (TextView) findViewById(R.id.tv_terms);
        String terms = getString(R.string.terms_conditions);
        SpannableString content = new SpannableString(terms);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        this.goIv = (ImageView) findViewById(R.id.iv_go);
        this.goIv.setOnClickListener(this.listener);

        this.customerML = (LinearLayout) findViewById(R.id.layout_customer_ml);
        this.agentMlLayout = (LinearLayout) findViewById(R.id.layout_agent_ml);

        this.memberTv = (TextView) findViewById(R.id.tv_member_name);
        this.centerTv = (TextView) findViewById(R.id.tv_centre_name);
        this.employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);

        this.amountEt = (EditText) findViewById(R.id.et_amount);
        this.mobileEt = (EditText) findViewById(R.id.et_mobile);
        // The prefilled amount is written only when the extra is non-empty. Either way the field
        // stays editable and fully opaque, as set just below.
        if (Utils.isValidString(this.amount)) {


            Utils.logD("Valid Amount : " + this.amount);
            this.amountEt.setText(this.amount);

        }
        this.amountEt.setEnabled(true);
        this.amountEt.setAlpha(1.0f);

    }

    /**
     * Handles two buttons. The go icon starts a lookup, and btn_next validates the input and
     * starts a payment.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.iv_go) {
                // Customer lookups send customer flag 1. Agent lookups send customer flag 0 and
                // agent flag 1. Both carry the typed id as the sap code.
                int loginflag = 1;
                int agentFlag = 0;
                String agencyCode = getMemberIdEt(CmsDvaraScreen.this).getText().toString().trim();
                if (Utils.isValidString(agencyCode)) {
                    // Older result panels are hidden before the request goes out. The amount and
                    // mobile panel is hidden in both modes, and AgencyTask.onPostExecute decides
                    // what to show again.
                    if (!isCustomer) {
                        getCustomerML(CmsDvaraScreen.this).setVisibility(View.GONE);
                        getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    }
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    if (isCustomer) {
                        MahindraReqModel reqModel = new MahindraReqModel();
                        reqModel.setSapCode(agencyCode);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(loginflag);
                        Utils.logD("reqmodel" + reqModel);
                        new AgencyTask().execute(reqModel);
                    } else {
                        MahindraReqModel reqModel = new MahindraReqModel();
                        reqModel.setSapCode(agencyCode);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(agentFlag);
                        reqModel.setAgentFlag(loginflag);
                        new AgencyTask().execute(reqModel);
                    }

                    // The keyboard is dismissed after the task is queued, so the progress dialog
                    // and the results are not hidden behind it.
                    Utils.dismissKeyboard(getMemberIdEt(CmsDvaraScreen.this));
                } else {

                    // With an empty id, the alert text depends on the mode: member id for
                    // customers, employee id for agents.
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_member_id));
                    } else {
                        Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_employee_id));
                    }
                }
            }

            if (id == R.id.btn_next) {

                String amount = getAmountEt(CmsDvaraScreen.this).getText().toString().trim();
                // The mobile number is read from the employee number label, not from mobileEt. In
                // this class only the private method that fills all four employee views writes
                // that label.
                String mobile = getEmployeeNumberTv(CmsDvaraScreen.this).getText().toString().trim();
                String screenId = getMemberIdEt(CmsDvaraScreen.this).getText().toString().trim();
                Utils.logD("Agency : " + screenId);
                if (getSamastaDemandData(CmsDvaraScreen.this) != null) {
                    Utils.logD("LAN:" + getSamastaDemandData(CmsDvaraScreen.this).getLoanAccountNo());
                }
                if (getMidlandAgentResponseModel(CmsDvaraScreen.this) != null) {
                    Utils.logD("Sapcode:" + getMidlandAgentResponseModel(CmsDvaraScreen.this).getSapCode());
                }
                // Payment goes ahead only when the typed id matches the stored record, ignoring
                // case: the loan account number for customers, the sap code for agents. For
                // example, looking up "ab12" and then typing "AB12" passes, but editing it to
                // "AB13" shows the id alert.
                if ((isCustomer && screenId.equalsIgnoreCase(getSamastaDemandData(CmsDvaraScreen.this).getLoanAccountNo())) || (!isCustomer && screenId.equalsIgnoreCase(getMidlandAgentResponseModel(CmsDvaraScreen.this).getSapCode()))) {
                    Utils.logD("cust 1");
                    // An empty string and zero written as digits, such as "0", "00" or "0.0", are
                    // rejected here. Text that Double.valueOf cannot parse throws inside the try
                    // below, is caught and shows the invalid-amount alert.
                    if (Utils.isValidString(amount) && !amount.matches("0*(\\.0*)?")) {
                        // For example, "0.50" does not match the zero pattern and passes on, while
                        // "." matches it and is rejected.
                        Utils.logD("cust 2");
                        // Only the length is checked here, so exactly 10 characters are needed.
                        // "9876543210" passes; a 9- or 11-character entry shows the mobile alert.
                        if (Utils.isValidString(mobile) && mobile.length() == 10) {

                            try {


                                // The customer branch also sends the center flag and uses
                                // PaymentCustInitiateTask. The agent branch leaves the flag unset
                                // and uses PaymentInitiateTask.
                                if (isCustomer) {

                                    SamastaPaymentReqModel reqModel = new SamastaPaymentReqModel();

                                    if (isCenter) {
                                        reqModel.setIsCenter(1);
                                    } else {
                                        reqModel.setIsCenter(0);
                                    }

                                    String agencyCode = getMemberIdEt(CmsDvaraScreen.this).getText().toString().trim();

                                    reqModel.setAgencyCode(agencyCode);
                                    // Double.valueOf throws NumberFormatException for text such as
                                    // "1,000". The first catch below turns that into the
                                    // invalid-amount alert before any task starts.
                                    reqModel.setAmount(Double.valueOf(amount));
                                    reqModel.setMobileNumber(mobile);

                                    reqModel.setCustomerLoanData(getSamastaDemandData(CmsDvaraScreen.this));
                                    // The request takes the current time, formatted with the
                                    // day-first pattern shown.
                                    reqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                    reqModel.setCorporateSuperMerchantId(superMerchantId);

                                    // The login id comes from the USERNAME_PREF preference. When
                                    // that is empty, the request goes out without it.
                                    String userName = getDataSource(CmsDvaraScreen.this).shardPreferences.getValue("USERNAME_PREF");

                                    if (Utils.isValidString(userName)) {
                                        reqModel.setBcLoginId(userName);
                                    } else {
                                        Utils.logD("gjhbj");
                                    }

                                    reqModel.setBcLatitude(getLatitude(CmsDvaraScreen.this));
                                    reqModel.setBcLongitude(getLongitude(CmsDvaraScreen.this));

                                    // The request is kept in a global before it is sent, so it
                                    // stays reachable after goNext finishes this activity.
                                    Globals.samastaPaymentReqModel = reqModel;
                                    Utils.logD("mid :bkbk");
                                    new PaymentCustInitiateTask().execute(reqModel);

                                } else {
                                    SamastaPaymentReqModel reqModel = new SamastaPaymentReqModel();

                                    reqModel.setAmount(Double.valueOf(amount));
                                    reqModel.setMobileNumber(mobile);
                                    // The agent request also carries the demand-data field. That
                                    // is whatever the last customer lookup stored, or null if none
                                    // has run.
                                    reqModel.setCustomerLoanData(getSamastaDemandData(CmsDvaraScreen.this));
                                    reqModel.setCorporateSuperMerchantId(superMerchantId);

                                    String agencyCode = getMemberIdEt(CmsDvaraScreen.this).getText().toString().trim();
                                    reqModel.setAgencyCode(agencyCode);
                                    reqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));

                                    String userName = getDataSource(CmsDvaraScreen.this).shardPreferences.getValue("USERNAME_PREF");

                                    if (Utils.isValidString(userName)) {
                                        reqModel.setBcLoginId(userName);
                                    }

                                    reqModel.setBcLatitude(getLatitude(CmsDvaraScreen.this));
                                    reqModel.setBcLongitude(getLongitude(CmsDvaraScreen.this));

                                    Globals.samastaPaymentReqModel = reqModel;
                                    Utils.logD("bbj");

                                    new PaymentInitiateTask().execute(reqModel);

                                }
                            } catch (NumberFormatException e) {
                                Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_amount));
                            } catch (Throwable e) {

                                e.printStackTrace();
                                Utils.logD("exception cust :" + e.toString());
                            }

                        } else {

                            Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_mobile));
                        }
                    } else {

                        Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_amount));
                    }
                } else {

                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_member_id));
                    } else {
                        Utils.showSimpleAlert(CmsDvaraScreen.this, getString(R.string.valid_employee_id));
                    }


                }
            }
        }
    };
    /**
     * One listener serves three radio groups, told apart by the group id: the center/individual
     * choice, the customer/agent mode, and the agent yes/no confirmation.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            int id = group.getId();


            if (id == R.id.rg_customer_ml) {

                // Center and individual differ only in isCenter. Both show the amount panel and
                // the next button, and setCustomerData fills the member and center names.
                if (checkedId == R.id.rb_center) {
                    setCenter(CmsDvaraScreen.this, true);
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getSamastaDemandData(CmsDvaraScreen.this).getTotalDemandAmount();
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    setCustomerData();
                } else if (checkedId == R.id.rb_individual) {
                    setCenter(CmsDvaraScreen.this, false);
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getSamastaDemandData(CmsDvaraScreen.this).getTotalDemandAmount();
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    setCustomerData();
                }
            } else if (id == R.id.rg_type) {
                getLayoutMemberId(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                getAgentCustTv(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                if (checkedId == R.id.rb_agent) {
                    setCustomer(CmsDvaraScreen.this, false);
                    getAgentCustTv(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getAgentCustTv(CmsDvaraScreen.this).setText(CmsDvaraScreen.this.getString(R.string.employee_id));
                    getMemberIdEt(CmsDvaraScreen.this).setText("");
                    // RadioGroup.clearCheck reports checkedId -1 to this same listener. Under
                    // rg_agent, -1 matches neither branch, so nothing more happens.
                    getAgentRg(CmsDvaraScreen.this).clearCheck();
                    getLayoutMemberId(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getCustomerML(CmsDvaraScreen.this).setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_customer) {
                    setCustomer(CmsDvaraScreen.this, true);
                    getAgentCustTv(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getAgentCustTv(CmsDvaraScreen.this).setText(CmsDvaraScreen.this.getString(R.string.member_id));
                    getMemberIdEt(CmsDvaraScreen.this).setText("");
                    getAgentRg(CmsDvaraScreen.this).clearCheck();
                    getLayoutMemberId(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getCustomerML(CmsDvaraScreen.this).setVisibility(View.GONE);
                }
            } else if (id == R.id.rg_agent) {

                // Yes shows the amount panel and runs setAgentData. No empties the id, asks for it
                // again and hides the later panels.
                if (checkedId == R.id.rb_agent_yes) {
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    setAgentData();
                } else if (checkedId == R.id.rb_agent_no) {
                    Utils.showToast(getContext(CmsDvaraScreen.this), CmsDvaraScreen.this.getString(R.string.re_enter_employee_id));
                    getMemberIdEt(CmsDvaraScreen.this).setText("");
                    getAgentRg(CmsDvaraScreen.this).clearCheck();
                    getLayoutMemberId(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                    getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.GONE);
                }
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        // Only afterTextChanged acts. Each change, including the setText("") calls in the mode and
        // yes/no handlers, hides the amount, agent and next views.
        @Override
        public void afterTextChanged(Editable editable) {
            getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
            getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
            getNextBtn(CmsDvaraScreen.this).setVisibility(View.GONE);
        }
    };

    /**
     * Static accessors that take the activity as an argument. The anonymous listeners and the
     * inner tasks reach private state through them.
     */
    public static Button getNextBtn(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.nextBtn;
    }

    public static RelativeLayout getLayoutMemberId(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.layoutMemberId;
    }

    public static EditText getMemberIdEt(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.memberIdEt;
    }

    public static Double getLongitude(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.longitude;
    }

    /**
     * Called from the payment tasks' background threads. onPostExecute reads the value back on the
     * main thread.
     */
    public static void setTrResponse(CmsDvaraScreen cmsDvaraScreen, PaymentResponse response) {
        cmsDvaraScreen.trResponse = response;
    }

    public static PaymentResponse getTrResponse(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.trResponse;
    }

    public static TextView getMemberTv(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.memberTv;
    }

    public static void setCustomer(CmsDvaraScreen cmsDvaraScreen, boolean b) {
        cmsDvaraScreen.isCustomer = b;
    }

    public static void setCenter(CmsDvaraScreen cmsDvaraScreen, boolean b) {
        cmsDvaraScreen.isCenter = b;
    }

    /**
     * Returns true when no error is pending. Callers go on with their success path only then.
     */
    public static boolean callShowErrorDialog(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.showErrorDialog();
    }

    public static Context getContext(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.context;
    }

    public static void markLogout(CmsDvaraScreen cmsDvaraScreen) {
        cmsDvaraScreen.isLogout = true;
    }

    public static boolean isCenter(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.isCenter;
    }

    public static DataSource getDataSource(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.dataSource;
    }

    public static boolean isCustomer(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.isCustomer;
    }

    public static Double getLatitude(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.latitude;
    }

    public static RadioGroup getAgentRg(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.agentRg;
    }

    public static TextView getAgentCustTv(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.agentCustTv;
    }

    public static LinearLayout getAgentMlLayout(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.agentMlLayout;
    }

    /**
     * Fills the member and center names from the stored demand data, using empty text when a name
     * is blank, then shows the amount panel, the next button and the customer panel.
     */
    private void setCustomerData() {
        if (this.samastaDemandData != null) {

            String name = this.samastaDemandData.getCustomerName();
            if (Utils.isValidString(name)) {

                this.memberTv.setText(name);
            } else {

                this.memberTv.setText("");
            }
        }

        String center = this.samastaDemandData.getGroupName();

        if (Utils.isValidString(center)) {

            this.centerTv.setText(center);
        } else {

            this.centerTv.setText("");
        }

        this.amountMobileLayout.setVisibility(View.VISIBLE);
        this.nextBtn.setVisibility(View.VISIBLE);
        this.customerML.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no agent record is stored. Otherwise it sets the employee name, falling
     * back to empty text, and shows the amount panel, the agent panel and the next button.
     */
    private void setAgentData() {

        if (this.midlandAgentResponseModel != null) {

            String name = this.midlandAgentResponseModel.getEmployeeName();
            if (Utils.isValidString(name)) {

                this.employeeNameTv.setText(name);
            } else {

                this.employeeNameTv.setText("");
            }

            this.amountMobileLayout.setVisibility(View.VISIBLE);
            this.agentMlLayout.setVisibility(View.VISIBLE);
            this.nextBtn.setVisibility(View.VISIBLE);
        }

    }

    public static void setCustomerData(CmsDvaraScreen cmsDvaraScreen) {
        cmsDvaraScreen.setCustomerData();
    }

    public static void setAgentData(CmsDvaraScreen cmsDvaraScreen) {
        cmsDvaraScreen.setAgentData();
    }

    public static void setMidlandAgentResponseModel(CmsDvaraScreen cmsDvaraScreen, MidlandAgentResponseModel midlandAgentResponseModel) {
        cmsDvaraScreen.midlandAgentResponseModel = midlandAgentResponseModel;
    }

    public static Gson getGson(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.gson;
    }

    public static void setSamastaDemandData(CmsDvaraScreen cmsDvaraScreen, SamastaDemandData samastaDemandData) {
        cmsDvaraScreen.samastaDemandData = samastaDemandData;
    }

    public static TextView getEmployeeNameTv(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.employeeNameTv;
    }

    public static TextView getEmployeeNumberTv(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.employeeNumberTv;
    }

    public static LinearLayout getEmpNumL(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.empNumL;
    }

    public static LinearLayout getBranchCodeL(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.branchCodeL;
    }

    public static LinearLayout getBranchNameL(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.branchNameL;
    }

    public static LinearLayout getAmountMobileLayout(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.amountMobileLayout;
    }

    public static LinearLayout getCustomerML(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.customerML;
    }

    public static EditText getAmountEt(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.amountEt;
    }

    public static TextView getCenterTv(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.centerTv;
    }

    public static SamastaDemandData getSamastaDemandData(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.samastaDemandData;
    }

    public static MidlandAgentResponseModel getMidlandAgentResponseModel(CmsDvaraScreen cmsDvaraScreen) {
        return cmsDvaraScreen.midlandAgentResponseModel;
    }

    public static void setDvaraAgentData(CmsDvaraScreen cmsDvaraScreen) {
        cmsDvaraScreen.setDvaraAgentData();
    }

    /**
     * When the employee name is non-empty, it sets the name, mobile, branch code and branch name
     * labels and returns before touching visibility. The callers then choose which panels to show.
     */
    private void setDvaraAgentData() {
        Utils.logD("setDvaraAgentData called");
        if (this.midlandAgentResponseModel != null) {

            String name = this.midlandAgentResponseModel.getEmployeeName();
            String phone = this.midlandAgentResponseModel.getMobileNumber();
            String bracanch = this.midlandAgentResponseModel.getBranchCode();
            String branch = this.midlandAgentResponseModel.getBranchName();
            if (Utils.isValidString(name)) {

                this.employeeNameTv.setText(name);
                this.employeeNumberTv.setText(phone);

                this.employeeBranchCodeTv.setText(bracanch);
                this.employeeBranchNameTv.setText(branch);
                return;
            } else {

                this.employeeNameTv.setText("");
                this.employeeNumberTv.setText("");
                this.employeeBranchCodeTv.setText("");
                this.employeeBranchNameTv.setText("");
            }

            this.amountMobileLayout.setVisibility(View.VISIBLE);
            this.agentMlLayout.setVisibility(View.VISIBLE);
            this.nextBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns true when Globals.lastErrMsg is null or empty. Otherwise it builds the dialog, using
     * the logout variant once if isLogout is set, dismisses the progress dialog, shows the dialog
     * and returns false.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

            if (this.isLogout) {

                this.isLogout = false;
                this.errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {

                this.errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }

            this.errDlg.setTitle(getString(R.string.alert_dialog_title));
            this.errDlg.setCancelable(false);

            // The message is cleared before the dialog is shown, so a later call returns true
            // unless a new error is stored.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            this.errDlg.show();
        } else {

            return true;
        }

        return false;
    }

    /**
     * Opens the OTP screen with the mode in IS_CUSTOMER and a second boolean extra set to true.
     */
    private void goNext() {

        Utils.logD("gonext");

        Intent intent = new Intent(this.context, CmsOtpScreen.class);
        intent.putExtra("IS_CUSTOMER", this.isCustomer);

        intent.putExtra("IS_AGENT_FLAG_SATYA", true);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the OTP screen.
        // That matters because finish() removes this screen from the stack right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    public static void callGoNext(CmsDvaraScreen cmsDvaraScreen) {

        cmsDvaraScreen.goNext();
    }

    /**
     * For example, with a 48-pixel navigation bar and a 900-pixel keyboard, the bottom padding
     * becomes 900, not 48. When the keyboard is closed it goes back to 48. The insets are returned
     * unconsumed, so child views still receive them.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {

        // system bar insets
        int mask = 519;

        Insets bars = insets.getInsets(mask);

        // keyboard (IME) insets
        int imeMask = WindowInsetsCompat.Type.ime();
        Insets ime = insets.getInsets(imeMask);

        view.setPadding(
                bars.left,
                bars.top,
                bars.right,
                bars.bottom
        );

        // while the keyboard is open, the bottom padding follows the keyboard height
        if (ime.bottom > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    ime.bottom
            );
        }

        return insets;
    }

    /**
     * Posts the id lookup. The stored mode picks the response type, and a successful response
     * replaces the matching stored record.
     */
    public class AgencyTask extends AsyncTask<MahindraReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any earlier progress dialog is closed first. Clearing lastErrMsg stops an old
            // message from turning this run's onPostExecute into an error dialog.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(getContext(CmsDvaraScreen.this));
        }

        /**
         * Always returns null. If the URL is invalid or the model is null, data stays empty and
         * nothing is sent. A null stream comes with HttpRequest's message in Globals.lastErrMsg.
         */
        @Override
        public String doInBackground(MahindraReqModel... models) {
            try {
                Utils.logD("agencyTask doInbackground called");
                String url = FingPayUtils.getMidlandReqUrl();
                String data = "";
                MahindraReqModel reqModel = models[0];
                if (Utils.isValidString(url) && reqModel != null) {
                    data = getGson(CmsDvaraScreen.this).toJson(reqModel);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream stream = HttpRequest.postData(url, data, getContext(CmsDvaraScreen.this));
                    if (stream != null) {
                        // isCustomer is read when the response arrives, to choose between the
                        // customer demand parser and the agent parser.
                        if (isCustomer(CmsDvaraScreen.this)) {
                            MidlandResponse response = (MidlandResponse) Utils.parseResponse(stream, MidlandResponse.class);
                            if (response != null) {
                                Utils.logD(response.toString());
                                // Status code 10006 marks the screen for logout, and its message
                                // is then shown through the logout dialog variant.
                                if (response.getStatusCode() == 10006) {
                                    markLogout(CmsDvaraScreen.this);
                                    Globals.lastErrMsg = response.getMessage();
                                } else if (response.isStatus()) {
                                    SamastaDemandData demandData = response.getData();
                                    if (demandData != null) {
                                        setSamastaDemandData(CmsDvaraScreen.this, demandData);
                                    } else {
                                        // A success status with no data body is treated as an
                                        // error with a fixed message.
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            MidlandAgentResponse response = (MidlandAgentResponse) Utils.parseResponse(stream, MidlandAgentResponse.class);
                            Utils.logD("MidlandAgentResponse " + response);
                            if (response != null) {
                                Utils.logD(response.toString());
                                if (response.getStatusCode() == 10006) {
                                    markLogout(CmsDvaraScreen.this);
                                    Globals.lastErrMsg = response.getMessage();
                                } else if (response.isStatus()) {
                                    MidlandAgentResponseModel agentData = response.getData();
                                    if (agentData != null) {
                                        setMidlandAgentResponseModel(CmsDvaraScreen.this, agentData);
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
                }
            } catch (Exception e) {
                // An exception's text is used only when no message has been stored yet, so a
                // server message from earlier in the run is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Continues only when no error dialog was shown; on the error path showErrorDialog has
            // already closed the progress dialog. The next button is hidden because a new record
            // has just arrived.
            if (callShowErrorDialog(CmsDvaraScreen.this)) {
                Utils.dismissProgressDialog();
                if (getNextBtn(CmsDvaraScreen.this).getVisibility() == View.VISIBLE) {
                    getNextBtn(CmsDvaraScreen.this).setVisibility(View.GONE);
                }
                // For customers, the member panel appears only when both the customer name and the
                // group name are non-empty. The amount panel stays hidden until center or
                // individual is chosen.
                if (isCustomer(CmsDvaraScreen.this)) {
                    if (getSamastaDemandData(CmsDvaraScreen.this) != null) {
                        String customerName = getSamastaDemandData(CmsDvaraScreen.this).getCustomerName();
                        String groupName = getSamastaDemandData(CmsDvaraScreen.this).getGroupName();
                        Utils.logD("amount" + getSamastaDemandData(CmsDvaraScreen.this).getTotalDemandAmount());
                        getCustomerML(CmsDvaraScreen.this).setVisibility(View.GONE);
                        if (Utils.isValidString(customerName) && Utils.isValidString(groupName)) {
                            Utils.logD("test1");
                            getMemberTv(CmsDvaraScreen.this).setText(customerName);
                            getCenterTv(CmsDvaraScreen.this).setText(groupName);
                            getCustomerML(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                            getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                        } else {
                            Utils.logD("test2");
                            getCustomerML(CmsDvaraScreen.this).setVisibility(View.GONE);
                            getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                        }
                    }
                } else if (getMidlandAgentResponseModel(CmsDvaraScreen.this) != null) {
                    // The yes/no choice is cleared so the agent must confirm again. The name and
                    // branch rows are shown, and the amount panel waits for a yes.
                    getAgentRg(CmsDvaraScreen.this).clearCheck();
                    String employeeName = getMidlandAgentResponseModel(CmsDvaraScreen.this).getEmployeeName();
                    if (Utils.isValidString(employeeName)) {
                        getEmployeeNameTv(CmsDvaraScreen.this).setText(employeeName);
                        getEmpNumL(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                        getBranchCodeL(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                        getBranchNameL(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                        setDvaraAgentData(CmsDvaraScreen.this);
                        getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.VISIBLE);
                        getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    } else {
                        getAgentMlLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                        getAmountMobileLayout(CmsDvaraScreen.this).setVisibility(View.GONE);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the agent payment request. It shares the state flow of PaymentCustInitiateTask and
     * differs only in the URL helper method it calls.
     */
    public class PaymentInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(getContext(CmsDvaraScreen.this));
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... models) {
            try {
                String url = FingPayUtils.getAmulPaymentUrl();
                String data = "";
                SamastaPaymentReqModel reqModel = models[0];
                if (Utils.isValidString(url) && reqModel != null) {
                    data = getGson(CmsDvaraScreen.this).toJson(reqModel);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream stream = HttpRequest.postData(url, data, getContext(CmsDvaraScreen.this));
                    if (stream != null) {
                        // The parsed response replaces trResponse. Any response without status
                        // code 10006 is also copied to Globals.paymentResponse, whatever its
                        // status flag.
                        setTrResponse(CmsDvaraScreen.this, (PaymentResponse) Utils.parseResponse(stream, PaymentResponse.class));
                        if (getTrResponse(CmsDvaraScreen.this) != null) {
                            Utils.logD(getTrResponse(CmsDvaraScreen.this).toString());
                            if (getTrResponse(CmsDvaraScreen.this).getStatusCode() == 10006) {
                                markLogout(CmsDvaraScreen.this);
                                Globals.lastErrMsg = getTrResponse(CmsDvaraScreen.this).getMessage();
                            } else {
                                Globals.paymentResponse = getTrResponse(CmsDvaraScreen.this);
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
            if (callShowErrorDialog(CmsDvaraScreen.this)) {
                Utils.dismissProgressDialog();
                // On a success status, a non-empty message becomes the global transaction id and
                // the OTP screen opens. A success with an empty message only closes the progress
                // dialog.
                if (getTrResponse(CmsDvaraScreen.this) != null && getTrResponse(CmsDvaraScreen.this).isStatus()) {
                    if (Utils.isValidString(getTrResponse(CmsDvaraScreen.this).getMessage())) {
                        Globals.fingpayTransactionId = getTrResponse(CmsDvaraScreen.this).getMessage();
                        callGoNext(CmsDvaraScreen.this);
                    }
                } else {
                    // On failure the response message is moved into lastErrMsg and shown. If that
                    // message is empty, no dialog appears.
                    Globals.lastErrMsg = "";
                    if (Utils.isValidString(getTrResponse(CmsDvaraScreen.this).getMessage())) {
                        Globals.lastErrMsg = getTrResponse(CmsDvaraScreen.this).getMessage();
                        callShowErrorDialog(CmsDvaraScreen.this);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the customer payment request built in the customer branch of btn_next. On a success
     * status with a message it moves to the OTP screen, just as the agent task does.
     */
    public class PaymentCustInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(getContext(CmsDvaraScreen.this));
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... models) {
            try {
                // This helper's URL differs from the one the agent task uses; the JSON body and
                // the response handling are the same.
                String url = FingPayUtils.getSamastaPaymentUrl();
                String data = "";
                SamastaPaymentReqModel reqModel = models[0];
                if (Utils.isValidString(url) && reqModel != null) {
                    data = getGson(CmsDvaraScreen.this).toJson(reqModel);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream stream = HttpRequest.postData(url, data, getContext(CmsDvaraScreen.this));
                    if (stream != null) {
                        setTrResponse(CmsDvaraScreen.this, (PaymentResponse) Utils.parseResponse(stream, PaymentResponse.class));
                        if (getTrResponse(CmsDvaraScreen.this) != null) {
                            Utils.logD(getTrResponse(CmsDvaraScreen.this).toString());
                            if (getTrResponse(CmsDvaraScreen.this).getStatusCode() == 10006) {
                                markLogout(CmsDvaraScreen.this);
                                Globals.lastErrMsg = getTrResponse(CmsDvaraScreen.this).getMessage();
                            } else {
                                Globals.paymentResponse = getTrResponse(CmsDvaraScreen.this);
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
            if (callShowErrorDialog(CmsDvaraScreen.this)) {
                Utils.dismissProgressDialog();
                if (getTrResponse(CmsDvaraScreen.this) != null && getTrResponse(CmsDvaraScreen.this).isStatus()) {
                    if (Utils.isValidString(getTrResponse(CmsDvaraScreen.this).getMessage())) {
                        Globals.fingpayTransactionId = getTrResponse(CmsDvaraScreen.this).getMessage();
                        callGoNext(CmsDvaraScreen.this);
                    }
                } else {
                    Globals.lastErrMsg = "";
                    if (Utils.isValidString(getTrResponse(CmsDvaraScreen.this).getMessage())) {
                        Globals.lastErrMsg = getTrResponse(CmsDvaraScreen.this).getMessage();
                        callShowErrorDialog(CmsDvaraScreen.this);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
