/*
 * Runs a collection screen with two modes chosen by a radio group. The customer path looks up a
 * group by group ID and SFO code. The agent path looks up a token, asks the user to confirm the
 * returned amount, and starts a payment for a ten-digit mobile number. Each lookup is an AsyncTask
 * that posts Gson JSON through HttpRequest, stores its result in activity fields or Globals, and
 * records any failure in Globals.lastErrMsg. onPostExecute then calls showErrorDialog, which
 * either shows that message or lets the task update the views. Both paths forward the coordinates
 * to the next screen and finish this activity; request models reach later screens through Globals,
 * not intent extras.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraAgentDropReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraAgentPaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraAgentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraAgentRespModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraAgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraCustNewResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraCustResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraCustomerRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandFetchResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraGroupNewResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraPaymentRequestFromDeviceDataModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponseModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CmsSvatantraNewScreen extends BaseActivity {

    private Context context;
    private String merchantid, superMerchId, scanContent, name, mobileNumber, amount, txnId, uniqueid, secretkey, imei;
    private TextView screenTv, versionTv, grpNameTv, amountTv;
    private RadioGroup typeRg, grpRg, amtRg;
    private CollectCashResponseModel responseModel;
    private SvatantraCustResponseModel custResponseModel;
    private Gson gson = new Gson();
    private double lat = 0.0, lng = 0.0;
    private CustomDialogRnfi errDlg;
    private DataSource dataSource;
    private boolean goBack = false;
    private List<SvatantraDemandFetchResponseModel> list = new ArrayList<>();
    private LinearLayout customerLayout, agentLayout, mobileLayout;
    private EditText grpIdEt, sfoEt, tokenIdEt, mobileEt;
    private RelativeLayout grpDetailsLayout, agentDetailsLayout;
    private Button goBtn, nextBtn, nextAgentBtn;
    private ImageView goIv, goAgentIv;
    /**
     * Result of the last TokenTask lookup. It is reset to null at the start of each lookup and set
     * only when the reply carries data, so the btn_next_agent branch silently does nothing while
     * it is null.
     */
    private SvatantraAgentRespModel agentRespModel;
    /**
     * Published to Globals when btn_next is pressed; GroupTask's onPreExecute sets it to null
     * before each group lookup.
     */
    private SvatantraCustNewResponseModel svatantraCustNewResponseModel;
    /**
     * Boxed coordinates taken from the launching intent, defaulting to 0.0 when an extra is
     * absent; they are copied into every request model and forwarded to the next screen.
     */
    private Double latitude,longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.cms_svatantra_new_screen);

        EdgeToEdge.enable(this);
        // Padding for the root view is recalculated by applyInsetPadding each time the window
        // insets change, so content stays clear of the system bars after edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsSvatantraNewScreen::applyInsetPadding);

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light appearance makes the system bar icons dark, for use against a light background.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = this;

        dataSource = new DataSource(this);

        screenTv = (TextView) findViewById(R.id.tv_screen_name);

        // The header shows the selected corporate's name only when a corporate is selected and its
        // name is valid; otherwise the layout's default text stays.
        CorporateMasterModel selectedCorporateModel = Globals.selectedCorporateModel;
        if (selectedCorporateModel != null) {
            String corpName = selectedCorporateModel.getSuperMerchantName();
            if (Utils.isValidString(corpName)) {
                screenTv.setText(corpName);
            }

        }

        Utils.logD("Home screen of cmsSvatNewScreen");


        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        Utils.logD("1s");

        customerLayout = (LinearLayout) findViewById(R.id.layout_customer);
        typeRg = (RadioGroup) findViewById(R.id.rg_type);
        // One changeListener serves all three radio groups and tells them apart by group id.
        typeRg.setOnCheckedChangeListener(changeListener);

        grpIdEt = (EditText) findViewById(R.id.et_grp_id);
        sfoEt = (EditText) findViewById(R.id.et_sfo);
        goBtn = (Button) findViewById(R.id.btn_go);
        // One click listener serves btn_go, btn_next, iv_go_agent and btn_next_agent, branching on
        // the view id.
        goBtn.setOnClickListener(listener);
        grpDetailsLayout = (RelativeLayout) findViewById(R.id.layout_grp_details);
        grpNameTv = (TextView) findViewById(R.id.tv_grp_name);
        grpRg = (RadioGroup) findViewById(R.id.rg_group);
        grpRg.setOnCheckedChangeListener(changeListener);
        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);


        agentLayout = (LinearLayout) findViewById(R.id.layout_agent);
        tokenIdEt = (EditText) findViewById(R.id.et_token_id);
        // Any edit to the token field runs textWatcher, which hides the amount confirmation so
        // that a changed token must be looked up again.
        tokenIdEt.addTextChangedListener(textWatcher);
        goAgentIv = (ImageView) findViewById(R.id.iv_go_agent);
        goAgentIv.setOnClickListener(listener);
        agentDetailsLayout = (RelativeLayout) findViewById(R.id.layout_agent_details);
        amountTv = (TextView) findViewById(R.id.tv_amt_agent);
        amtRg = (RadioGroup) findViewById(R.id.rg_amt);
        amtRg.setOnCheckedChangeListener(changeListener);
        mobileLayout = (LinearLayout) findViewById(R.id.layout_mobile);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        nextAgentBtn = (Button) findViewById(R.id.btn_next_agent);
        nextAgentBtn.setOnClickListener(listener);

        // Coordinates come from the caller; merchant and IMEI extras are also read into fields
        // here.
        final Intent data = getIntent();
        if (data != null) {
            merchantid = data.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = data.getStringExtra("IMEI");
            superMerchId = data.getStringExtra("SUPER_MERCHANTID");
            latitude = data.getDoubleExtra("LATITUDE", 0.0);
            longitude = data.getDoubleExtra("LONGITUDE", 0.0);

        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_go) {
                Utils.logD("go");
                String grpId = grpIdEt.getText().toString().trim();
                String sfoId = sfoEt.getText().toString().trim();
                // The SFO code is checked before the group ID, so when both are empty only the SFO
                // alert appears.
                if (Utils.isValidString(sfoId)) {
                    if (Utils.isValidString(grpId)) {
                        Utils.dismissKeyboard(grpIdEt);
                        SvatantraCustomerRequest svatantraCustomerRequest = new SvatantraCustomerRequest();
                        svatantraCustomerRequest.setGroupID(grpId);
                        svatantraCustomerRequest.setSFOCode(sfoId);
                        // Each task's doInBackground reads only element 0 of its varargs, so a
                        // single-element array is passed.
                        SvatantraCustomerRequest[] svatantraCustomerRequests = {svatantraCustomerRequest};
                        new GroupTask().execute(svatantraCustomerRequests);
                    } else {
                        Utils.showSimpleAlert(CmsSvatantraNewScreen.this, getString(R.string.valid_grp_id));
                    }
                } else {
                    Utils.showSimpleAlert(CmsSvatantraNewScreen.this, getString(R.string.valid_sfo_id));
                }
            } else if (id == R.id.btn_next) {
                // Whatever this field holds is passed to the next screen through Globals, because
                // the intent carries only the coordinates.
                Globals.svatantraCustNewResponseModel = svatantraCustNewResponseModel;
                Intent intent = new Intent(context, CmsSvatantraCustNewScreen.class);
                // With FLAG_ACTIVITY_FORWARD_RESULT, any result the next activity sets goes to the
                // activity that started this one, which matters because finish() removes this
                // screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("LATITUDE", latitude);
                intent.putExtra("LONGITUDE", longitude);
                startActivity(intent);
                finish();
            } else if (id == R.id.iv_go_agent) {
                String tokenNumber = tokenIdEt.getText().toString().trim();
                // A blank or whitespace-only token shows an alert and sends no request.
                if (Utils.isValidString(tokenNumber)) {
                    Utils.dismissKeyboard(tokenIdEt);
                    SvatantraAgentReqModel svatantraAgentReqModel = new SvatantraAgentReqModel();
                    svatantraAgentReqModel.setTokenNumber(tokenNumber);
                    SvatantraAgentReqModel[] svatantraAgentReqModels = {svatantraAgentReqModel};
                    new TokenTask().execute(svatantraAgentReqModels);
                } else {
                    Utils.showSimpleAlert(CmsSvatantraNewScreen.this, getString(R.string.valid_token_id));
                }
            } else if (id == R.id.btn_next_agent) {
                // Both values are trimmed, so "  9876543210 " is accepted as ten digits, while
                // "98765 43210" (11 characters) is rejected.
                String mobileNumber = mobileEt.getText().toString().trim();
                String tokenNum = tokenIdEt.getText().toString().trim();
                if (Utils.isValidString(mobileNumber) && mobileNumber.length() == 10) {
                    try {
                            // When no agent lookup has succeeded, nothing is sent and no alert is
                            // shown.
                            if (agentRespModel != null) {
                                double amount = agentRespModel.getAmount();
                                String agentLoginId = agentRespModel.getUserId();
                                String agentName = agentRespModel.getUserName();
                                SvatantraAgentDropReqModel svatantraAgentDropReqModel = new SvatantraAgentDropReqModel();
                                SvatantraPaymentRequestFromDeviceDataModel model = new SvatantraPaymentRequestFromDeviceDataModel();
                                model.setMobileNumber(mobileNumber);
                                model.setCorporateSuperMerchantId(Globals.selectedCorporate);
                                model.setCutsomerDropFlag(0);
                                // One timestamp string in day-month-year, 24-hour format is shared
                                // by the device model, the drop request and the payment model, so
                                // all three carry the same time.
                                String dateTime = Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                                model.setDate(dateTime);
                                Utils.logD("date : " + dateTime);
                                model.setBcLatitude(latitude);
                                model.setBcLongitude(longitude);
                                // The BC login is read from preferences separately for each of the
                                // three models; every one uses the same USERNAME_PREF key.
                                String bcLogin = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                model.setBcLoginId(bcLogin);
                                model.setDropAmount(amount);
                                if (Utils.isValidString(agentLoginId)) {
                                    model.setGroupCode(agentLoginId);
                                }

                                // This must be stored before PaymentInitTask runs, because its
                                // doInBackground writes the returned customer list into this same
                                // Globals object.
                                Globals.svatantraPaymentRequestFromDeviceDataModel = model;

                                if (Utils.isValidString(agentLoginId)) {
                                    svatantraAgentDropReqModel.setAgentLoginId(agentLoginId);
                                }

                                svatantraAgentDropReqModel.setAmount(amount);
                                svatantraAgentDropReqModel.setMobileNumber(mobileNumber);
                                svatantraAgentDropReqModel.setBcLatitude(latitude);
                                svatantraAgentDropReqModel.setBcLongitude(longitude);
                                svatantraAgentDropReqModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                                svatantraAgentDropReqModel.setTokenNumber(tokenNum);
                                svatantraAgentDropReqModel.setCorporateSuperMerchantId(410);
                                // The drop request carries a single demand entry whose paid and
                                // total amounts both equal the agent amount; for example, 1500.0
                                // gives paid 1500.0 and total 1500.0.
                                SvatantraDemandData demandData = new SvatantraDemandData();
                                demandData.setPaidAmount(amount);
                                demandData.setTotalDemandAmount(amount);
                                if(Utils.isValidString(agentName)){
                                    demandData.setUserName(agentName);
                                }
                                ArrayList<SvatantraDemandData> demandDataArrayList = new ArrayList<>();
                                demandDataArrayList.add(demandData);
                                svatantraAgentDropReqModel.setCustomerLoanDataList(demandDataArrayList);
                                if (Utils.isValidString(dateTime)) {
                                    svatantraAgentDropReqModel.setDate(dateTime);
                                }
                                PaymentReqModel paymentReqModel = new PaymentReqModel();
                                paymentReqModel.setAmount(amount);
                                paymentReqModel.setMobileNumber(mobileNumber);
                                String loginid = dataSource.shardPreferences.getValue("USERNAME_PREF");
                                if (Utils.isValidString(loginid)) {
                                    paymentReqModel.setBcLoginId(loginid);
                                }
                                paymentReqModel.setBcLatitude(latitude);
                                paymentReqModel.setBcLongitude(longitude);
                                paymentReqModel.setDate(dateTime);
                                if(Utils.isValidString(agentLoginId)){
                                    paymentReqModel.setGroupCode(agentLoginId);
                                }
                                Globals.paymentReqModel = paymentReqModel;
                                SvatantraAgentDropReqModel[] svatantraAgentDropReqModels = {svatantraAgentDropReqModel};
                                // Only the drop request is posted. The device model and
                                // paymentReqModel stay in Globals for later screens.
                                new PaymentInitTask().execute(svatantraAgentDropReqModels);

                            }

                    } catch (Throwable throwable) {
                        Utils.logE(throwable.toString());
                    }

                } else {
                    Utils.showSimpleAlert(CmsSvatantraNewScreen.this, getString(R.string.valid_mobile));
                }
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Choosing customer or agent shows one input layout and hides the other; the fields
            // each layout holds keep their text.
            if (group.getId() == R.id.rg_type) {
                if (checkedId == R.id.rb_customer) {
                    customerLayout.setVisibility(View.VISIBLE);
                    agentLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_agent) {
                    customerLayout.setVisibility(View.GONE);
                    agentLayout.setVisibility(View.VISIBLE);
                }
            } else if (group.getId() == R.id.rg_group) {
                // "Yes" confirms the fetched group by swapping btn_go for btn_next.
                if (checkedId == R.id.rb_grp_yes) {
                    Utils.logD("yes");
                    nextBtn.setVisibility(View.VISIBLE);
                    goBtn.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_grp_no) {
                    Utils.logD("no");
                    // clearCheck calls this listener again with checkedId -1, which matches no
                    // branch, so the reset below runs only once.
                    grpRg.clearCheck();
                    Utils.showToast(context, getString(R.string.reenter_grp_sfo));
                    grpIdEt.setText("");
                    sfoEt.setText("");
                    grpDetailsLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    goBtn.setVisibility(View.VISIBLE);
                }
            } else if (group.getId() == R.id.rg_amt) {
                // Confirming the amount clears any earlier mobile number before showing the mobile
                // field and the next button.
                if (checkedId == R.id.rb_amt_yes) {
                    mobileEt.setText("");
                    mobileLayout.setVisibility(View.VISIBLE);
                    nextAgentBtn.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_amt_no) {
                    amtRg.clearCheck();
                    Utils.showToast(context, getString(R.string.reenter_grp));
                    // Clearing the token fires textWatcher, which clears amtRg again and hides the
                    // same views; that repeat has no further effect.
                    tokenIdEt.setText("");
                    agentDetailsLayout.setVisibility(View.GONE);
                    nextAgentBtn.setVisibility(View.GONE);
                    mobileLayout.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * Looks up a group by group ID and SFO code and stores the fetched demand list in
     * Globals.fetchList for onPostExecute and later screens.
     */
    public class GroupTask extends AsyncTask<SvatantraCustomerRequest, Object, String> {
        /**
         * lastErrMsg is cleared so showErrorDialog reports only this task's error.
         */
        protected void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            CmsSvatantraNewScreen.this.svatantraCustNewResponseModel = null;
            Utils.logD("group");
        }

        protected String doInBackground(SvatantraCustomerRequest... custResponseModels) {
            try {
                String grpUrl = FingPayUtils.getSvatantraGrpNewUrl();
                String json = "";
                SvatantraCustomerRequest custResponseModel = custResponseModels[0];
                // If the URL is invalid or the request is null, json stays empty and nothing is
                // posted. No error is recorded either, so onPostExecute takes the no-error path.
                if (Utils.isValidString(grpUrl) && custResponseModel != null) {
                    json = gson.toJson(custResponseModel);
                }

                if (Utils.isValidString(json)) {
                    Utils.logD(json);
                    InputStream in = HttpRequest.postData(grpUrl, json, context);
                    if (in != null) {
                        SvatantraGroupNewResponse groupNewResponse = (SvatantraGroupNewResponse) Utils.parseResponse(in, SvatantraGroupNewResponse.class);
                        if (groupNewResponse != null) {
                            Utils.logD(groupNewResponse.toString());
                            // Status code 10006 sets isLogout, so showErrorDialog builds its
                            // dialog with the last flag true; the server message is what gets
                            // shown.
                            if (groupNewResponse.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = groupNewResponse.getMessage();
                            } else if (groupNewResponse.isStatus()) {
                                List<SvatantraDemandFetchResponseModel> fetchList = groupNewResponse.getData();

                                // Globals.fetchList is replaced only when the reply holds a
                                // non-empty list. When the list is empty, the server message
                                // becomes the error.
                                if (Utils.isValidArrayList((ArrayList<?>) fetchList)) {
                                    Globals.fetchList = (ArrayList<SvatantraDemandFetchResponseModel>) fetchList;

                                } else {
                                    Globals.lastErrMsg = groupNewResponse.getMessage();

                                }
                            } else {
                                Globals.lastErrMsg = groupNewResponse.getMessage();

                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // A message already recorded before the exception is kept, so a server message
                // takes priority over the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The result string is always null; onPostExecute uses only the state set above.
            return null;
        }

        /**
         * The view updates run only when showErrorDialog returned true, meaning no error message
         * was pending.
         */
        protected void onPostExecute(String file_url) {
            boolean visible = showErrorDialog();
            if (visible) {
                Utils.dismissProgressDialog();
                // Clearing the yes/no choice means the user must confirm the newly fetched group
                // again before btn_next reappears.
                grpRg.clearCheck();
                if (Globals.fetchList != null) {
                    Utils.logD("clear check");
                    if (Utils.isValidArrayList(Globals.fetchList)) {
                        // Each entry overwrites the group name, so the last entry with a valid
                        // branch name wins. For entries "A" then "B", the label shows "B".
                        for (SvatantraDemandFetchResponseModel model : Globals.fetchList) {
                            String grpName = model.getBranchName();
                            if (Utils.isValidString(grpName)) {
                                grpNameTv.setText(grpName);
                                goBtn.setVisibility(View.GONE);
                                grpDetailsLayout.setVisibility(View.VISIBLE);
                            } else {
                                grpDetailsLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // This block decides the final visibility: with any non-null list the details
                // layout ends up visible, even if the loop above hid it.
                if (Globals.fetchList == null) {
                    Utils.logD("1");

                    goBtn.setVisibility(View.GONE);
                    grpDetailsLayout.setVisibility(View.GONE);
                } else {
                    Utils.logD("2");
                    grpDetailsLayout.setVisibility(View.VISIBLE);
                }

                super.onPostExecute(file_url);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Resetting the amount choice, the amount text and the three agent views on any edit
            // stops a confirmation made for an earlier token from carrying over.
            amtRg.clearCheck();
            amountTv.setText("");
            if (nextAgentBtn.getVisibility() == View.VISIBLE) {
                nextAgentBtn.setVisibility(View.GONE);
            }
            if (agentDetailsLayout.getVisibility() == View.VISIBLE) {
                agentDetailsLayout.setVisibility(View.GONE);
            }
            if (mobileLayout.getVisibility() == View.VISIBLE) {
                mobileLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Looks up an agent by token number and stores the reply data in agentRespModel, which
     * onPostExecute and the btn_next_agent branch read.
     */
    public class TokenTask extends AsyncTask<SvatantraAgentReqModel, Object, String> {
        protected void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // Clearing the field first means a failed lookup leaves no earlier agent's data
            // behind.
            agentRespModel = null;

        }

        protected String doInBackground(SvatantraAgentReqModel... custResponseModels) {
            try {
                String agentUrl = FingPayUtils.getSvatantraAgentUrl();
                String json = "";
                SvatantraAgentReqModel custResponseModel = custResponseModels[0];
                if (Utils.isValidString(agentUrl) && custResponseModel != null) {
                    json = gson.toJson(custResponseModel);
                }

                if (Utils.isValidString(json)) {
                    Utils.logD(json);
                    InputStream in = HttpRequest.postData(agentUrl, json, context);
                    if (in != null) {
                        SvatantraAgentResponse agentResponse = (SvatantraAgentResponse) Utils.parseResponse(in, SvatantraAgentResponse.class);
                        if (agentResponse != null) {
                            Utils.logD(agentResponse.toString());
                            // Status code 10006 is handled the same way as in GroupTask: isLogout
                            // is set and the server message is shown.
                            if (agentResponse.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = agentResponse.getMessage();
                            } else if (agentResponse.isStatus()) {
                                SvatantraAgentRespModel agentRespModel1 = agentResponse.getData();

                                if (agentRespModel1 != null) {
                                    agentRespModel = agentRespModel1;

                                } else {
                                    // A successful status with no data is still reported as an
                                    // error.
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
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        /**
         * After a successful lookup the amount is shown, while the mobile field and next button
         * stay hidden until the user confirms the amount.
         */
        protected void onPostExecute(String file_url) {
            boolean visible = showErrorDialog();
            if (visible) {
                Utils.dismissProgressDialog();
                Utils.logD("nextBtn gone");

                if (agentRespModel != null) {

                    amtRg.clearCheck();
                    double amt = agentRespModel.getAmount();
                    amountTv.setText(Utils.getFormattedPrice(amt, "#,##,##,##0"));
                    agentDetailsLayout.setVisibility(View.VISIBLE);
                    mobileLayout.setVisibility(View.GONE);
                    nextAgentBtn.setVisibility(View.GONE);
                }
            }

            Utils.logD("post execute" + agentRespModel);

            // This runs whether or not an error was shown, so a failed lookup (where
            // agentRespModel stays null) always hides the agent details.
            if (agentRespModel == null) {
                agentDetailsLayout.setVisibility(View.GONE);
            } else {
                agentDetailsLayout.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(file_url);
        }
    }

    /**
     * Posts the agent drop request. On success it records the transaction ID and the customer
     * primary IDs in Globals, then opens the OTP screen.
     */
    public class PaymentInitTask extends AsyncTask<SvatantraAgentDropReqModel, Object, String> {
        protected void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            // This resets the activity's custResponseModel field. The local variable of the same
            // name in doInBackground is the request being posted.
            custResponseModel = null;

        }

        protected String doInBackground(SvatantraAgentDropReqModel... custResponseModels) {
            try {
                String initUrl = FingPayUtils.getSvatantraAgentPaymentInitUrl();
                String json = "";
                SvatantraAgentDropReqModel custResponseModel = custResponseModels[0];
                if (Utils.isValidString(initUrl) && custResponseModel != null) {
                    json = gson.toJson(custResponseModel);
                }

                if (Utils.isValidString(json)) {
                    Utils.logD(json);
                    InputStream in = HttpRequest.postData(initUrl, json, context);
                    if (in != null) {
                        SvatantraAgentPaymentResponse agentResponse = (SvatantraAgentPaymentResponse) Utils.parseResponse(in, SvatantraAgentPaymentResponse.class);
                        if (agentResponse != null) {
                            Utils.logD(agentResponse.toString());
                            if (agentResponse.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = agentResponse.getMessage();
                            } else if (agentResponse.isStatus()) {
                                // This local shadows the agentRespModel field, so the agent lookup
                                // result is left unchanged.
                                SvatantraAgentDropReqModel agentRespModel = agentResponse.getData();

                                if (agentRespModel != null) {
                                    String fingPayTrnsactionId = agentRespModel.getFingpayTransactionId();
                                    if (Utils.isValidString(fingPayTrnsactionId)) {
                                        // A blank transaction ID leaves any earlier
                                        // Globals.fingpayTransactionId in place.
                                        Globals.fingpayTransactionId = fingPayTrnsactionId;
                                    }


                                    List<SvatantraDemandData> demandDataList = agentRespModel.getCustomerLoanDataList();
                                    if (Utils.isValidArrayList((ArrayList<?>) demandDataList)) {

                                        // Only primary IDs are copied, and entries without one are
                                        // skipped. Returned IDs 7, null, 9 give a list of two
                                        // models with IDs 7 and 9.
                                        ArrayList<SvatantraDemandFetchResponseModel> payableDataList = new ArrayList<>();
                                        for (SvatantraDemandData demandData : demandDataList) {

                                            Integer primaryId = demandData.getPrimaryId();
                                            if (primaryId != null) {
                                                SvatantraDemandFetchResponseModel model = new SvatantraDemandFetchResponseModel();
                                                model.setPrimaryId(primaryId);
                                                payableDataList.add(model);
                                            }
                                        }

                                        // This relies on the click handler having set
                                        // Globals.svatantraPaymentRequestFromDeviceDataModel
                                        // before the task started.
                                        Globals.svatantraPaymentRequestFromDeviceDataModel.setRequestedCustomersData(payableDataList);
                                    }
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
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            boolean visible = showErrorDialog();
            if (visible) {
                Utils.dismissProgressDialog();
                // Navigation happens only when no error dialog was shown, which includes the case
                // where nothing was posted.
                navigateNext();
            }

            super.onPostExecute(file_url);
        }
    }

    /**
     * Written on the background thread when the status code is 10006, read and reset on the UI
     * thread in showErrorDialog.
     */
    private boolean isLogout = false;

    /**
     * Returns true when no error is pending; otherwise it shows the error and returns false so the
     * caller skips its view updates.
     */
    private boolean showErrorDialog() {
        boolean visible = true;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

            // isLogout is reset as it is read, so only the dialog for the response that set it
            // gets the last constructor flag true.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // Clearing the message means the next task starts without a stale error, and the same
            // text is never shown twice.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            visible = false;
        }
        return visible;
    }

    /**
     * Opens CmsOtpScreen for the agent flow (IS_CUSTOMER false) and finishes this screen,
     * forwarding any result through FLAG_ACTIVITY_FORWARD_RESULT.
     */
    private void navigateNext() {
        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        intent.putExtra("IS_CUSTOMER", false);
        startActivity(intent);
        finish();
    }

    /**
     * Sets the view's padding from the insets of type mask 519 on all four sides. When the insets
     * of mask 8 have a positive bottom, that value replaces only the bottom padding. For example,
     * bottoms of 63 and 840 give a bottom padding of 840; bottoms of 63 and 0 keep 63. The insets
     * are returned unchanged, so child views still receive them.
     */
    static WindowInsetsCompat applyInsetPadding(View view, WindowInsetsCompat windowInsets) {
        Insets insetsCutout = windowInsets.getInsets(519);
        Insets imeInsets = windowInsets.getInsets(8);

        // Apply the system insets as padding
        view.setPadding(insetsCutout.left, insetsCutout.top, insetsCutout.right, insetsCutout.bottom);

        // If keyboard is visible, adjust padding bottom
        if (imeInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), imeInsets.bottom);
        }

        return windowInsets;
    }

}
