/*
 * Builds a screen that loads a list of subscriber input types, turns it into a form, fetches
 * consumer data for the values entered plus a mobile number, and then starts a payment before
 * moving on to CmsOtpScreen. The subscriber types come either from JSON cached in shared
 * preferences or, when Utils.checkIfCalledToday reports no call today, from FetchCorporateData,
 * which saves a fresh copy through saveData. BuildUi lays out either a spinner-driven form or one
 * field per type. The Next button validates through handleNextButtonClick and runs
 * DemandFetchData, whose result in Globals drives createTable, the amount field and the submit
 * button. Submit runs InitiatePaymentTask, whose response feeds goNext; each task reports failure
 * only through Globals.lastErrMsg, which showErrorDialog turns into a dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldBajajAutoFinanceResponseResultModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldCustomerDataRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The UI callbacks and the three AsyncTask inner classes share this activity's fields, and data
 * that later screens read is written to static Globals fields.
 */
public class BajajAutoFinanceScreen extends AppCompatActivity {
    private LinearLayout linearLayout;
    private Context context;
    private CustomDialog errDlg;
    private DataSource dataSource;
    /**
     * One Gson instance serves both the UI thread and the background tasks, and it is also used
     * for round trips that turn untyped response data into typed models.
     */
    private Gson gson = new Gson();
    /**
     * Stays null until FetchCorporateData or the cached JSON fills it. BuildUi, createDropdown and
     * both addTextViewAndEditText overloads index into it, so its order decides the order of the
     * fields and spinner entries.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    private EditText mobileNumber;
    private LinearLayout tableLayout;
    private EditText amountEt;
    private Button nextBtn;
    /**
     * Sent as the partner code in both the demand-fetch and the initiate-payment requests, and
     * passed to FingPayUtils to build the corporate URL.
     */
    private final int operatorId = 190;
    /**
     * Replaced by a new instance on every Next click, so attributes from an earlier click never
     * pile up; DemandFetchData receives it as params[0].
     */
    private PayworldCustomerDataRequestModel payworldCustomerDataRequestModel;
    private LinearLayout amountLayout;
    /**
     * Every input field built by either addTextViewAndEditText overload is appended here; in
     * dropdown mode each new selection appends another field.
     */
    private List<EditText> editTextList = new ArrayList<>();
    private Button nextBtnForInitiatePayment;
    /**
     * Written by InitiatePaymentTask.doInBackground on the worker thread and read in its
     * onPostExecute; it keeps the last parsed response even when that response carries a false
     * status.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    /**
     * Both coordinates come from intent extras, default to 0 when the extra is absent, and are
     * sent as the BC location in the payment request.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Set to true only when the initiate-payment status code equals 10006.
     */
    private boolean isLogout = false;
    private TextView tvHeader;
    private int paddingInPx;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_auto_finance_screen);

        // Edge-to-edge drawing puts content behind the system bars, so applyInsets is registered
        // on R.id.main to pad the content back out of those areas.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), BajajAutoFinanceScreen::applyInsets);

        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        WindowInsetsControllerCompat controller;
        // The controller picks its implementation by API level.
        controller = new WindowInsetsControllerCompat(window, decorView);
        // Light appearance asks for dark status and navigation bar icons, which suit a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        context = this;
        linearLayout = findViewById(R.id.linearLayoutContainer);
        dataSource = new DataSource(context);
        mobileNumber = findViewById(R.id.mobile_number_for_otp);

        tableLayout = findViewById(R.id.linearLayoutContainer2);
        amountEt = findViewById(R.id.amount);
        nextBtn = findViewById(R.id.btn_next);
        // Both buttons share one listener, which branches on the view id.
        nextBtn.setOnClickListener(listener);

        amountLayout = findViewById(R.id.amount_layout);
        Utils.logD("Oncreate BajajAutoFinanceScreen");
        nextBtnForInitiatePayment = findViewById(R.id.btn_next_for_initiate_payment);

        nextBtnForInitiatePayment.setOnClickListener(listener);

        tvHeader = findViewById(R.id.tv_screen_name);
        tvHeader.setText("Bajaj Auto Finance (Customer Model)");

        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("LATITUDE", 0);
        longitude = intent.getDoubleExtra("LONGITUDE", 0);

        // Editing the mobile number after a fetch hides the fetched table and the amount, so a
        // payment cannot use data fetched for another number.
        mobileNumber.addTextChangedListener(textWatcher);
        // This has to run after every view above is looked up, because on the cached path it calls
        // BuildUi straight away and that adds views to linearLayout.
        getPayworldSubscriberTypeList();
    }

    /**
     * Picks the form mode from the first subscriber type only. If its optionBy is a valid string,
     * all types become spinner entries; otherwise each type gets its own caption and field, in
     * list order.
     */
    private void BuildUi() {
        try {
            Utils.logD("Building UI");
            // A null or empty list throws here; the catch below only logs the exception, so the
            // screen then shows no input fields.
            if (Utils.isValidString(subscriberTypeList.get(0).getOptionBy())) {
                createDropdown();
            } else {
                // Each index becomes the id of its field, so the field for the third type gets id
                // 2.
                int i = 0;
                while (i < subscriberTypeList.size()) {
                    addTextViewAndEditText(i); // Add a TextView and EditText pair for each data item
                    i++;
                }
            }
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }
    }

    /**
     * Adds one horizontal row to the given layout. The row holds the key on the left and the value
     * on the right, and the two texts split the width equally.
     */
    private void addRow(LinearLayout tableLayout, String key, String value) {
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

// Set layout parameters for the row layout
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT // Use WRAP_CONTENT height
        );
        // Margins are 5 dp on top and 15 dp on the right, converted to pixels through dpToPx.
        rowParams.setMargins(0, dpToPx(5), dpToPx(15), 0); // Margins in pixels
        rowLayout.setLayoutParams(rowParams);

