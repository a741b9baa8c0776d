/*
 * Drives a customer payment flow: it loads a list of subscriber input definitions, builds input
 * fields from them, fetches the customer's consumer data, then initiates a payment and hands off
 * to CmsOtpScreen. The definitions come from shared preferences when Utils reports they were
 * already fetched today, otherwise from FetchCorporateData, which caches them; BuildUi then lays
 * out either one field per definition or a spinner that reveals one chosen field. The first button
 * validates each field against its regex and checks the mobile number; DemandFetchData then stores
 * the result in Globals, and createTable renders it and captures the recommended amount. The
 * second button checks the amount against that figure and runs InitiatePaymentTask, whose success
 * calls goNext. The background tasks report problems only through Globals.lastErrMsg, which
 * showErrorDialog displays and clears, and the device's last known location, if any, is attached
 * to the payment request.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldCustomerDataRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldLAndTResponseResultModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity whose fields are shared between UI-thread code and the AsyncTask callbacks; the nested
 * tasks are inner classes, so they read and write these fields directly.
 */
public class LntScreen extends AppCompatActivity {

    /**
     * Holds this activity; it is cast to Activity for every CustomDialog and passed to HttpRequest
     * and Utils from background threads.
     */
    private Context context;
    /**
     * Written by InitiatePaymentTask.doInBackground and read afterwards in its onPostExecute; it
     * keeps the last parsed response, or null if parsing failed.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    /**
     * Made visible in DemandFetchData.onPostExecute once consumer data has been fetched without an
     * error message.
     */
    private Button nextBtnForInitiatePayment;
    private DataSource dataSource;

    /**
     * Container for the generated captions, inputs or spinner; handleNextButtonClick walks its
     * direct children in order, so the order views are added in matters.
     */
    private LinearLayout linearLayout;
    /**
     * Holds the consumer-data rows built by createTable; the text watcher hides and empties it
     * whenever a watched input changes.
     */
    private LinearLayout tableLayout;
    /**
     * Amount section revealed with the consumer table; hidden again, with its text cleared, by the
     * text watcher.
     */
    private LinearLayout amountLayout;
    /**
     * Input definitions driving the form, set either from the cached JSON or by
     * FetchCorporateData; both UI builders and the spinner index into it by position.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    private Gson gson = new Gson();
    private Button nextBtn;
    private EditText mobileNumber;
    private EditText amountEt;
    private int paddingInPx;
    private TextView tvHeading;
    /**
     * Sent as the partner code in the demand and payment requests and passed to FingPayUtils to
     * build the corporate-data URL.
     */
    private final int operatorId = 189;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationManager locationManager;
    /**
     * Latitude and longitude stay 0 until the fused client delivers a non-null last location; the
     * payment request carries whatever values are here at submit time.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Replaced each time an error is shown; only the most recent dialog is referenced.
     */
    private CustomDialog errDlg;
    private boolean isLogout = false;
    private String allotmentIdValue = "";
    /**
     * Belongs to this instance, so it is released together with the screen.
     */
    private List<EditText> editTextList = new ArrayList<>();
    /**
     * Set when the user is sent to the location settings screen, so onResume retries the location
     * lookup only after returning from there.
     */
    private boolean locationSettingsOpened = false;
    /**
     * Set by createTable from the row whose key is exactly "Recommended Amt To Pay(Rs.)"; until
     * then it is null and handleSubmitButtonClick rejects every amount.
     */
    private String recmndAmt;
    private Geocoder geocoder;

