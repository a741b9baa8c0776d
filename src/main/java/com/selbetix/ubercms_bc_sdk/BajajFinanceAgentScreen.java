/*
 * Builds an Android form whose input fields come from a server list of subscriber types, checks
 * what the user types, and posts it as a customer data request. On create it asks for the device
 * location. FetchCorporateData then loads the subscriber types in the background and caches them
 * in shared preferences, and BuildUi renders either a dropdown that shows one field at a time or
 * one caption and field per type. The next button walks the rendered views, checks each value
 * against the regex kept in its tag and checks a ten-digit mobile number, then runs
 * DemandFetchData. A second button runs InitiatePaymentTask, which on success stores the
 * transaction id and opens CmsOtpScreen. All three tasks share Globals.lastErrMsg: onPreExecute
 * clears it, doInBackground sets it on failure, and showErrorDialog shows and clears it.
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
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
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
import com.selbetix.ubercms_bc_sdk.data.PayworldLAndTResponseDataModel;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Holds the state shared by the UI-building code, the three background tasks and the location
 * callbacks; the tasks read and write this activity's fields from their callbacks, some of them on
 * the background thread.
 */
public class BajajFinanceAgentScreen extends AppCompatActivity {

    /**
     * Subscriber types from the last successful fetch; null until FetchCorporateData succeeds, and
     * the source of every caption, hint, key and regex shown on screen.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    /**
     * Container for the generated views; handleNextButtonClick reads the values back by walking
     * its children, so views must be added in the order the request should list them.
     */
    private LinearLayout linearLayout;
    private Button nextBtn;
    /**
     * Holds the most recent validation or server error dialog, replaced each time a new one is
     * built.
     */
    private CustomDialog errDlg;
    private EditText mobileNumber;
    private Gson gson = new Gson();
    private Context context;
    /**
     * Fixed operator id, used both to build the corporate data URL and as the partner code of the
     * customer data request.
     */
    private final int operatorId = 373;
    private DataSource dataSource;
    private int paddingInPx;
    /**
     * Each generated EditText is appended here, including every field added by later dropdown
     * selections.
     */
    private List<EditText> editTextList = new ArrayList<>();

    private FusedLocationProviderClient fusedLocationClient;
    private LocationManager locationManager;
    private Geocoder geocoder;
    /**
     * Filled by getLocation's success callback; both stay 0.0 if permission is denied or no last
     * location is cached.
     */
    private double latitude = 0.0, longitude = 0.0;

