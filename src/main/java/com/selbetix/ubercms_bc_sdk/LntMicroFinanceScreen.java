/*
 * Builds a payment-collection screen whose input fields come from a subscriber-type list that is
 * fetched at most once a day and then cached. It validates the entered mobile number, amount and
 * fields, sends an initiate-payment request, and then moves on to CmsOtpScreen. onCreate calls
 * getPayworldSubscriberTypeList, which either reads the list from shared preferences or runs
 * FetchCorporateData; both paths end in BuildUi, which renders one caption-and-field pair per
 * entry or a dropdown that shows one field at a time. On the next button, handleNextButtonClick
 * gathers key-value inputs into Globals.lAndTMicroFinanceDemandData, the click listener assembles
 * an InitiatePaymentRequestModel, and InitiatePaymentTask posts it. Errors pass through
 * Globals.lastErrMsg: the background tasks set it, and showErrorDialog shows and clears it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.LAndTMicroFinanceDemandData;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import charrange.UiHelper;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Entered values are not kept in fields; they are read back from the views under linearLayout when
 * the next button is pressed. Results are handed to later screens through several Globals entries.
 */
public class LntMicroFinanceScreen extends UiHelper {
    private Context context;
    private Gson gson = new Gson();
    private DataSource dataSource;
    private CustomDialog errDlg;
    private LinearLayout linearLayout;
    private EditText mobileNumber;
    private Button nextBtnForInitiatePayment;
    private Button nextBtn;
    private Intent intent;
    /**
     * Latitude and longitude stay 0 unless the launching intent carries LATITUDE and LONGITUDE
     * extras, and they are copied into the payment request unchanged.
     */
    private double latitude=0;
    /**
     * Written on the InitiatePaymentTask worker thread and read in its onPostExecute, which the
     * platform runs on the main thread after doInBackground returns.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    private double longitude=0;
    private TextView tvHeader;
    private EditText amountEt;
    private int paddingInPx;
    private Geocoder geocoder;
    /**
     * Used both to build the corporate-data URL in FetchCorporateData and as the partner code of
     * the payment request.
     */
    private final int operatorId = 275;