    /**
     * Binds views and listeners, starts the location lookup, then loads the input definitions,
     * which may build the form synchronously from cache or later from a background fetch.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lnt_screen);
        // Edge-to-edge drawing is enabled after the content view is set; the insets listener then
        // pads the main view so content does not sit under the system bars or keyboard.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, LntScreen::applyWindowInsets);
        WindowInsetsControllerCompat insetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        // Assigned before DataSource and before any task runs, since both the tasks and the
        // dialogs rely on this reference.
        context = this;
        dataSource = new DataSource(context);

        linearLayout = findViewById(R.id.linearLayoutContainer);
        tableLayout = findViewById(R.id.linearLayoutContainer2);
        amountLayout = findViewById(R.id.amount_layout);
        mobileNumber = findViewById(R.id.mobile_number_for_otp);
        // The same watcher is attached to generated fields, so editing the mobile number also
        // discards any fetched consumer data and entered amount.
        mobileNumber.addTextChangedListener(textWatcher);
        amountEt = findViewById(R.id.amount);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);
        nextBtnForInitiatePayment = findViewById(R.id.btn_next_for_initiate_payment);
        nextBtnForInitiatePayment.setOnClickListener(listener);
        tvHeading = findViewById(R.id.tv_screen_name);

        tvHeading.setText(" L&T Finance (Customer Model)");

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.getDefault());
        // When GPS is off, a dialog offers the settings screen or closes the activity; the
        // location is requested only once the provider is on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocation();
        } else {
            showAlertMessageLocationDisabled();
        }

        // The 16 dp value in pixels is kept in a field because createTable reuses it for the
        // consumer table padding.
        paddingInPx = dpToPx(16);
        linearLayout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);

        // Called last so every view field is bound before BuildUi can run, which happens
        // immediately when the cached definitions are used.
        getPayworldSubscriberTypeList();

    }

    /**
     * Picks the form layout from the definitions: a non-empty optionBy on the first entry switches
     * the whole list to spinner mode, otherwise every entry gets its own caption and field.
     */
    private void BuildUi() {
        try {
            // An empty or null list makes this call throw; the catch below logs it and the form is
            // left with no generated fields.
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
     * Adds a caption and a single-line input for one definition directly to linearLayout, so
     * handleNextButtonClick sees the EditText as a direct child.
     */
    private void addTextViewAndEditText(int position) {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 25 dp top margin on the caption separates consecutive caption and field pairs.
        layoutParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        // Without a valid caption nothing is added for this definition, not even the input.
        if (Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(position).getInputCaption());
            textView.setLayoutParams(layoutParams);
            textView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(textView);

            // A valid caption but invalid description leaves a caption with no input below it, and
            // that entry contributes no attribute to the request.
            if (Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                EditText editText = new EditText(this);
                // The view id is the list position, so in this mode generated fields get ids 0 to
                // n-1.
                editText.setId(position);
                // The tag packs key, caption and regex separated by semicolons; for example key
                // "AgreementNo", caption "Agreement Number" and an empty regex give
                // "AgreementNo;Agreement Number;", which handleNextButtonClick splits back into
                // three parts.
                editText.setTag(subscriberTypeList.get(position).getKey() + ";" +
                        subscriberTypeList.get(position).getInputCaption() + ";" +
                        subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                // Editing a generated field clears the fetched consumer table and amount, just as
                // editing the mobile number does.
                editText.addTextChangedListener(textWatcher);
                editText.setTextAppearance(R.style.edit_text);

                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                                getResources().getDisplayMetrics()));

                editText.setLayoutParams(layoutParams1);
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                // Keyboard type and the length filter are both derived from the definition's regex
                // by Utils, so a field's limits follow its pattern.
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));

                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()) +
                        "type : " + subscriberTypeList.get(position).getInputDescription());
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx()))
                });

                linearLayout.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    /**
     * Builds spinner mode: a "Search By" caption, a spinner listing each definition's caption, and
     * an empty container that shows the field for the selected entry.
     */
    private void createDropdown() {

        TextView textView = new TextView(this);
        textView.setText("Search By");
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextAppearance(R.style.header_color_text);
        linearLayout.addView(textView);
        Spinner spinner = new Spinner(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                        getResources().getDisplayMetrics()));
        spinner.setLayoutParams(layoutParams);
        spinner.setBackgroundResource(R.drawable.merchant_box);

        List<String> tempDropdownValues = new ArrayList<>();
        // The placeholder occupies index 0, which shifts every real entry one place to the right
        // of its position in subscriberTypeList.
        tempDropdownValues.add("Select an option");
        for (PayworldSubscriberType subscriberType : subscriberTypeList) {
            tempDropdownValues.add(subscriberType.getInputCaption());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, tempDropdownValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        // Holds at most the one caption and input for the current selection; it is filled by the
        // selection listener below.
        LinearLayout dynamicLayout = new LinearLayout(this);
        dynamicLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing first means switching selection replaces the previous field instead of
                // stacking a second one; choosing the placeholder leaves the container empty.
                dynamicLayout.removeAllViews();
                if (i != 0) {
                    // Spinner index i maps to definition i - 1; choosing the third spinner entry
                    // (i = 2) shows the field for subscriberTypeList.get(1).
                    addTextViewAndEditText(dynamicLayout, i - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The spinner and its container are added back to back, and handleNextButtonClick depends
        // on this by reading the LinearLayout immediately after each spinner.
        linearLayout.addView(spinner);
        linearLayout.addView(dynamicLayout);
    }

    /**
     * Same construction as the single-argument version but adds to the given layout and attaches
     * no text watcher, so editing this field leaves any fetched table and amount visible.
     */
    private void addTextViewAndEditText(LinearLayout layout, int _position) {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        int position = _position;

        if (Utils.isValidString(subscriberTypeList.get(position).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(position).getInputCaption());
            textView.setLayoutParams(layoutParams);
            textView.setTextAppearance(R.style.header_color_text);
            layout.addView(textView);

            if (Utils.isValidString(subscriberTypeList.get(position).getInputDescription())) {
                EditText editText = new EditText(this);
                editText.setId(position);
                editText.setTag(subscriberTypeList.get(position).getKey() + ";" + subscriberTypeList.get(position).getInputCaption() + ";" + subscriberTypeList.get(position).getRegEx());
                editText.setHint(subscriberTypeList.get(position).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);

                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                                getResources().getDisplayMetrics()));

                editText.setLayoutParams(layoutParams1);
                editText.setSingleLine(true);
                editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()));

                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(position).getRegEx()) + "type : " + subscriberTypeList.get(position).getInputDescription());
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(position).getRegEx()))
                });

                layout.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    /**
     * Adds one key and value row to parent; both text views have zero width and weight 1, so each
     * takes half the row.
     */
    private void addRow(LinearLayout parent, String label, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Rows get a 5 dp top margin and a 15 dp right margin, keeping values off the right edge
        // since createTable sets the table's right padding to 0.
        params.setMargins(0, dpToPx(5), dpToPx(15), 0);
        row.setLayoutParams(params);

        TextView keyView = new TextView(this);
        keyView.setText(label);
        keyView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        keyView.setTextAppearance(R.style.text_small_17sp);

        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        valueView.setTextAppearance(R.style.text_small_17sp);

        row.addView(keyView);
        row.addView(valueView);
        parent.addView(row);
    }

    /**
     * Renders the fetched consumer data as a heading and one row per entry, and captures the
     * recommended amount used to bound the payment.
     */
    private void createTable(LinearLayout layout) {
        Utils.logD("Globals.payworldLAndTResponseResultModel " + Globals.payworldLAndTResponseResultModel);
        if (Globals.payworldLAndTResponseResultModel.getConsumerData() != null) {
            Utils.logD("Globals.payworldLAndTResponseResultModel.getConsumerData()" + gson.toJson(Globals.payworldLAndTResponseResultModel.getConsumerData()));
            layout.setPadding(paddingInPx, paddingInPx, 0, paddingInPx);
            TextView textView = new TextView(this);
            textView.setText("Consumer Data");
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            textView.setLayoutParams(layoutParams);
            textView.setTextAppearance(R.style.header_color_text);
            layout.addView(textView);

            Map<String, Object> map;
            // Consumer data is treated as a string-keyed map; rows appear in that map's iteration
            // order and each value is shown through String.valueOf.
            map = (Map<String, Object>) Globals.payworldLAndTResponseResultModel.getConsumerData();
            Utils.logD("map " + map);

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = String.valueOf(entry.getValue());
                addRow(layout, key, value);

                // The match is exact, including case and punctuation; if no entry has this key,
                // recmndAmt keeps whatever value it had before.
                if (key.equals("Recommended Amt To Pay(Rs.)")) recmndAmt = value;

                Utils.logD("Key: " + key + ", Value: " + value);
            }
        } else {
            // With no consumer data a dialog reports it and no rows are added, although the caller
            // has already made the table and amount section visible.
            errDlg = new CustomDialog((Activity) context, "data is null", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
        }
    }

    /**
     * One listener serves both buttons and dispatches on the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        /**
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_next) {
                handleNextButtonClick();
            } else if (id == R.id.btn_next_for_initiate_payment) {
                handleSubmitButtonClick();
            }
        }
    };

    /**
     * Collects one key and value attribute per filled field, stops at the first missing or invalid
     * input with a dialog, then checks the mobile number and starts the demand fetch.
     */
    private void handleNextButtonClick() {
        PayworldCustomerDataRequestModel payworldRequest = new PayworldCustomerDataRequestModel();
        payworldRequest.setPartnerCode(String.valueOf(operatorId));
        List<PayworldAttribute> tempPayworldAttributeList;

        List<String> selectedOptions = new ArrayList<>();

        // Only direct children are inspected: spinners lead to the field in their sibling
        // container, and plain EditTexts come from the flat layout.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);

            if (child instanceof Spinner) {
                Spinner spinner = (Spinner) child;
                String selectedItem = (String) spinner.getSelectedItem();

                Utils.logD("Selected Option from Spinner " + i + ": " + selectedItem);
                LinearLayout parentLayout = null;
                // The container belonging to a spinner is expected at the next index; if that
                // child is missing or not a LinearLayout, the spinner contributes nothing.
                int indexOfNextChild = i + 1;
                if (indexOfNextChild < linearLayout.getChildCount()) {
                    View possibleParent = linearLayout.getChildAt(indexOfNextChild);
                    if (possibleParent instanceof LinearLayout) {
                        parentLayout = (LinearLayout) possibleParent;
                    }
                }

                if (null != parentLayout) {
                    for (int j = 0; j < parentLayout.getChildCount(); j++) {
                        View parentChild = parentLayout.getChildAt(j);
                        if (parentChild instanceof EditText) {
                            EditText editText = (EditText) parentChild;
                            String input = editText.getText().toString();
                            // The -1 limit keeps trailing empty parts, so a tag ending in ";"
                            // still yields tag[2] as "" rather than a two-element array, and
                            // indexing tag[2] stays in range.
                            String[] tag = editText.getTag().toString().split(";", -1);
                            Utils.logD("parts: " + Arrays.toString(tag));
                            // getMaxLengthOfEditText and matchesRegex are evaluated here only to
                            // build the log text; the checks that decide acceptance follow below.
                            Utils.logD("Input for " + tag[0] + ": " + input +
                                    " max length: " + getMaxLengthOfEditText(editText) +
                                    " regex: " + tag[2] +
                                    " matched with regex :" + matchesRegex(input, tag[2])
                            );

                            // An empty input aborts the whole collection with "Enter valid" plus
                            // the field's caption, so no request is sent.
                            if (Utils.isValidString(input)) {
                                // A definition with no regex accepts any non-empty input;
                                // otherwise the entire input must match the pattern.
                                if (Utils.isValidString(tag[2])) {
                                    if (matchesRegex(input, tag[2])) {
                                        // The request's list may start out null or empty, so a new
                                        // list is created in that case and written back after
                                        // every add.
                                        tempPayworldAttributeList = Utils.isValidArrayList((ArrayList<?>) payworldRequest.getPayworldAttributeDataList()) ?
                                                payworldRequest.getPayworldAttributeDataList() :
                                                new ArrayList<>();
                                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                                        payworldAttribute.setKey(tag[0]);
                                        payworldAttribute.setValue(input);
                                        tempPayworldAttributeList.add(payworldAttribute);

                                        payworldRequest.setPayworldAttributeDataList(tempPayworldAttributeList);
                                    } else {
                                        errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], false, false, true);
                                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                                        errDlg.setCancelable(false);
                                        errDlg.show();
                                        // Returning here discards the attributes gathered so far;
                                        // the user fixes the field and presses the button again.
                                        return;
                                    }
                                } else {
                                    tempPayworldAttributeList = Utils.isValidArrayList((ArrayList<?>) payworldRequest.getPayworldAttributeDataList()) ?
                                            payworldRequest.getPayworldAttributeDataList() :
                                            new ArrayList<>();
                                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                                    payworldAttribute.setKey(tag[0]);
                                    payworldAttribute.setValue(input);
                                    tempPayworldAttributeList.add(payworldAttribute);

                                    payworldRequest.setPayworldAttributeDataList(tempPayworldAttributeList);
                                }
                            } else {
                                errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return;
                            }
                        }
                    }
                }
            } else if (child instanceof EditText) {
                EditText editText = (EditText) child;
                String input = editText.getText().toString();
                String[] tag = editText.getTag().toString().split(";", -1);
                Utils.logD("Parts[0] " + tag[0]);

                // The key comparison ignores case, and the value is stored in Globals before
                // validation, so it is updated even when the input is later rejected.
                if (tag[0].equalsIgnoreCase("AgreementNo")) {
                    Globals.allotmentValue = input;
                }
                Utils.logD("parts: " + Arrays.toString(tag));
                Utils.logD("Input for " + tag[0] + ": " + input +
                        " max length: " + getMaxLengthOfEditText(editText) +
                        " regex: " + tag[2] +
                        " matched with regex :" + matchesRegex(input, tag[2])
                );

                if (Utils.isValidString(input)) {
                    if (Utils.isValidString(tag[2])) {
                        if (matchesRegex(input, tag[2])) {
                            tempPayworldAttributeList = Utils.isValidArrayList((ArrayList<?>) payworldRequest.getPayworldAttributeDataList()) ?
                                    payworldRequest.getPayworldAttributeDataList() :
                                    new ArrayList<>();
                            PayworldAttribute payworldAttribute = new PayworldAttribute();
                            payworldAttribute.setKey(tag[0]);
                            payworldAttribute.setValue(input);
                            tempPayworldAttributeList.add(payworldAttribute);

                            payworldRequest.setPayworldAttributeDataList(tempPayworldAttributeList);
                        } else {
                            errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], false, false, true);
                            errDlg.setTitle(getString(R.string.alert_dialog_title));
                            errDlg.setCancelable(false);
                            errDlg.show();
                            return;
                        }
                    } else {
                        tempPayworldAttributeList = Utils.isValidArrayList((ArrayList<?>) payworldRequest.getPayworldAttributeDataList()) ?
                                payworldRequest.getPayworldAttributeDataList() :
                                new ArrayList<>();
                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                        payworldAttribute.setKey(tag[0]);
                        payworldAttribute.setValue(input);
                        tempPayworldAttributeList.add(payworldAttribute);

                        payworldRequest.setPayworldAttributeDataList(tempPayworldAttributeList);
                    }

                } else {
                    errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return;
                }
            }
        }

        // Nothing is sent until at least one field has been read.
        if (!Utils.isValidArrayList((ArrayList<?>) payworldRequest.getPayworldAttributeDataList())) {
            return;
        }
        String mobile = mobileNumber.getText().toString();
        // The number must be exactly 10 characters with a first digit of 6 or more: "9876543210"
        // passes, while "5123456789" and "98765" fail; a non-digit first character gives -1 from
        // Character.digit and fails as well.
        if (Utils.isValidString(mobile) && mobile.length() == 10 && Character.digit(mobileNumber.getText().toString().charAt(0), 10) >= 6) {
            payworldRequest.setMobileNumber(mobile);
            // The request goes to DemandFetchData, whose onPostExecute reveals the consumer table
            // and amount section.
            new DemandFetchData().execute(payworldRequest);
        } else {
            errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
        }
    }

    /**
     * Returns the max of the first LengthFilter on the field, or Integer.MAX_VALUE when it has
     * none; it is used only for log output.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filter;
                return lengthFilter.getMax();
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Validates the entered amount against the recommended amount, then builds the payment
     * initiation request and runs InitiatePaymentTask.
     */
    private void handleSubmitButtonClick() {
        double amount;
        try {
            // Empty or non-numeric text makes parseDouble throw, and NaN then sends the flow to
            // the "Enter valid amount" branch.
            amount = Double.parseDouble(amountEt.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input
            amount = Double.NaN;
        }
        if (!Double.isNaN(amount) && Utils.isValidNumber(String.valueOf(amount))) {
            // The amount must lie between 1 and the recommended amount rounded up; with recmndAmt
            // "1234.50" the ceiling is 1235, so 1235 passes and 1235.01 or 0.5 are rejected.
            if (!(amount >= 1 && Utils.isValidString(recmndAmt) &&
                    amount <= Math.ceil(Double.parseDouble(recmndAmt)))) {
                errDlg = new CustomDialog((Activity) context, "Amount should be in between 1 and Recommended Amt To Pay(Rs.)", false, false, true);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                errDlg.show();
                return;
            }

            InitiatePaymentRequestModel initiatePaymentModel = new InitiatePaymentRequestModel();
            initiatePaymentModel.setIsCustomer(1);
            // The drop amount is parsed again from the field text instead of reusing the checked
            // value; both parses read the same text.
            initiatePaymentModel.setDropAmount(Double.valueOf(amountEt.getText().toString()));
            initiatePaymentModel.setMobileNumber(mobileNumber.getText().toString());
            // The same fixed super merchant id is used in the corporate and demand requests and in
            // goNext.
            initiatePaymentModel.setCorporateSuperMerchantId(1319);
            // The login id comes from the USERNAME_PREF preference and is left unset when that
            // value is empty.
            String bcLoginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
            if (Utils.isValidString(bcLoginId)) {
                initiatePaymentModel.setBcLoginId(bcLoginId);
            }
            // These are the last delivered coordinates, or 0 and 0 if no location arrived.
            initiatePaymentModel.setBcLatitude(latitude);
            initiatePaymentModel.setBcLongitude(longitude);
            initiatePaymentModel.setSource("APP");
            initiatePaymentModel.setBillerName(Globals.selectedCorporateModel.getSuperMerchantName());
            initiatePaymentModel.setCmsPartnerFlag(1);
            initiatePaymentModel.setPartnerCode(String.valueOf(operatorId));
            // The fetched consumer data object is attached unchanged to the payment request.
            initiatePaymentModel.setPayworldLAndTResponseResultModel(Globals.payworldLAndTResponseResultModel);

            new InitiatePaymentTask().execute(initiatePaymentModel);
        } else {
            errDlg = new CustomDialog((Activity) context, "Enter valid amount", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
        }
    }

    /**
     * Uses Matcher.matches, so the whole input must fit the pattern: "[6-9][0-9]{9}" matches
     * "9876543210" but not "98765" or "9876543210x". The pattern is compiled again on every call.
     */
    private static boolean matchesRegex(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Any edit to a watched input makes the fetched data stale, so the table and amount are
     * removed and the user has to fetch again before submitting.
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
            if (tableLayout.getVisibility() == View.VISIBLE) {
                tableLayout.setVisibility(View.GONE);
                // Rows are removed as well as hidden, so a later fetch starts from an empty table.
                tableLayout.removeAllViews();
            }
            if (amountLayout.getVisibility() == View.VISIBLE) {
                amountLayout.setVisibility(View.GONE);
                // The amount text is cleared only when its section was visible, which stops an old
                // amount from carrying over to a new customer.
                amountEt.setText("");
            }
        }
    };

    private void loadData() {
        String json = dataSource.shardPreferences.getValue("LNT");
        Type listType = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();
        Globals.lntPayworldCorporateData = gson.fromJson(json, listType);
        subscriberTypeList = Globals.lntPayworldCorporateData.getAttributes().getSubscriberType();
    }


    /**
     * Stores the current corporate data as JSON under the "LNT" preference key, which
     * getPayworldSubscriberTypeList reads back on same-day launches.
     */
    private void saveData() {
        String json = gson.toJson(Globals.lntPayworldCorporateData);
        dataSource.shardPreferences.set("LNT", json);
    }

    /**
     * Posts the payment initiation request in the background and, if the response reports success,
     * moves to the OTP screen through goNext.
     */
    public class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any earlier progress dialog is dismissed before a new one is shown, and the shared
            // error message is cleared so only this run's errors are reported.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }


        @Override
        public String doInBackground(InitiatePaymentRequestModel... params) {
            try {
                String url = FingPayUtils.getInitiatePaymentUrlTag();
                String initPayStr = "";
                InitiatePaymentRequestModel model = params[0];
                // The body is built only when both the URL and the model exist; otherwise no
                // request is made and the response field keeps its previous value.
                if (Utils.isValidString(url) && model != null) {
                    initPayStr = gson.toJson(model);
                }

                if (Utils.isValidString(initPayStr)) {
                    Utils.logD(initPayStr);
                    InputStream is = HttpRequest.postData(url, initPayStr, context);
                    if (is != null) {
                        initiatePaymentResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(is, InitialPaymentGeneralResponse.class);
                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());

                            //logout:
                            if (initiatePaymentResponse.getStatusCode() == 10006) {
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

                // A message recorded before the exception takes priority; the exception text is
                // used only when none was set.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // showErrorDialog returns false when it displayed an error, in which case nothing
            // further happens here.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {

                    // A successful status alone is not enough: the response also needs a non-empty
                    // message before the transaction id is taken and goNext runs.
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();
                        goNext();
                    }
                } else {
                    // A failed status with a server message shows that message through a second
                    // showErrorDialog call; with no message, the failure passes without a dialog.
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
     * Downloads the corporate definitions, and on success updates subscriberTypeList and Globals
     * and caches them; every failure path records a message for onPostExecute to show.
     */
    public class FetchCorporateData extends AsyncTask<Object, Object, Object> {

        @Override
        public Object doInBackground(Object... params) {
            try {
                String url = FingPayUtils.getpayworldCorporateUrl(operatorId);
                if (Utils.isValidString(url)) {
                    InputStream is;
                    is = HttpRequest.getInputStreamFromUrl(url, context, Globals.imei, String.valueOf(1319));
                    if (is != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(is, GeneralResponse.class, getApplicationContext());
                        if (generalResponse != null) {
                            Utils.logD(generalResponse.toString());
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.getData() != null) {
                                    Utils.logD("data is not null");
                                    // The generic data is converted to a typed model by
                                    // serialising it to JSON and parsing it again with Gson.
                                    PayworldCorporates payworldCorporates = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData attributes = payworldCorporates.getAttributes();
                                        if (attributes != null) {
                                            Utils.logD("attributes is not null");
                                            // Only a non-empty subscriber type list updates the
                                            // form source, the global copy and the cache;
                                            // otherwise the previous state is kept and an error is
                                            // recorded.
                                            if (Utils.isValidArrayList((ArrayList<?>) attributes.getSubscriberType())) {
                                                subscriberTypeList = attributes.getSubscriberType();
                                                Globals.lntPayworldCorporateData = payworldCorporates;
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
                                Globals.lastErrMsg = generalResponse.getMessage();
                            }
                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                        }
                    } else {
                        Utils.logD("response is null from backend");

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
            if (showErrorDialog()) {
                // The daily timestamp is written only when no error was shown, so after a failed
                // fetch the next launch tries the network again.
                Utils.updateTimeStamp(context, "LNT_CALLED");
                // BuildUi runs on the UI thread here, after subscriberTypeList was set in the
                // background.
                BuildUi();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {

            // Clearing the shared message first stops an error left over from an earlier task from
            // being shown for this run.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }
    }

    /**
     * Posts the collected attributes and mobile number, and on success publishes the consumer data
     * to Globals for createTable and the payment request.
     */
    public class DemandFetchData extends AsyncTask<PayworldCustomerDataRequestModel, Object, Object> {

        @Override
        public Object doInBackground(PayworldCustomerDataRequestModel... params) {
            try {
                String url = FingPayUtils.getpayworldCorporateDemandFetchUrl();
                PayworldCustomerDataRequestModel model = params[0];
                if (Utils.isValidString(url) && model != null) {
                    String corReqStr = gson.toJson(model);
                    if (Utils.isValidString(url)) {
                        // POST variant of HttpRequest that also carries the fixed super merchant
                        // id.
                        InputStream is = HttpRequest.postDataWithCustomSuperMerchatId(url, corReqStr, context, String.valueOf(1319));
                        if (is != null) {
                            Utils.logD("response is not null from backend");
                            GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(is, GeneralResponse.class, getApplicationContext());
                            if (generalResponse != null) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.isStatus()) {
                                    Utils.logD(generalResponse.toString());
                                    if (generalResponse.getData() != null) {
                                        Utils.logD("data is not null");
                                        // As with the corporate data, the generic data is turned
                                        // into a typed model through a Gson JSON round trip.
                                        PayworldLAndTResponseResultModel payworldLAndTResponseResultModel = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldLAndTResponseResultModel.class);
                                        if (payworldLAndTResponseResultModel != null) {
                                            Utils.logD("payworldLAndTResponseResultModel is not null");
                                            Utils.logD("payworldLAndTResponseResultModel " + gson.toJson(payworldLAndTResponseResultModel));
                                            // Stored globally instead of in a field; createTable
                                            // and handleSubmitButtonClick both read it from
                                            // Globals.
                                            Globals.payworldLAndTResponseResultModel = payworldLAndTResponseResultModel;
                                        } else {
                                            Utils.logD("payworldLAndTResponseResultModel is null");
                                            Globals.lastErrMsg = "payworldLAndTResponseResultModel is null";
                                        }
                                    } else {
                                        Utils.logD("data is null");
                                        Globals.lastErrMsg = getString(R.string.no_data);
                                    }
                                } else {
                                    Utils.logD("status is false");
                                    Globals.lastErrMsg = generalResponse.getMessage();
                                }
                            } else {
                                Utils.logD("response is null after parsing");
                                Globals.lastErrMsg = "Error parsing response";
                            }
                        } else {
                            Utils.logD("response is null from backend");

                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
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

            // The table, the submit button and the amount section are revealed only when no error
            // dialog was shown.
            if (showErrorDialog()) {
                Utils.logD("In onPostExecute");
                tableLayout.setVisibility(View.VISIBLE);
                nextBtnForInitiatePayment.setVisibility(View.VISIBLE);
                // Rows from an earlier fetch are removed first, so pressing the button again does
                // not duplicate the table.
                tableLayout.removeAllViews();
                createTable(tableLayout);
                amountLayout.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }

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
    }

    /**
     * Converts density-independent pixels to pixels with rounding; at a density of 2.625, 16 dp
     * gives 42 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    // Returns true when no error dialog was shown
    private boolean showErrorDialog() {
        boolean result = false;

        try {
            // When the activity is finishing no dialog is attempted and callers go ahead as if no
            // error occurred.
            if (this.isFinishing()) {
                return true;
            }

            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                this.errDlg = new CustomDialog((Activity) this.context, Globals.lastErrMsg, false, true);
                this.errDlg.setTitle(this.getString(R.string.alert_dialog_title));
                this.errDlg.setCancelable(false);
                // The message is cleared before the dialog is shown so a later call does not
                // display it again.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                try {
                    this.errDlg.show();
                } catch (Exception showException) {
                    Utils.logE(showException);
                }
                return result;
            }
        } catch (Exception e) {
            // If building the dialog throws, the error is logged and callers go ahead as if no
            // dialog was needed.
            result = true;
            Utils.logE(e);
            return result;
        }

        return true;
    }

    /**
     * Uses the cached definitions when Utils reports the "LNT_CALLED" timestamp is from today, and
     * otherwise fetches them in the background.
     */
    private void getPayworldSubscriberTypeList() {
        Utils.logD("demand API called today");
        Utils.logD("executing demand()");
        if (Utils.checkIfCalledToday(context, "LNT_CALLED")) {
            Utils.logD("Api already called today");

            // Each condition parses the cached JSON again; a missing preference value, missing
            // attributes or a missing subscriber list falls through to the alert.
            if (dataSource.shardPreferences.getValue("LNT") != null &&
                    gson.fromJson(dataSource.shardPreferences.getValue("LNT"), PayworldCorporates.class).getAttributes() != null &&
                    gson.fromJson(dataSource.shardPreferences.getValue("LNT"), PayworldCorporates.class).getAttributes().getSubscriberType() != null
            ) {
                // The cached JSON is parsed as a single PayworldCorporates object, matching what
                // saveData writes from Globals.
                Globals.lntPayworldCorporateData = gson.fromJson(dataSource.shardPreferences.getValue("LNT"), PayworldCorporates.class);
                subscriberTypeList = gson.fromJson(dataSource.shardPreferences.getValue("LNT"), PayworldCorporates.class).getAttributes().getSubscriberType();
                BuildUi();
            } else {
                // On a same-day launch with unusable cache data no fetch is attempted; the user
                // only sees this alert and the form stays empty.
                Utils.showSimpleAlert(this, "Data is not stored in DB");
            }
        } else {
            Utils.logD("Calling Api today");
            new FetchCorporateData().execute();
        }
    }

    /**
     * Asks the fused location client for the last known location if fine location is granted,
     * otherwise requests the permission and retries from the permission callback.
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    });
        } else {
            // The grant result arrives in onRequestPermissionsResult, which calls this method
            // again on success.
            requestPermission();
        }

    }

    /**
     * Builds the global model used by CmsOtpScreen from the server's response data, so the amount,
     * mobile number and transaction id come from the response rather than the form.
     */
    private void goNext() {
        Globals.initiatePaymentModelLNTFinance = new ScanQrInitiatePaymentModel();
        Globals.initiatePaymentModelLNTFinance.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
        Globals.initiatePaymentModelLNTFinance.setDropAmount(Globals.initiatePaymentResponseModel.getData().getDropAmount());
        Globals.initiatePaymentModelLNTFinance.setMobileNumber(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
        Globals.initiatePaymentModelLNTFinance.setFingpayTxnId(Globals.initiatePaymentResponseModel.getData().getFingpayTxnId());
        Globals.initiatePaymentModelLNTFinance.setCorporateSuperMerchantId(1319);
        Intent intent = new Intent(context, CmsOtpScreen.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands any result request made of this activity on to
        // CmsOtpScreen.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so returning from the OTP screen does
        // not come back here.
        finish();
    }

    /**
     * Offers two choices: "yes" opens the system location settings, "NO" closes this activity.
     */
    private void showAlertMessageLocationDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?").setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@SuppressLint("RestrictedApi") final DialogInterface dialog, final int id) {
                // The flag is set before leaving so onResume knows to check the provider again
                // when the user comes back.
                locationSettingsOpened = true;
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@SuppressLint("RestrictedApi") final DialogInterface dialog, final int id) {
                dialog.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The retry happens only after a visit to the settings screen and only if GPS is now on;
        // the flag is reset so later resumes do not request the location again.
        if (locationSettingsOpened && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationSettingsOpened = false;
            getLocation();
        }
    }

    /**
     * Request code 10 has to match the check in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            // Only one permission is requested, so exactly one result is expected and it must be a
            // grant; a denial shows a toast and leaves the coordinates at 0.
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getLocation();
            } else {
                Toast.makeText(this, "Location is Requires: Please enable location to Continue", Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pads the view by the system bar insets, and by the keyboard inset at the bottom while it shows.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // While the keyboard shows, its bottom inset replaces the system bar bottom padding rather
        // than adding to it; with a 48 px navigation bar and an 800 px keyboard the bottom padding
        // becomes 800.
        if (ime.bottom > 0 )
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
        return insets;
    }
}