// Create a TextView for the key
        TextView keyTextView = new TextView(this);
        keyTextView.setText(key);
        // A width of 0 with weight 1.0 on both texts makes each take half the row, whatever the
        // length of its text.
        keyTextView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, // Use WRAP_CONTENT height
                1.0f // Weight to take available space equally
        ));
        keyTextView.setTextAppearance(R.style.text_small_17sp); // Apply style

// Create a TextView for the value
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        valueTextView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, // Use WRAP_CONTENT height
                1.0f // Weight to take available space equally
        ));
        valueTextView.setTextAppearance(R.style.text_small_17sp); // Apply style

// Add both TextViews to the row layout
        rowLayout.addView(keyTextView);
        rowLayout.addView(valueTextView);

// Add the row layout to the main table layout
        tableLayout.addView(rowLayout);
    }

    // Helper method to convert dp to pixels
    private int dpToPx(int dp) {
        // Multiplies dp by the screen density and rounds to the nearest pixel: 15 dp at density
        // 2.75 is 41.25 and gives 41, while at density 3.0 it gives 45.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * This overload adds the caption and field straight into linearLayout and is used in list
     * mode, one call per subscriber type.
     */
    private void addTextViewAndEditText(final int index) {

        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        float marginDp = 25; // Margin in dp
        // Turns 25 dp into pixels for the caption's top margin; at density 2.0 that is 50 px, and
        // the int cast below drops any fraction.
        float marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                marginDp,
                getResources().getDisplayMetrics()
        );
        textViewParams.topMargin = (int) marginPx;

        // A type without a caption adds nothing at all, so handleNextButtonClick sends no
        // attribute for it.
        if (Utils.isValidString(subscriberTypeList.get(index).getInputCaption())) {
            // Create and add TextView
            TextView textView = new TextView(this);
            textView.setText(subscriberTypeList.get(index).getInputCaption());
            textView.setLayoutParams(textViewParams);
            textView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(textView);

            // By this point the caption is already on screen. A type with no description therefore
            // shows a caption with no field, and no value is collected for it.
            if (!Utils.isValidString(subscriberTypeList.get(index).getInputDescription())) {
                Utils.logD("InputDescription is not valid");
                return;
            }
            // Create and add EditText
            EditText editText = new EditText(this);
            // The id is the index in subscriberTypeList. The listener checks only the two button
            // ids, so these small ids do not trigger it.
            editText.setId(index);
            // Combine Key, InputCaption and RegEx into a single string to be used as the EditText's tag
            String tagData = subscriberTypeList.get(index).getKey() + ";" + subscriberTypeList.get(index).getInputCaption() + ";" + subscriberTypeList.get(index).getRegEx();
            // handleNextButtonClick splits this tag on ";" and reads parts 0, 1 and 2. A ";"
            // inside the key or caption would shift the parts and change which text is treated as
            // the regex.
            editText.setTag(tagData);

            editText.setHint(subscriberTypeList.get(index).getInputDescription());
            // Every field shares textWatcher, so any edit hides consumer data that was already
            // fetched.
            editText.addTextChangedListener(textWatcher);
            editText.setTextAppearance(R.style.edit_text);
            float marginDp2 = 52;
            float marginPx2 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    marginDp2,
                    getResources().getDisplayMetrics()
            );
            // The field height is fixed at 52 dp, converted to pixels for the current display.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) marginPx2 // Set the height to the calculated pixel value
            );
            editText.setLayoutParams(layoutParams);
            editText.setSingleLine(true);
            editText.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            editText.setPadding(5, 5, 5, 5); // Set padding
            editText.setTextColor(ContextCompat.getColor(this, R.color.black));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,  18);
            editText.setCursorVisible(true);
            // Utils.identifyInputType chooses the keyboard type from the regex, and the log below
            // calls it again only to print the value.
            editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(index).getRegEx()));
            Utils.logD("input type : "+Utils.identifyInputType(subscriberTypeList.get(index).getRegEx())+"type : "+subscriberTypeList.get(index).getInputDescription());

            // Create InputFilter with the desired maximum length
            int maxLength = Utils.identifyMaxLength(subscriberTypeList.get(index).getRegEx());
            // The LengthFilter caps typed and pasted text at the length Utils.identifyMaxLength
            // reads from the regex; getMaxLengthOfEditText later reads this same filter back.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);

            // Apply the filters to the EditText
            editText.setFilters(filters);

            linearLayout.addView(editText);

            // The field is also appended to editTextList; validation still reads values by walking
            // linearLayout.
            editTextList.add(editText);
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }

    // Adds the caption and input field of the given subscriber type to the given layout
    private void addTextViewAndEditText(LinearLayout layout, final int index) {

        // Dropdown-mode overload, called when a spinner entry is chosen. It builds the same
        // caption and field as the list-mode overload but adds them to the given layout, which
        // onItemSelected clears first.
        LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        captionParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                25,
                getResources().getDisplayMetrics()
        );

        // index is the spinner position minus one, so choosing spinner position 2 reads
        // subscriberTypeList entry 1.
        PayworldSubscriberType subscriberType = subscriberTypeList.get(index);
        // Returns before anything is added, so a selected type without a caption leaves the
        // dynamic layout empty. handleNextButtonClick then finds no field and sends no attributes.
        if (!Utils.isValidString(subscriberType.getInputCaption())) {
            Utils.logD("InputCaption is not valid");
            return;
        }
        // Caption shown above the input field
        TextView captionView = new TextView(this);
        captionView.setText(subscriberType.getInputCaption());
        captionView.setLayoutParams(captionParams);
        captionView.setTextAppearance(R.style.header_color_text);
        layout.addView(captionView);

        if (!Utils.isValidString(subscriberType.getInputDescription())) {
            Utils.logD("InputDescription is not valid");
            return;
        }
        // Input field, tagged with its Key, InputCaption and RegEx
        EditText inputField = new EditText(this);
        inputField.setId(index);
        // Uses the same key;caption;regex tag format as the list-mode overload, which
        // handleNextButtonClick depends on.
        inputField.setTag(subscriberType.getKey() + ";" + subscriberType.getInputCaption() + ";" + subscriberType.getRegEx());
        inputField.setHint(subscriberType.getInputDescription());
        inputField.addTextChangedListener(textWatcher);
        inputField.setTextAppearance(R.style.edit_text);
        int fieldHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52,
                getResources().getDisplayMetrics()
        );
        // The field height is fixed at 52 dp in pixels, and the width fills the dynamic layout.
        inputField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldHeightPx));
        inputField.setSingleLine(true);
        inputField.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
        inputField.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        inputField.setPadding(5, 5, 5, 5);
        inputField.setTextColor(ContextCompat.getColor(this, R.color.black));
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        inputField.setCursorVisible(true);
        inputField.setInputType(Utils.identifyInputType(subscriberType.getRegEx()));
        Utils.logD("input type : " + Utils.identifyInputType(subscriberType.getRegEx()) + "type : " + subscriberType.getInputDescription());

        // Limit the input to the length allowed by the regex
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberType.getRegEx()))});

        // The field goes into the dynamic layout below its caption; handleNextButtonClick finds it
        // there by type.
        layout.addView(inputField);

        editTextList.add(inputField);
        Utils.logD("Addedd textview and edittextview");
    }

    /**
     * Adds a label, a spinner and an empty vertical layout to linearLayout, in that order. The
     * dynamic layout must sit directly after the spinner, because handleNextButtonClick reads the
     * child after the spinner to find the input fields.
     */
    private void createDropdown() {
        Utils.logD("Creating dropDown");
        // Create the TextView for the label
        TextView textView = new TextView(this);
        textView.setText("Search By");
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(textViewParams);
        textView.setTextAppearance(R.style.header_color_text);
        linearLayout.addView(textView);

        // Create the Spinner (dropdown)
        Spinner spinner = new Spinner(this);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
        );
        spinner.setLayoutParams(spinnerParams);
        spinner.setBackgroundResource(R.drawable.merchant_box);

        // Create a list for the spinner items
        List<String> spinnerItems = new ArrayList<>();
        // This placeholder text must stay equal to the string handleNextButtonClick compares with,
        // or an unchosen spinner would pass validation.
        spinnerItems.add("Select an option"); // Initial instruction or placeholder

        // Add items from subscriberTypeList
        for (PayworldSubscriberType subscriberType : subscriberTypeList) {
            // Entries follow subscriberTypeList order after the placeholder, so spinner position p
            // stands for list index p − 1.
            spinnerItems.add(subscriberType.getInputCaption());
        }

        // Set up the ArrayAdapter for the Spinner with custom disabled item style
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems) {
            // Disabling position 0 stops the placeholder from being picked in the opened list,
            // though it is still the selection shown at first.
            @Override
            public boolean isEnabled(int position) {
                // Disable the first item (Index 0)
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The parent adapter may hand back a recycled view, so the colour is set for every
                // position; otherwise a reused row could keep the placeholder's gray.
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    // Set the "Select an option" text to a hint color (e.g., gray)
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    // Normal item color for other options
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        // Uses the platform's standard spinner item layouts, so each view is a single TextView,
        // which the cast in getDropDownView relies on.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Dynamically create a new layout for the fields corresponding to the selected item
        LinearLayout dynamicLayout = new LinearLayout(this);
        // Captured by the selection listener below, which refills it on each choice.
        dynamicLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);

        // Set listener to handle item selection
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Spinner also reports the first placeholder selection when it is laid out. For
            // position 0 this method only clears, so that call leaves the form empty.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clear the previously added views in the dynamic layout
                dynamicLayout.removeAllViews();
                // Any new selection drops the fetched consumer data, the amount and the submit button.
                tableLayout.removeAllViews();
                // Any new choice also hides the amount and the submit button, so a payment cannot
                // go ahead with data fetched under a different option.
                amountLayout.setVisibility(View.GONE);
                amountEt.setText("");
                nextBtnForInitiatePayment.setVisibility(View.GONE);

                // Check if selected item is not the instruction item
                if (position != 0) {
                    // Add the fields for the selected option
                    addTextViewAndEditText(dynamicLayout, position - 1); // Adjust index to match spinnerItems list
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing here
            }
        });

        // Add the spinner (dropdown) and dynamic layout to the main layout
        linearLayout.addView(spinner);
        // Added straight after the spinner so that it is child i + 1 when handleNextButtonClick
        // finds the spinner at child i.
        linearLayout.addView(dynamicLayout);
    }



    /**
     * Shared by the mobile number field and every input field. Any change after a fetch hides the
     * consumer table and clears the amount.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Method intentionally left empty
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Method intentionally left empty
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reset the visibility and clear data if needed

            // Hide the tableLayout and clear its views
            if (tableLayout.getVisibility() == View.VISIBLE) {
                // Only a visible table is hidden and cleared, so typing before any fetch changes
                // nothing.
                tableLayout.setVisibility(View.GONE);
                tableLayout.removeAllViews();
            }

            // Hide the amount layout and clear the EditText
            if (amountLayout.getVisibility() == View.VISIBLE) {
                // Clearing amountEt means a new fetch always starts with an empty amount.
                amountLayout.setVisibility(View.GONE);
                amountEt.setText("");
            }
        }
    };

    /**
     * Handles both the Next button and the submit button by id; any other view id does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();

            // Check if the clicked view is the "Next" button
            if (id == R.id.btn_next) {
                // Proceed with next operation
                if (handleNextButtonClick()) {
                    // Old results are cleared only after validation passes, and then a new
                    // DemandFetchData runs with the model handleNextButtonClick has just filled.
                    tableLayout.removeAllViews();
                    amountLayout.setVisibility(View.GONE);
                    amountEt.setText("");

                    new DemandFetchData().execute(payworldCustomerDataRequestModel);
                } else {
                    // Handle error if any
                    Utils.logD("Encountered an error");
                }
            } else if (id == R.id.btn_next_for_initiate_payment) {
                // Proceed with next operation related to initiating payment
                handleSubmitButtonClick();
            }
        }
    };


    /**
     * Fills the given layout with a title and one key/value row for each consumer-data entry of
     * the demand-fetch result held in Globals. DemandFetchData.onPostExecute calls it after making
     * the layout visible.
     */
    private void createTable(LinearLayout tableLayout2) {

        Utils.logD("Globals.payworldBajajAutoFinanceResponseResultModel "+Globals.payworldBajajAutoFinanceResponseResultModel);
        // When consumer data is null, a dialog is shown and the method returns. The table then
        // stays visible but empty, while the amount field and submit button are still shown by the
        // caller.
        if(Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData() != null) {
            Utils.logD("Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData()"+gson.toJson(Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData()));
        }else{
            errDlg = new CustomDialog((Activity) context, "data is null", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return;
        }

        // Applies paddingInPx to the left, top and bottom of the table, with no right padding.
        tableLayout2.setPadding(paddingInPx,paddingInPx,0,paddingInPx);

        TextView titleTextView = new TextView(this);
        titleTextView.setText("Consumer Data");
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        float marginDp = 25; // Margin in dp
        float marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                marginDp,
                getResources().getDisplayMetrics()
        );
        // 25 dp above the title and 5 dp below it, each converted with applyDimension and
        // truncated to whole pixels.
        titleParams.topMargin = (int) marginPx;

        float bottomMarginDp = 5; // Bottom margin in dp
        float bottomMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomMarginDp,
                getResources().getDisplayMetrics()
        );
        titleParams.bottomMargin = (int) bottomMarginPx;
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setTextAppearance(R.style.header_color_text);
        tableLayout2.addView(titleTextView);

        // The cast needs consumer data to be a Map of String keys. Rows follow the map's iteration
        // order.
        Map<String, Object> map = (Map<String, Object>) Globals.payworldBajajAutoFinanceResponseResultModel.getConsumerData();
        Utils.logD("map "+map);
        // Iterate over the map and add rows to the table
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // String.valueOf turns a null value into the text "null" and any other value into its
            // toString form.
            String value = String.valueOf(entry.getValue());
            addRow(tableLayout2, key, value);
            Utils.logD("Key: " + key + ", Value: " + value);
        }
    }

    /**
     * Returns the max of the first LengthFilter found, or Integer.MAX_VALUE if the field has none;
     * handleNextButtonClick uses it only in log lines.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        // Retrieve the input filters applied to the EditText
        InputFilter[] filters = editText.getFilters();

        // Iterate through the filters to find the LengthFilter
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                // LengthFilter found, return the maximum length
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }

        // If no LengthFilter is found, return a default or error value
        return Integer.MAX_VALUE; // or any other value indicating no filter applied
    }

    /**
     * matches() needs the whole input to fit the pattern: "[0-9]{10}" accepts "9876543210" but
     * rejects "98765432101". A malformed regex makes Pattern.compile throw PatternSyntaxException
     * to the caller.
     */
    public static boolean matchesRegex(String input, String regex) {
        // Compile the regular expression
        Pattern pattern = Pattern.compile(regex);

        // Match the input string against the regex
        Matcher matcher = pattern.matcher(input);

        // Return true if the entire input matches the regex
        return matcher.matches();
    }

    /**
     * Returns true when there is no message to show, which tells callers to go on with their
     * success path. It returns false after building a dialog for Globals.lastErrMsg. A finishing
     * activity, or an exception while building the dialog, also returns true.
     */
    private boolean showErrorDialog() {
        try {
            if (isFinishing()) {
                return true;
            }
            String s;
            s = Globals.lastErrMsg;
            // An empty or null message counts as success, so each task must clear the message
            // before it runs.
            if (s == null || s.length() <= 0) {
                return true;
            }
            errDlg = new CustomDialog((Activity) context, Globals.lastErrMsg, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before the dialog is shown, so a later call does not show the
            // same message again.
            Globals.lastErrMsg = "";
            // Dismisses the progress dialog only on the error path; callers dismiss it themselves
            // on success.
            Utils.dismissProgressDialog();
        } catch (Exception e) {
            Utils.logE(e);
            return true;
        }
        // Showing runs in its own try, so a failure to show still returns false and the caller
        // skips its success path.
        try {
            errDlg.show();
        } catch (Exception e) {
            Utils.logE(e);
        }
        return false;
    }

    /**
     * Loads the corporate data that holds the subscriber types, caches it, then builds the form on
     * the UI thread. The result object is always null; outcomes are passed only through
     * Globals.lastErrMsg and the fields this task fills.
     */
    public class FetchCorporateData extends AsyncTask<Object, Object, Object> {
        // constructor
        public FetchCorporateData() {
        }

        @Override
        public void onPreExecute() {
            // Clearing the shared message first means a message left by an earlier task is not
            // taken as this task's failure.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            InputStream response;
            GeneralResponse generalResponse;
            PayworldCorporates payworldCorporates = null;
            try {
                // When the URL is not a valid string, no request is sent and no message is set, so
                // onPostExecute still calls BuildUi with whatever subscriberTypeList holds.
                String url = FingPayUtils.getpayworldCorporateUrl(operatorId);
                Utils.logD("calling api FetchCorporateData");
                if (Utils.isValidString(url)) {
                    response = HttpRequest.getInputStreamFromUrl(url, context, Globals.imei, String.valueOf(1319));
                    if (response != null) {
                        Utils.logD("response is not null from backend");
                        generalResponse = (GeneralResponse) Utils.parseResponse(response, GeneralResponse.class, getApplicationContext());
                        if (generalResponse != null) {
                            Utils.logD(generalResponse.toString());
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.getData() != null) {
                                    Utils.logD("data is not null " + generalResponse.getData());
                                    // Serialising the untyped data back to JSON and parsing it
                                    // again turns the generic structure into a typed
                                    // PayworldCorporates.
                                    payworldCorporates = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData payworldAttributesData = payworldCorporates.getAttributes();
                                        if (payworldAttributesData != null) {
                                            Utils.logD("attributes is not null");
                                            // Only a list that Utils.isValidArrayList accepts is
                                            // stored. The cast throws ClassCastException for a
                                            // List that is not an ArrayList, and the catch below
                                            // records that as the message.
                                            if (Utils.isValidArrayList((ArrayList<?>) payworldAttributesData.getSubscriberType())) {
                                                subscriberTypeList = payworldAttributesData.getSubscriberType();
                                                Globals.bajajAutoFinancePayworldCorporateData = payworldCorporates;
                                                // Runs on the worker thread and both writes the
                                                // cache and stamps the call time, so later visits
                                                // the same day skip the network.
                                                saveData();
                                            } else {
                                                Utils.logD("attributes is null");
                                                Globals.lastErrMsg = "subscriberType is not valid";
                                                return null;
                                            }
                                        } else {
                                            Utils.logD("attributes is null");
                                            Globals.lastErrMsg = "attributes is null";
                                            return null;
                                        }
                                    } else {
                                        Utils.logD("payworldCorporates is null");
                                        Globals.lastErrMsg = "payworldCorporates is null";
                                        return null;
                                    }
                                } else {
                                    Utils.logD("data is null");
                                    Globals.lastErrMsg = getString(R.string.no_data);
                                    return null;
                                }
                            } else {
                                Utils.logD("status is false");
                                Globals.lastErrMsg = generalResponse.getMessage();
                                return null;
                            }
                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                            return null;
                        }
                    } else {
                        Utils.logD("response is null from backend");
                        // Keeps a message that is already set, and falls back to the response_null
                        // string only when there is none.
                        if (!Utils.isValidString(Globals.lastErrMsg)) {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                        return null;
                    }
                }
            } catch (Exception e) {
                // The exception text is used only when nothing more specific was recorded before
                // the throw.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            // BuildUi runs only when no message was set; otherwise the dialog appears and the form
            // stays empty.
            if (showErrorDialog()) {
                BuildUi();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Chooses between the cache and the network. The cache is used when Utils.checkIfCalledToday
     * reports a call today under the same key that saveData stamps; otherwise FetchCorporateData
     * runs.
     */
    private void getPayworldSubscriberTypeList() {
        Utils.logD("In getPayworldSubscriberTypeList()");
        if (Utils.checkIfCalledToday(context, "BAJAJ_AUTO_FINANCE_CALLED")) {
            Utils.logD("Api already called today");
            Utils.logD("dataSource.shardPreferences.getValue(Constants.BAJAJ_AUTO_FINANCE_CALLED) "+dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE_CALLED"));
            Utils.logD("Saved data is "+dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE")) ;

            // The cached JSON is parsed again for each check. A missing value, missing attributes
            // or missing subscriber types shows an alert and builds no form, and no network call
            // is made as a fallback.
            if (dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE") == null || gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes() == null || gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType() == null) {
                Utils.showSimpleAlert(BajajAutoFinanceScreen.this, "Data is not stored in DB");
            } else {
                Globals.bajajAutoFinancePayworldCorporateData = gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class);

                // The cache path calls BuildUi synchronously, while the network path does so later
                // in FetchCorporateData.onPostExecute.
                subscriberTypeList = gson.fromJson(dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType();
                BuildUi();
            }
        } else {
            Utils.logD("Calling Api today");
            // Execution is asynchronous, so the form appears only after the request completes.
            new FetchCorporateData().execute();
        }
    }

    /**
     * Validates the form and fills payworldCustomerDataRequestModel, adding one key/value
     * attribute per field with a non-empty value. It returns false at the first problem after
     * showing a dialog, and returns true only when every field and the mobile number pass.
     */
    private boolean handleNextButtonClick() {
        payworldCustomerDataRequestModel = new PayworldCustomerDataRequestModel();
        payworldCustomerDataRequestModel.setPartnerCode(String.valueOf(operatorId));
        List<String> inputs = new ArrayList<>();
        // Walks only the direct children of linearLayout; caption TextViews and the dynamic layout
        // itself match neither type check and are skipped.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);

            if (view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                String value = (String) spinner.getSelectedItem();
                Utils.logD("Selected Option from Spinner " + i + ": " + value);
                // A spinner still on the placeholder stops validation here, before any attribute
                // is added.
                if (value.equals("Select an option")) {
                    errDlg = new CustomDialog((Activity) context, "Please select an option", false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }
                // Move to the next index in the layout (which will be the dynamic layout)
                if (i + 1 < linearLayout.getChildCount() && linearLayout.getChildAt(i + 1) instanceof LinearLayout) {
                    LinearLayout dynamicLayout = (LinearLayout) linearLayout.getChildAt(i + 1);

                    // Loop through the dynamicLayout and get inputs from EditText fields
                    for (int j = 0; j < dynamicLayout.getChildCount(); j++) {
                        View dynamicView = dynamicLayout.getChildAt(j);
                        if (dynamicView instanceof EditText) {
                            EditText editText = (EditText) dynamicView;
                            value = editText.getText().toString();

                            // These Globals values are overwritten for each field, so after the
                            // loop they hold the last field's value and caption.
                            Globals.corporateIdentifierOfBajajAutoFinance = value;
                            // Get the tag and split by the delimiter ";"
                            String tag = editText.getTag().toString();
                            // The limit of -1 keeps trailing empty strings: "loan;Loan No;" splits
                            // into three parts with an empty regex. Without it the array would
                            // have two parts and parts[2] would throw.
                            String[] parts = tag.split(";", -1);
                            Utils.logD("parts: " + Arrays.toString(parts));

                            Utils.logD("Input for " + parts[0] + ": " + value + " max length: " + getMaxLengthOfEditText(editText) +
                                    " regex: " + parts[2] + " matched with regex :" + matchesRegex(value, parts[2]));

                            Globals.codeForBajajAutoFinance = parts[1];
                            // Now you can use parts[0] for key and parts[1] for InputCaption
                            if (!Utils.isValidString(value)) {
                                errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return false;
                            }
                            // The regex is checked only when it is non-empty; otherwise any
                            // non-empty value is accepted.
                            if (Utils.isValidString(parts[2])) {
                                if (!matchesRegex(value, parts[2])) {
                                    errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                                    errDlg.setCancelable(false);
                                    errDlg.show();
                                    return false;
                                }
                                Utils.logD("payworldCustomerDataRequestModel " + payworldCustomerDataRequestModel + " getPayworldAttributeDataList " + payworldCustomerDataRequestModel.getPayworldAttributeDataList());
                                // Reuses the model's list when Utils.isValidArrayList accepts it
                                // and starts a new one otherwise, so two fields give two
                                // attributes in field order.
                                List<PayworldAttribute> payworldAttributes = Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList()) ? payworldCustomerDataRequestModel.getPayworldAttributeDataList() : new ArrayList<PayworldAttribute>();
                                PayworldAttribute payworldAttribute1 = new PayworldAttribute();
                                payworldAttribute1.setKey(parts[0]);
                                payworldAttribute1.setValue(value);
                                payworldAttributes.add(payworldAttribute1);
                                payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributes);
                            }else {
                                //todo - handle validation according to key
                                List<PayworldAttribute> payworldAttributes = Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList()) ? payworldCustomerDataRequestModel.getPayworldAttributeDataList() : new ArrayList<PayworldAttribute>();
                                PayworldAttribute payworldAttribute1 = new PayworldAttribute();
                                payworldAttribute1.setKey(parts[0]);
                                payworldAttribute1.setValue(value);
                                payworldAttributes.add(payworldAttribute1);
                                payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributes);
                            }
                        }
                    }
                }
            } else if (view instanceof EditText) {
                // If it's not a Spinner, the current view is an EditText, so add its value
                Utils.logD("Into EditText view");

                // List mode: each field is a direct child of linearLayout, and it is validated and
                // added the same way as in dropdown mode.
                EditText editText = (EditText) view;
                String value = editText.getText().toString();
                // Every EditText in linearLayout is assumed to carry a tag; the tag is read and
                // split before the value is checked.
                String tag = editText.getTag().toString();
                String[] parts = tag.split(";", -1);
                Utils.logD("parts: " + Arrays.toString(parts));
                Utils.logD("Input for " + parts[0] + ": " + value + " max length: " + getMaxLengthOfEditText(editText) +
                        " regex: " + parts[2] + " matched with regex :" + matchesRegex(value, parts[2]));

                if (!Utils.isValidString(value)) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }
                if (Utils.isValidString(parts[2])) {
                    if (!matchesRegex(value, parts[2])) {
                        errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                        errDlg.setCancelable(false);
                        errDlg.show();
                        return false;
                    }
                    List<PayworldAttribute> payworldAttributes = Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList()) ? payworldCustomerDataRequestModel.getPayworldAttributeDataList() : new ArrayList<PayworldAttribute>();
                    PayworldAttribute payworldAttribute1 = new PayworldAttribute();
                    payworldAttribute1.setKey(parts[0]);
                    payworldAttribute1.setValue(value);
                    payworldAttributes.add(payworldAttribute1);
                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributes);
                } else {
                    //todo - handle validation according to key
                    List<PayworldAttribute> payworldAttributes = Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList()) ? payworldCustomerDataRequestModel.getPayworldAttributeDataList() : new ArrayList<PayworldAttribute>();
                    PayworldAttribute payworldAttribute1 = new PayworldAttribute();
                    payworldAttribute1.setKey(parts[0]);
                    payworldAttribute1.setValue(value);
                    payworldAttributes.add(payworldAttribute1);
                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(payworldAttributes);
                }
            }
        }

        // The mobile number is checked after all fields. "9876543210" passes, with ten characters
        // and a first digit of 9. "5876543210" fails. A non-digit first character gives −1 from
        // Character.digit and also fails.
        String value = mobileNumber.getText().toString();
        if (!Utils.isValidString(value) || value.length() != 10 || Character.digit(value.charAt(0), 10) < 6) {
            errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return false;
        }
        // The number is set only after validation, and true tells the listener to start
        // DemandFetchData.
        payworldCustomerDataRequestModel.setMobileNumber(value);
        Utils.logD("Calling demand fetch api");

        return true;
    }

    /**
     * Posts the filled customer-data model and stores the parsed result in Globals for createTable
     * and handleSubmitButtonClick. As with the other tasks, failure is passed only through
     * Globals.lastErrMsg.
     */
    public class DemandFetchData extends AsyncTask<PayworldCustomerDataRequestModel, Object, Object> {
        @Override
        public void onPreExecute() {
            // Cleared so that only this task's failures stop onPostExecute from showing the
            // results.
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
                return;
            }
        }

        @Override
        public Object doInBackground(PayworldCustomerDataRequestModel... params) {
            InputStream response;
            GeneralResponse generalResponse;
            PayworldBajajAutoFinanceResponseResultModel payworldCorporates = null;
            try {
                String baseUrl = FingPayUtils.getpayworldCorporateDemandFetchUrl();
                PayworldCustomerDataRequestModel payworldCustomerDataRequestModel = params[0];
                // A blank URL or a null model sends no request and sets no message, so
                // onPostExecute then shows the table from whatever Globals already holds.
                if (Utils.isValidString(baseUrl) && payworldCustomerDataRequestModel != null) {
                    String postData = gson.toJson(payworldCustomerDataRequestModel);
                    if (Utils.isValidString(baseUrl)) {
                        // Unlike the initiate-payment call, this post goes through
                        // postDataWithCustomSuperMerchatId with the value 1319.
                        response = HttpRequest.postDataWithCustomSuperMerchatId(baseUrl, postData, context, String.valueOf(1319));
                        if (response != null) {
                            Utils.logD("response is not null from backend");
                            generalResponse = (GeneralResponse) Utils.parseResponse(response, GeneralResponse.class, getApplicationContext());
                            if (generalResponse != null) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.isStatus()) {
                                    Utils.logD(generalResponse.toString());
                                    if (generalResponse.getData() != null) {
                                        Utils.logD("data is not null");
                                        // The JSON round trip turns the untyped data into a typed
                                        // result model.
                                        payworldCorporates = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldBajajAutoFinanceResponseResultModel.class);
                                        if (payworldCorporates != null) {
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel is not null");
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel " + gson.toJson(payworldCorporates));
                                            // A successful fetch replaces the previous result in
                                            // Globals; createTable and handleSubmitButtonClick
                                            // both read this value.
                                            Globals.payworldBajajAutoFinanceResponseResultModel = payworldCorporates;
                                        } else {
                                            Utils.logD("payworldBajajAutoFinanceResponseResultModel is null");
                                            Globals.lastErrMsg = "payworldBajajAutoFinanceResponseResultModel is null";
                                            return null;
                                        }
                                    } else {
                                        Utils.logD("data is null");
                                        Globals.lastErrMsg = getString(R.string.no_data);
                                        return null;
                                    }
                                } else {
                                    Utils.logD("status is false");
                                    // Uses the server message when there is one, otherwise a fixed
                                    // text.
                                    Globals.lastErrMsg = Utils.isValidString(generalResponse.getMessage()) ? generalResponse.getMessage() : "Unable to fetch consumer data";
                                    return null;
                                }
                            } else {
                                Utils.logD("response is null after parsing");
                                Globals.lastErrMsg = "Error parsing response";
                                return null;
                            }
                        } else {
                            Utils.logD("response is null from backend");
                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                            return null;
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
            // Shows the table, the submit button and the amount only when no message was set. The
            // table is made visible before createTable fills it.
            if (showErrorDialog()) {
                Utils.logD("In onPostExecute");
                // Show the fetched consumer data on the screen
                tableLayout.setVisibility(View.VISIBLE);
                nextBtnForInitiatePayment.setVisibility(View.VISIBLE);
                createTable(tableLayout); // Pass the data to the table creation method
                amountLayout.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    // Handle the submit button click
    private void handleSubmitButtonClick() {
        // Builds the payment request from the amount, the mobile number, the stored location, the
        // login name and the fetched result, then runs InitiatePaymentTask.
        InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();

        double dropAmount;
        try {
            // Double.valueOf accepts text such as "12.5". Empty or non-numeric text throws
            // NumberFormatException, which shows a dialog and sends nothing.
            dropAmount = Double.valueOf(amountEt.getText().toString());
        } catch (NumberFormatException e) {
            errDlg = new CustomDialog((Activity) context, "Enter valid amount", false, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return;
        }
        initiatePaymentRequestModel.setDropAmount(dropAmount);
        // The number is read from the field again; a change after the fetch would already have
        // hidden the amount field through textWatcher.
        initiatePaymentRequestModel.setMobileNumber(mobileNumber.getText().toString());
        initiatePaymentRequestModel.setCorporateSuperMerchantId(1319);
        initiatePaymentRequestModel.setBcLatitude(latitude);
        initiatePaymentRequestModel.setBcLongitude(longitude);
        initiatePaymentRequestModel.setIsCustomer(1);
        initiatePaymentRequestModel.setCmsPartnerFlag(1);
        initiatePaymentRequestModel.setPartnerCode(String.valueOf(operatorId));
        // The login id is set only when a username is stored in preferences.
        String otpResponseUserName = dataSource.shardPreferences.getValue("USERNAME_PREF");
        if (Utils.isValidString(otpResponseUserName)) {
            initiatePaymentRequestModel.setBcLoginId(otpResponseUserName);
        }

        initiatePaymentRequestModel.setSource("APP");

        // Relies on Globals.selectedCorporateModel being non-null when submit is pressed.
        initiatePaymentRequestModel.setBillerName(Globals.selectedCorporateModel.getSuperMerchantName());
        // The whole demand-fetch result is sent back with the request.
        initiatePaymentRequestModel.setBajajAutofinanceResponse(Globals.payworldBajajAutoFinanceResponseResultModel);
        new InitiatePaymentTask().execute(initiatePaymentRequestModel);
    }

    /**
     * Copies amount, mobile number and transaction id from the initiate-payment response into a
     * new Globals payment model, then opens CmsOtpScreen. It needs
     * Globals.initiatePaymentResponseModel and its data to be non-null.
     */
    private void goNext() {
        Globals.paymentModelBajajAutoFinance = new ScanQrInitiatePaymentModel();
        Globals.paymentModelBajajAutoFinance.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
        Globals.paymentModelBajajAutoFinance.setDropAmount(Globals.initiatePaymentResponseModel.getData().getDropAmount());
        Globals.paymentModelBajajAutoFinance.setMobileNumber(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
        Globals.paymentModelBajajAutoFinance.setFingpayTxnId(Globals.initiatePaymentResponseModel.getData().getFingpayTxnId());
        Globals.paymentModelBajajAutoFinance.setCorporateSuperMerchantId(1319);
        Intent intent = new Intent(context, CmsOtpScreen.class);
        // With FLAG_ACTIVITY_FORWARD_RESULT, CmsOtpScreen returns its result to whatever started
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack, so going back from CmsOtpScreen
        // does not return to it.
        finish();
    }

    /**
     * class to initiate the Payment
     */
    public class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {
        /**
         * constructor
         */
        public InitiatePaymentTask() {
        }

        @Override
        public void onPreExecute() {
            // The progress dialog is reset before the shared message is cleared; this onPreExecute
            // has no try block, so an exception from the dialog calls propagates.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }


        @Override
        public String doInBackground(InitiatePaymentRequestModel... params) {
            InputStream response;
            InitialPaymentGeneralResponse generalResponse = null;
            try {
                String baseUrl = FingPayUtils.getInitiatePaymentUrlTag();
                String postData = "";
                InitiatePaymentRequestModel initiatePaymentRequestModel = params[0];
                // A blank URL or a null model leaves postData empty. No request is sent, and
                // initiatePaymentResponse keeps any earlier value.
                if (Utils.isValidString(baseUrl) && initiatePaymentRequestModel != null) {
                    postData = gson.toJson(initiatePaymentRequestModel);
                }
                if (Utils.isValidString(postData)) {
                    Utils.logD(postData);
                    // Http Call for getting Output from Server
                    response = HttpRequest.postData(baseUrl, postData, context);
                    if (response != null) {
                        generalResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(response, InitialPaymentGeneralResponse.class);
                        // The shared field is written here on the worker thread; onPostExecute
                        // reads it after this method returns.
                        initiatePaymentResponse = generalResponse;
                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());
                            // Status code 10006 sets isLogout and uses the server message, and the
                            // response is not copied to Globals.
                            if (initiatePaymentResponse.getStatusCode() == 10006) {
                                isLogout = true;
                                Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                                return null;
                            } else {
                                // Any other parsed response is stored in Globals, whatever its
                                // status, and goNext later reads it.
                                Globals.initiatePaymentResponseModel = initiatePaymentResponse;
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is always null; onPostExecute reads the shared field and Globals
            // instead.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The success branch runs only when no message was set in doInBackground.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // Moves on only when the status is true and the message is non-empty; with a true
                // status and an empty message, nothing happens.
                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {
                    // OTP is been sent to the user, so take him to Verify OTP screen.
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        // getData must be non-null here, since both this line and goNext read from
                        // it.
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();
                        goNext();
                    }
                } else {
                    // For a false status the server message is shown through showErrorDialog; if
                    // there is no message, no dialog appears.
                    Globals.lastErrMsg = "";
                    if (initiatePaymentResponse != null && Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    // Applies the window insets to the view as padding
    private static WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        // Reads two inset sets from their type masks; the first sets every side of the padding.
        Insets systemBarInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);
        view.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);
        // A non-zero bottom in imeInsets replaces only the bottom padding: with a first-set bottom
        // of 48 and an imeInsets bottom of 800, the bottom padding becomes 800.
        if (imeInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
        }

        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }

    /**
     * Reads the JSON that saveData stores under the same key and parses it with the TypeToken type
     * before casting into Globals and subscriberTypeList.
     */
    private void loadData() {
        String json = dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE");
        Type type = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();
        Globals.bajajAutoFinancePayworldCorporateData = (PayworldCorporates) gson.fromJson(json, (Type) type);
        subscriberTypeList = Globals.bajajAutoFinancePayworldCorporateData.getAttributes().getSubscriberType();
    }

    /**
     * Serialises the Globals corporate data to preferences and then stamps the call time. It is
     * called from FetchCorporateData.doInBackground, so it runs on the worker thread.
     */
    private void saveData() {
        Utils.logD("Saving data");
        String json = gson.toJson(Globals.bajajAutoFinancePayworldCorporateData);
        // Save the corporate data under a single key
        dataSource.shardPreferences.set("BAJAJ_AUTO_FINANCE", json);
        Utils.logD("saved data in saveData method is "+dataSource.shardPreferences.getValue("BAJAJ_AUTO_FINANCE"));
        // The timestamp is written after the data, so an exception while saving leaves no stamp
        // and the next visit calls the API again.
        Utils.updateTimeStamp(context, "BAJAJ_AUTO_FINANCE_CALLED");
    }

}
