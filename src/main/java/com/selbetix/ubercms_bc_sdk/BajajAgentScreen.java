/*
 * Runs a two-step agent screen that builds one label and input for each biller parameter read from
 * biller info JSON in shared preferences. The next-step button checks the mobile number and those
 * inputs, then posts them to a demand-fetch endpoint on a background task. A good fetch shows the
 * returned customer name and a yes/no choice. Yes reveals an amount field, and the final button
 * posts an initiate-payment request on a second task. Both tasks report failure only through
 * Globals.lastErrMsg, which showErrorDialog reads and clears; a successful initiation fills
 * Globals and opens the OTP screen.
 */
package com.selbetix.ubercms_bc_sdk;

import androidx.core.graphics.Insets;
import content.StorageContextHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.BbpsBillerInfoModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.ParamInfo;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.AgentDeviceInfo;
import com.selbetix.ubercms_bc_sdk.data.BbpsFetchBillRequestModelM;
import com.selbetix.ubercms_bc_sdk.data.BbpsFetchBillResModelM;
import com.selbetix.ubercms_bc_sdk.data.BillerInputParamModelM;
import com.selbetix.ubercms_bc_sdk.data.CustomerInfo;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalAgentResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BajajAgentScreen extends BaseActivity {

    /**
     * Holds the generated fields with children in the order label, input, label, input;
     * setEditTextDataToModel depends on that order to pair names with values.
     */
    private LinearLayout containerLayout;
    private Context context;
    private ArrayList<EditText> editTextArrayList;
    /**
     * One-based number of the field being built; addTextViewAndEditText subtracts one from it to
     * find the parameter that describes the field.
     */
    private int currentViewCount = 0;
    private ArrayList<TextView> textViewArrayList;
    private Button nextStepBtn;
    private DataSource dataSource;
    /**
     * Parameters sent with the demand fetch; a new list is built on each press of the next-step
     * button, so values from an earlier press never carry over.
     */
    private ArrayList<BillerInputParamModelM> billerInputParamModelMArrayList;
    /**
     * Built in onCreate with serializeNulls, so null fields of request models are written as JSON
     * null rather than left out.
     */
    private Gson gson;
    private EditText etAmount;
    private int index = 0;
    private LinearLayout container;
    private boolean inProgress = false;
    private List<ParamInfo> paramInfoModelList;
    private Map<String, String> mappingOfTextAndEditTextViews;
    private boolean isLogout = false;
    private CustomDialogRnfi errDlg;
    /**
     * Set on the demand-fetch task's background thread and read by the final button; it stays null
     * until a fetch returns a data payload.
     */
    private BbpsFetchBillResModelM bbpsFetchBillResModelM = null;
    private LinearLayout agentNameLayout;
    private EditText mobileNumber;
    private Button nextFinalBtn;
    private RadioButton RBagentNo, RBagentYes;
    private TextView tvAgencyName;
    private LinearLayout layoutAmount;
    private TextView tvHeading;
    /**
     * Taken from the launching intent, with 0.0 when an extra is absent, and sent unchanged in the
     * initiate-payment request.
     */
    private Double latitude, longitude;
    private RadioGroup radioGroup;
    /**
     * Parsed in onCreate from shared preferences; it supplies the parameter list and the min and
     * max amounts copied into the fetch result.
     */
    private BbpsBillerInfoModel bbpsBillerInfoModel;
    /**
     * One handler serves the next-step button, both radio buttons and the final button, picking
     * the branch by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.next_step_btn){ // Next Step Button
                // The number must be non-empty, exactly 10 characters and start with a digit of 6
                // or more; 9876543210 passes, while 5123456789 fails because its first digit is 5,
                // and a leading letter fails because Character.digit returns -1.
                if ( Utils.isValidString(mobileNumber.getText().toString()) && ( (Character.digit(mobileNumber.getText().toString().charAt(0), 10) >= 6 ) && (mobileNumber.getText().toString().length() == 10) ) ){
                    BbpsFetchBillRequestModelM model = new BbpsFetchBillRequestModelM();
                    // Fixed biller id; the same value is sent as the partner code in the
                    // initiate-payment request.
                    model.setBillerId("BAJA00000NATSY");
                    AgentDeviceInfo deviceInfo = new AgentDeviceInfo();
                    // The device id from Utils is sent in the MAC field of the device info.
                    deviceInfo.setMac(Utils.getUniqueDeviceId(context));
                    Utils.logD("MAC ADDRESS: " + deviceInfo.getMac());
                    model.setAgentDeviceInfo(deviceInfo);
                    CustomerInfo customerInfo = new CustomerInfo();
                    customerInfo.setCustomerMobile(mobileNumber.getText().toString());
                    model.setCustomerInfo(customerInfo);
                    // Returns an empty string when every field passes, or the first error message.
                    // It also rebuilds the parameter list and may store the agency code in
                    // Globals, which the final button later sends as the corporate identifier.
                    String error = setEditTextDataToModel();
                    if (!Utils.isValidString(error)) {
                        model.setBillerInputParams(billerInputParamModelMArrayList);
                        // A new task object is made on each press because an AsyncTask instance
                        // can run only once.
                        new DemandFetchBajajAvenue().execute(model);
                    } else {
                        Utils.showSimpleAlert(BajajAgentScreen.this, error);
                    }
                }else {
                    Utils.showSimpleAlert(BajajAgentScreen.this, "Please enter a valid mobile number");
                }
            }else if (viewId == R.id.rb_agent_yes){ // Yes button
                // Yes reveals the amount field and empties it, so no amount from an earlier
                // attempt is sent.
                layoutAmount.setVisibility(View.VISIBLE);
                etAmount.setText("");
            }else if (viewId == R.id.rb_agent_no){ // No button
                // No resets the flow: both later sections are hidden and the mobile number and
                // every parameter field are cleared, so the user must fetch again.
                agentNameLayout.setVisibility(View.GONE);
                layoutAmount.setVisibility(View.GONE);
                mobileNumber.setText("");
                clearAllEditText();
            }else if (viewId == R.id.next_final_btn){
                // An empty amount is rejected here; a non-empty but non-numeric value such as
                // 12.5.3 fails in parseDouble below and shows the same alert.
                if (Utils.isValidString(etAmount.getText().toString())){
                    InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();
                    // The request is flagged with isCustomer 0.
                    initiatePaymentRequestModel.setIsCustomer(0);

                    Utils.logD("Amount is " + etAmount.getText().toString());
                    try {
                        initiatePaymentRequestModel.setDropAmount(Double.parseDouble(etAmount.getText().toString()));
                    } catch (NumberFormatException e) {
                        Utils.showSimpleAlert(BajajAgentScreen.this, "Please enter valid amount");
                        return;
                    }
                    initiatePaymentRequestModel.setMobileNumber(mobileNumber.getText().toString());
                    // Agency code captured while the parameter fields were validated on the last
                    // next-step press.
                    initiatePaymentRequestModel.setCorporateIdentifier(Globals.agencyCodeValue);
                    // Fixed super merchant id; InitiateTask sets the same value on the model it
                    // hands to the OTP screen.
                    initiatePaymentRequestModel.setCorporateSuperMerchantId(1230);
                    initiatePaymentRequestModel.setPartnerCode("BAJA00000NATSY");
                    initiatePaymentRequestModel.setCmsPartnerFlag(1);
                    if (Utils.isValidString(Globals.superMerchantName)) {
                        initiatePaymentRequestModel.setBillerName(Globals.superMerchantName);
                    }
                    initiatePaymentRequestModel.setSource("APP");
                    // The login id is read from shared preferences and attached only when it is
                    // non-empty.
                    String bcLoginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                    if (Utils.isValidString(bcLoginId)) {
                        initiatePaymentRequestModel.setBcLoginId(bcLoginId);
                    }
                    initiatePaymentRequestModel.setBcLatitude(latitude);
                    initiatePaymentRequestModel.setBcLongitude(longitude);
                    if(bbpsFetchBillResModelM != null) {
                        // Min and max are copied from the biller info into the fetch result only
                        // when both preference keys hold a value; otherwise the fetch result is
                        // sent with whatever amounts it already had.
                        if(dataSource.shardPreferences.getValue("MIN_AMOUNT") == null || dataSource.shardPreferences.getValue("MAX_AMOUNT") == null){
                            Utils.logD("MIN or MAX amount is 0");
                        }else {
                            bbpsFetchBillResModelM.setMinAmount(bbpsBillerInfoModel.getMinAmount());
                            bbpsFetchBillResModelM.setMaxAmount(bbpsBillerInfoModel.getMaxAmount());
                        }
                        initiatePaymentRequestModel.setBajajAgentResponse(bbpsFetchBillResModelM);
                    }else{
                        Utils.logD("bbpsFetchBillResModelM is null");
                    }
                    // The outcome is handled in InitiateTask.onPostExecute through Globals, not
                    // through a return value.
                    new InitiateTask().execute(initiatePaymentRequestModel);
                }else {
                    Utils.showSimpleAlert(BajajAgentScreen.this, "Please enter valid amount");
                }
            }
        }
    };

    /**
     * Builds one bold label and one single-line input for the parameter at index currentViewCount
     * - 1 and appends both to the container and to the two tracking lists.
     */
    private void addTextViewAndEditText() {
        // Programmatically create a TextView and an EditText
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textViewParams.setMargins(0, 25, 0, 15); // Set top and bottom margins
        textView.setLayoutParams(textViewParams);
        textView.setText("TextView " + (currentViewCount + 1));
        textView.setTextColor(StorageContextHelper.getColor(this, R.color.black));
        textView.setTextSize(18); // Set text size to 18sp
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD); // Set text to bold

        EditText editText = new EditText(this);
        // The height of 92 and the margins and padding set here are raw pixel values, since
        // LayoutParams and setPadding take pixels.
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                92
        );
        editText.setLayoutParams(editTextParams);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        editText.setPadding(5, 5, 5, 5);
        editText.setTextColor(StorageContextHelper.getColor(this, R.color.black));
        editText.setBackground(StorageContextHelper.getDrawable(this, R.drawable.merchant_box));
        // Every generated input shares the screen's text watcher, so editing any parameter hides
        // the later steps.
        editText.addTextChangedListener(textWatcher);
        // With currentViewCount set to 1 by updateViewCount, index is 0, so the first parameter
        // describes the first field.
        index = currentViewCount-1;

        // Set the TextView text and EditText input type based on paramInfoModelList
        if (index < paramInfoModelList.size()){
            Utils.logD("index is :"+ index +" list at this index is "+ paramInfoModelList.get(index));
            textView.setText(paramInfoModelList.get(index).getParamName());

            // Set the InputType on EditText based on regEx
            String regEx = paramInfoModelList.get(index).getRegEx();
            // The keyboard type is derived from the parameter's regex by Utils.
            int inputType = Utils.identifyInputType(regEx);
            editText.setInputType(inputType);
        }else {
            Utils.logD("index is greater than the Globals.paramInfoArrayList index is : " + index + " List size is : " + paramInfoModelList.size());
        }
        // The two lists are filled in the same order as the container's children, so position n in
        // each list refers to the same field.
        editTextArrayList.add(editText);
        textViewArrayList.add(textView);
        // Add the TextView and EditText to the LinearLayout
        containerLayout.addView(textView);
        containerLayout.addView(editText);
    }

    /**
     * Fields are cleared only when there is exactly one input per parameter; any mismatch, or an
     * empty parameter list, is only logged.
     */
    private void clearAllEditText() {
        if(paramInfoModelList.size()>0) {
            if (paramInfoModelList.size() == editTextArrayList.size()) {
                for (EditText editText : editTextArrayList) {
                    editText.setText("");
                }
            } else {
                Utils.logD("Size is not equal " + paramInfoModelList.size() + "  " + editTextArrayList.size());
            }
        }else {
            Utils.logD("List from backend is null");
        }
    }

    /**
     * Static entry used as the insets listener through a method reference in onCreate.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyInsetPadding(view, insets);
    }


    /**
     * Uses matches, so the whole string must fit the pattern; with the regex [0-9]{4}, 1234 passes
     * but 12345 fails. The pattern is compiled again on every call.
     */
    private static boolean matchesRegex(String string, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        Utils.logD("input string is :" + string +" regex is :"+ regex);
        return matcher.matches();
    }

    /**
     * Sets up the layout and insets, finds the views and wires the shared listener and watcher. It
     * then reads the launch location and builds the parameter fields from the stored biller info.
     */
    @SuppressLint({"MissingInflatedId", "WrongViewCast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_agent_screen);
        // Edge-to-edge drawing is switched on, and the listener below pads the main view so
        // content is not hidden behind the system bars.
        EdgeToEdge.enable(this);

        final View inset = findViewById(R.id.main);
        OnApplyWindowInsetsListener insetsListener = BajajAgentScreen::applyWindowInsets;
        ViewCompat.setOnApplyWindowInsetsListener(inset, insetsListener);

        Window window = getWindow();
        View decorView = window.getDecorView();
        final WindowInsetsControllerCompat windowInsetsControllerCompat;
        // The controller picks its implementation by API level.
        windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // Light status and navigation bar appearance makes the system draw dark icons on those
        // bars.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
        context = this;
        editTextArrayList = new ArrayList<>();
        textViewArrayList = new ArrayList<>();
        dataSource = new DataSource(context);
        billerInputParamModelMArrayList = new ArrayList<>();
        // Each request model is serialized with this instance, so null fields appear in the JSON
        // body as null.
        gson = new GsonBuilder().serializeNulls().create();
        paramInfoModelList = new ArrayList<>();
        containerLayout = findViewById(R.id.container);
        nextStepBtn = findViewById(R.id.next_step_btn);
        nextStepBtn.setOnClickListener(listener);
        agentNameLayout = findViewById(R.id.layout_agent_ml);
        tvAgencyName = findViewById(R.id.tv_agency_name);
        RBagentYes= findViewById(R.id.rb_agent_yes);
        RBagentYes.setOnClickListener(listener);
        layoutAmount = findViewById(R.id.layout_amount);
        nextFinalBtn = findViewById(R.id.next_final_btn);
        nextFinalBtn.setOnClickListener(listener);
        RBagentNo = findViewById(R.id.rb_agent_no);
        RBagentNo.setOnClickListener(listener);
        mobileNumber = findViewById(R.id.mobile_number);
        // The mobile number shares the watcher, so changing it after a fetch hides the agent name
        // and amount sections.
        mobileNumber.addTextChangedListener(textWatcher);
        etAmount = findViewById(R.id.et_amount);
        tvHeading = findViewById(R.id.tv_screen_name);
        radioGroup = findViewById(R.id.rg_agent);

        tvHeading.setText("Northwind Lending Co (Agent Model)");

        Intent intent = getIntent();
        // Location extras are read only from a non-null intent; otherwise latitude and longitude
        // keep their null defaults.
        if(intent != null){
            latitude = intent.getDoubleExtra("LATITUDE",0.0);
            longitude = intent.getDoubleExtra("LONGITUDE",0.0);
        }

        Utils.logD("onCreate of BajajAgentScreen");
        // The biller info is stored as JSON under a fixed preference key and parsed with the same
        // Gson instance.
        String BillerInfoModelJSON = dataSource.shardPreferences.getValue("BAJAJ_AVENUE_DATA_MODEL");
        bbpsBillerInfoModel = gson.fromJson(BillerInfoModelJSON, BbpsBillerInfoModel.class);
        paramInfoModelList = bbpsBillerInfoModel.getBillerInputParamModelList();
        Utils.logD(""+bbpsBillerInfoModel);
        Utils.logD(""+paramInfoModelList);
        // Fields are built only when the stored model has a parameter list; otherwise the screen
        // shows no parameter inputs.
        if(paramInfoModelList != null){
            Utils.logD("paramInfoModelList.size() " + paramInfoModelList.size());
            updateViewCount(paramInfoModelList.size());
            Utils.logD("Test 2");
        }else {
            Utils.logD("List from backend is null");
        }
    }

    /**
     * Walks the container's children in pairs. Each pair is a label that sets the name and an
     * input that sets the value, and together they fill one BillerInputParamModelM. Mandatory
     * pairs must be non-empty and, when their parameter has a regex, match it. The first failure
     * returns its message at once and leaves the list with only the pairs checked before it.
     */
    private String setEditTextDataToModel() {
        billerInputParamModelMArrayList = new ArrayList<>();
        BillerInputParamModelM model = new BillerInputParamModelM();
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View view = containerLayout.getChildAt(i);

            // Collect EditText values
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String text = editText.getText().toString().trim();
                model.setValue(text);
                // The name was set from the label just before this input, so this compares the
                // current parameter's label text.
                if(model.getName().equals("Agency Code")){
                    Globals.agencyCodeValue = text;
                }
            }
            // Collect Label texts (e.g., TextViews)
            else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                model.setName(textView.getText().toString());
            }

            // Labels sit at even positions, their inputs at the odd ones
            if (i == 0 || i % 2 == 0) {
                continue;
            }

            // Optional parameters skip both the empty check and the regex check, so an empty
            // optional value is still added.
            if (paramInfoModelList.get(i / 2).isOptional()) {
                model.setIsOptional(1);
            } else {
                // Mandatory fields validation
                model.setIsOptional(0);
                // An empty mandatory value stops the loop and yields a message that names the
                // field by its label text.
                if (!Utils.isValidString(model.getValue())) {
                    return "Please enter " + model.getName();
                } else {
                    Utils.logD("Not mandatory");
                    // Handle regex validation if needed
                    if (!Utils.isValidString(paramInfoModelList.get(i / 2).getRegEx())) {
                        Utils.logD("No regex");
                    } else {
                        // Validate using regex
                        if (!matchesRegex(model.getValue(), paramInfoModelList.get(i / 2).getRegEx())) {
                            return "Enter valid " + model.getName();
                        } else {
                            Utils.logD("Matching");
                        }
                    }
                }
            }

            // Add to list after validation
            billerInputParamModelMArrayList.add(model);
            Utils.logD("billerInputParamModelMArrayList " + billerInputParamModelMArrayList);
            model = new BillerInputParamModelM();
        }
        // An empty string means every field passed; the click handler treats any non-empty string
        // as an error.
        return "";
    }

    /**
     * Shared by the mobile number and every parameter field; any completed edit invalidates the
     * last fetch on screen.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not used
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both later sections are hidden after any edit, so the user must press next step
            // again before choosing yes and entering an amount.
            if(layoutAmount.getVisibility() == View.VISIBLE) {
                layoutAmount.setVisibility(View.GONE);
            }
            if(agentNameLayout.getVisibility() == View.VISIBLE){
                agentNameLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Returns true when there is no pending error. Otherwise it shows the message in a
     * non-cancelable dialog, clears the message, dismisses the progress dialog and returns false,
     * so callers skip their success path.
     */
    private boolean showErrorDialog() {
        // Check if there's an error message and display it
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // Determine the type of dialog based on the isLogout flag
            if (isLogout) {
                // The logout flag is consumed by this one dialog and reset, so later errors use
                // the normal dialog.
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // Clearing the message means the next call returns true unless a task sets a new
            // error.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }
    /**
     * Pads the view by the insets read into insets, then, when the cutout insets have a positive
     * bottom, replaces only the bottom padding with that value; the insets are returned
     * unconsumed.
     */
    private static WindowInsetsCompat applyInsetPadding(final View view, final WindowInsetsCompat inset) {
        final Insets insets = inset.getInsets(519);
        final Insets cutout = inset.getInsets(8);

        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        if (cutout.bottom> 0) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    cutout.bottom);
        }
        return inset;
    }

    /**
     * Posts the mobile number, device info and parameters to the demand-fetch endpoint. On success
     * it shows the returned customer name and the yes/no choice.
     */
    public class DemandFetchBajajAvenue extends AsyncTask<BbpsFetchBillRequestModelM, Object,BbpsFetchBillResModelM > {

        @Override
        public void onPreExecute() {
            // The shared error message is cleared first so an earlier failure does not block this
            // task's result.
            Globals.lastErrMsg = "";
            Utils.logD("In preExecute");
            Utils.dismissProgressDialog();
            // Any open progress dialog is dismissed before a new one is shown, so only one stays
            // on screen.
            Utils.getProgressDialog(context);
        }

        @Override
        public BbpsFetchBillResModelM doInBackground(BbpsFetchBillRequestModelM... args) {
            try {
                Utils.logD("In do In Background");

                // Get the base URL
                String baseUrl = FingPayUtils.getBajajAvenueDemandFetch();
                String json = "";

                // Get the model
                BbpsFetchBillRequestModelM model = args[0];
                Utils.logD("BbpsFetchBillRequestModelM model " + model);
                // The JSON body stays an empty string when the request model is null, yet a
                // non-empty URL is still posted to.
                if (Utils.isValidString(baseUrl) && model != null) {
                    json = gson.toJson(model);
                }
                if (Utils.isValidString(baseUrl)) {
                    InputStream httpResponse = HttpRequest.postData(baseUrl, json, context);
                    if (httpResponse != null) {
                        Utils.logD("httpResponse " + httpResponse);
                        GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(httpResponse, GeneralResponse.class);
                        Utils.logD("GeneralResponse: " + generalResponse);
                        if (generalResponse != null) {
                            Utils.logD("response is not null");
                            if (generalResponse.getData() != null) {
                                // The data payload is written back to JSON and read again with
                                // Gson, which maps it onto the fetch result model; the field is
                                // set as well as returned.
                                bbpsFetchBillResModelM = gson.fromJson(gson.toJson(generalResponse.getData()), BbpsFetchBillResModelM.class);
                                Utils.logD("BbpsFetchBillResModelM " + bbpsFetchBillResModelM);
                            } else {
                                Utils.logD("Test log2");
                                // A response without data is treated as a failure and its message
                                // becomes the error shown after the task.
                                Globals.lastErrMsg = generalResponse.getMessage();
                            }
                        } else {
                            Utils.logD("Test log1");
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }else {
                        Utils.logD("Test log2");
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A message set before the exception is kept; only when none exists does the
                // exception text become the error.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return bbpsFetchBillResModelM;
        }

        @Override
        public void onPostExecute(BbpsFetchBillResModelM result) {
            // The success path runs only when showErrorDialog finds no pending error.
            if (showErrorDialog()) {
                Utils.logD("in onPostExecute");
                agentNameLayout.setVisibility(View.VISIBLE);
                // Clearing the radio group forces a fresh yes or no choice for each fetch.
                radioGroup.clearCheck();
                Utils.logD("BbpsFetchBillResModelM " + result);
                if (result != null) {
                    tvAgencyName.setText(result.getCustomerName());
                }
                Utils.dismissProgressDialog();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Builds one field per parameter. With three parameters the loop sets currentViewCount to 1, 2
     * and 3, so the fields use parameters 0, 1 and 2, and the count ends equal to the list size.
     */
    private void updateViewCount(int newCount) {
        currentViewCount = newCount;
        if(paramInfoModelList.size()>0) {
            for (int i = 0; i < paramInfoModelList.size(); i++) {
                Utils.logD("Next to addTextViewAndEditText");
                // Each field takes the label and input type of its own parameter
                currentViewCount = i + 1;
                addTextViewAndEditText();
            }
        }
    }

    /**
     * Posts the payment request to the initiate-payment endpoint. The result travels through
     * Globals: on success the returned data and its transaction id are stored there for
     * onPostExecute and the OTP screen.
     */
    public class InitiateTask extends AsyncTask<InitiatePaymentRequestModel,Object,Object> {

        @Override
        public Object doInBackground(InitiatePaymentRequestModel... model) {
            try {

                String baseUrl = FingPayUtils.getBajajAvenueInitiatePayment();
                InitiatePaymentRequestModel requestModel = model[0];
                Utils.logD("model " + requestModel);
                if (Utils.isValidString(baseUrl) && requestModel != null) {
                    String json = gson.toJson(requestModel);
                    Utils.logD("json " + requestModel);
                    if (Utils.isValidString(json)) {
                        InputStream httpResponse = HttpRequest.postData(baseUrl, json, context);
                        if (httpResponse != null) {
                            Utils.isGzipEnabled(context);
                            TataCapitalAgentResponse httpResultModel = (TataCapitalAgentResponse) Utils.parseResponse(httpResponse, TataCapitalAgentResponse.class);
                            Utils.logD("response of init  "+ httpResultModel);
                            if (httpResultModel != null) {
                                Utils.logD(httpResultModel.toString());
                                // A true status stores the returned data and its transaction id in
                                // Globals for onPostExecute and the next screen.
                                if (httpResultModel.isStatus()) {
                                    Globals.requestModel = httpResultModel.getData();
                                    Globals.fingpayTransactionId = Globals.requestModel.getFingpayTxnId();
                                } else {
                                    // A false status uses the server's message, or a fixed
                                    // response-null string when that message is empty.
                                    Globals.lastErrMsg = Utils.isValidString(httpResultModel.getMessage()) ? httpResultModel.getMessage() : getString(R.string.response_null);
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // Always returns null; onPostExecute relies on Globals instead.
            return null;
        }
        @Override
        public void onPreExecute() {
            // The shared error is cleared and the progress dialog replaced; failures here are only
            // logged so the request still starts.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public void onPostExecute(Object o) {
            // The OTP screen opens only when no error is pending and Globals.requestModel holds
            // data.
            if(showErrorDialog()){
                if(Globals.requestModel != null) {
                    Utils.logD("Setting data to the postPayment request model");
                    Intent intent = new Intent(context, CmsOtpScreen.class);
                    //Set the data to the Global variables
                    Globals.scanQrInitiatePaymentModelBajajAvenue = new ScanQrInitiatePaymentModel();
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setDropAmount(Globals.requestModel.getDropAmount()); // Amount field user entered.
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setMobileNumber(Globals.requestModel.getMobileNumber()); // Mobile number user entered
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setFingpayTxnId(Globals.requestModel.getFingpayTxnId());
                    Globals.scanQrInitiatePaymentModelBajajAvenue.setCorporateSuperMerchantId(1230); // It's static.
                    Utils.logD("Going to the next screen");
                    // FLAG_ACTIVITY_FORWARD_RESULT passes any result the OTP screen sets on to
                    // this screen's caller, and finish removes this screen from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                }
            }
            // The progress dialog is dismissed on every path, including when no error is pending
            // and no screen is opened.
            Utils.dismissProgressDialog();
            super.onPostExecute(o);
        }
    }

}
