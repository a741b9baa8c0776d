/*
 * Runs a collection screen with two flows chosen by rg_type: an agent flow that looks up an agency
 * ID, and a customer flow that looks up an agreement number for one of four payment types. Each
 * lookup runs in an AsyncTask whose background step posts JSON, parses the reply into fields and
 * Globals, and records any problem in Globals.lastErrMsg. Each onPostExecute then calls
 * showErrorDialog and switches layouts between visible and gone. A customer sees amounts only
 * after confirming the looked-up name; setCustomerData then fills the amount field or, for advance
 * EMI, a checkable EMI list whose state lives in mChecked and is summed by setTotal. The next
 * button checks the ID, amount and mobile number, builds the request models, stores some of them
 * in Globals, and starts PaymentCustInitiateTask, which opens CmsOtpScreen on success.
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
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selbetix.ubercms_bc_sdk.cmsdata.AdvanceEMI;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentResponseDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityDecryptedResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityGeneralResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.CheckAvailabilityReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CorporateMasterModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SendOtpModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Screen state is kept almost entirely in view visibility and in fields that the listeners,
 * watchers and task callbacks share. All views are looked up once in onCreate, so every callback
 * below assumes onCreate has finished.
 */
public class CmsBajajAgentScreen extends BaseActivity {


    private TextView screenTv, emiOverdueTv;
    TextView tv_customerId;

    /**
     * Set to true by the tasks when a response carries status code 10006, and reset to false by
     * showErrorDialog whenever it shows a dialog.
     */
    private boolean isLogout = false;
    /**
     * Comes from the AMOUNT intent extra. It is put back into the amount field when the agent
     * confirms the agency, so a prefilled amount survives the layout resets.
     */
    private String amount;
    private LinearLayout agencyLayout, customerLayout, advancedEmiTableLayout, amountMobileLayout, custNameLayout,
            custDetailsLayout, layoutFlex;
    LinearLayout layoutCust;
    private CustomDialogRnfi errDlg;
    LinearLayout container, layout_errId;
    private EditText agencyIdEt, amountEt, mobileEt;
    private TextView agencyNameTv, loanTv, otherTv, totalTv, versionTv, tradeBalTv, totalAMountTv, custNameTv, agentCustTv, termsTv;
    TextView tv_error_msgId;
    private RadioGroup agencyRg, agentCustRg, customerRg, paymentTypeRg, rgFlex;
    private CheckBox checkBox;
    private Button nextBtn, proceed;
    /**
     * Scratch holder for whichever radio group was read last (payment type or rg_flex). Several
     * methods overwrite it, so read it only right after assigning it.
     */
    private int selectedId;
    private String reductionType, flexiflag;
    private RadioButton tenureReduction, selectedPaymentRadioButton;
    private RadioGroup rg_payment_typeId;
    private ImageView goIv;
    private RelativeLayout idsLayout;
    /**
     * Apart from the last three, these strings are filled from intent extras in onCreate.
     * selectedPaymentType is cleared on every radio change and read back from the checked payment
     * button where it is needed.
     */
    private String superMerchId, secretkey, merchantid, uniqueid, imei, selectedPaymentType, selectedRdBtnIdStringValue, txnId, mobileNumber, name;

    private PaymentResponse trResponse;
    private Gson gson = new Gson();
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    /**
     * Stays null until an agency lookup succeeds. AgencyTask.onPreExecute clears it, so the next
     * button rejects the agent flow while a lookup is running or after one has failed.
     */
    private BajajAgentResponseDataModel agentResponseModel = null;
    private Context context;
    /**
     * Read from the LATITUDE and LONGITUDE extras with a default of 0. They are copied unchanged
     * into the initiate-payment request.
     */
    private Double latitude, longitude;

    private double tradeBalance = 0;
    /**
     * Payment-type code sent with the availability check. It is set on the proceed click, and
     * CheckAvailability reads it on its background thread to decide whether to copy the advance
     * EMI list. A radio label that matches none of the four checks leaves the previous value in
     * place.
     */
    String PaymentType = "";
    private boolean isCustomer = false;

    /**
     * Set from the availability response data by CheckAvailability. The next button compares its
     * agreement number with the ID box and copies that number into the OTP and payment requests.
     */
    private CheckAvailabilityDecryptedResponse customerResponseModel = null;
    private DataSource dataSource;
    /**
     * Bounds for the part-payment watcher: minimumAmount is fixed at 100 and maximumAmount is
     * parsed from the total overdue. overDueFromAPI is the cap for the overdue watcher.
     */
    private double minimumAmount, maximumAmount, overDueFromAPI;
    private List<AdvanceEMI> selectedEmis;
    /**
     * Numbers the payment type on the proceed click: 1 overdue, 2 part payment, 3 foreclosure, 4
     * advance EMI.
     */
    private int type;
    /**
     * Created empty in onCreate. The next button and updateTotalEMI read the entries flagged true
     * from it.
     */
    private Map<AdvanceEMI, Boolean> emiSelectionMap;
    /**
     * Rows behind the EMI list adapter. A row's position in this list is its key in mChecked, so
     * replacing the list and clearing mChecked must happen together.
     */
    private List<AdvanceEMI> list = new ArrayList<>();
    /**
     * Static, so every instance of the screen shares it. reloadData and MyAdapter.getCount set it
     * to the row count, and setTotal and isAllValuesChecked use it as their loop bound.
     */
    private static int count;
    private boolean isSingleSelect;
    LayoutInflater inflater;
    private MyAdapter adapter;
    private int countNumberOfTimes = 0;

    /**
     * Maps an EMI row position to its checked state. Positions that were never touched read as
     * false, so an empty array means nothing is selected.
     */
    SparseBooleanArray mChecked = new SparseBooleanArray();
    private boolean clickedYesInCustomer = false;

    private ListView customersLv;