    private Button nextBtnForInitiatePayment;
    /**
     * Written in InitiatePaymentTask.doInBackground and read in its onPostExecute; AsyncTask makes
     * the background write visible to the UI-thread callback.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;

    /**
     * Set to true when the payment response carries status code 10006.
     */
    private boolean isLogout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajaj_finance_agent);
        EdgeToEdge.enable(this);
        // Pad the root view by the system insets, and by the keyboard (ime) insets when it is shown
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemInsets = insets.getInsets(519);
            Insets imeInsets = insets.getInsets(8);
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
            // With the keyboard open, its bottom inset replaces the system bottom inset so the
            // fields stay above it; for example a system bottom of 48 and a keyboard of 900 give a
            // bottom padding of 900, while a closed keyboard leaves 48.
            if (imeInsets.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
            }
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light appearance means dark status and navigation bar icons, for use over a light
        // background.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        // Kept as a field because the inner tasks and dialogs need this activity both as a Context
        // and, cast, as an Activity.
        context = this;
        linearLayout = (LinearLayout) findViewById(R.id.linearLayoutContainer);
        dataSource = new DataSource(context);
        mobileNumber = (EditText) findViewById(R.id.mobile_number_for_otp);
        nextBtn = (Button) findViewById(R.id.btn_next);
        // One listener serves both buttons and dispatches on the view id.
        nextBtn.setOnClickListener(listener);
        nextBtnForInitiatePayment = (Button) findViewById(R.id.btn_next_for_initiate_payment);
        nextBtnForInitiatePayment.setOnClickListener(listener);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.getDefault());
        // The last location is read only when the GPS provider is on; otherwise a dialog offers
        // the settings screen, and declining it closes the activity.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocation();
        } else {
            showAlertMessageLocationDisabled();
        }
        paddingInPx = dpToPx(16);  // 16dp for padding

        linearLayout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);  // Apply padding to linear layout
        // Starts the network fetch; the form is built only in its onPostExecute, so the container
        // stays empty until the response arrives.
        getPayworldSubscriberTypeList();
    }

    /**
     * Converts density-independent pixels to pixels with rounding; at density 2.75, 16dp gives
     * 44px, and at 1.5 it gives 24px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view id other than the two buttons is ignored.
            int viewId = v.getId();
            if (viewId == R.id.btn_next) {
                handleNextButtonClick();
            } else if (viewId == R.id.btn_next_for_initiate_payment) {
                handleSubmitButtonClick();
            }
        }
    };

    /**
     * Chooses the layout from the first subscriber type only: a valid optionBy on it turns the
     * whole list into one dropdown, otherwise each type gets its own caption and field in list
     * order. A null or empty list throws inside the try, which is logged and leaves the container
     * as it was.
     */
    private void BuildUi() {
        try {
            if (Utils.isValidString(subscriberTypeList.get(0).getOptionBy()))
                createDropdown();
            else
                for (int i = 0; i < subscriberTypeList.size(); i++)
                    addTextViewAndEditText(i);
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }
    }

    /**
     * Builds the same caption and field as the single-argument overload but adds them to the given
     * container, which the dropdown uses for its one visible field. A type without a caption gets
     * nothing; a type with a caption but no description gets a caption and no field, so no value
     * is sent for it.
     */
    private void addTextViewAndEditText(LinearLayout context, int index) {
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 25dp above each caption converted to pixels, e.g. 50px at density 2.
        textViewParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()); // 25dp margin

        if (Utils.isValidString(subscriberTypeList.get(index).getInputCaption())) {
            TextView textView = new TextView(BajajFinanceAgentScreen.this);
            textView.setText(subscriberTypeList.get(index).getInputCaption());
            textView.setLayoutParams(textViewParams);
            textView.setTextAppearance(R.style.header_color_text);
            context.addView(textView);

            if (Utils.isValidString(subscriberTypeList.get(index).getInputDescription())) {
                EditText editText = new EditText(BajajFinanceAgentScreen.this);
                // The id is the subscriber type index, so the field's id matches its position in
                // subscriberTypeList.
                editText.setId(index);
                // The tag packs key, caption and regex as key;caption;regex; handleNextButtonClick
                // splits it back by position, so this order must not change.
                editText.setTag(subscriberTypeList.get(index).getKey() + ";" + subscriberTypeList.get(index).getInputCaption() + ";" + subscriberTypeList.get(index).getRegEx());
                editText.setHint(subscriberTypeList.get(index).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);
                ViewGroup.LayoutParams editTextParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
                );
                editText.setLayoutParams(editTextParams);
                editText.setSingleLine(true);
                editText.setBackground((ContextCompat.getDrawable(BajajFinanceAgentScreen.this, R.drawable.merchant_box)));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(BajajFinanceAgentScreen.this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                // Input type and maximum length are both derived by Utils from the regex, so
                // changing a type's regex changes the keyboard and the length cap as well as the
                // check.
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(index).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(index).getRegEx()) + "type : " + subscriberTypeList.get(index).getInputDescription());
                // Only this one filter is set, so getMaxLengthOfEditText finds this length cap.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(index).getRegEx()))});
                context.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }


    /**
     * Builds the caption and field for the given subscriber type index directly in linearLayout,
     * so the field becomes a direct child that handleNextButtonClick reads as a plain EditText.
     */
    private void addTextViewAndEditText(int index) {
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textViewParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()); // 25dp margin

        if (Utils.isValidString(subscriberTypeList.get(index).getInputCaption())) {
            TextView textView = new TextView(BajajFinanceAgentScreen.this);
            textView.setText(subscriberTypeList.get(index).getInputCaption());
            textView.setLayoutParams(textViewParams);
            textView.setTextAppearance(R.style.header_color_text);
            linearLayout.addView(textView);

            if (Utils.isValidString(subscriberTypeList.get(index).getInputDescription())) {
                EditText editText = new EditText(BajajFinanceAgentScreen.this);
                editText.setId(index);
                // Same key;caption;regex tag as the container overload; the field reader depends
                // on that layout.
                editText.setTag(subscriberTypeList.get(index).getKey() + ";" + subscriberTypeList.get(index).getInputCaption() + ";" + subscriberTypeList.get(index).getRegEx());
                editText.setHint(subscriberTypeList.get(index).getInputDescription());
                editText.setTextAppearance(R.style.edit_text);
                ViewGroup.LayoutParams editTextParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
                );
                editText.setLayoutParams(editTextParams);
                editText.setSingleLine(true);
                editText.setBackground((ContextCompat.getDrawable(BajajFinanceAgentScreen.this, R.drawable.merchant_box)));
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                editText.setPadding(5, 5, 5, 5);
                editText.setTextColor(ContextCompat.getColor(BajajFinanceAgentScreen.this, R.color.black));
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                editText.setCursorVisible(true);
                editText.setInputType(Utils.identifyInputType(subscriberTypeList.get(index).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(subscriberTypeList.get(index).getRegEx()) + "type : " + subscriberTypeList.get(index).getInputDescription());
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(subscriberTypeList.get(index).getRegEx()))});
                // Added straight into the main container rather than a nested layout, which is
                // what lets the next-button loop find it by instanceof EditText.
                linearLayout.addView(editText);
                editTextList.add(editText);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }
    }


    private void loadData() {
        // Reads the same preferences key that saveData writes.
        String strBajajFinanceAgent = dataSource.shardPreferences.getValue("BAJAJ_FINANCE_AGENT");
        java.lang.reflect.Type cust = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();
        Globals.bajajFinanceAgentPayworldCorporateData = gson.fromJson(strBajajFinanceAgent, cust);
        subscriberTypeList = Globals.bajajFinanceAgentPayworldCorporateData.getAttributes().getSubscriberType();
    }

    /**
     * Builds a caption, a spinner listing each type's caption behind a hint entry, and an empty
     * vertical layout right after the spinner. Selecting entry p clears that layout and adds the
     * field for type p - 1, so at most one field is shown; e.g. position 2 shows type index 1, and
     * the hint at position 0 shows none.
     */
    private void createDropdown() {

        TextView textView = new TextView(BajajFinanceAgentScreen.this);
        textView.setText("Search By");
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT

        ));
        textView.setTextAppearance(R.style.header_color_text);
        linearLayout.addView(textView);

        Spinner spinner = new Spinner(BajajFinanceAgentScreen.this);
        spinner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())
        ));
        spinner.setBackgroundResource(R.drawable.merchant_box);

        List<String> dropdownItems = new ArrayList<>();
        // Occupies position 0, which shifts every subscriber type by one in the spinner.
        dropdownItems.add("Select an option");  // Initial hint

        for (PayworldSubscriberType subscriberType : subscriberTypeList) {
            dropdownItems.add(subscriberType.getInputCaption());
        }

        // Create an adapter with the list of dropdown items
        ArrayAdapter<String> adapter = new ArrayAdapter<>(BajajFinanceAgentScreen.this, android.R.layout.simple_spinner_item, dropdownItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        LinearLayout dynamicLayout = new LinearLayout(BajajFinanceAgentScreen.this);
        dynamicLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);  // Set orientation to vertical

        // Set a listener to capture selection changes
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first keeps a single field on screen; a new selection drops the old
                // field and whatever was typed in it.
                dynamicLayout.removeAllViews();  // Clear any previously added layouts
                if (position != 0)
                    addTextViewAndEditText(dynamicLayout, position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The spinner must be added immediately before dynamicLayout, because
        // handleNextButtonClick looks for the field layout at the child right after the spinner.
        linearLayout.addView(spinner);
        linearLayout.addView(dynamicLayout);  // Add the dynamic layout to your main layout
    }


    /**
     * Records a timestamp under its own key through Utils, then runs FetchCorporateData on a new
     * task instance.
     */
    private void getPayworldSubscriberTypeList() {
        Utils.logD("demand API called today");
        Utils.updateTimeStamp(context, "BAJAJ_FINANCE_AGENT_CALLED");
        Utils.logD("executing demand()");
        FetchCorporateData fetchData = new FetchCorporateData();
        fetchData.execute();
    }

    /**
     * Fetches the subscriber types for operatorId. Each failure step, from a null stream to an
     * empty list, sets lastErrMsg and leaves the current list in place; only a non-empty list
     * replaces subscriberTypeList, updates the global corporate data and is cached. The task's
     * result is always null, so success is signalled only by lastErrMsg staying empty.
     */
    public class FetchCorporateData extends AsyncTask<Object, Object, Object> {
        public FetchCorporateData() {
        }

        @Override
        public void onPreExecute() {
            // Cleared before the request so showErrorDialog reports only this run's error.
            Globals.lastErrMsg = "";
            try {
                // Dismisses any open progress dialog before opening a new one for this request.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception ex) {
                Utils.logE(ex.toString());
            }
        }

        @Override
        public Object doInBackground(Object... Corporate1) {
            try {
                String FetchCorporateURL = FingPayUtils.getpayworldCorporateUrl(operatorId);
                if (Utils.isValidString(FetchCorporateURL)) {
                    InputStream result = HttpRequest.getInputStreamFromUrl(FetchCorporateURL, context, Globals.imei, String.valueOf(1319));
                    if (result != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(result, GeneralResponse.class, getApplicationContext());
                        if (generalResponse != null) {
                            Utils.logD(generalResponse.toString());
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.getData() != null) {
                                    Utils.logD("data is not null");
                                    // Serializing getData back to JSON and parsing it again
                                    // converts whatever object the response holds into the
                                    // corporate data type.
                                    PayworldCorporates payworldCorporates = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData attributes = payworldCorporates.getAttributes();
                                        if (attributes != null) {
                                            Utils.logD("attributes is not null");
                                            // Only a non-empty subscriber type list is accepted;
                                            // anything else leaves the current list untouched and
                                            // reports an error.
                                            if (Utils.isValidArrayList((ArrayList<?>) attributes.getSubscriberType())) {
                                                subscriberTypeList = attributes.getSubscriberType();
                                                Globals.bajajFinanceAgentPayworldCorporateData = payworldCorporates;
                                                // Called after the global is set because saveData
                                                // serializes that global; this runs on the
                                                // background thread.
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
                        // If a message was already set while the request ran, it is kept; the
                        // generic null-response text is used only when none exists.
                        if (!Utils.isValidString(Globals.lastErrMsg)) {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {

                // The exception text is used only when no earlier message exists, so the more
                // specific message wins.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            // BuildUi runs only when no error dialog was shown, so a failed fetch leaves the form
            // empty.
            if (showErrorDialog()) {
                BuildUi();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the customer data request built by handleNextButtonClick as JSON and stores the parsed
     * reply in a global field. It follows the same error chain as FetchCorporateData; its
     * onPostExecute only reports errors, and nothing on this screen reads the stored reply.
     */
    public class DemandFetchData extends AsyncTask<PayworldCustomerDataRequestModel, Object, Object> {
        public DemandFetchData() {
        }

        @Override
        public void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception ex) {
                Utils.logE(ex.toString());
            }
        }

        @Override
        public Object doInBackground(PayworldCustomerDataRequestModel... payworldCustomerDataRequestModel) {
            try {
                String DemandURL = FingPayUtils.getpayworldCorporateDemandFetchUrl();
                // Only the first argument is used; the single call site passes exactly one model.
                PayworldCustomerDataRequestModel payworldCustomerData1 = payworldCustomerDataRequestModel[0];
                if (Utils.isValidString(DemandURL) && payworldCustomerData1 != null) {
                    String postBody = gson.toJson(payworldCustomerData1);
                    if (Utils.isValidString(DemandURL)) {
                        InputStream result = HttpRequest.postDataWithCustomSuperMerchatId(DemandURL, postBody, context, String.valueOf(1319));
                        if (result != null) {
                            Utils.logD("response is not null from backend");
                            GeneralResponse generalResponse = (GeneralResponse) Utils.parseResponse(result, GeneralResponse.class, getApplicationContext());
                            if (generalResponse != null) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.isStatus()) {
                                    Utils.logD(generalResponse.toString());
                                    if (generalResponse.getData() != null) {
                                        Utils.logD("data is not null");
                                        PayworldLAndTResponseDataModel payworldLAndTResponseDataModel = gson.fromJson(gson.toJson(generalResponse.getData()), PayworldLAndTResponseDataModel.class);
                                        if (payworldLAndTResponseDataModel != null) {
                                            Utils.logD("payworldLAndTResponseDataModel is not null");
                                            Globals.payworldLAndTResponseDataModel = payworldLAndTResponseDataModel;
                                        } else {
                                            Utils.logD("payworldLAndTResponseDataModel is null");
                                            Globals.lastErrMsg = "payworldLAndTResponseDataModel is null";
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
            // A success leaves nothing to show, and this task does not move to another screen.
            showErrorDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Opens CmsOtpScreen with FLAG_ACTIVITY_FORWARD_RESULT, which passes this activity's result
     * target on to it, and finishes this screen so back does not return here.
     */
    private void goNext() {
        Intent nxtScrn = new Intent(BajajFinanceAgentScreen.this, CmsOtpScreen.class);
        nxtScrn.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(nxtScrn);
        finish();
    }

    /**
     * Walks the children of linearLayout in order, so attributes go into the request in screen
     * order. An empty value or a value failing its regex shows a dialog, and the request is not
     * sent. The partner code is operatorId.
     */
    private void handleNextButtonClick() {
        // A new model per click, so attributes from an earlier, rejected click are never carried
        // over.
        PayworldCustomerDataRequestModel payworldCustomerDataRequestModel = new PayworldCustomerDataRequestModel();
        payworldCustomerDataRequestModel.setPartnerCode(String.valueOf(operatorId));
        List<PayworldAttribute> payworldAttributeList = new ArrayList<>();

        // Children other than Spinner and EditText, such as captions and the dynamic layout
        // itself, are skipped here; the dynamic layout is read through the spinner before it.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof Spinner) {
                // Get the selected item from the spinner
                String selectedItem = (String) ((Spinner) view).getSelectedItem();
                Utils.logD("Selected Option from Spinner " + i + ": " + selectedItem);

                // Check if the next view is a LinearLayout containing EditTexts
                LinearLayout dynamicLayout = null;
                // Bounds check first, since the spinner could be the last child.
                if ((i + 1) < linearLayout.getChildCount() && linearLayout.getChildAt(i + 1) instanceof LinearLayout) {
                    dynamicLayout = (LinearLayout) linearLayout.getChildAt(i + 1);
                }

                if (dynamicLayout != null) {
                    // Iterate through the LinearLayout and collect EditText values
                    for (int j = 0; j < dynamicLayout.getChildCount(); j++) {
                        View dynamicView = dynamicLayout.getChildAt(j);
                        if (dynamicView instanceof EditText) {
                            EditText dynamicEditText = (EditText) dynamicView;
                            String value = dynamicEditText.getText().toString();
                            String tagContainer = dynamicEditText.getTag().toString();
                            // The -1 limit keeps trailing empty parts, so a tag with an empty
                            // regex still splits into three parts and tag[2] is an empty string
                            // rather than out of range; e.g. "acc;Account;" gives ["acc",
                            // "Account", ""].
                            String[] tag = tagContainer.split(";", -1);
                            Utils.logD("parts: " + Arrays.toString(tag));
                            // matchesRegex runs here only for the log line; the decision below
                            // calls it again.
                            Utils.logD("Input for " + tag[0] + ": " + value + " max length: " + getMaxLengthOfEditText(dynamicEditText) + " regex: " + tag[2] + " matched with regex :" + matchesRegex(value, tag[2]));

                            // An empty field stops the whole submission at the first such field,
                            // naming it by its caption in tag[1].
                            if (Utils.isValidString(value)) {
                                if (Utils.isValidString(tag[2])) {
                                    // The whole value must match; e.g. regex [0-9]{10} accepts
                                    // 1234567890 but rejects 12345 and 12345678901.
                                    if (matchesRegex(value, tag[2])) {
                                        List<PayworldAttribute> attributeList;
                                        // The first accepted field finds no list and starts one;
                                        // later fields get that list back from the model and
                                        // append to it, so attributes keep screen order.
                                        if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                            attributeList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();
                                        } else {
                                            attributeList = new ArrayList<>();
                                        }
                                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                                        payworldAttribute.setKey(tag[0]); // Set key for dynamic field
                                        payworldAttribute.setValue(value); // Set value for dynamic field
                                        attributeList.add(payworldAttribute);
                                        payworldCustomerDataRequestModel.setPayworldAttributeDataList(attributeList);
                                    } else {
                                        // Returns at once, so nothing is sent and later fields are
                                        // not checked.
                                        errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], true, false, true);
                                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                                        errDlg.setCancelable(false);
                                        errDlg.show();
                                        return;
                                    }
                                } else {
                                    // With no regex in the tag, any non-empty value is accepted as
                                    // typed.
                                    List<PayworldAttribute> attributeList;
                                    if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                        attributeList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();
                                    } else {
                                        attributeList = new ArrayList<>();
                                    }
                                    PayworldAttribute payworldAttribute = new PayworldAttribute();
                                    payworldAttribute.setKey(tag[0]); // Set key for dynamic field
                                    payworldAttribute.setValue(value); // Set value for dynamic field
                                    attributeList.add(payworldAttribute);
                                    payworldCustomerDataRequestModel.setPayworldAttributeDataList(attributeList);
                                }
                            } else {
                                errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], true, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return;
                            }
                        }
                    }
                }
            } else if (view instanceof EditText) {
                // Handle regular EditText fields directly in the main layout
                EditText editText = (EditText) view;
                // Fields built directly in the container go through the same empty, regex and
                // list-building steps as dropdown fields.
                String value = editText.getText().toString();
                String tagContainer = editText.getTag().toString();
                String[] tag = tagContainer.split(";", -1);
                Utils.logD("parts: " + Arrays.toString(tag));
                Utils.logD("Input for " + tag[0] + ": " + value + " max length: " + getMaxLengthOfEditText(editText) + " regex: " + tag[2] + " matched with regex :" + matchesRegex(value, tag[2]));

                if (Utils.isValidString(value)) {
                    if (Utils.isValidString(tag[2])) {
                        if (matchesRegex(value, tag[2])) {
                            List<PayworldAttribute> attributeList;
                            if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                                attributeList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();
                            } else {
                                attributeList = new ArrayList<>();
                            }
                            PayworldAttribute payworldAttribute = new PayworldAttribute();
                            payworldAttribute.setKey(tag[0]); // Set key for dynamic field
                            payworldAttribute.setValue(value); // Set value for dynamic field
                            attributeList.add(payworldAttribute);
                            payworldCustomerDataRequestModel.setPayworldAttributeDataList(attributeList);
                        } else {
                            errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], true, false, true);
                            errDlg.setTitle(getString(R.string.alert_dialog_title));
                            errDlg.setCancelable(false);
                            errDlg.show();
                            return;
                        }
                    } else {
                        List<PayworldAttribute> attributeList;
                        if (Utils.isValidArrayList((ArrayList<?>) payworldCustomerDataRequestModel.getPayworldAttributeDataList())) {
                            attributeList = payworldCustomerDataRequestModel.getPayworldAttributeDataList();
                        } else {
                            attributeList = new ArrayList<>();
                        }
                        PayworldAttribute payworldAttribute = new PayworldAttribute();
                        payworldAttribute.setKey(tag[0]); // Set key for dynamic field
                        payworldAttribute.setValue(value); // Set value for dynamic field
                        attributeList.add(payworldAttribute);
                        payworldCustomerDataRequestModel.setPayworldAttributeDataList(attributeList);
                    }
                } else {
                    errDlg = new CustomDialog((Activity) context, "Enter valid " + tag[1], true, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return;
                }
            }
        }

        // Validate Mobile Number
        String mobile = mobileNumber.getText().toString();
        // The mobile number is checked last, only after every attribute field passed, and must be
        // exactly 10 characters; 9 or 11 are rejected. Beyond isValidString, only its length is
        // checked here.
        if (Utils.isValidString(mobile) && mobile.length() == 10) {
            payworldCustomerDataRequestModel.setMobileNumber(mobile);
        } else {
            errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", true, false, true);
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            errDlg.show();
            return;
        }

        // Reached only when every field and the mobile number passed; a new task is made per click
        // because an AsyncTask instance can run only once.
        DemandFetchData demandFetchData = new DemandFetchData();
        demandFetchData.execute(payworldCustomerDataRequestModel);
    }

    /**
     * Compiles the regex on each call and requires the whole text to match, as matches() does, not
     * just a substring; an invalid regex makes Pattern.compile throw PatternSyntaxException.
     */
    public static boolean matchesRegex(String text, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(text).matches();
    }

    /**
     * Returns the cap of the first LengthFilter on the field, or Integer.MAX_VALUE when none is
     * set; only the log lines use it.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return Integer.MAX_VALUE;  // Default to no length restriction if not found
    }

    /**
     * Returns true when there was nothing to report and false when it showed a dialog. Once the
     * activity is finishing it shows nothing and returns true even with a message pending.
     * lastErrMsg is cleared before the dialog shows, so each message appears once; if building the
     * dialog throws before the flag is set, the exception is logged and the method returns true.
     */
    private boolean showErrorDialog() {
        boolean iHadAnError = false;
        try {
            if (!BajajFinanceAgentScreen.this.isFinishing()) {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                    errDlg = new CustomDialog((Activity) context, Globals.lastErrMsg, true, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    Globals.lastErrMsg = "";
                    // InitiatePaymentTask reaches this before its own dismiss call, so the
                    // progress dialog must be closed here before the error dialog shows.
                    Utils.dismissProgressDialog();
                    iHadAnError = true;
                    errDlg.show();
                }
            }
        } catch (Exception e) {
            Utils.logE(e);
        }
        return !iHadAnError;
    }

    /**
     * Serializes the global corporate data and stores it under the preferences key; it is called
     * from FetchCorporateData.doInBackground, so it runs off the UI thread.
     */
    private void saveData() {
        String strBajajFinanceAgent = gson.toJson(Globals.bajajFinanceAgentPayworldCorporateData);
        dataSource.shardPreferences.set("BAJAJ_FINANCE_AGENT", strBajajFinanceAgent);
    }

    /**
     * Builds a fresh model with its default constructor and runs a new InitiatePaymentTask on it.
     */
    private void handleSubmitButtonClick() {
        InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();
        InitiatePaymentTask initiatePaymentTask = new InitiatePaymentTask();
        initiatePaymentTask.execute(initiatePaymentRequestModel);
    }

    /**
     * Posts the payment request and keeps the parsed reply in initiatePaymentResponse. Status code
     * 10006 sets isLogout and reports the server message as an error; any other reply is stored in
     * the shared global. onPostExecute opens CmsOtpScreen only when the reply's status is true and
     * its message is non-empty, and otherwise shows the reply's message.
     */
    public class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(InitiatePaymentRequestModel... initiatePaymentRequestModels) {
            try {
                String INITATEPAYMENTURL = FingPayUtils.getInitiatePaymentUrlTag();

                String stemp = "";
                InitiatePaymentRequestModel initiatePaymentRequestModel = initiatePaymentRequestModels[0];

                // stemp stays empty when the URL or the model is missing, which skips the request
                // without setting any error message.
                if (Utils.isValidString(INITATEPAYMENTURL) && initiatePaymentRequestModel != null) {
                    stemp = gson.toJson(initiatePaymentRequestModel);
                }

                if (Utils.isValidString(stemp)) {
                    Utils.logD(stemp);
                    InputStream result = HttpRequest.postData(INITATEPAYMENTURL, stemp, context);
                    if (result != null) {
                        initiatePaymentResponse = (InitialPaymentGeneralResponse) Utils.parseResponse(result, InitialPaymentGeneralResponse.class);
                        if (initiatePaymentResponse != null) {
                            Utils.logD(initiatePaymentResponse.toString());
                            // 10006: session must end, the user is logged out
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
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
                return null;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // An error set in doInBackground, including the 10006 case, is shown here and stops
            // navigation.
            if (showErrorDialog()) {
                // On this path the progress dialog is dismissed here; on the error path
                // showErrorDialog dismisses it.
                Utils.dismissProgressDialog();

                if (initiatePaymentResponse != null && initiatePaymentResponse.isStatus()) {
                    if (Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        // The transaction id goes into a global before the next screen opens,
                        // since goNext puts no extras in the Intent.
                        Globals.fingpayTransactionId = initiatePaymentResponse.getData().getFingpayTxnId();
                        goNext();
                    }
                } else {
                    // Clears any stale message so showErrorDialog shows only this reply's message;
                    // with no reply or no message, nothing is shown.
                    Globals.lastErrMsg = "";
                    if (initiatePaymentResponse != null && Utils.isValidString(initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = initiatePaymentResponse.getMessage();
                        showErrorDialog();
                    }
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Request code 10 matches requestPermission. When the single fine-location permission is
     * granted, getLocation runs again and now reads the last location; otherwise a toast says
     * location is needed and the screen stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // Exactly one result is expected since one permission was asked for; an empty
                // result, which Android returns when the request is cancelled, counts as denied.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                } else {
                    Toast.makeText(this,
                            "Location is Requires: Please enable location to Continue",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the cached last location once and requests no updates; the listener is tied to this
     * activity, so it is dropped when the activity stops. A null location leaves latitude and
     * longitude unchanged.
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        // Without the permission it asks for it, and onRequestPermissionsResult calls back here
        // once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    });
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }

    /**
     * Yes opens the system location settings over this screen; No cancels the dialog and finishes
     * the activity.
     */
    private void showAlertMessageLocationDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                finish();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
