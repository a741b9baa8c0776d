/*
 * Runs a payment-collection screen. The user picks customer or agent and enters an ID, which is
 * looked up on the server; after confirming the returned details they enter an amount and a
 * 10-character mobile number to start a payment. Three AsyncTask subclasses do the network steps:
 * each posts JSON built with Gson, parses the reply and leaves any error text in
 * Globals.lastErrMsg, which showErrorDialog shows and clears in onPostExecute. The lookup fills
 * samastaDemandData or midlandAgentResponseModel, which the radio handlers and Next then read. A
 * payment request is stored in Globals before it is sent, and a successful reply moves on to
 * CmsOtpScreen. isCustomer, set by the type radio group, picks the branch at every step.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

public class CmsMidlandScreen extends BaseActivity
{
    private Context context;
    private TextView screenTv, versionTv, termsTv, tradeBalTv;
    private LinearLayout agentMlLayout, amountMobileLayout,
            customerML;
    private RadioGroup agentCustRg, customerRg, agentRg;
    private EditText memberIdEt, amountEt, mobileEt;
    private RelativeLayout layoutMemberId;
    private Button nextBtn;
    /**
     * Amount passed in by the caller as the AMOUNT extra; when it is a valid string it is written
     * into the amount field and the field is locked.
     */
    private String amount;
    private TextView agentCustTv, memberTv, centerTv, employeeIdTv,
            employeeNameTv, agencyNameTv;
    private CheckBox checkBox;
    private ImageView goIv;
    private DataSource dataSource;
    private Gson gson = new Gson();
    /**
     * Location from the LATITUDE and LONGITUDE extras, 0 when an extra is absent; copied unchanged
     * into every payment request.
     */
    private Double latitude, longitude;
    private CustomDialogRnfi errDlg;
    /**
     * Set by a task when the server answers with status code 10006; showErrorDialog reads it to
     * choose the last dialog flag and then resets it.
     */
    private boolean isLogout = false;
    /**
     * Parsed reply of the latest payment request, written in a payment task's background step and
     * read in its onPostExecute; it is only replaced when the server returns a stream.
     */
    private PaymentResponse trResponse;
    private double tradeBalance = 0;
    /**
     * isCustomer picks the customer (true) or agent (false) branch in every handler and task;
     * isCenter holds the center or individual choice and becomes the request's isCenter value 1 or
     * 0.
     */
    private boolean isCustomer = true, isCenter = true;
    /**
     * samastaDemandData is filled by a successful customer lookup and midlandAgentResponseModel by
     * an agent lookup; a new lookup does not clear them, so a failed lookup leaves the earlier
     * result in place.
     */
    private SamastaDemandData samastaDemandData = null;
    private MidlandAgentResponseModel midlandAgentResponseModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_midland_screen);
        // With edge-to-edge drawing, content can sit behind the system bars, so the listener below
        // pads the root view by hand.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            // Padding is rebuilt from the system bar insets on every pass, so when the keyboard
            // closes the bottom padding drops back to the navigation bar height.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // keep the content above the soft keyboard
            if (ime.bottom > 0)
            {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });

        final Window window = getWindow();
        final View decor = getWindow().getDecorView();
        WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, decor);
        //  to support for system bars icons color to change.
        wic.setAppearanceLightStatusBars(true);
        wic.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);

        // A non-empty AMOUNT fixes the amount further down; the coordinates fall back to 0 when
        // absent.
        Intent i = getIntent();
        if (i != null)
        {
            amount = i.getStringExtra("AMOUNT");
            Utils.logD("Amount : " + amount);

            latitude = i.getDoubleExtra("LATITUDE", 0);
            longitude = i.getDoubleExtra("LONGITUDE", 0);
        }

        // The type group decides whether the ID field holds a customer member ID or an agent
        // employee ID.
        agentCustRg = (RadioGroup) findViewById(R.id.rg_type);
        agentCustRg.setOnCheckedChangeListener(changeListener);

        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.midLand));

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version))
        {
            versionTv.setText("Version : " + version);
        }

        tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);
        amountMobileLayout = (LinearLayout) findViewById(R.id.layout_amount_mobile);
        layoutMemberId = (RelativeLayout) findViewById(R.id.layout_member_ids);
        memberIdEt = (EditText) findViewById(R.id.et_member_id);
        // The watcher hides shown details on every edit of the ID, so a lookup must be repeated
        // after the ID changes.
        memberIdEt.addTextChangedListener(textWatcher);

        // One shared changeListener serves the customer, type and agent groups and tells them
        // apart by group ID.
        customerRg = (RadioGroup) findViewById(R.id.rg_customer_ml);
        customerRg.setOnCheckedChangeListener(changeListener);

        agentCustRg = (RadioGroup) findViewById(R.id.rg_type);
        agentCustRg.setOnCheckedChangeListener(changeListener);

        agentRg = (RadioGroup) findViewById(R.id.rg_agent);
        agentRg.setOnCheckedChangeListener(changeListener);
        agentCustTv = (TextView) findViewById(R.id.tv_member_employee_text);
        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        checkBox = (CheckBox) findViewById(R.id.cb_terms);

        termsTv = (TextView) findViewById(R.id.tv_terms);
        // The terms text is underlined over its full length, from index 0 to its length, so it
        // reads as a link.
        SpannableString spanString = new SpannableString(getString(R.string.terms_conditions));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        termsTv.setText(spanString);
        termsTv.setOnClickListener(listener);

        goIv = (ImageView) findViewById(R.id.iv_go);
        goIv.setOnClickListener(listener);

        customerML = (LinearLayout) findViewById(R.id.layout_customer_ml);
        agentMlLayout = (LinearLayout) findViewById(R.id.layout_agent_ml);

        memberTv = (TextView) findViewById(R.id.tv_member_name);
        centerTv = (TextView) findViewById(R.id.tv_centre_name);
        employeeNameTv = (TextView) findViewById(R.id.tv_employee_name);
        amountEt = (EditText) findViewById(R.id.et_amount);
        mobileEt = (EditText) findViewById(R.id.et_mobile);

        // A preset amount is written in, and the field is disabled and dimmed to half opacity.
        // Because textWatcher only clears an enabled amount field, a locked amount survives ID
        // edits and type switches.
        if (Utils.isValidString(amount))
        {
            Utils.logD("Valid Amount : " + amount);
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha(0.5f);
        } else
        {
            amountEt.setEnabled(true);
            amountEt.setAlpha(1f);
        }

        // Only the type choice and the ID row are made visible here; result panels, amount, mobile
        // and Next are shown later by the lookup and the radio handlers.
        agentCustRg.setVisibility(View.VISIBLE);
        layoutMemberId.setVisibility(View.VISIBLE);
        agentCustTv.setVisibility(View.VISIBLE);
    }

    /**
     * Shared click handler: the go icon runs the ID lookup, and Next checks the inputs and starts
     * a payment.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Fixed super merchant ID, sent in both the lookup request and the payment request.
            Integer superMerchantId = 771;
            int id = v.getId();
            if (id == R.id.iv_go)
            {
                // An ID that is empty after trimming shows the member-ID or employee-ID alert,
                // depending on isCustomer, and sends nothing.
                String membId = memberIdEt.getText().toString().trim();
                if (Utils.isValidString(membId))
                {
                    // Panels from a previous lookup are hidden before the new request, so old
                    // details do not stay on screen while it runs.
                    if (isCustomer)
                    {
                        customerML.setVisibility(View.GONE);
                    } else
                    {
                        agentMlLayout.setVisibility(View.GONE);
                    }

                    amountMobileLayout.setVisibility(View.GONE);

                    if (isCustomer)
                    {
                        // Customer lookup: the typed ID is sent as sapCode with customerFlag 1;
                        // the agent branch below builds the same request with customerFlag 0.
                        MahindraReqModel reqModel;
                        MahindraReqModel[] models = new MahindraReqModel[1];
                        reqModel = new MahindraReqModel();
                        reqModel.setSapCode(membId);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(1);
                        Utils.logD("reqmodel"+reqModel);
                        models[0] = reqModel;


                        // AsyncTask takes its parameters as an array, so the single request is
                        // wrapped in a one-element array that doInBackground reads as params[0].
                        new AgencyTask().execute(models);
                    } else
                    {
                        MahindraReqModel reqModel;
                        MahindraReqModel[] models = new MahindraReqModel[1];
                        reqModel = new MahindraReqModel();
                        models[0] = reqModel;

                        reqModel.setSapCode(membId);
                        reqModel.setCorporateSuperMerchantId(superMerchantId);
                        reqModel.setCustomerFlag(0);

                        new AgencyTask().execute(models);
                    }
                    Utils.dismissKeyboard(memberIdEt);
                } else
                {
                    if (isCustomer)
                    {
                        Utils.showSimpleAlert(CmsMidlandScreen.this,
                                getString(R.string.valid_member_id));
                    } else
                    {
                        Utils.showSimpleAlert(CmsMidlandScreen.this,
                                getString(R.string.valid_employee_id));
                    }
                }
            } else if (id == R.id.btn_next)
            {
                // Next: the ID is matched against the loaded record first, then the amount, then
                // the mobile number, and the first check that fails shows its alert.
                String amntStr = amountEt.getText().toString().trim();
                String mobilStr = mobileEt.getText().toString().trim();
                String sapCode = memberIdEt.getText().toString().trim();
                Utils.logD("Agency : " + sapCode);

                if(samastaDemandData != null){
                    Utils.logD("LAN:"+samastaDemandData.getLoanAccountNo());
                }

                if(midlandAgentResponseModel != null){
                    Utils.logD("Sapcode:"+midlandAgentResponseModel.getSapCode());
                }
                // Next goes on only when the ID field still equals the looked-up record, compared
                // without regard to case: the loan account number for a customer, or the agent's
                // sapCode. Example: a lookup of "ab12" returning loan account "AB12" passes, but
                // after the ID is edited to "AB13" the ID alert appears.
                if ((isCustomer && sapCode.equalsIgnoreCase(samastaDemandData.getLoanAccountNo()))
                        || (!isCustomer && sapCode.equalsIgnoreCase(midlandAgentResponseModel.getSapCode())))
                {
                    Utils.logD("cust 1");
                    // Zero written as digits, such as "0", "00" or "0.0", is rejected here. A
                    // non-numeric amount makes Double.valueOf throw below. That is caught, no
                    // request is sent and the invalid-amount alert appears.
                    if (Utils.isValidString(amntStr)
                            && !amntStr.matches("0*(\\.0*)?"))
                    {
                        Utils.logD("cust 2");
                        // The mobile number must be exactly 10 characters long; 9 or 11 characters
                        // show the valid-mobile alert.
                        if (Utils.isValidString(mobilStr)
                                && mobilStr.length() == 10)
                        {
                            try
                            {
                                // Customer payments go to PaymentCustInitiateTask and agent
                                // payments to PaymentInitiateTask; both tasks write trResponse and
                                // handle success the same way.
                                if (isCustomer)
                                {
                                    SamastaPaymentReqModel reqModel = new SamastaPaymentReqModel();
                                    // Only the customer request carries the center or individual
                                    // choice made in the customer radio group.
                                    if (isCenter)
                                    {
                                        reqModel.setIsCenter(1);
                                    } else
                                    {
                                        reqModel.setIsCenter(0);
                                    }

                                    reqModel.setAgencyCode(memberIdEt.getText().toString().trim());
                                    reqModel.setAmount(Double.valueOf(amntStr));
                                    reqModel.setMobileNumber(mobilStr);
                                    reqModel.setCustomerLoanData(samastaDemandData);
                                    // Timestamp taken when Next is tapped, formatted as
                                    // day-month-year with 24-hour time.
                                    reqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                                    reqModel.setCorporateSuperMerchantId(superMerchantId);

                                    // The logged-in user name from shared preferences becomes
                                    // bcLoginId; when it is missing the field is left unset and
                                    // the request is still sent.
                                    String uid = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                    if (Utils.isValidString(uid))
                                    {
                                        reqModel.setBcLoginId(uid);
                                    } else
                                    {
                                        Utils.logD("gjhbj");
                                    }

                                    reqModel.setBcLatitude(latitude);
                                    reqModel.setBcLongitude(longitude);
                                    // The request is stored in Globals.samastaPaymentReqModel
                                    // before the task starts, so it is kept there even if the task
                                    // later fails.
                                    Globals.samastaPaymentReqModel = reqModel;
                                    Utils.logD("mid :bkbk");
                                    new PaymentCustInitiateTask().execute(reqModel);
                                } else
                                {
                                    SamastaPaymentReqModel reqModel = new SamastaPaymentReqModel();
                                    reqModel.setAmount(Double.valueOf(amntStr));
                                    reqModel.setMobileNumber(mobilStr);
                                    // The agent request also carries samastaDemandData, whatever
                                    // the last customer lookup left there, or null if there was
                                    // none.
                                    reqModel.setCustomerLoanData(samastaDemandData);
                                    reqModel.setCorporateSuperMerchantId(superMerchantId);
                                    reqModel.setAgencyCode(memberIdEt.getText().toString().trim());
                                    reqModel.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));

                                    String uid = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                    if (Utils.isValidString(uid))
                                    {
                                        reqModel.setBcLoginId(uid);
                                    }

                                    reqModel.setBcLatitude(latitude);
                                    reqModel.setBcLongitude(longitude);
                                    Globals.samastaPaymentReqModel = reqModel;

                                    Utils.logD("bbj");
                                    new PaymentInitiateTask().execute(reqModel);
                                }
                            } catch (NumberFormatException e)
                            {
                                Utils.showSimpleAlert(CmsMidlandScreen.this,
                                        getString(R.string.valid_amount));
                            } catch (Throwable e)
                            {
                                e.printStackTrace();
                                Utils.logD("exception cust :" + e.toString());
                            }
                        } else
                        {
                            Utils.showSimpleAlert(CmsMidlandScreen.this,
                                    getString(R.string.valid_mobile));
                        }
                    } else
                    {
                        Utils.showSimpleAlert(CmsMidlandScreen.this,
                                getString(R.string.valid_amount));
                    }
                } else
                {
                    if (isCustomer)
                    {
                        Utils.showSimpleAlert(CmsMidlandScreen.this,
                                getString(R.string.valid_member_id));
                    } else
                    {
                        Utils.showSimpleAlert(CmsMidlandScreen.this,
                                getString(R.string.valid_employee_id));
                    }
                }
            }
        }
    };

    /**
     * The group ID picks the branch and checkedId picks the option. The clearCheck calls made here
     * call back in with checkedId -1, which matches no option, so those calls change nothing
     * further.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            int id = group.getId();
            if (id == R.id.rg_customer_ml)
            {
                // The customer panel that holds these options is only shown after a lookup has
                // loaded samastaDemandData, which these branches read. Either choice sets isCenter
                // and then shows amount, mobile and Next through setCustomerData.
                if (checkedId == R.id.rb_center)
                {
                    isCenter = true;
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    samastaDemandData.getTotalDemandAmount();
                    nextBtn.setVisibility(View.VISIBLE);
                    setCustomerData();
                } else if (checkedId == R.id.rb_individual)
                {
                    isCenter = false;
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    samastaDemandData.getTotalDemandAmount();
                    nextBtn.setVisibility(View.VISIBLE);
                    setCustomerData();
                }
            } else if (id == R.id.rg_type)
            {
                layoutMemberId.setVisibility(View.VISIBLE);
                agentCustTv.setVisibility(View.VISIBLE);
                // Switching type resets the screen: it sets the ID label, clears the ID, unchecks
                // both confirmation groups and hides every result panel and Next, so a new lookup
                // is needed.
                if (checkedId == R.id.rb_agent)
                {
                    isCustomer = false;
                    agentCustTv.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.employee_id));
                    // Clearing the ID also runs textWatcher, which empties an editable amount and
                    // hides all result panels.
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    customerRg.clearCheck();

                    agentCustRg.setVisibility(View.VISIBLE);
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    customerML.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_customer)
                {
                    isCustomer = true;
                    agentCustTv.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.member_id));
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    customerRg.clearCheck();

                    agentCustRg.setVisibility(View.VISIBLE);
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    customerML.setVisibility(View.GONE);
                }
            } else if (id == R.id.rg_agent)
            {
                // Agent confirmation: yes shows amount, mobile and Next along with the employee
                // name; no asks for the ID again, clears it and hides the agent results.
                if (checkedId == R.id.rb_agent_yes)
                {
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    setAgentData();
                } else if (checkedId == R.id.rb_agent_no)
                {
                    Utils.showToast(context, getString(R.string.re_enter_employee_id));
                    memberIdEt.setText("");
                    agentRg.clearCheck();
                    agentCustRg.setVisibility(View.VISIBLE);
                    layoutMemberId.setVisibility(View.VISIBLE);
                    agentMlLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by the interface.
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Any edit to the member or employee ID empties an editable amount and hides every
            // result panel and Next. A fresh lookup is then needed before a payment can be started.
            if (amountEt.isEnabled())
            {
                amountEt.setText("");
            }
            if (nextBtn.getVisibility() == View.VISIBLE)
            {
                nextBtn.setVisibility(View.GONE);
            }
            if (agentMlLayout.getVisibility() == View.VISIBLE)
            {
                agentMlLayout.setVisibility(View.GONE);
            }
            if (amountMobileLayout.getVisibility() == View.VISIBLE)
            {
                amountMobileLayout.setVisibility(View.GONE);
            }
            if (customerML.getVisibility() == View.VISIBLE)
            {
                customerML.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Looks up a customer or agent by ID in the background, then shows the returned details on the
     * UI thread.
     */
    public class AgencyTask extends AsyncTask<MahindraReqModel, Object, String>
    {
        @Override
        public void onPreExecute()
        {
            // Any open progress dialog is closed before a new one opens, so only one is on screen;
            // clearing lastErrMsg means only errors from this run are shown.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(MahindraReqModel... params)
        {
            try
            {
                String url = FingPayUtils.getMidlandReqUrl();
                String jsonData = "";
                // If the URL is empty or the request is null, jsonData stays empty and nothing is
                // posted; onPostExecute then finds no error and no new data.
                MahindraReqModel reqModel = params[0];
                if (Utils.isValidString(url) && reqModel != null)
                {
                    jsonData = gson.toJson(reqModel);
                }

                if (Utils.isValidString(jsonData))
                {
                    Utils.logD(jsonData);

                    InputStream in = HttpRequest
                            .postData(url, jsonData, context);
                    if (in != null)
                    {
                        // isCustomer is read here on the worker thread, and it decides which
                        // response type the reply is parsed into.
                        if (isCustomer)
                        {
                            MidlandResponse responseModel = (MidlandResponse) Utils
                                    .parseResponse(in, MidlandResponse.class);
                            if (responseModel != null)
                            {
                                Utils.logD(responseModel.toString());
                                // Status code 10006 is handled apart from success and failure: it
                                // sets isLogout and keeps the server message, so showErrorDialog
                                // builds its dialog with the last flag true.
                                if (responseModel.getStatusCode() == 10006L)
                                {
                                    isLogout = true;
                                    Globals.lastErrMsg = responseModel.getMessage();
                                }
                                else if (responseModel.isStatus())
                                {
                                    // Only a non-null data object replaces the stored result; a
                                    // success reply without data records "No data" as the error
                                    // instead.
                                    SamastaDemandData _samastaDemandData = responseModel.getData();
                                    if (_samastaDemandData != null)
                                    {
                                        samastaDemandData = _samastaDemandData;
                                    } else
                                    {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else
                                {
                                    Globals.lastErrMsg = responseModel.getMessage();
                                }
                            } else
                            {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else
                        {
                            MidlandAgentResponse responseModel = (MidlandAgentResponse) Utils
                                    .parseResponse(in, MidlandAgentResponse.class);
                            if (responseModel != null)
                            {
                                Utils.logD(responseModel.toString());
                                if (responseModel.getStatusCode() == 10006L)
                                {
                                    isLogout = true;
                                    Globals.lastErrMsg = responseModel.getMessage();
                                }
                                else if (responseModel.isStatus())
                                {
                                    MidlandAgentResponseModel _midlandAgentResponseModel = responseModel.getData();
                                    if(_midlandAgentResponseModel!=null) {
                                        midlandAgentResponseModel = _midlandAgentResponseModel;
                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else
                                {
                                    Globals.lastErrMsg = responseModel.getMessage();
                                }
                            } else
                            {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e)
            {
                // An exception keeps any message already recorded and otherwise stores its own
                // text, so showErrorDialog still has something to show.
                if (!Utils.isValidString(Globals.lastErrMsg))
                {
                    Globals.lastErrMsg = e.toString();
                }
            }

            // The return value is not used; results reach onPostExecute through the fields and
            // Globals.lastErrMsg.
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            // showErrorDialog returns true only when no error was recorded. On an error it shows
            // the dialog and the details here are not refreshed.
            if (showErrorDialog())
            {
                Utils.dismissProgressDialog();

                if (isCustomer)
                {
                    if(samastaDemandData != null){
                        // Unchecking the center or individual group makes the user choose again
                        // after each lookup; that choice, through changeListener, is what shows
                        // amount, mobile and Next.
                        customerRg.clearCheck();
                        String custName= samastaDemandData.getCustomerName();
                        String centerName = samastaDemandData.getGroupName();
                        Utils.logD("amount" + String.valueOf(samastaDemandData.getTotalDemandAmount()));

                        customerML.setVisibility(View.GONE);
                        // The customer panel appears only when both the customer name and the
                        // group name are present; otherwise no center or individual choice is
                        // offered.
                        if (Utils.isValidString(custName) && Utils.isValidString(centerName))
                        {
                            Utils.logD("test1");
                            memberTv.setText(custName);
                            centerTv.setText(centerName);
                            customerML.setVisibility(View.VISIBLE);
                            amountMobileLayout.setVisibility(View.GONE);
                        } else {
                            Utils.logD("test2");
                            customerML.setVisibility(View.GONE);
                            amountMobileLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if(midlandAgentResponseModel != null){
                        // Unchecking the yes/no group means the user must confirm the employee
                        // again; the panel is shown only when an employee name came back.
                        agentRg.clearCheck();
                        String employeeName = midlandAgentResponseModel.getEmployeeName();
                        if(Utils.isValidString(employeeName))
                        {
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
            super.onPostExecute(result);
        }
    }

    /**
     * Posts an agent payment request to FingPayUtils.getAmulPaymentUrl and moves to the OTP screen
     * on success. PaymentCustInitiateTask below is the same apart from its URL.
     */
    public class PaymentInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String>
    {

        @Override
        public void onPreExecute()
        {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... params)
        {
            try
            {
                String url = FingPayUtils.getAmulPaymentUrl();
                String jsonData = "";
                SamastaPaymentReqModel reqModel = params[0];
                if (Utils.isValidString(url) && reqModel != null)
                {
                    jsonData = gson.toJson(reqModel);
                }

                if (Utils.isValidString(jsonData))
                {
                    Utils.logD(jsonData);

                    InputStream in = HttpRequest
                            .postData(url, jsonData, context);
                    if (in != null)
                    {
                        // trResponse is written here and read in onPostExecute; it is replaced
                        // only when a stream comes back.
                        trResponse = (PaymentResponse) Utils
                                .parseResponse(in, PaymentResponse.class);

                        if (trResponse != null)
                        {
                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006L)
                            {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            }
                            else {
                                // Every reply other than 10006, whether it succeeded or not, is
                                // stored as Globals.paymentResponse; its status is judged in
                                // onPostExecute.
                                Globals.paymentResponse = trResponse;
                            }
                        } else
                        {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e)
            {
                if (!Utils.isValidString(Globals.lastErrMsg))
                {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            if (showErrorDialog())
            {
                Utils.dismissProgressDialog();
                // The message of a successful reply is used as the transaction ID. A successful
                // reply with an empty message leaves the screen as it is, with no dialog.
                if (trResponse != null && trResponse.isStatus())
                {

                    if (Utils.isValidString(trResponse.getMessage()))
                    {
                        Globals.fingpayTransactionId = trResponse.getMessage();
                        goNext();
                    }
                }
                else
                {
                    // For a failed reply, the server message is moved into lastErrMsg and shown
                    // through showErrorDialog; a failed reply with no message shows nothing.
                    Globals.lastErrMsg = "";
                    if (trResponse != null && Utils.isValidString(trResponse.getMessage()))
                    {
                        Globals.lastErrMsg = trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts a customer payment request to FingPayUtils.getSamastaPaymentUrl; reply handling and
     * success handling match PaymentInitiateTask.
     */
    public class PaymentCustInitiateTask extends AsyncTask<SamastaPaymentReqModel, Object, String>
    {

        @Override
        public void onPreExecute()
        {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(SamastaPaymentReqModel... params)
        {
            try
            {
                // The URL is the only difference from PaymentInitiateTask; the request body is the
                // same model type.
                String url = FingPayUtils.getSamastaPaymentUrl();
                String jsonData = "";
                SamastaPaymentReqModel reqModel = params[0];
                if (Utils.isValidString(url) && reqModel != null)
                {
                    jsonData = gson.toJson(reqModel);
                }

                if (Utils.isValidString(jsonData))
                {
                    Utils.logD(jsonData);

                    InputStream in = HttpRequest
                            .postData(url, jsonData, context);
                    if (in != null)
                    {
                        trResponse = (PaymentResponse) Utils
                                .parseResponse(in, PaymentResponse.class);

                        if (trResponse != null)
                        {
                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006L)
                            {
                                isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            }
                            else {
                                Globals.paymentResponse = trResponse;
                            }
                        } else
                        {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e)
            {
                if (!Utils.isValidString(Globals.lastErrMsg))
                {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            if (showErrorDialog())
            {
                Utils.dismissProgressDialog();
                if (trResponse != null && trResponse.isStatus())
                {

                    // As in the agent task, the server message becomes
                    // Globals.fingpayTransactionId before moving on.
                    if (Utils.isValidString(trResponse.getMessage()))
                    {
                        Globals.fingpayTransactionId = trResponse.getMessage();
                        goNext();
                    }
                }
                else
                {
                    Globals.lastErrMsg = "";
                    if (trResponse != null && Utils.isValidString(trResponse.getMessage()))
                    {
                        Globals.lastErrMsg = trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Opens CmsOtpScreen with IS_CUSTOMER and closes this screen. FLAG_ACTIVITY_FORWARD_RESULT
     * passes the caller's pending result request on to the OTP screen, so a result set there
     * returns to the activity that started this one.
     */
    private void goNext()
    {
        Utils.logD("gonext");
        Intent i = new Intent(context, CmsOtpScreen.class);
        i.putExtra("IS_CUSTOMER", isCustomer);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
        finish();
    }

    /**
     * Writes the employee name, or empty text when it is missing, and clears the mobile field,
     * then shows amount, mobile, the agent panel and Next. With no agent data loaded it does
     * nothing.
     */
    private void setAgentData()
    {
        if(midlandAgentResponseModel!= null) {
            String empName = midlandAgentResponseModel.getEmployeeName();
            if(Utils.isValidString(empName)){
                employeeNameTv.setText(empName);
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
     * Writes the member and group names, using empty text when one is missing, clears the mobile
     * field and shows the panels and Next. The amount is left as typed or preset.
     */
    private void setCustomerData()
    {
        if(samastaDemandData != null) {
            String customerName = samastaDemandData.getCustomerName();
            if (Utils.isValidString(customerName)) {
                memberTv.setText(customerName);
            } else {
                memberTv.setText("");
            }
        }
        String groupName = samastaDemandData.getGroupName();
        if(Utils.isValidString(groupName)){
            centerTv.setText(groupName);
        } else {
            centerTv.setText("");
        }
        mobileEt.setText("");
        amountMobileLayout.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        customerML.setVisibility(View.VISIBLE);
    }

    /**
     * Shows any recorded error once and tells the caller whether to go on: true when lastErrMsg is
     * null or empty, false after the dialog is shown.
     */
    private boolean showErrorDialog()
    {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0)
        {
            // isLogout is reset here, so only the dialog for the 10006 reply gets the last
            // constructor flag set.
            if (isLogout)
            {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false,
                        true);
            } else
            {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false,
                        false);
            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before showing, so a second call does not show it again, and
            // the progress dialog is closed so it does not stay over the alert.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }
}