    /**
     * One click handler for the go icon, the proceed button, the next button and the terms link,
     * dispatched by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_go) {
                // The go icon only starts a lookup in the agent flow. In the customer flow it
                // passes validation and then does nothing, because the customer lookup goes
                // through proceed instead.
                String ids = agencyIdEt.getText().toString().trim();
                if (!Utils.isValidString(ids)) {
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_appl_id));
                    } else {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_agency));
                    }
                    return;
                }
                // Agency search only applies to the agent flow
                if (!isCustomer) {
                    // The agency confirmation and amount sections are hidden before the request so
                    // that stale data from an earlier agency is not shown while the new lookup
                    // runs.
                    agencyLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    Utils.dismissKeyboard(agencyIdEt);
                    BajajAgentReqModel agentReqModel = new BajajAgentReqModel();
                    agentReqModel.setAgentId(ids);
                    // The agent lookup always carries the corporate super merchant id 442, and the
                    // OTP model built on next uses the same value.
                    agentReqModel.setCorporateSuperMerchantId(442);
                    new AgencyTask().execute(agentReqModel);
                }
            } else if (id == R.id.proceed) {
                // Proceed repeats the empty-ID check but acts only in the customer flow.
                String ids = agencyIdEt.getText().toString().trim();
                if (!Utils.isValidString(ids)) {
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_appl_id));
                    } else {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_agency));
                    }
                    return;
                }
                if (isCustomer) {
                    // User is entering the application ID manually, now process it for the next step
                    nextBtn.setVisibility(View.GONE);
                    layout_errId.setVisibility(View.GONE);
                    tv_error_msgId.setText("");
                    amountEt.removeTextChangedListener(textWatcher);
                    customerLayout.setVisibility(View.GONE);
                    custDetailsLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    Utils.dismissKeyboard(agencyIdEt);

                    CheckAvailabilityReqModel checkAvailabilityReqModel = new CheckAvailabilityReqModel();
                    checkAvailabilityReqModel.setAgreementNumber(ids);

                    // Handle payment type selection
                    selectedId = rg_payment_typeId.getCheckedRadioButtonId();
                    selectedPaymentRadioButton = (RadioButton) findViewById(selectedId);
                    // Needs a button in rg_payment_type to be checked, because the label of the
                    // checked button selects the payment type. The label text itself is the key,
                    // so renaming a label in the layout changes the mapping.
                    selectedRdBtnIdStringValue = selectedPaymentRadioButton.getText().toString();
                    nextBtn.setEnabled(true);

                    if (selectedRdBtnIdStringValue.equals("Overdue Payment")) {
                        PaymentType = "overdue";
                        // Overdue and part payment leave the amount field focusable for typing.
                        // Foreclosure and advance EMI make it non-focusable because the amount is
                        // filled in by the code.
                        amountEt.setFocusable(true);
                        amountEt.setFocusableInTouchMode(true);
                        type = 1;
                    }
                    if (selectedRdBtnIdStringValue.equals("Part Payment")) {
                        PaymentType = "partpayment";
                        amountEt.setFocusable(true);
                        amountEt.setFocusableInTouchMode(true);
                        type = 2;
                    }
                    if (selectedRdBtnIdStringValue.equals("ForeClosure Payment")) {
                        PaymentType = "foreclosure";
                        amountEt.setFocusable(false);
                        amountEt.setFocusableInTouchMode(false);
                        type = 3;
                    }
                    if (selectedRdBtnIdStringValue.equals("Advance EMI Payment")) {
                        PaymentType = "advanceemi";
                        amountEt.setFocusable(false);
                        amountEt.setFocusableInTouchMode(false);
                        type = 4;
                    }

                    checkAvailabilityReqModel.setPaymentType(PaymentType);
                    // The label is kept so the next button and setCustomerData can branch on the
                    // same text later.
                    selectedPaymentType = selectedRdBtnIdStringValue;
                    // Trigger the check availability task based on input application ID (ids)
                    new CheckAvailability().execute(checkAvailabilityReqModel);
                    // Proceed is hidden while the check runs. CheckAvailability shows it again
                    // only when the lookup ends in an error dialog.
                    proceed.setVisibility(View.GONE);
                }
            } else if (id == R.id.btn_next) {
                // The checks run in a fixed order: the ID must match the last lookup, the amount
                // must be a non-zero number, and the mobile number must be ten characters long.
                // Only then are any request models built.
                String amt = amountEt.getText().toString().trim();
                String mobile = mobileEt.getText().toString().trim();
                String ids = agencyIdEt.getText().toString().trim();
                String total = null;
                double totalDue = 0.0;

                Utils.logD("agency :" + ids);
                Utils.logD("customerResponseModel.getAgreementNumber(): " + (customerResponseModel != null ? customerResponseModel.getAgreementNumber() : null) + " agency: " + ids + " is customer: " + isCustomer);


                // The ID in the box must still equal the one last looked up for the active flow.
                // Short-circuiting means only that flow's model is dereferenced. The agent model is
                // cleared when a lookup starts, so it is tested for null first.
                if (!(isCustomer && ids.equalsIgnoreCase(customerResponseModel.getAgreementNumber())) &&
                        !(!isCustomer && agentResponseModel != null && ids.equalsIgnoreCase(agentResponseModel.getAgentId()))) {
                    if (isCustomer) {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_appl_id));
                    } else {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_agency));
                    }
                    return;
                }
                // Rejects text that Utils.isValidNumber refuses and any value equal to zero. For
                // example, "0.00" parses to 0 and is refused, while "250" passes on to the mobile
                // check.
                if (!Utils.isValidNumber(amt) || Double.parseDouble(amt) == 0) {
                    Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_amount));
                    return;
                }
                double amtDouble = Double.valueOf(amt);
                // In the customer flow the total overdue is parsed into totalDue when it is
                // non-empty. A non-numeric value would throw here, outside the try block below.
                if (isCustomer) {

                    Utils.logD("next_btn Globals.checkAvailabilityDecryptedResponse.getTotalOverdue(): "+Globals.checkAvailabilityDecryptedResponse.getTotalOverdue());

                    total = Globals.checkAvailabilityDecryptedResponse.getTotalOverdue();
                    Utils.logD("total: "+total);
                    if (Utils.isValidString(total)) {
                        totalDue = Double.valueOf(total);
                    }
                }
                if (Utils.isValidString(mobile)) {
                    // Only the length is checked here. "98765" fails with the mobile alert, and a
                    // ten-character entry passes. An empty field falls through to the same alert
                    // in the final else.
                    if (mobile.length() != 10) {
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_mobile));
                        return;
                    }

                    try {
                        Utils.logD("inside");
                        Utils.dismissKeyboard(amountEt);
                        // The amount is parsed again inside the try, so any parse or model failure
                        // below is shown to the user as an alert with the exception text.
                        Double amount = Double.parseDouble(amt);

                        // The login name saved in shared preferences under USERNAME_PREF. It is
                        // copied onto the OTP and initiate models only when it is non-empty.
                        String bcId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                        SendOtpModel bajajPaymentReqModel = new SendOtpModel();
                        bajajPaymentReqModel.setCorporateSuperMerchantId(442);
                        bajajPaymentReqModel.setAmount(amount);
                        bajajPaymentReqModel.setMobileNumber(mobile);
                        String dateTime = Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                        bajajPaymentReqModel.setDate(dateTime);

                        // Three models come from the same input. The SendOtpModel becomes
                        // Globals.otpModel, this InitiatePaymentRequestModel is posted by
                        // PaymentCustInitiateTask, and the ScanQrInitiatePaymentModel becomes
                        // Globals.scanQrInitiatePaymentModel.
                        InitiatePaymentRequestModel scanQrInitiatePaymentModel = new InitiatePaymentRequestModel();
                        scanQrInitiatePaymentModel.setDropAmount(amount);
                        scanQrInitiatePaymentModel.setMobileNumber(mobile);
                        scanQrInitiatePaymentModel.setCorporateSuperMerchantId(442);
                        scanQrInitiatePaymentModel.setBcLatitude(latitude);
                        scanQrInitiatePaymentModel.setBcLongitude(longitude);

                        // This model takes the transaction id already held in Globals and the
                        // corporate id in Globals.selectedCorporate, unlike the other two models,
                        // which use the fixed 442.
                        ScanQrInitiatePaymentModel scanQrInitiatePaymentModel1 = new ScanQrInitiatePaymentModel();
                        scanQrInitiatePaymentModel1.setMobileNumber(mobile);
                        scanQrInitiatePaymentModel1.setFingpayTxnId(Globals.fingpayTransactionId);
                        scanQrInitiatePaymentModel1.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                        scanQrInitiatePaymentModel1.setCorporateSuperMerchantId(Globals.selectedCorporate);
                        scanQrInitiatePaymentModel1.setDropAmount(amount);
                        scanQrInitiatePaymentModel1.setTxnRefNum(null);

                        if (Utils.isValidString(bcId)) {
                            scanQrInitiatePaymentModel.setBcLoginId(bcId);
                            bajajPaymentReqModel.setBcId(bcId);
                        }

                        if (isCustomer) {
                            scanQrInitiatePaymentModel.setIsCustomer(1);
                            if (Globals.checkAvailabilityDecryptedResponse.getTotalOverdue() != null) {
                                scanQrInitiatePaymentModel1.setDropAmount(Double.parseDouble(amt));
                            }
                            // Part payment needs a choice in rg_flex. An id of -1 means nothing is
                            // checked, so the handler returns before any model is stored or any
                            // task starts, and the chosen label is sent as the reduction type.
                            if (selectedRdBtnIdStringValue.equals("Part Payment")) {
                                Utils.logD("Part Payment");
                                selectedId = rgFlex.getCheckedRadioButtonId();
                                if (selectedId == -1) {
                                    Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.sel_one));
                                    return;
                                }
                                Utils.logD("reductionType :" + reductionType);
                                selectedPaymentRadioButton = (RadioButton) findViewById(selectedId);
                                reductionType = selectedPaymentRadioButton.getText().toString();
                                Utils.logD("reductionType :" + reductionType);
                                scanQrInitiatePaymentModel.setReductionType(reductionType);
                            }
                            // Handle Advance EMI Payment type
                            if (selectedRdBtnIdStringValue.equals("Advance EMI Payment")) {
                                if(emiSelectionMap!=null){
                                    selectedEmis = new ArrayList<>();
                                    for (Map.Entry<AdvanceEMI, Boolean> entry : emiSelectionMap.entrySet()) {
                                        if (entry.getValue()) {
                                            selectedEmis.add(entry.getKey());
                                        }
                                    }
                                    if (Utils.isValidArrayList((ArrayList<?>) selectedEmis)) {

                                        scanQrInitiatePaymentModel.getCheckAvailabilityDecryptedResponse().setAdvanceEMIDetails(selectedEmis);
                                    }
                                }

                            }

                            // The agreement number from the lookup, not the text in the box, is
                            // what goes into the corporate identifier, agency code and loan id.
                            // The earlier match check makes the two equal apart from letter case.
                            String agreementNumber = customerResponseModel.getAgreementNumber();
                            if (Utils.isValidString(agreementNumber)) {
                                scanQrInitiatePaymentModel.setCorporateIdentifier(agreementNumber);
                                bajajPaymentReqModel.setAgencyCode(agreementNumber);
                                bajajPaymentReqModel.setLoanId(agreementNumber);
                            }
                            // Only Advance EMI carries EMI rows, and they are taken from mChecked below.
                            Globals.checkAvailabilityDecryptedResponse.setAdvanceEMIDetails(
                                    selectedRdBtnIdStringValue.equals("Advance EMI Payment") ? new ArrayList<AdvanceEMI>() : null);
                            // The shared decrypted response is attached to the request and then
                            // changed in place: its paid amount becomes the amount field text, and
                            // for advance EMI its EMI list is refilled below. Any other holder of
                            // Globals.checkAvailabilityDecryptedResponse sees these changes too.
                            scanQrInitiatePaymentModel.setCheckAvailabilityDecryptedResponse(Globals.checkAvailabilityDecryptedResponse);
                            scanQrInitiatePaymentModel.getCheckAvailabilityDecryptedResponse().setPaidAmount(amountEt.getText().toString());

                            // Adds the list row for each checked position. With mChecked holding 0
                            // as true, 1 as false and 2 as true, rows 0 and 2 are added. For other
                            // payment types the condition fails on every entry, so the null list
                            // set above is never touched.
                            for (int i = 0; i < mChecked.size(); i++) {
                                int key = mChecked.keyAt(i);
                                if (mChecked.get(key) && selectedRdBtnIdStringValue.equals("Advance EMI Payment")) {
                                    scanQrInitiatePaymentModel.getCheckAvailabilityDecryptedResponse().getAdvanceEMIDetails().add(list.get(key));
                                }
                            }
                            bajajPaymentReqModel.setCustomerFlag(true);
                        } else {
                            // The agent flow sends the whole agent lookup result and the raw text
                            // of the ID box as the identifier.
                            scanQrInitiatePaymentModel.setIsCustomer(0);
                            scanQrInitiatePaymentModel.setBajajAgentResponseModel(agentResponseModel);
                            scanQrInitiatePaymentModel.setCorporateIdentifier(agencyIdEt.getText().toString());
                            bajajPaymentReqModel.setCustomerFlag(false);
                        }
                        // Globals.otpModel is assigned after execute, but onPostExecute runs on
                        // the main thread only after this click handler returns. So both globals
                        // are set before goNext can open the OTP screen.
                        Globals.scanQrInitiatePaymentModel = scanQrInitiatePaymentModel1;
                        new PaymentCustInitiateTask().execute(scanQrInitiatePaymentModel);
                        Globals.otpModel = bajajPaymentReqModel;
                    }catch (Throwable e) {
                        e.printStackTrace();
                        Utils.showSimpleAlert(CmsBajajAgentScreen.this, e.toString());
                    }
                } else {
                    Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.valid_mobile));
                }
            } else if (id == R.id.tv_terms) {
                // Opens the terms document in the in-app WebPage activity, passing the address
                // under the URL extra.
                Intent i = new Intent(context, WebPage.class);
                i.putExtra("URL", "https://docs.example/T&C.PDF");
                startActivity(i);
            }
        }
    };

    /**
     * One listener serves four groups: rg_agency, rg_type, rg_customer and rg_payment_type.
     * Calling clearCheck on a group fires it again with -1, which matches no inner branch but
     * still runs the resets at the top.
     */
    private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getId();
            // Every change, including a clear, empties the mobile field, hides the error row and
            // blanks selectedPaymentType. Later steps read the payment type back from the checked
            // radio button.
            mobileEt.setText("");
            layout_errId.setVisibility(View.GONE);
            selectedPaymentType = "";
            if (id == R.id.rg_agency) {
                // Confirming the agency shows the amount and mobile inputs and the next button.
                // The AMOUNT extra is written back into the field because earlier steps may have
                // changed it.
                if (checkedId == R.id.rb_yes) {
                    amountMobileLayout.setVisibility(View.VISIBLE);
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    layout_errId.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.VISIBLE);
                    if (Utils.isValidString(amount)) {
                        amountEt.setText(amount);
                    }
                    amountEt.setFocusable(true);
                    amountEt.setFocusableInTouchMode(true);
                } else if (checkedId == R.id.rb_no) {
                    // Rejecting the agency empties the ID box, which triggers the ID watcher. It
                    // also clears this group, which calls this listener again with -1, and then
                    // hides every agent section.
                    Utils.showToast(context, getString(R.string.re_enter_agency));
                    agencyIdEt.setText("");
                    agencyRg.clearCheck();
                    agencyLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    layout_errId.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                }
                return;
            } else if (id == R.id.rg_type) {
                if (checkedId == R.id.rb_agent) {
                    Utils.logD("rb_agent radio button click");
                    // Switching to agent mode hides the payment-type choice and resets both flows.
                    // isCustomer must be false before the ID text is cleared, because the ID
                    // watcher picks the go icon's visibility from it.
                    rg_payment_typeId.setVisibility(View.GONE);
                    isCustomer = false;
                    idsLayout.setVisibility(View.VISIBLE);
                    layoutCust.setVisibility(View.GONE);
                    goIv.setVisibility(View.VISIBLE);
                    layout_errId.setVisibility(View.GONE);
                    if (!isCustomer) {
                        goIv.setVisibility(View.VISIBLE);
                    }
                    agentCustTv.setText(getString(R.string.agency_id));

                    agencyIdEt.setText("");
                    customersLv.setVisibility(View.GONE);
                    agencyRg.clearCheck();
                    agencyLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    customerRg.clearCheck();
                    customerLayout.setVisibility(View.GONE);
                    custDetailsLayout.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    return;

                } else if (checkedId == R.id.rb_customer) {
                    // Customer mode shows the payment-type group and the proceed button instead of
                    // the go icon, and relabels the ID prompt as an application ID.
                    isCustomer = true;

                    layout_errId.setVisibility(View.GONE);
                    rg_payment_typeId.setVisibility(View.VISIBLE);
                    idsLayout.setVisibility(View.VISIBLE);
                    layoutCust.setVisibility(View.VISIBLE);
                    goIv.setVisibility(View.GONE);
                    proceed.setVisibility(View.VISIBLE);
                    agentCustTv.setText(getString(R.string.appl_id));
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    agencyIdEt.setText("");
                    agencyRg.clearCheck();
                    agencyLayout.setVisibility(View.GONE);

                    amountMobileLayout.setVisibility(View.GONE);
                    customerRg.clearCheck();
                    customerLayout.setVisibility(View.GONE);
                    custDetailsLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);

                    nextBtn.setVisibility(View.GONE);


                    return;
                }
            } else if (id == R.id.rg_customer && isCustomer) {
                if (checkedId == R.id.rb_cust_yes) {
                    Utils.logD("yes clciked");
                    totalAMountTv.setText("Total Overdue Amount");
                    // Reads the button saved by the last proceed click, so it reflects the type
                    // that was actually looked up even if the group was changed afterwards.
                    selectedPaymentType = selectedPaymentRadioButton.getText().toString();
                    layout_errId.setVisibility(View.GONE);
                    if (selectedPaymentType.equals("Overdue Payment") ||
                            selectedPaymentType.equals("Part Payment")
                            || selectedPaymentType.equals("ForeClosure Payment")
                    ) {
                        // For the three amount-based types the total shows the response's max
                        // value. Advance EMI shows whatever the amount field holds at this moment,
                        // and setTotal later replaces it with the sum of the checked EMIs.
                        totalTv.setText(Globals.checkAvailabilityDecryptedResponse.getMaxValue());

                    }
                    if (selectedPaymentType.equals("Advance EMI Payment")) {
                        totalAMountTv.setText("Total Payable Amount");
                        totalTv.setText(amountEt.getText().toString());
                    }
                    setCustomerData();
                    return;
                } else if (checkedId == R.id.rb_cust_no) {


                    // Rejecting the name detaches the part-payment watcher, empties the ID box and
                    // brings back proceed, so the user must enter and check an agreement number
                    // again.
                    layout_errId.setVisibility(View.GONE);
                    tv_error_msgId.setText("");
                    amountEt.removeTextChangedListener(textWatcher);
                    clickedYesInCustomer = false;
                    Utils.showToast(context, getString(R.string.re_enter_appl_id));
                    agencyIdEt.setText("");
                    customerRg.clearCheck();
                    customerLayout.setVisibility(View.GONE);
                    custDetailsLayout.setVisibility(View.GONE);
                    amountMobileLayout.setVisibility(View.GONE);
                    advancedEmiTableLayout.setVisibility(View.GONE);
                    layoutFlex.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    proceed.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (id == R.id.rg_payment_type && isCustomer) {
                // Changing the payment type in the customer flow discards the shown lookup and
                // hides the next button, so a new proceed click is needed before a payment can
                // start.
                hideView(custNameLayout);
                hideView(customerLayout);
                hideView(amountMobileLayout);
                proceed.setVisibility(View.VISIBLE);
                customersLv.setVisibility(View.GONE);
                layoutFlex.setVisibility(View.GONE);
                layout_errId.setVisibility(View.GONE);
                advancedEmiTableLayout.setVisibility(View.GONE);
                layoutFlex.setVisibility(View.GONE);
                goIv.setVisibility(View.GONE);
                custDetailsLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
                tenureReduction.setVisibility(View.GONE);
                clickedYesInCustomer = false;
            }
        }
    };


    /**
     * Part-payment amount check, attached by limitOfOtherPayments and detached on a new lookup or
     * a rejected name. It relies on maximumAmount having been set first.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                Utils.logD("---------------------------------------Part Payment");
                // With maximumAmount at 5000, typing 50 or 5000.01 shows the range message and
                // disables next, while 100 or 5000 hides it and enables next. Text that does not
                // parse as a number only hides the message and leaves next as it was.
                double userValue = Double.parseDouble(s.toString());


                if (userValue > maximumAmount || userValue < 100) {
                    Utils.logD(" userValue " + userValue + "maximumAmount " + maximumAmount);
                    layout_errId.setVisibility(View.VISIBLE);
                    tv_error_msgId.setText("Maximum amount should be equal \n" +
                            "to the total outstanding amount \n" +
                            "\n" +
                            "Minimum payable amount should be equal to \n" +
                            "or more than INR 100");
                    nextBtn.setEnabled(false);

                } else {
                    layout_errId.setVisibility(View.GONE);
                    nextBtn.setEnabled(true);
                }

            } catch (NumberFormatException e) {
                layout_errId.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_bajaj_agent_screen);
        // Edge-to-edge drawing lets content run under the system bars. The insets listener below
        // pads the root view so that nothing is hidden behind them or the keyboard.
        EdgeToEdge.enable(this);
        final View view = findViewById(R.id.main);

        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> applyInsetPadding(v, windowInsets));
        WindowInsetsControllerCompat windowInsetsController;
        // The controller picks its implementation by API level.
        windowInsetsController = new WindowInsetsControllerCompat(this.getWindow(), this.getWindow().getDecorView());

        // Asks for dark status and navigation bar icons, for drawing over a light background.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = CmsBajajAgentScreen.this;
        // DataSource gives access to shared preferences. The next button reads the saved login
        // name through it.
        dataSource = new DataSource(context);

        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.bajaj));
        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        tradeBalTv = (TextView) findViewById(R.id.tv_trade_bal);


        customersLv = (ListView) findViewById(R.id.lv_customers);
        agentCustRg = (RadioGroup) findViewById(R.id.rg_type);
        agentCustRg.setOnCheckedChangeListener(changeListener);
        agentCustTv = (TextView) findViewById(R.id.tv_agent_customer_text);
        idsLayout = (RelativeLayout) findViewById(R.id.layout_agent_cust_ids);
        layoutCust = (LinearLayout) findViewById(R.id.layout_cust);
        agencyIdEt = (EditText) findViewById(R.id.et_agency_id);
        // Any edit to the ID box cancels the current lookup view. It hides every result section
        // and clears the EMI rows and their checks, so positions in mChecked cannot point at rows
        // from an older list.
        agencyIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // proceed and goIv are assigned a few lines below. This works because the watcher
                // fires only on later edits, not while onCreate is running.
                proceed.setVisibility(View.VISIBLE);
                if (isCustomer) {
                    goIv.setVisibility(View.GONE);

                } else {
                    goIv.setVisibility(View.VISIBLE);
                }
                custNameLayout.setVisibility(View.GONE);
                customerLayout.setVisibility(View.GONE);
                custDetailsLayout.setVisibility(View.GONE);
                advancedEmiTableLayout.setVisibility(View.GONE);
                layoutFlex.setVisibility(View.GONE);
                amountMobileLayout.setVisibility(View.GONE);
                nextBtn.setVisibility(View.GONE);
                mChecked.clear();
                list.clear();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        goIv = (ImageView) findViewById(R.id.iv_go);
        proceed = (Button) findViewById(R.id.proceed);
        proceed.setOnClickListener(listener);
        goIv.setOnClickListener(listener);
        totalAMountTv = (TextView) findViewById(R.id.total_amount_tv);
        agencyLayout = (LinearLayout) findViewById(R.id.layout_agent);
        agencyNameTv = (TextView) findViewById(R.id.tv_agency_name);
        agencyRg = (RadioGroup) findViewById(R.id.rg_agency);
        agencyRg.setOnCheckedChangeListener(changeListener);
        amountEt = (EditText) findViewById(R.id.et_amount);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        advancedEmiTableLayout = (LinearLayout) findViewById(R.id.advancedEmi_table);
        advancedEmiTableLayout.setVisibility(View.GONE);
        layoutFlex = (LinearLayout) findViewById(R.id.layout_flex);
        layoutFlex.setVisibility(View.GONE);
        // Created empty here. The next button reads it without a null guard only after checking it
        // for null.
        emiSelectionMap = new HashMap<>();
        layout_errId = (LinearLayout) findViewById(R.id.layout_err);

        tv_error_msgId = (TextView) findViewById(R.id.tv_error_msg);

        tv_customerId = (TextView) findViewById(R.id.tv_customerId);
        customerRg = (RadioGroup) findViewById(R.id.rg_customer);
        customerRg.setOnCheckedChangeListener(changeListener);
        customerLayout = (LinearLayout) findViewById(R.id.layout_customer);
        custNameLayout = (LinearLayout) findViewById(R.id.layout_customer_name);
        custDetailsLayout = (LinearLayout) findViewById(R.id.layout_customer_details);
        amountMobileLayout = (LinearLayout) findViewById(R.id.layout_amount_mobile);
        custNameTv = (TextView) findViewById(R.id.tv_cust_name);
        loanTv = (TextView) findViewById(R.id.tv_loan_num);
        otherTv = (TextView) findViewById(R.id.tv_other_charges);
        totalTv = (TextView) findViewById(R.id.tv_total_overdue);
        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        rg_payment_typeId = findViewById(R.id.rg_payment_type);
        tenureReduction = findViewById(R.id.rb_tenure_reduction);
        paymentTypeRg = (RadioGroup) findViewById(R.id.rg_payment_type);
        rgFlex = (RadioGroup) findViewById(R.id.rg_flex);
        paymentTypeRg.setOnCheckedChangeListener(changeListener);
        checkBox = (CheckBox) findViewById(R.id.cb_terms);
        termsTv = (TextView) findViewById(R.id.tv_terms);
        String terms = getString(R.string.terms_conditions);
        SpannableString spannableString = new SpannableString(terms);
        // Apply UnderlineSpan to the entire string
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        termsTv.setText(spannableString);
        termsTv.setOnClickListener(listener);

        // Clears OTP and payment models left in Globals by an earlier visit, so the OTP screen
        // cannot pick up stale requests.
        Globals.otpModel = null;
        Globals.bajajPaymentReqModel = null;
        Globals.paymentReqModel = null;
        Intent i = getIntent();
        if (null != i) {
            merchantid = i.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = i.getStringExtra("IMEI");
            superMerchId = i.getStringExtra("SUPER_MERCHANTID");
            amount = i.getStringExtra("AMOUNT");
            // Missing extras default to 0, which is then boxed into the Double fields.
            latitude = i.getDoubleExtra("LATITUDE", 0);
            longitude = i.getDoubleExtra("LONGITUDE", 0);
        }
        if (Utils.isValidString(amount)) {
            amountEt.setText(amount);
        }
        amountEt.setEnabled(true);
        amountEt.setFocusable(true);
        amountEt.setFocusableInTouchMode(true);
        // The rg_type choice between agent and customer is shown only when the selected corporate
        // allows customers. With no selected corporate, the layout's own visibility is kept.
        CorporateMasterModel corporateMasterModel = Globals.selectedCorporateModel;
        if (null != corporateMasterModel) {
            if (corporateMasterModel.isCustomerFlag()) {
                agentCustRg.setVisibility(View.VISIBLE);
            } else {
                agentCustRg.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Pads the root view by the system-bar insets, then replaces the bottom padding with the
     * keyboard inset whenever the keyboard is open. For example, with a 48 pixel navigation bar
     * and an 800 pixel keyboard the bottom padding becomes 800, and it falls back to 48 once the
     * keyboard closes. The insets are returned so child views still receive them.
     */
    private static WindowInsetsCompat applyInsetPadding(final View view, final WindowInsetsCompat insets) {
        final Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

        view.setPadding(
                systemBarInsets.left,
                systemBarInsets.top,
                systemBarInsets.right,
                systemBarInsets.bottom
        );

        if (imeInsets.bottom > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    imeInsets.bottom
            );
        }
        return insets;
    }

    /**
     * Redraws the EMI rows, which also refreshes count through getCount, and then recomputes the
     * total and the amount field.
     */
    private void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
        setTotal();
    }

    /**
     * Responsible for reloading the information on view.
     */
    private void reloadData(List<AdvanceEMI> advanceEMIList) {

        // Resets the rows before filling them. With isSingleSelect only the first EMI of the
        // response is listed, so exactly one row can be chosen; otherwise every EMI is listed.
        clearList();

        // count is set from the response size before the single-select cut. getCount sets it back
        // to the real row count the next time the list view asks.
        count = advanceEMIList.size();
        Utils.logD("count"+count);
        if (Utils.isValidArrayList((ArrayList<?>) advanceEMIList)) {

            if (isSingleSelect) {
                list.add(advanceEMIList.get(0));
            } else {
                list.addAll(advanceEMIList);

            }
        }
        Utils.logD("reload data: " + advanceEMIList.size());
        // A new adapter is built on the current list object, so the adapter and the outer list
        // share rows. refresh then runs setTotal, which writes the total into the amount field.
        adapter = new MyAdapter(context, R.layout.advance_emi_layout_inflater, list);
        customersLv.setAdapter(adapter);
        refresh();
    }

    /**
     * Leaves list as an empty list and then refreshes. With an adapter already attached, getCount
     * reads the outer list and reports 0 rows.
     */
    private void clearList() {
        if (null != list) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        refresh();
    }


    /**
     * Adapter over the EMI rows whose checkbox state is kept in mChecked, not in the row views, so
     * the rows can be rebuilt freely.
     */
    public class MyAdapter extends ArrayAdapter<AdvanceEMI> {
        private LayoutInflater inflater;
        private int layoutId;


        public MyAdapter(Context context, int layoutId, List<AdvanceEMI> advanceEMIList) {
            super(context, 0, advanceEMIList);
            this.layoutId = layoutId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Keeps the static count in step with the outer list, which setTotal and
            // isAllValuesChecked use as their loop bound.
            CmsBajajAgentScreen.count=list.size();
            return CmsBajajAgentScreen.this.list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row instead of reusing convertView, so a recycled row
            // cannot carry over another position's checkbox state.
            View view = inflater.inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.monthTextView = view.findViewById(R.id.monthTextView);
            holder.emiTextView = view.findViewById(R.id.emiTextView);
            holder.selectCheckBox = view.findViewById(R.id.selectCheckBox);


            holder.monthTextView.setTag(position);
            holder.emiTextView.setTag(position);
            holder.selectCheckBox.setTag(position);
            // The stored state is applied before the change listener is attached. Doing it after
            // would fire the listener for every row drawn and start another refresh.
            holder.selectCheckBox.setChecked(mChecked.get(position));
            view.setTag(holder);
            AdvanceEMI advanceEMI = getItem(position);
            // Month text is shown in title case, and the EMI text is shown as received.
            String paymonth = capitalizeWords(advanceEMI.getPaymonth());

            holder.monthTextView.setText(paymonth);
            holder.emiTextView.setText(advanceEMI.getEmi());
            holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position comes from the tag set on this box. The setChecked calls repeat
                    // the state the box already has, so the stored value and the refresh are what
                    // matter: refresh redraws the rows and setTotal re-sums the selection.
                    int position = (int) buttonView.getTag();
                    if (isChecked) {
                        holder.selectCheckBox.setChecked(isChecked);
                    } else {
                        holder.selectCheckBox.setChecked(isChecked);
                    }
                    mChecked.put(position, isChecked);
                    refresh();
                }
            });

            return view;
        }
    }

    /**
     * Holds the three views of one EMI row and is stored as the row's tag.
     */
    public class ViewHolder {
        public TextView emiTextView;
        public TextView monthTextView;
        public CheckBox selectCheckBox;
    }


    /**
     * Runs when the customer confirms the name. It shows the amount, details and next sections and
     * then fills them by payment type. It does nothing if no availability data has been loaded.
     */
    private void setCustomerData() {
        if (Globals.checkAvailabilityDecryptedResponse != null) {
            customersLv.setVisibility(View.VISIBLE);
            amountMobileLayout.setVisibility(View.VISIBLE);
            custDetailsLayout.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);


            String agreementNumber = Globals.checkAvailabilityDecryptedResponse.getAgreementNumber();


            if (Utils.isValidString(agreementNumber)) {
                loanTv.setText(agreementNumber);
            } else {
                loanTv.setText("");
            }
            Utils.logD("-------selectedPaymentType--------"+selectedPaymentType);
            // Part payment prefills the max value. A flexi flag of "Y" hides the tenure-reduction
            // option, so only the remaining rg_flex options can be chosen.
            if (selectedPaymentType.equals("Part Payment")) {
                advancedEmiTableLayout.setVisibility(View.GONE);

                if (Globals.checkAvailabilityDecryptedResponse.getFlexiFlag().equals("Y")) {
                    tenureReduction.setVisibility(View.GONE);
                } else {
                    tenureReduction.setVisibility(View.VISIBLE);
                }
                amountEt.setText(Globals.checkAvailabilityDecryptedResponse.getMaxValue());
                showData();

            } else if (selectedPaymentType.equals("Overdue Payment")) {
                Utils.logD("----------overdurep ayment------------");

                layoutFlex.setVisibility(View.GONE);
                advancedEmiTableLayout.setVisibility(View.GONE);
                amountEt.setText(Globals.checkAvailabilityDecryptedResponse.getMaxValue());
                showOverDueData();
            } else if (selectedPaymentType.equals("Advance EMI Payment")) {
                layoutFlex.setVisibility(View.GONE);
                Utils.logD("-------Advance EMI Payment advancedEmiTableLayout check------");


                // The log step also increments the shared static count, which reloadData resets
                // inside showAdvanceEmiData right after.
                Utils.logD("----------count------------" + (count++));
                advancedEmiTableLayout.setVisibility(View.VISIBLE);
                showAdvanceEmiData();


            } else if (selectedPaymentType.equals("ForeClosure Payment")) {


                Utils.logD("setCustomerData called");
                layoutFlex.setVisibility(View.GONE);
                advancedEmiTableLayout.setVisibility(View.GONE);
                amountEt.setText(Globals.checkAvailabilityDecryptedResponse.getMaxValue());
                showData();
            }


            // A non-empty EMI value in the response overrides whatever the branch above put in the
            // amount field, and the field is then disabled and dimmed. Without one the field is
            // enabled at full opacity.
            String emi = Globals.checkAvailabilityDecryptedResponse.getEMI();
            if (Utils.isValidString(emi)) {

                amountEt.setText(emi);
                amountEt.setEnabled(false);
                amountEt.setAlpha(0.5f); // Set lower alpha
            } else {
                amountEt.setEnabled(true);
                amountEt.setAlpha(1.0f);
            }

            // Clears the mobile number on every confirmation, so the user must type it for each
            // payment.
            mobileEt.setText("");
        }
    }

    /**
     * Sets the part-payment range: at least 100 and at most the total overdue. For example, a
     * total overdue of "4200.50" gives a maximum of 4200.5. The watcher is attached only when the
     * saved type is part payment; for other types the error text is cleared instead.
     */
    public void limitOfOtherPayments() {

        minimumAmount = 100;
        // Throws NumberFormatException if the total overdue is missing or not numeric, before any
        // watcher is attached.
        maximumAmount = Double.parseDouble(Globals.checkAvailabilityDecryptedResponse.getTotalOverdue());
        Utils.logD("minimumAmount " + minimumAmount + "maximumAmount" + maximumAmount);

        Utils.logD("-----selectedPaymentType---98--------"+selectedPaymentType);
        tv_error_msgId.setText("");


        if (!selectedPaymentType.equalsIgnoreCase("") && selectedPaymentType.equals("Part Payment")) {
            amountEt.addTextChangedListener(textWatcher);
        } else {
            layout_errId.setVisibility(View.GONE);

            tv_error_msgId.setText("");
        }


    }

    public void limitOfOverdue() {


        // The overdue cap is the response's max value. The payment type is read again from the
        // checked radio button, so a payment type must be checked when this is called.
        overDueFromAPI = Double.parseDouble(Globals.checkAvailabilityDecryptedResponse.getMaxValue());
        selectedId = rg_payment_typeId.getCheckedRadioButtonId();
        selectedPaymentRadioButton = (RadioButton) findViewById(selectedId);
        selectedRdBtnIdStringValue = selectedPaymentRadioButton.getText().toString();
        selectedPaymentType = selectedRdBtnIdStringValue;
        Utils.logD("-----selectedPaymentType---12---------------------"+selectedPaymentType);

        tv_error_msgId.setText("");
        if (!selectedPaymentType.equalsIgnoreCase("") && selectedPaymentType.equals("Overdue Payment")) {


            // Each call attaches a new anonymous watcher. It compares each edit against
            // overDueFromAPI, showing the message and disabling next when the amount is above it,
            // and enabling next otherwise.
            amountEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        double userValue = Double.parseDouble(s.toString());
                        if (userValue > overDueFromAPI) {
                            Utils.logD("---------------------------------------Overdue Payment");

                            layout_errId.setVisibility(View.VISIBLE);
                            tv_error_msgId.setText("The maximum amount should be less than or equal to " + Globals.checkAvailabilityDecryptedResponse.getTotalOverdue());
                            nextBtn.setEnabled(false);

                        } else {
                            layout_errId.setVisibility(View.GONE);

                            nextBtn.setEnabled(true);
                        }

                    } catch (NumberFormatException e) {
                        layout_errId.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            layout_errId.setVisibility(View.GONE);

            tv_error_msgId.setText("");
        }

    }

    /**
     * Returns true when no error is pending. Otherwise it shows the pending message in a dialog
     * that cannot be cancelled, empties Globals.lastErrMsg so later checks pass, dismisses the
     * progress dialog and returns false. Callers only continue with the result when it returns
     * true.
     */
    private boolean showErrorDialog() {
        Utils.logD("err dialog msg :" + Globals.lastErrMsg);
        String lastErrMsg = Globals.lastErrMsg;
        if (lastErrMsg != null && lastErrMsg.length() > 0) {
            isLogout = false;
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);

            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result target on to the OTP screen, and
     * finish removes this screen from the back stack. The OTP screen learns the flow from the
     * IS_CUSTOMER extra.
     */
    private void goNext() {
        Intent i = new Intent(context, CmsOtpScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        i.putExtra("IS_CUSTOMER", isCustomer);
        startActivity(i);
        finish();
    }

    /**
     * Adds up the EMI values of the checked rows. For example, checked rows of "1500" and
     * "1500.50" give 3000.5, which is formatted with the "#####.00" pattern into the amount field
     * and copied into the total. With nothing checked, both show "0".
     */
    private void setTotal() {
        Utils.logD("set Total method");
        Utils.logD("---selectedPaymentType----"+selectedPaymentType);
        double total = 0.0;
        selectedEmis = new ArrayList<>();

        Utils.logD("set  mChecked.size()" + mChecked.size());
        if (mChecked.size() > 0) {

            // The loop covers positions 0 to count-1 and reads list by position, so count must
            // equal the current list size. getCount keeps it that way.
            for (int i = 0; i < count; i++) {
                int key = i;
                if (mChecked.get(key)) {
                    selectedEmis.add(list.get(i));
                }

            }

            if (Utils.isValidArrayList((ArrayList<?>) selectedEmis)) {
                Utils.logD(selectedEmis.toString());
                for (AdvanceEMI advanceEMI : selectedEmis) {
                    Utils.logD("pd " + advanceEMI.getEmi());

                    total = total + Double.parseDouble(advanceEMI.getEmi());
                }
            }


        }


        // The saved payment type is read again from rg_payment_type, so a payment type must be
        // checked whenever setTotal runs.
        selectedId = rg_payment_typeId.getCheckedRadioButtonId();
        selectedPaymentRadioButton = (RadioButton) findViewById(selectedId);
        selectedRdBtnIdStringValue = selectedPaymentRadioButton.getText().toString();
        selectedPaymentType = selectedRdBtnIdStringValue;

        if (total != 0.0) {
            layout_errId.setVisibility(View.GONE);
            amountEt.setText(Utils.getFormattedPrice(total, "#####.00"));
            totalTv.setText(amountEt.getText().toString());


            // A non-zero total re-enables next, undoing any disable done by an amount watcher. A
            // zero total leaves next as it was.
            nextBtn.setEnabled(true);

        } else {
            layout_errId.setVisibility(View.GONE);
            amountEt.setText("0");
            totalTv.setText("0");
        }

    }

    /**
     * Looks up the agency ID. It clears the previous agent result, posts the request on a
     * background thread, and on success keeps the agent data both in agentResponseModel and in
     * Globals.
     */
    public class AgencyTask extends AsyncTask<BajajAgentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

            // Cleared before the request, so a failed or running lookup leaves the agent flow
            // unable to pass the next-button ID check.
            agentResponseModel = null;
        }

        @Override
        public String doInBackground(BajajAgentReqModel... params) {
            try {
                String url;
                if (isCustomer) {

                    // Here isCustomer picks the URL. The response is parsed only in the agent
                    // branch; in the customer branch it is only logged.
                    url = FingPayUtils.getBajaCustReqUrl();
                } else {

                    url = FingPayUtils.getBajajCorpAgentReqUrl();
                }

                BajajAgentReqModel bajajAgentReqModel = null;
                String data = "";

                bajajAgentReqModel = params[0];
                if (Utils.isValidString(url) && null != bajajAgentReqModel) {
                    data = gson.toJson(bajajAgentReqModel);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);

                    InputStream response = HttpRequest.postData(url, data, context);

                    if (response != null) {
                        if (isCustomer) {
                            Utils.logD("customer flow in agent Task");
                        } else {
                            BajajAgentResponse bajajAgentResponse = Utils.parseResponse(response, BajajAgentResponse.class);
                            if (bajajAgentResponse != null) {

                                Utils.logD(bajajAgentResponse.toString());
                                // Status code 10006 sets isLogout and makes the response message
                                // the pending error. Any other code is judged by the status flag,
                                // and a missing data object becomes "No data".
                                if (bajajAgentResponse.getStatusCode() == 10006) {

                                    CmsBajajAgentScreen.this.isLogout = true;
                                    Globals.lastErrMsg = bajajAgentResponse.getMessage();
                                } else {
                                    if (bajajAgentResponse.isStatus()) {
                                        BajajAgentResponseDataModel data1 = bajajAgentResponse.getData();
                                        if (null != data1) {
                                            agentResponseModel = data1;
                                            Globals.bajajAgentResponseDataModel = agentResponseModel;
                                        } else Globals.lastErrMsg = ("No data");
                                    } else {
                                        Globals.lastErrMsg = (bajajAgentResponse.getMessage());
                                    }
                                }
                            } else {
                                Globals.lastErrMsg = (getString(R.string.response_null));
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // An exception only becomes the message when nothing more specific was recorded
                // first.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // Shows the agency name and the yes/no confirmation only when no error is pending and
            // the name is non-empty. The amount section stays hidden until the agent answers yes.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (isCustomer) {
                    // In the customer flow this method handles customerResponseModel from an
                    // earlier availability check. It shows the name confirmation when a name is
                    // present.
                    if (customerResponseModel != null) {
                        customerRg.clearCheck();
                        String customerName = customerResponseModel.getCustomerName();
                        custDetailsLayout.setVisibility(View.GONE);
                        if (Utils.isValidString(customerName)) {
                            Utils.logD("test1");
                            custNameTv.setText(customerName);
                            customerLayout.setVisibility(View.VISIBLE);
                            custNameLayout.setVisibility(View.VISIBLE);
                            amountMobileLayout.setVisibility(View.GONE);

                            advancedEmiTableLayout.setVisibility(View.GONE);
                            layoutFlex.setVisibility(View.GONE);

                        } else {

                            Utils.logD("test2");

                            custNameLayout.setVisibility(View.GONE);
                            customerLayout.setVisibility(View.GONE);
                            amountMobileLayout.setVisibility(View.GONE);
                            advancedEmiTableLayout.setVisibility(View.GONE);
                            layoutFlex.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (agentResponseModel != null) {
                        agencyRg.clearCheck();
                        String agencyName = agentResponseModel.getAgencyName();
                        if (Utils.isValidString(agencyName)) {
                            agencyNameTv.setText(agencyName);
                            agencyLayout.setVisibility(View.VISIBLE);
                            amountMobileLayout.setVisibility(View.GONE);
                        } else {
                            agencyLayout.setVisibility(View.GONE);
                            amountMobileLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Looks up an agreement number. On success it stores the decrypted data in Globals and in
     * customerResponseModel. For advanceemi it also stores the EMI list in Globals.advanceEMI.
     * An exception becomes the pending error when no other message was recorded.
     */
    public class CheckAvailability extends AsyncTask<Object, Object, Object> {

        /**
         * Clears any pending error before the request, so the dialog check after the request sees
         * only messages from this lookup.
         */
        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";

            Utils.getProgressDialog(context);
        }

        @Override
        public Object doInBackground(Object... params) {
            try {

                CheckAvailabilityReqModel checkAvailabilityInputModel = (CheckAvailabilityReqModel) params[0];

                // The request is serialized to JSON with Gson and handed to
                // HttpRequest.postPaymentData, which also parses the reply into the general
                // response class.
                String Encrptdata = gson.toJson(checkAvailabilityInputModel);
                CheckAvailabilityGeneralResponse checkAvailabilityGeneralResponse = null;
                String url = FingPayUtils.getCheckAvailabilityUrl();
                Utils.logD("data in checkAvailabilityInputModel----------------- " + Encrptdata);
                Utils.logD("checkAvailabilityInputModel " + url);
                if (Utils.isValidString(Encrptdata)) {

                    checkAvailabilityGeneralResponse = (CheckAvailabilityGeneralResponse) HttpRequest.postPaymentData(url, Encrptdata, context, CheckAvailabilityGeneralResponse.class);
                    if (null != checkAvailabilityGeneralResponse) {

                        Utils.logD("checkAvailabilityGeneralResponse  " + checkAvailabilityGeneralResponse.toString());
                        if (checkAvailabilityGeneralResponse.isStatus()) {

                            // The general response is kept in Globals only when its status is
                            // true. A false status records the server message, or the
                            // response_null string when that message is empty.
                            Globals.checkAvailabilityGeneralResponse = checkAvailabilityGeneralResponse;
                            Utils.logD("general response in globals " + Globals.checkAvailabilityGeneralResponse);
                            if (checkAvailabilityGeneralResponse.getData() != null) {

                                Globals.checkAvailabilityDecryptedResponse = checkAvailabilityGeneralResponse.getData();
                                customerResponseModel = checkAvailabilityGeneralResponse.getData();

                                // For advance EMI, the EMI list of the response is copied to
                                // Globals.advanceEMI, which showAdvanceEmiData later loads. When
                                // the response has no list, any earlier Globals.advanceEMI is left
                                // as it was.
                                if (Objects.equals(PaymentType, "advanceemi")) {
                                    if (Globals.checkAvailabilityDecryptedResponse.getAdvanceEMIDetails() != null) {
                                        Globals.advanceEMI = Globals.checkAvailabilityDecryptedResponse.getAdvanceEMIDetails();
                                        Utils.logD("Globals.advanceEMI from api call " + Globals.advanceEMI);

                                    }
                                }

                                Utils.logD("checkAvailabilityDecryptedResponse " + Globals.checkAvailabilityDecryptedResponse);
                                Utils.logD(gson.toJson(checkAvailabilityGeneralResponse));
                            } else Globals.lastErrMsg = (getString(R.string.no_data));

                        } else {
                            Globals.lastErrMsg = Utils.isValidString(checkAvailabilityGeneralResponse.getMessage()) ? checkAvailabilityGeneralResponse.getMessage() : getString(R.string.response_null);
                        }

                    } else {

                        Globals.lastErrMsg = (getString(R.string.response_null));

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            Utils.dismissProgressDialog();
            // On success the customer name and the yes/no confirmation are shown, and next stays
            // hidden until the customer answers yes. On error the dialog is shown and proceed
            // comes back so the user can try again.
            if (showErrorDialog()) {
                if (Globals.checkAvailabilityGeneralResponse != null) {

                    int selectedId = paymentTypeRg.getCheckedRadioButtonId();

                    customerRg.clearCheck();
                    // Uses the data object of the general response kept in Globals, the same
                    // object stored in customerResponseModel.
                    String customerName = Globals.checkAvailabilityGeneralResponse.getData().getCustomerName();
                    custDetailsLayout.setVisibility(View.GONE);
                    if (Utils.isValidString(customerName)) {
                        Utils.logD("test1");
                        custNameTv.setText(customerName);
                        showView(customerLayout);
                        hideView(goIv);
                        showView(custNameLayout);
                        hideView(amountMobileLayout);
                        advancedEmiTableLayout.setVisibility(View.GONE);
                        layoutFlex.setVisibility(View.GONE);
                        nextBtn.setVisibility(View.GONE);

                    } else {
                        Utils.logD("test2");
                        hideView(custNameLayout);
                        hideView(customerLayout);
                        hideView(amountMobileLayout);
                        advancedEmiTableLayout.setVisibility(View.GONE);
                        layoutFlex.setVisibility(View.GONE);
                        nextBtn.setVisibility(View.GONE);

                    }
                }
            } else {
                proceed.setVisibility(View.VISIBLE);
            }


        }
    }



    /**
     * Splits on single spaces, capitalizes the first letter of each word and lowercases the rest,
     * and drops empty pieces. For example, "fIRST  SECOND" gives "First Second". The trailing
     * space added after the last word is removed by trim.
     */
    private String capitalizeWords(String str) {
        String[] words = str.split(" ");
        StringBuilder capitalizedString = new StringBuilder();

        for (String word : words) {
            if (word.length() > 0) {
                capitalizedString.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }

        return capitalizedString.toString().trim();
    }

    /**
     * Fills the loan and name views, then builds the EMI rows from Globals.advanceEMI. A flexi
     * flag of "Y" switches to single-select, so reloadData lists only the first EMI. Without an
     * EMI list an alert is shown instead.
     */
    public void showAdvanceEmiData() {
        loanTv.setText(Globals.checkAvailabilityDecryptedResponse.getAgreementNumber());
        custNameTv.setText(Globals.checkAvailabilityDecryptedResponse.getCustomerName());
        List<AdvanceEMI> advanceEMI = Globals.advanceEMI;
        if (advanceEMI != null) {

            inflater = LayoutInflater.from(this);
            flexiflag = Globals.checkAvailabilityDecryptedResponse.getFlexiFlag();
            // The flag is compared ignoring case, so "y" also gives single-select. A missing flag
            // would throw here.
            isSingleSelect = flexiflag.equalsIgnoreCase("Y");
            Utils.logD("isSingleSelect before inflater " + isSingleSelect);
            Utils.logD("Globals.advanceEMI " + Globals.advanceEMI);
            Utils.logD("----------------def----------" + advanceEMI.toString());
            reloadData(Globals.advanceEMI);
        } else {
            Utils.showSimpleAlert(CmsBajajAgentScreen.this, getString(R.string.AdvaceEMINull));
        }

    }

    /**
     * Shows the customer ID and the agreement number of the loaded response, for part payment and
     * foreclosure.
     */
    public void showData() {
        Utils.logD("showData called");
        tv_customerId.setText(Globals.checkAvailabilityDecryptedResponse.getCustomerID());
        loanTv.setText(Globals.checkAvailabilityDecryptedResponse.getAgreementNumber());
    }

    /**
     * Shows the agreement number and customer name for overdue payment, and skips both when no
     * response is loaded.
     */
    public void showOverDueData() {
        Utils.logD("showOverDueDate Method called");

        if (Globals.checkAvailabilityDecryptedResponse != null) {
            loanTv.setText(Globals.checkAvailabilityDecryptedResponse.getAgreementNumber());
            custNameTv.setText(Globals.checkAvailabilityDecryptedResponse.getCustomerName());
        }
    }

    /**
     * Returns true only when every position below count is checked. With count 3 and checks only
     * at 0 and 1, position 2 reads false and the result is false. With count 0 the result is true.
     */
    public boolean isAllValuesChecked() {
        for (int i = 0; i < count; i++) {
            if (!mChecked.get(i)) {
                return false;
            }
        }
        return true;
    }

    // Sums the selected EMIs into the amount field
    private void updateTotalEMI() {
        // Adds the EMI value of every map entry flagged true and writes the sum with
        // String.valueOf. For example, "1500" and "250" give "1750.0". Any EMI text that is not a
        // number throws.
        double total = 0;
        for (Map.Entry<AdvanceEMI, Boolean> entry : emiSelectionMap.entrySet()) {
            if (entry.getValue()) {
                total += Double.parseDouble(entry.getKey().getEmi());
            }
        }
        amountEt.setText(String.valueOf(total));
    }


    /**
     * Posts the initiate-payment request built by the next button. On a true status with a
     * non-empty message it stores the transaction id from the response data in Globals and opens
     * the OTP screen.
     */
    public class PaymentCustInitiateTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";

            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(InitiatePaymentRequestModel... params) {
            try {

                Utils.logD("--------181894--------" + params[0].toString());

                String url = FingPayUtils.getInitiatePaymentUrlTag();
                InitiatePaymentRequestModel trRequest = null;
                String data = "";
                trRequest = params[0];
                if (Utils.isValidString(url) && null != trRequest) {
                    data = gson.toJson(trRequest);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);

                    InputStream response = HttpRequest.postData(url, data, context);
                    if (null != response) {
                        // The parsed response is kept in a field because onPostExecute reads it on
                        // the main thread after this background step ends.
                        initiatePaymentResponse = Utils.parseResponse(response, InitialPaymentGeneralResponse.class);
                        if (null != initiatePaymentResponse) {

                            Utils.logD(initiatePaymentResponse.toString());
                            // Status code 10006 sets isLogout and makes the message the pending
                            // error. Any other code keeps the response in
                            // Globals.initiatePaymentResponseModel, and the status flag is judged
                            // afterwards in onPostExecute.
                            if (initiatePaymentResponse.getStatusCode() == 10006) {

                                CmsBajajAgentScreen.this.isLogout = true;
                                Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                            } else {
                                Globals.initiatePaymentResponseModel = initiatePaymentResponse;


                            }
                        } else {
                            Globals.lastErrMsg = (getString(R.string.response_null));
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
        public void onPostExecute(String result) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // A true status with an empty message dismisses the progress dialog and stays on
                // this screen. A false status shows its message through a second call to
                // showErrorDialog.
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {

                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.fingpayTransactionId =initiatePaymentResponse.getData().getFingpayTxnId();
                        goNext();
                    }
                } else {
                    Globals.lastErrMsg = "";
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts a PaymentReqModel to the send-OTP URL. On a true status with a non-empty message, it
     * stores that message as the transaction id in Globals and opens the OTP screen.
     */
    public class PaymentInitiateTask extends AsyncTask<PaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";

            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(PaymentReqModel... params) {
            try {


                String url = FingPayUtils.getSendOtpUrl();
                PaymentReqModel trRequest = null;
                String data = "";
                trRequest = params[0];
                if (Utils.isValidString(url) && null != trRequest) {
                    data = gson.toJson(trRequest);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);

                    InputStream response = HttpRequest.postData(url, data, context);
                    if (null != response) {
                        // Kept in a field for onPostExecute. A 10006 status sets isLogout and
                        // records the message; any other status stores the response in
                        // Globals.paymentResponse.
                        trResponse = Utils.parseResponse(response, PaymentResponse.class);
                        if (null != trResponse) {

                            Utils.logD(trResponse.toString());
                            if (trResponse.getStatusCode() == 10006) {

                                CmsBajajAgentScreen.this.isLogout = true;
                                Globals.lastErrMsg = trResponse.getMessage();
                            } else {
                                Globals.paymentResponse = trResponse;
                            }
                        } else {
                            Globals.lastErrMsg = (getString(R.string.response_null));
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
        public void onPostExecute(String result) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // Unlike PaymentCustInitiateTask, the transaction id taken here is the response
                // message itself, not a field of the response data.
                if (trResponse != null && trResponse.isStatus()) {

                    if (Utils.isValidString(trResponse.getMessage())) {
                        Globals.fingpayTransactionId = trResponse.getMessage();
                        goNext();
                    }
                } else {
                    // Clears the pending error before setting the failure message, so
                    // showErrorDialog displays only this response's message.
                    Globals.lastErrMsg = "";
                    if (Utils.isValidString(trResponse.getMessage())) {
                        Globals.lastErrMsg = trResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

}