    /**
     * Set either from the cached JSON or by FetchCorporateData. BuildUi and both
     * addTextViewAndEditText overloads index into it, so it must be filled before BuildUi runs.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    /**
     * Set to true by InitiatePaymentTask when the response carries the expired-session status
     * code.
     */
    private boolean isLogout = false;
    /**
     * Receives every EditText created by the two addTextViewAndEditText overloads; validation
     * walks the layout tree rather than this list.
     */
    private List<EditText> editTextList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lnt_micro_finance_screen);
        EdgeToEdge.enable(this);
        View rootView = findViewById(R.id.main);
        // Each insets dispatch reapplies padding, so the content stays clear of the system bars
        // and, when it is shown, the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            applyWindowInsets(v, insets);
            return insets;
        });

        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;
        Utils.logD("onCreate of LntMicroFinanceScreen");

        // Initialize views and properties
        linearLayout = findViewById(R.id.linearLayoutContainer);
        // dataSource must exist before getPayworldSubscriberTypeList runs, because that method
        // reads shared preferences through it.
        dataSource = new DataSource(context);
        mobileNumber = findViewById(R.id.mobile_number_for_otp);
        amountEt = findViewById(R.id.amount);
        nextBtnForInitiatePayment = findViewById(R.id.btn_next_for_initiate_payment);
        nextBtnForInitiatePayment.setOnClickListener(listener);

        // Resetting the shared demand data gives the submit path a non-null, empty object until
        // handleNextButtonClick replaces it.
        Globals.lAndTMicroFinanceDemandData = new LAndTMicroFinanceDemandData();

        tvHeader = findViewById(R.id.tv_screen_name);
        tvHeader.setText("Sample MFI (Agent Model)");
        intent = getIntent();
        // getDoubleExtra falls back to 0 for a missing extra, which matches the field defaults.
        if (intent != null) {
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        paddingInPx = dpToPx(16);
        // Starts loading the field definitions; the dynamic views are added later by BuildUi,
        // possibly after a network round trip finishes.
        getPayworldSubscriberTypeList();
    }


    /**
     * The mode is chosen from the first entry alone. A non-empty optionBy there turns the whole
     * list into a dropdown; otherwise every entry gets its own caption and field. An empty or
     * missing list makes get(0) throw, and the catch only logs it, so the form gets no dynamic
     * fields.
     */
    private void BuildUi() {
        try {
            if (Utils.isValidString(subscriberTypeList.get(0).getOptionBy())) {

                createDropdown();
            } else {
                for (int i = 0; i < subscriberTypeList.size(); i++) {
                    addTextViewAndEditText(i);
                }
            }
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }
    }

    /**
     * Adds the views for subscriberTypeList[i] to the main container. An entry without a caption
     * adds nothing, and one with a caption but no description adds only the label. The field's id
     * is i, and its tag packs key, caption and regex separated by semicolons, which
     * handleNextButtonClick splits back apart.
     */
    private void addTextViewAndEditText(int i) {
        // Layout parameters for both TextView and EditText
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Set top margin to 25dp for the TextView
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        if (Utils.isValidString(subscriberTypeList.get(i).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(i).getInputCaption());
            textView.setLayoutParams(params); // Set the parameters with margin
            textView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(textView);
            if (Utils.isValidString(subscriberTypeList.get(i).getInputDescription())) {
                // Create the EditText
                EditText editText = new EditText(this);
                editText.setId(i);
                editText.setTag(subscriberTypeList.get(i).getKey() + ";" +
                        subscriberTypeList.get(i).getInputCaption() + ";" +
                        subscriberTypeList.get(i).getRegEx()
                );
                editText.setHint(subscriberTypeList.get(i).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);

                // Set layout params for EditText with fixed height
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
                ));

                editText.setSingleLine(true); // Ensure single line input
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box)); // Set custom background
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); // Gravity for left alignment and centered vertically
                editText.setPadding(5, 5, 5, 5); // Optional: Set padding
                editText.setTextColor(ContextCompat.getColor(this, R.color.black)); // Set text color
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18); // Set text size
                editText.setCursorVisible(true); // Ensure the cursor is visible

                // Set input type based on the regex pattern
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(i).getRegEx()));
                Utils.logD("input type : "+ Utils.identifyInputType(subscriberTypeList.get(i).getRegEx()) + "type : " + subscriberTypeList.get(i).getInputDescription());

                // The length cap comes from the same regex through Utils.identifyMaxLength;
                // getMaxLengthOfEditText reads it back only for logging.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(i).getRegEx()))});

                // Add the EditText to the layout
                linearLayout.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    // Same as above, but adds the views to the given layout instead of the main container
    private void addTextViewAndEditText(LinearLayout targetLayout, int i) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        if (Utils.isValidString(subscriberTypeList.get(i).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(i).getInputCaption());
            textView.setLayoutParams(params);
            textView.setTextAppearance(R.style.header_color_text);
            targetLayout.addView(textView);
            if (Utils.isValidString(subscriberTypeList.get(i).getInputDescription())) {
                EditText editText = new EditText(this);
                // In dropdown mode i is the spinner position minus one, so the id and tag refer to
                // the chosen entry of subscriberTypeList.
                editText.setId(i);
                editText.setTag(subscriberTypeList.get(i).getKey() + ";" +
                        subscriberTypeList.get(i).getInputCaption() + ";" +
                        subscriberTypeList.get(i).getRegEx()
                );
                editText.setHint(subscriberTypeList.get(i).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);
                editText.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
                ));
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(i).getRegEx()));
                Utils.logD("input type : "+ Utils.identifyInputType(subscriberTypeList.get(i).getRegEx()) + "type : " + subscriberTypeList.get(i).getInputDescription());
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(i).getRegEx()))});
                targetLayout.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    /**
     * Adds a label, a spinner listing every entry's caption after a placeholder, and an empty
     * vertical layout directly below the spinner. handleNextButtonClick finds the chosen field by
     * taking the child right after the spinner, so these two views must stay adjacent and in this
     * order.
     */
    private void createDropdown() {
        TextView textView = new TextView(this);
        textView.setText("Search By"); // Set the dynamic string
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        textView.setTextAppearance(R.style.header_color_text); // Apply the header style
        linearLayout.addView(textView);

        Spinner spinner = new Spinner(this);

        // Set layout params with fixed height for the Spinner
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics()) // Set height to 52dp
        );
        spinner.setLayoutParams(params);
        spinner.setBackgroundResource(R.drawable.merchant_box); // Optional: Set custom background

        // Initialize the list for the Spinner data
        List<String> spinnerData = new ArrayList<>();
        // The placeholder occupies position 0, which shifts every caption one place relative to
        // its index in subscriberTypeList.
        spinnerData.add("Select an option");

        // Add subscriberTypeList items to the spinnerData
        for (PayworldSubscriberType subscriberType : subscriberTypeList) {
            spinnerData.add(subscriberType.getInputCaption());
        }

        // Create an ArrayAdapter using a standard spinner item layout
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        LinearLayout dynamicLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dynamicLayout.setLayoutParams(layoutParams);
        dynamicLayout.setOrientation(LinearLayout.VERTICAL); // Set orientation to vertical

        // Set the OnItemSelectedListener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing first keeps at most one field visible. For example, picking position 2
                // shows the field for subscriberTypeList[1], and returning to the placeholder
                // leaves the layout empty.
                dynamicLayout.removeAllViews();
                if (position != 0) {
                    addTextViewAndEditText(dynamicLayout, position - 1); // Adjust position index
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Handle the case where no item is selected (optional)
            }
        });

        linearLayout.addView(spinner);
        linearLayout.addView(dynamicLayout);
    }

    // Helper method to convert dp to pixels
    private int dpToPx(int dp) {
        // The result is dp times density, rounded; for example, 16 dp at density 2.625 gives 42
        // px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Returns the cap of the first LengthFilter found on the field. The fields built here carry
     * exactly one filter, set from the regex, and the value is used only in debug logs.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE; // If no length filter is found, return a large number
    }

    /**
     * Uses the cached list when Utils.checkIfCalledToday reports a fetch recorded under
     * LNT_MICRO_FINANCE_CALLED today, and otherwise starts FetchCorporateData. The cached path
     * calls BuildUi directly, while the network path calls it from onPostExecute. If today's
     * marker is set but the stored JSON, its attributes or its subscriber types are missing, an
     * alert is shown and no dynamic fields are built.
     */
    private void getPayworldSubscriberTypeList() {

        // Check if the API has already been called today
        if (Utils.checkIfCalledToday(context, "LNT_MICRO_FINANCE_CALLED")) {
            Utils.logD("Api already called today");
            Utils.logD("dataSource.shardPreferences.getValue(Constants.LNT_MICRO_FINANCE_CALLED) " + dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE_CALLED"));
            if (dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE") != null) {

                // The stored JSON is parsed again for each check, so the global and
                // subscriberTypeList end up holding separate objects with equal content.
                if (gson.fromJson(dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes() != null) {
                    if (gson.fromJson(dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType() != null) {
                        Globals.lntMicroFinancePayworldCorporateData = gson.fromJson(dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class);
                        subscriberTypeList = gson.fromJson(dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType();
                        BuildUi();
                    } else {
                        Utils.showSimpleAlert(this, "Data is not stored in DB");
                    }
                } else {
                    Utils.showSimpleAlert(this, "Data is not stored in DB");
                }
            } else {

                Utils.showSimpleAlert(this, "Data is not stored in DB");
            }
        } else {
            // If the API has not been called today, execute the call
            Utils.logD("Calling Api today");
            FetchCorporateData fetchCorporateData = new FetchCorporateData();
            fetchCorporateData.execute();
        }
    }

    /**
     * Called from the insets listener in onCreate. It hands the work to applyPadding and returns
     * the same insets, so they are passed on rather than consumed.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyPadding(view, insets);
    }

    /**
     * Must run only after InitiatePaymentTask has stored Globals.initiatePaymentResponseModel,
     * because the drop amount, mobile number and transaction id are copied from its data into the
     * model the OTP screen uses. Finishing afterwards means back navigation does not return to the
     * filled form.
     */
    private void goNext() {
        // Initialize the payment model
        Globals.paymentModelLNTMicroFinance = new ScanQrInitiatePaymentModel();

        // Set required fields from previously captured data and globals
        Globals.paymentModelLNTMicroFinance.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
        Globals.paymentModelLNTMicroFinance.setDropAmount(Globals.initiatePaymentResponseModel.getData().getDropAmount());
        Globals.paymentModelLNTMicroFinance.setMobileNumber(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
        Globals.paymentModelLNTMicroFinance.setFingpayTxnId(Globals.initiatePaymentResponseModel.getData().getFingpayTxnId());
        Globals.paymentModelLNTMicroFinance.setCorporateSuperMerchantId(1319);

        // Start the CmsOtpScreen activity
        Intent go = new Intent(context, CmsOtpScreen.class);
        go.addFlags(33554432); // FLAG_ACTIVITY_FORWARD_RESULT
        startActivity(go);
        finish(); // Close the current activity
    }

    /**
     * Walks the direct children of linearLayout. It reads free-standing fields, or the single
     * field inside the layout that follows a spinner, and returns false right after showing a
     * dialog for the first failed check. For each field it checks the mobile number, rejects empty
     * input, applies the tag's regex when one is present, and then appends a key-value
     * PayworldAttribute. A form with no fields returns true without any check.
     */
    private boolean handleNextButtonClick() {
        LAndTMicroFinanceDemandData lAndTMicroFinanceDemandData = new LAndTMicroFinanceDemandData();
        List<PayworldAttribute> inputs = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);

            // Check if the view is a Spinner
            if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                String selectedOption = (String) spinner.getSelectedItem();
                Utils.logD("Selected Option from Spinner " + i + ": " + selectedOption);
                LinearLayout dynamicLayout = null;
                // The field layout is expected immediately after the spinner, as createDropdown
                // adds it; if it is absent, the spinner contributes no input.
                if (i + 1 < linearLayout.getChildCount() && linearLayout.getChildAt(i + 1) instanceof LinearLayout) {
                    dynamicLayout = (LinearLayout) linearLayout.getChildAt(i + 1);
                }

                // If dynamicLayout is found, iterate through it to find the EditText
                if (dynamicLayout != null) {
                    for (int j = 0; j < dynamicLayout.getChildCount(); j++) {
                        View dynamicView = dynamicLayout.getChildAt(j);
                        if (dynamicView instanceof EditText) {
                            EditText editText = (EditText) dynamicView;
                            String inputText = editText.getText().toString();

                            // Splitting with limit -1 keeps trailing empty strings, so a tag such
                            // as "empcode;Code;" still yields three parts, and parts[2] is an
                            // empty string.
                            String[] parts = editText.getTag().toString().split(";", -1);
                            // Log tag and input value
                            Utils.logD("parts: " + Arrays.toString(parts));
                            Utils.logD("Input for " + parts[0] + ": " + inputText + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(inputText, parts[2]));

                            String inputTextOfOtp = mobileNumber.getText().toString();
                            // Requires exactly 10 characters with a first digit of 6 to 9.
                            // Character.digit returns -1 for a non-digit, so a leading letter
                            // fails just like a leading 0 to 5: "9876543210" passes and
                            // "5876543210" does not.
                            if (!Utils.isValidString(inputTextOfOtp) || inputTextOfOtp.length() != 10 || Character.digit(inputTextOfOtp.charAt(0), 10) < 6) {
                                errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return false;
                            }

                            // The same mobile number is written again for every field read, so the
                            // last write wins with an identical value.
                            lAndTMicroFinanceDemandData.setMobileNumber(inputTextOfOtp);

                            // A field keyed empcode also supplies the corporate identifier sent
                            // with the payment request. It is recorded before the empty-value
                            // check, so an empty value is stored there too.
                            if(parts[0].equals("empcode")){
                                Globals.corporateIdentifierOfLAndTMicroFinance = inputText;
                            }

                            if (!Utils.isValidString(inputText)) {
                                errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return false;
                            }

                            if (Utils.isValidString(parts[2])) {
                                if (!matchesRegex(inputText, parts[2])) {
                                    errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                                    errDlg.setCancelable(false);
                                    errDlg.show();
                                    return false;
                                }
                                // Reuses the list already on the demand object so that earlier
                                // fields' values are kept; for the first field a new list is
                                // started.
                                if (Utils.isValidArrayList((ArrayList<PayworldAttribute>) lAndTMicroFinanceDemandData.getInputs())){
                                    inputs = lAndTMicroFinanceDemandData.getInputs();
                                }else {
                                    inputs = new ArrayList<>();
                                }
                                PayworldAttribute payworldAttribute = new PayworldAttribute();
                                payworldAttribute.setKey(parts[0]);
                                payworldAttribute.setValue(inputText);
                                inputs.add(payworldAttribute);
                                lAndTMicroFinanceDemandData.setInputs(inputs);
                            } else {
                                if (Utils.isValidArrayList((ArrayList<PayworldAttribute>) lAndTMicroFinanceDemandData.getInputs())){
                                    inputs = lAndTMicroFinanceDemandData.getInputs();
                                }else {
                                    inputs = new ArrayList<>();
                                }
                                PayworldAttribute payworldAttribute = new PayworldAttribute();
                                payworldAttribute.setKey(parts[0]);
                                payworldAttribute.setValue(inputText);
                                inputs.add(payworldAttribute);
                                lAndTMicroFinanceDemandData.setInputs(inputs);
                            }
                        }
                    }
                }
                // The global is replaced here even when the placeholder is selected and no field
                // was read.
                Globals.lAndTMicroFinanceDemandData = lAndTMicroFinanceDemandData;
            }
            // Check if the view is an EditText directly
            else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                String inputText = editText.getText().toString();
                String[] parts = editText.getTag().toString().split(";", -1);
                // Log tag and input value
                Utils.logD("parts: " + Arrays.toString(parts));
                Utils.logD("Input for " + parts[0] + ": " + inputText + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(inputText, parts[2]));

                String inputTextOfOtp = mobileNumber.getText().toString();
                // Same mobile-number rule as in the spinner branch, checked once for every
                // free-standing field.
                if (!Utils.isValidString(inputTextOfOtp) || inputTextOfOtp.length() != 10 || Character.digit(inputTextOfOtp.charAt(0), 10) < 6) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }

                lAndTMicroFinanceDemandData.setMobileNumber(inputTextOfOtp);

                if(parts[0].equals("empcode")){
                    Globals.corporateIdentifierOfLAndTMicroFinance = inputText;
                }
                Utils.logD("Successful in setting code");

                if (!Utils.isValidString(inputText)) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }

                // The regex check applies only when the tag's third part is non-empty; otherwise
                // any non-empty value is accepted as typed.
                if (Utils.isValidString(parts[2])) {
                    if (!matchesRegex(inputText, parts[2])) {
                        errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                        errDlg.setCancelable(false);
                        errDlg.show();
                        return false;
                    }
                    if (Utils.isValidArrayList((ArrayList<PayworldAttribute>) lAndTMicroFinanceDemandData.getInputs())){
                        inputs = lAndTMicroFinanceDemandData.getInputs();
                    }else {
                        inputs = new ArrayList<>();
                    }
                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                    payworldAttribute.setKey(parts[0]);
                    payworldAttribute.setValue(inputText);
                    inputs.add(payworldAttribute);
                    lAndTMicroFinanceDemandData.setInputs(inputs);
                } else {
                    if (Utils.isValidArrayList((ArrayList<PayworldAttribute>) lAndTMicroFinanceDemandData.getInputs())){
                        inputs = lAndTMicroFinanceDemandData.getInputs();
                    }else {
                        inputs = new ArrayList<>();
                    }
                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                    payworldAttribute.setKey(parts[0]);
                    payworldAttribute.setValue(inputText);
                    inputs.add(payworldAttribute);
                    lAndTMicroFinanceDemandData.setInputs(inputs);

                }
                // The global is replaced each time with the object holding every input gathered
                // so far.
                Globals.lAndTMicroFinanceDemandData = lAndTMicroFinanceDemandData;
            }
        }
        return true;
    }
    /**
     * Matcher.matches requires the whole input to fit the pattern: "[0-9]{6}" accepts "123456" but
     * rejects "1234567". The pattern is compiled on every call, and a malformed regex throws
     * PatternSyntaxException to the caller.
     */
    public static boolean matchesRegex(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input).matches();
    }

    /**
     * Submitting requires handleNextButtonClick to pass and an amount of at most 10 characters
     * that parses as an int above 0; for example, "500" proceeds while "0" shows the amount alert.
     * The request combines the typed mobile number and amount, the intent coordinates and the
     * globals filled during validation, and InitiatePaymentTask then posts it.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_next_for_initiate_payment) {
                if (handleNextButtonClick()) {
                    if (Utils.isValidString(amountEt.getText().toString()) && Integer.parseInt(amountEt.getText().toString()) > 0 && amountEt.getText().toString().length() <= 10) {

                        InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();

                        // The amount was already checked as a positive int, so the double sent
                        // here is a whole number.
                        initiatePaymentRequestModel.setDropAmount(Double.valueOf(amountEt.getText().toString()));
                        initiatePaymentRequestModel.setMobileNumber(mobileNumber.getText().toString());
                        initiatePaymentRequestModel.setCorporateSuperMerchantId(1319);
                        initiatePaymentRequestModel.setBcLatitude(latitude);
                        initiatePaymentRequestModel.setBcLongitude(longitude);
                        initiatePaymentRequestModel.setIsCustomer(0);

                        String value_bc_login_name = dataSource.shardPreferences.getValue("USERNAME_PREF");

                        if (Utils.isValidString(value_bc_login_name)) {
                            initiatePaymentRequestModel.setBcLoginId(value_bc_login_name);
                        }

                        initiatePaymentRequestModel.setSource(String.valueOf(operatorId));
                        // Globals.selectedCorporateModel must already be set before this screen
                        // submits, because its super-merchant name becomes the biller name.
                        initiatePaymentRequestModel.setBillerName(Globals.selectedCorporateModel.getSuperMerchantName());

                        // This call replaces the source set a few lines above, so the request is
                        // sent with "APP" as its source and operatorId only as the partner code.
                        initiatePaymentRequestModel.setSource("APP");
                        initiatePaymentRequestModel.setPartnerCode(String.valueOf(operatorId));
                        // Carries the value from the field keyed empcode; if no such field was
                        // read, whatever value the global held before is sent.
                        initiatePaymentRequestModel.setCorporateIdentifier(Globals.corporateIdentifierOfLAndTMicroFinance);
                        initiatePaymentRequestModel.setCmsPartnerFlag(1);

                        // When the global is null, only an alert is shown and no request is
                        // started.
                        if (Globals.lAndTMicroFinanceDemandData != null) {
                            initiatePaymentRequestModel.setlAndtTMicroFinance(Globals.lAndTMicroFinanceDemandData);
                        } else {
                            Utils.showSimpleAlert(LntMicroFinanceScreen.this, "Data not saved");
                            return;
                        }

                        new InitiatePaymentTask().execute(initiatePaymentRequestModel);
                    } else {
                        Utils.showSimpleAlert(LntMicroFinanceScreen.this, "Please enter valid amount");
                    }
                } else {
                    Utils.logD("Data is incorrect");
                }
            }
        }
    };


    private void handleSubmitButtonClick() {
        InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();
    }

    /**
     * System-bar and caption-bar insets become the view's padding. When the keyboard is visible,
     * its bottom inset replaces the bottom padding; for example, a 48 px navigation bar with a 700
     * px keyboard gives 700 px of bottom padding.
     */
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.captionBar());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

        // Keep the content above the soft keyboard when it is shown
        if (ime.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ime.bottom);
        }
        return insets;
    }

    private void loadData() {
        String json_payworld_data = dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE");

        Type listType = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();

        Globals.lntMicroFinancePayworldCorporateData = gson.fromJson(json_payworld_data, listType);
        subscriberTypeList = Globals.lntMicroFinancePayworldCorporateData.getAttributes().getSubscriberType();
    }


    /**
     * Posts the request as JSON on a worker thread, then on the main thread either moves on to the
     * OTP screen or shows the error. The worker keeps the parsed response in
     * initiatePaymentResponse and, unless it carries the expired-session code, also in
     * Globals.initiatePaymentResponseModel, which goNext reads.
     */
    public class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed before a new one is shown, and the error slot
            // is cleared so that only this task's failure is reported.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(InitiatePaymentRequestModel... params) {
            try {
                String reqParam = "";
                String initiatePaymentUrl = FingPayUtils.getInitiatePaymentUrlTag();
                InitiatePaymentRequestModel initiatePaymentRequestModel = params[0];

                // Without a URL or a model, reqParam stays empty and no request is sent.
                if (Utils.isValidString(initiatePaymentUrl) && initiatePaymentRequestModel != null) {
                    reqParam = gson.toJson(initiatePaymentRequestModel);
                }

                if (Utils.isValidString(reqParam)) {
                    Utils.logD(reqParam);
                    InputStream responseStream = HttpRequest.postData(initiatePaymentUrl, reqParam, context);

                    if (responseStream != null) {
                        // Written to the activity field so that onPostExecute can see the response
                        // after the background step returns.
                        initiatePaymentResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(responseStream, InitialPaymentGeneralResponse.class);

                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());
                            // Status code of an expired session
                            if (initiatePaymentResponse.getStatusCode() == 10006L) {
                                isLogout = true;
                                Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                            } else {
                                Globals.initiatePaymentResponseModel = initiatePaymentResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // An error message set earlier in the step is kept in preference to the exception
                // text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {


            // showErrorDialog returns true when it showed nothing, so navigation happens only when
            // no error was recorded. goNext additionally needs a true status and a non-empty
            // message.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {

                        // The transaction id is stored globally before goNext copies it from the
                        // response model as well.
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();

                        goNext();
                    }
                } else {
                    // On a false status, the server message, if there is one, is moved into the
                    // error slot and shown through the same dialog helper.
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
     * Downloads the corporate data for operatorId and keeps it only when its attributes hold a
     * non-empty subscriber-type list, storing it through saveData on the worker thread. Each
     * failure branch writes its own message to Globals.lastErrMsg, and onPostExecute builds the
     * form only when showErrorDialog finds no message pending.
     */
    public class FetchCorporateData extends AsyncTask<Object, Object, Object> {

        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(Object... params) {

            try {
                String corporateURL = FingPayUtils.getpayworldCorporateUrl(operatorId);
                if (Utils.isValidString(corporateURL)) {
                    InputStream responseStream = HttpRequest.getInputStreamFromUrl(corporateURL, context, Globals.imei, String.valueOf(1319));
                    if (responseStream != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse response = (GeneralResponse) Utils.parseResponse(responseStream, GeneralResponse.class, getApplicationContext());
                        if (response != null) {
                            Utils.logD(response.toString());
                            if (response.isStatus()) {
                                Utils.logD(response.toString());
                                if (response.getData() != null) {
                                    Utils.logD("data is not null");
                                    // Converts the generic data payload into PayworldCorporates by
                                    // a JSON round trip through the same Gson instance.
                                    String data = gson.toJson(response.getData());
                                    PayworldCorporates payworldCorporates = gson.fromJson(data, PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData attributes = payworldCorporates.getAttributes();
                                        if (attributes != null) {
                                            Utils.logD("attributes is not null");
                                            // A missing or empty subscriber-type list counts as a
                                            // failure, so a successful fetch always leaves at
                                            // least one entry for BuildUi.
                                            if (Utils.isValidArrayList((ArrayList<?>) attributes.getSubscriberType())) {
                                                subscriberTypeList = attributes.getSubscriberType();
                                                Globals.lntMicroFinancePayworldCorporateData = payworldCorporates;
                                                saveData();
                                            } else {
                                                Utils.logD("attributes is null");
                                                Globals.lastErrMsg = "subscriberType is not valid";
                                            }
                                        } else {
                                            Utils.logD("attributes is null");
                                            Globals.lastErrMsg = "attributes is null";
                                        }
                                    } else {
                                        Utils.logD("payworldCorporates is null");
                                        Globals.lastErrMsg = "payworldCorporates is null";
                                    }
                                } else {
                                    Utils.logD("data is null");
                                    Globals.lastErrMsg = getString(R.string.no_data);
                                }
                            } else {
                                Utils.logD("status is false");
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                        }
                    } else {
                        Utils.logD("response is null from backend");
                        // A message already set before this point is kept rather than replaced.
                        if (!Utils.isValidString(Globals.lastErrMsg)) {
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
        public void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            // BuildUi runs here, on the main thread, because it adds views to the layout.
            if (showErrorDialog()) {
                BuildUi();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Records today's fetch under LNT_MICRO_FINANCE_CALLED and stores the JSON under
     * LNT_MICRO_FINANCE, the key getPayworldSubscriberTypeList reads on later openings the same
     * day. It is called from the FetchCorporateData worker thread.
     */
    private void saveData() {
        String json_payworld_data = gson.toJson(Globals.lntMicroFinancePayworldCorporateData);
        Utils.updateTimeStamp(context, "LNT_MICRO_FINANCE_CALLED");
        dataSource.shardPreferences.set("LNT_MICRO_FINANCE", json_payworld_data);
    }

    private void requestPermission() {
        // Asks for fine location with request code 10; the answer arrives through the activity's
        // permission-result callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }


    /**
     * Yes opens the system location settings and leaves this screen in place; No cancels the
     * dialog and finishes the activity.
     */
    private void showAlertMessageLocationDisabled() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the pending Globals.lastErrMsg in a non-cancelable dialog and returns false. The
     * message is cleared before showing, so a later call does not repeat it. Returns true when
     * there is no message, when the activity is finishing, or when an exception occurs before the
     * show step. Callers treat true as the signal to continue.
     */
    private boolean showErrorDialog() {
        try {
            if (!isFinishing()) {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                    errDlg = new CustomDialog((Activity) context, Globals.lastErrMsg, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    Globals.lastErrMsg = "";
                    // The progress dialog is dismissed here too, so callers that reach the error
                    // path without dismissing it themselves still clear it.
                    Utils.dismissProgressDialog();
                    try {
                        errDlg.show();
                    } catch (Exception e) {
                        Utils.logE(e);
                        return false;
                    }
                    return false;
                }
            }
        } catch (Exception ex) {
            Utils.logE(ex);
        }
        return true;
    }
}
