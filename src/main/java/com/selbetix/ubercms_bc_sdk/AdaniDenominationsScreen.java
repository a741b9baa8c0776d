/*
 * Collects counts of cash notes per face value, shows each face value's subtotal and a grand
 * total, and on proceed checks that grand total against an amount the user typed before sending a
 * payment initiation request. Nine text watchers each turn a count field into a subtotal label and
 * then call setTotal, which re-sums all nine labels into totalCountTv; those labels are the state
 * shared between typing and submission. The click listener builds the request from intent extras,
 * the stored login name and the count fields, then runs InitiateTask off the main thread. That
 * task posts JSON and leaves its result and any error in Globals, and onPostExecute either shows
 * the error through showErrorDialog or opens the OTP screen with a follow-up payment model and
 * finishes this activity.
 */
package com.selbetix.ubercms_bc_sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.DenominationData;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GenericQrDenominations;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalAgentResponse;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdaniDenominationsScreen extends BaseActivity {
    /**
     * Turns the count typed in et500 into the 500 subtotal shown in tv500, e.g. a count of 3 shows
     * 1500. Only onTextChanged does any work; the other two callbacks are required by the
     * TextWatcher interface.
     */
    private TextWatcher fivehundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the field itself rather than the charSequence argument; both hold the same
            // text at this point, so either works.
            String valuestr = et500.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, and nothing in this watcher catches it.
                int value = Integer.parseInt(valuestr);
                int total = 500;
                // The product is an int, so a count above 4294967 overflows, since 500 * 4294968
                // exceeds Integer.MAX_VALUE.
                total = total * value;
                tv500.setText(String.valueOf(total));
                // The outer total field is qualified explicitly because the local variable named
                // total hides it; the displayed grand total does not use this field, since
                // setTotal rebuilds it from the labels.
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                // Clearing the label matters because setTotal re-reads every label: an empty label
                // adds nothing, so erasing a count removes its subtotal from the grand total.
                tv500.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow as the 500 watcher for the 200 note: a count of 4 in et200 shows 800 in tv200,
     * then setTotal refreshes the grand total.
     */
    private TextWatcher twohundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et200.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 200;
                total = total * value;
                tv200.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv200.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 100 note: a count of 7 in et100 shows 700 in tv100 before setTotal runs.
     */
    private TextWatcher hundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et100.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 100;
                total = total * value;
                tv100.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv100.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 50 note: a count of 3 in et50 shows 150 in tv50.
     */
    private TextWatcher fiftyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et50.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 50;
                total = total * value;
                tv50.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv50.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 20 note: a count of 5 in et20 shows 100 in tv20.
     */
    private TextWatcher twentyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et20.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 20;
                total = total * value;
                tv20.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv20.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 10 note: a count of 9 in et10 shows 90 in tv10.
     */
    private TextWatcher tenWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et10.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 10;
                total = total * value;
                tv10.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv10.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 5 value: a count of 6 in et5 shows 30 in tv5.
     */
    private TextWatcher fiveWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et5.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 5;
                total = total * value;
                tv5.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv5.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 2 value: a count of 8 in et2 shows 16 in tv2.
     */
    private TextWatcher twoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr = et2.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                int total = 2;
                total = total * value;
                tv2.setText(String.valueOf(total));
                AdaniDenominationsScreen.this.total += total;
                setTotal();
            } else {
                tv2.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same flow for the 1 value, except that no multiplication is needed: the subtotal equals the
     * count, so 12 shows 12.
     */
    private TextWatcher oneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String valuestr =
                    et1.getText().toString().trim();
            if (Utils.isValidString(valuestr)) {
                int value = Integer.parseInt(valuestr);
                // The count is written to tv1 unchanged because a count of n ones is worth n.
                tv1.setText(String.valueOf(value));
                AdaniDenominationsScreen.this.total += value;
                Utils.logD("total :" + total);
                setTotal();
            } else {
                tv1.setText("");
                setTotal();
                total= total;
                Utils.logD("total :" + total);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private PaymentResponse trResponse;
    private Context context;
    private String imei;
    Button btn_proceed_denomination;
    /**
     * The tv labels hold per-face-value subtotals as plain integer text; setTotal and the proceed
     * handler parse them, so anything written to them must stay parseable by Integer.parseInt.
     */
    private TextView tv500,tv200,tv100,tv50,tv20,tv10,tv5,tv2,tv1,totalCountTv,totalAmtTv,receiptsTv;

    List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData;
    private SamastaDemandData samastaDemandData = null;
    private String superMerchId;
    private Integer superMerchantId;
    private EditText et1;
    private EditText et2;
    private EditText et5;
    private EditText et10;
    private EditText et20;
    private EditText et50;
    private EditText et100;
    private EditText et200;
    private EditText et500;
    TextView branchName;
    private String total_Amount;
    private EditText total_amount_tv;
    private CustomDialog errDlg;
    /**
     * Accumulated from the subtotal labels on each proceed click and only logged; the amount check
     * uses totalamountup and totalamountdown instead.
     */
    double totalamount = 0.0;
    /**
     * totalamountup is the amount typed in total_amount_tv and totalamountdown is the grand total
     * in totalCountTv; totalamountup is also the drop amount passed to the next screen.
     */
    double totalamountup, totalamountdown;
    private List<DenominationData> denominationList = new ArrayList<DenominationData>();
    private Gson gson = new Gson();
    private DataSource dataSource;
    private boolean isLogout = false;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    private boolean checked = false;
    private Double latitude;
    private Double longitude;
    private String mobileNumber;
    private String employeeId;
    private TextView screenTv;
    TextView versionTv;

    /**
     * Running sum that the watchers add to and oneWatcher logs; the screen's displayed total never
     * reads it.
     */
    int total =0;
    /**
     * Binds the layout, sets up window insets and light system bar styling, attaches one watcher
     * per count field, and copies the caller's intent extras into fields that the proceed handler
     * and InitiateTask read later.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_adani_denominations_screen);
        EdgeToEdge.enable(this);

        // Pads the root view so content stays clear of the system bars after EdgeToEdge lets the
        // layout draw under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id_2.main), (v, insets) -> {
            // Get system bar and IME (keyboard) insets
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

            // Apply padding for system bars
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

            // Apply padding for keyboard only if it's visible
            if (ime.bottom > 0) {
                // When the keyboard is open its bottom inset replaces the navigation bar padding,
                // so the lowest fields and the proceed button scroll above the keyboard instead of
                // under it.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }

            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
        final Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        final WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // Use dark status bar and navigation bar icons
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        // Passing true asks for dark status and navigation bar icons, which stay readable on a
        // light background.
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
        versionTv= (TextView) findViewById(R.id_2.tv_version);
        total_amount_tv= (EditText) findViewById(R.id_2.total_amount_tv);
        dataSource = new DataSource(context);

        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            // The version label is only filled in when Utils.getVersion returns a valid string;
            // otherwise the layout's own text stays.
            versionTv.setText("Version : " + version);
        }
        screenTv = (TextView) findViewById(R.id_2.tv_screen_name);
        screenTv.setText("Contoso");
         receiptsTv = (TextView) findViewById(R.id_2.tv_receipts);
         totalAmtTv = (TextView) findViewById(R.id_2.tv_total_amount);
        btn_proceed_denomination = (Button) findViewById(R.id_2.btn_proceed_denomination);
        // The proceed button is the only view wired to this listener, and the listener also checks
        // the id, so other views never reach the submit path.
        btn_proceed_denomination.setOnClickListener(listener);
        location = findViewById(R.id_2.location);
        branchName = findViewById(R.id_2.branchName);
        et500 = (EditText) findViewById(R.id_2.et_fivehundred);
        // Each count field gets its own watcher, so editing one field recomputes only its own
        // subtotal, while setTotal always re-sums all nine.
        et500.addTextChangedListener(fivehundredWatcher);
        et200 = (EditText) findViewById(R.id_2.et_twohundred);
        et200.addTextChangedListener(twohundredWatcher);
        et100 = (EditText) findViewById(R.id_2.et_hundred);
        et100.addTextChangedListener(hundredWatcher);
        et50 = (EditText) findViewById(R.id_2.et_fifty);
        et50.addTextChangedListener(fiftyWatcher);
        et20 = (EditText) findViewById(R.id_2.et_twenty);
        et20.addTextChangedListener(twentyWatcher);
        et10 = (EditText) findViewById(R.id_2.et_ten);
        et10.addTextChangedListener(tenWatcher);
        et5 = (EditText) findViewById(R.id_2.et_five);
        et5.addTextChangedListener(fiveWatcher);
        et2 = (EditText) findViewById(R.id_2.et_two);
        et2.addTextChangedListener(twoWatcher);
        et1 = (EditText) findViewById(R.id_2.et_one);
        et1.addTextChangedListener(oneWatcher);
        tv500 = (TextView) findViewById(R.id_2.tv_500);
        // The 200 label's id lacks the underscore that the 500 label's id has; these ids must
        // match the layout exactly.
        tv200 = (TextView) findViewById(R.id_2.tv200);
        tv100 = (TextView) findViewById(R.id_2.tv100);
        tv50 = (TextView) findViewById(R.id_2.tv50);
        tv20 = (TextView) findViewById(R.id_2.tv20);
        tv10 = (TextView) findViewById(R.id_2.tv10);
        tv5 = (TextView) findViewById(R.id_2.tv5);
        tv2 = (TextView) findViewById(R.id_2.tv2);
        tv1 = (TextView) findViewById(R.id_2.tv1);
        totalCountTv = (TextView) findViewById(R.id_2.tv_total_count);





        // Values passed by the calling screen; later steps depend on them, e.g. superMerchId is
        // parsed with Integer.parseInt on proceed.
        Intent intent = getIntent();
        if (intent != null) {
            imei = intent.getStringExtra("IMEI");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            // A missing latitude or longitude extra becomes 0.0, which is sent on to the request
            // as is.
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            employeeId = intent.getStringExtra("EMPLOYEED_ID");
            Utils.logD("employeeId in denominations screen " + employeeId);
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
             employeeName = intent.getStringExtra("employeeName");
            Utils.logD("Constants.MOBILE_NUMBER MOBILE_NUMBER");
            total_Amount = intent.getStringExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN");
        }

        // The location label shows the employee id and branchName shows the employee name, both
        // taken from the intent.
        location.setText(employeeId);
        branchName.setText(employeeName);

    }
    TextView location;
    private String employeeName;



    /**
     * Runs the submit path: it requires a typed total, checks it against the computed grand total,
     * builds the request and starts InitiateTask; each failed check shows an alert and leaves the
     * screen unchanged.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @SuppressLint("SuspiciousIndentation")
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id_2.btn_proceed_denomination) {

                String totalAmount = total_amount_tv.getText().toString().trim();

                // First guard: an empty typed total stops here with the "enter total amount"
                // alert.
                if (Utils.isValidString(totalAmount)) {
                    String totalCount = totalCountTv.getText().toString().trim();
                    // Second guard: totalCountTv must have text, which setTotal writes ("0" or a
                    // formatted amount) after any count edit.
                    if (Utils.isValidString(totalCount)) {
                        Utils.logD("btn listener called");
                        String  tvfive = tv500.getText().toString().trim();
                        String  tvtwo = tv200.getText().toString().trim();
                        String  tvhundred = tv100.getText().toString().trim();
                        String  tvfifty = tv50.getText().toString().trim();
                        String  tvtwenty = tv20.getText().toString().trim();
                        String  tvten = tv10.getText().toString().trim();
                        String  tvfives = tv5.getText().toString().trim();
                        String  tvtwos = tv2.getText().toString().trim();
                        String  tvones = tv1.getText().toString().trim();

                        // Adds each non-empty subtotal label into totalamount; the field is not
                        // reset between clicks and is only logged.
                        if (Utils.isValidString(tvfive)) {
                            totalamount = totalamount + Integer.parseInt(tvfive);
                        }
                        if (Utils.isValidString(tvtwo)) {
                            totalamount = totalamount + Integer.parseInt(tvtwo);
                        }
                        if (Utils.isValidString(tvhundred)) {
                            totalamount = totalamount + Integer.parseInt(tvhundred);
                        }
                        if (Utils.isValidString(tvfifty)) {
                            totalamount = totalamount + Integer.parseInt(tvfifty);
                        }
                        if (Utils.isValidString(tvtwenty)) {
                            totalamount = totalamount + Integer.parseInt(tvtwenty);
                        }
                        if (Utils.isValidString(tvten)) {
                            totalamount = totalamount + Integer.parseInt(tvten);
                        }
                        if (Utils.isValidString(tvfives)) {
                            totalamount = totalamount + Integer.parseInt(tvfives);
                        }
                        if (Utils.isValidString(tvtwos)) {
                            totalamount = totalamount + Integer.parseInt(tvtwos);
                        }
                        if (Utils.isValidString(tvones)) {
                            totalamount = totalamount + Integer.parseInt(tvones);
                        }

                        Utils.logD("totalamount " + totalamount);
                         // Both sides are parsed as doubles and compared with !=, so the typed
                         // 1500 and a computed 1500 pass, while 1500 against 1450 raises the
                         // mismatch alert.
                         totalamountdown = Double.parseDouble(totalCountTv.getText().toString().trim());
                         totalamountup = Double.parseDouble(total_amount_tv.getText().toString().trim());

                        int up= total_amount_tv.getText().toString().trim().length();
                        // This first comparison only runs for typed amounts longer than one
                        // character; the unconditional check further down covers one-digit amounts
                        // before the request is sent.
                        if(up>1) {
                        if(totalamountdown != totalamountup) {
                            Utils.showSimpleAlert(AdaniDenominationsScreen.this, getString(R.string.amount_match), false,false,false,false,false);
                            return;
                        }
                    }

                        Utils.logD("before requestModel ");
                        TataInitiatePaymentRequestModel requestModel = new TataInitiatePaymentRequestModel();

                        Utils.logD("after requestModel ");
                        // Marks the request as made by an agent rather than a customer, matching
                        // the false customer flag used elsewhere on this screen.
                        requestModel.setIsCustomer(0);
                        requestModel.setMobileNumber(mobileNumber);
                        // Integer.parseInt throws if the SUPER_MERCHANTID extra was missing or not
                        // numeric, and the click handler has no catch around it.
                        requestModel.setCorporateSuperMerchantId(Integer.parseInt(superMerchId));
                        requestModel.setBcLatitude(latitude);
                        requestModel.setBcLongitude(longitude);
                        String loginId =
                                dataSource.shardPreferences
                                        .getValue("USERNAME_PREF");
                        // The login id is only set when the stored preference holds a valid
                        // string; otherwise the request goes out without it.
                        if (Utils.isValidString(loginId)) {
                            requestModel.setBcLoginId(loginId);
                        }
                        j_2.x("setBcLoginId fabrikam's " , loginId);
                        requestModel.setCorporateIdentifier(employeeId);


                        // Collects the note counts (not the amounts) per face value for the
                        // request, e.g. 3 typed in the 500 field becomes setDenominations500(3).
                        GenericQrDenominations genericQrDenominations = new GenericQrDenominations();
                        Utils.logD("after genericQrDenominations ");


                        String denomination1 = et500.getText().toString().trim();
                        String denomination2 = et200.getText().toString().trim();
                        String denomination3 = et100.getText().toString().trim();
                        String denomination4 = et50.getText().toString().trim();
                        String denomination5 = et20.getText().toString().trim();
                        String denomination6 = et10.getText().toString().trim();
                        String denomination7 = et5.getText().toString().trim();
                        String denomination8 = et2.getText().toString().trim();
                        String denomination9 = et1.getText().toString().trim();

                        // Each non-empty count field is mapped to its face value's setter, and
                        // setNotesType(1) is set whenever at least one count is present; with
                        // every field empty the notes type stays unset.
                        if (Utils.isValidString(denomination9)) {
                            genericQrDenominations.setDenominations1(Integer.parseInt(denomination9));
                            genericQrDenominations.setNotesType(1);
                        }
                        if (Utils.isValidString(denomination8)) {
                            genericQrDenominations.setDenominations2(Integer.parseInt(denomination8));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination7)) {
                            genericQrDenominations.setDenominations5(Integer.parseInt(denomination7));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination6)) {
                            genericQrDenominations.setDenominations10(Integer.parseInt(denomination6));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination5)) {
                            genericQrDenominations.setDenominations20(Integer.parseInt(denomination5));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination4)) {
                            genericQrDenominations.setDenominations50(Integer.parseInt(denomination4));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination3)) {
                            genericQrDenominations.setDenominations100(Integer.parseInt(denomination3));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination2)) {
                            genericQrDenominations.setDenominations200(Integer.parseInt(denomination2));
                            genericQrDenominations.setNotesType(1);

                        }
                        if (Utils.isValidString(denomination1)) {
                            genericQrDenominations.setDenominations500(Integer.parseInt(denomination1));
                            genericQrDenominations.setNotesType(1);

                        }


                        // The total sent with the denominations is the grand total from
                        // totalCountTv, so that label's text must parse as a double.
                        genericQrDenominations.setTotalAmount(Double.parseDouble(totalCountTv.getText().toString()));

                        requestModel.setGenericQrDenominations(genericQrDenominations);
                        Utils.logD("Before initiate task");
                        // The drop amount is only set when the grand total label has text after
                        // trimming.
                        if (totalCountTv.getText().toString().trim().length() > 0) {
                            requestModel.setDropAmount(Double.parseDouble(totalCountTv.getText().toString().trim()));
                        }



                        // Sets the same total again from the same label, so the value sent does
                        // not change.
                        genericQrDenominations.setTotalAmount(Double.parseDouble(totalCountTv.getText().toString()));
                        // Unconditional mismatch check, so amounts of any length must match the
                        // grand total before the request is sent.
                        if(totalamountdown != totalamountup) {
                            Utils.showSimpleAlert(AdaniDenominationsScreen.this, getString(R.string.amount_match), false,false,false,false,false);
                            return;
                        }


                        // Runs the network call off the main thread; the result comes back through
                        // Globals to onPostExecute.
                        new InitiateTask().execute(requestModel);

                    } else {
                        // Reached when totalCountTv is empty, i.e. no count has been entered since
                        // the screen opened.
                        Utils.showSimpleAlert(AdaniDenominationsScreen.this, "Please select denominations");
                    }
                } else {
                    Utils.showSimpleAlert(AdaniDenominationsScreen.this, "Please enter total amount");
                }
            }
        }
    };

    /**
     * Posts the initiation request in the background; doInBackground always returns null and
     * reports only through Globals.requestModel, Globals.fingpayTransactionId and
     * Globals.lastErrMsg, which onPostExecute then reads.
     */
    public class InitiateTask extends AsyncTask<TataInitiatePaymentRequestModel, Object, Object> {
        @Override
        public void onPreExecute() {
            // Clearing the message first means showErrorDialog later reflects only this run's
            // outcome.
            Globals.lastErrMsg = "";
            try {
                // Dismissing before showing keeps at most one progress dialog from this task on
                // screen.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(AdaniDenominationsScreen.this.context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(TataInitiatePaymentRequestModel... requestModels) {
            try {
                String url = FingPayUtils.getAdaniInitPaymentUrl();
                TataInitiatePaymentRequestModel requestModel = requestModels[0];
                Utils.logD("model " + requestModel);
                // With an invalid URL or a null model no error message is set, so onPostExecute
                // treats the run as error-free and acts only on whatever Globals.requestModel
                // holds.
                if (Utils.isValidString(url) && requestModel != null) {
                    String json = gson.toJson(requestModel);
                    Utils.logD("json "+requestModel);
                    if (Utils.isValidString(json)) {
                        InputStream response = HttpRequest.postData(url, json, AdaniDenominationsScreen.this.context);
                        // A null response stream also leaves lastErrMsg empty, with the same
                        // effect as the case above.
                        if (response != null) {
                            Utils.isGzipEnabled(AdaniDenominationsScreen.this.context);
                            TataCapitalAgentResponse responseData = (TataCapitalAgentResponse) Utils.parseResponse(response, TataCapitalAgentResponse.class);
                            Utils.logD("response of init  "+responseData);
                            if (responseData != null) {
                                Utils.logD(responseData.toString());
                                if (responseData.isStatus()) {
                                    // On a true status the response data and its transaction id
                                    // are kept in Globals for onPostExecute to build the follow-up
                                    // model.
                                    Globals.requestModel = responseData.getData();
                                    Globals.fingpayTransactionId = Globals.requestModel.getFingpayTxnId();
                                } else {
                                    // A false status uses the server's message when present, else
                                    // the generic null-response string, so the error dialog always
                                    // has text to show.
                                    Globals.lastErrMsg = Utils.isValidString(responseData.getMessage()) ? responseData.getMessage() : AdaniDenominationsScreen.this.getString(R.string.response_null);
                                }
                            } else {
                                Globals.lastErrMsg = AdaniDenominationsScreen.this.getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A message already set inside the try block is kept; the exception text is only
                // used when nothing else was recorded.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread: showErrorDialog returns true only when no error was recorded,
         * and only then is the next screen opened.
         */
        @Override
        public void onPostExecute(Object object) {
            if (showErrorDialog()) {
                // A null requestModel with no error message means nothing happens except
                // dismissing the progress dialog.
                if (Globals.requestModel != null) {
                    ScanQrInitiatePaymentModel postmodel = new ScanQrInitiatePaymentModel();
                    postmodel.setMobileNumber(mobileNumber);
                    postmodel.setFingpayTxnId(Globals.fingpayTransactionId);
                    String loginId =
                            dataSource.shardPreferences
                                    .getValue("USERNAME_PREF");
                    postmodel.setBcLoginId(loginId);
                    // The follow-up model takes the corporate id from Globals.selectedCorporate,
                    // not from the SUPER_MERCHANTID extra used in the first request.
                    postmodel.setCorporateSuperMerchantId(Globals.selectedCorporate);
                    // The drop amount passed on is the typed amount, which the earlier checks made
                    // equal to the grand total.
                    postmodel.setDropAmount(totalamountup);
                    Intent intent = new Intent(context, EurekaForbesOTPScreen.class);
                    intent.addFlags(33554432);
                    intent.putExtra("IMEI", imei);
                    intent.putExtra("IS_AGENT_FLAG_SATYA", true);
                    intent.putExtra("MOBILE", mobileNumber);
                    intent.putExtra("postmodel", postmodel);
                    intent.putExtra("SUPER_MERCHANTID", "" + superMerchId);
                    intent.putExtra("EMPLOYEED_ID", employeeId);
                    intent.putExtra("type", "Adani");
                    Utils.logD("employee id in denomination screen  passing to other intent " +employeeId);
                    Bundle bundle1 = new Bundle();
                    // The same typed amount also travels as the TotalAmount double in a separate
                    // extras bundle.
                    bundle1.putDouble("TotalAmount",totalamountup);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // OTP screen does not return to the denomination entry.
                    finish();


                }
            }
            // Runs on both the success and the error path; showErrorDialog has also dismissed the
            // dialog on the error path.
            Utils.dismissProgressDialog();
            super.onPostExecute(object);
        }
    }
    /**
     * Returns true when no error message is pending; otherwise it shows the message once in a
     * non-cancelable dialog, clears Globals.lastErrMsg so it is not shown again, and returns false
     * so callers skip their success step.
     */
    private boolean showErrorDialog() {
        String lastErrMsg = Globals.lastErrMsg;
        if (lastErrMsg == null || lastErrMsg.length() <= 0) {
            return true;
        }
        // When isLogout is set, the second dialog argument is true and the flag is reset, so that
        // variant is used for only one dialog.
        if (isLogout) {
            isLogout = false;
            errDlg = new CustomDialog(this, Globals.lastErrMsg, true, false, false, true, false, true);
        } else {
            errDlg = new CustomDialog(this, Globals.lastErrMsg, false, false, false, true, false, true);
        }
        errDlg.setTitle(getString(R.string.alert_dialog_title));
        errDlg.setCancelable(false);
        Globals.lastErrMsg = "";
        Utils.dismissProgressDialog();
        errDlg.show();
        return false;
    }
    /**
     * Re-sums all nine subtotal labels instead of tracking changes, so the grand total is always
     * consistent with the labels; e.g. 1500, 800 and 12 give 2312.
     */
    private void setTotal(){
        Utils.logD("set total");

        String five = j_2.i(tv500);
        String two = j_2.i(tv200);
        String hundred = j_2.i(tv100);
        String fifty = j_2.i(tv50);
        String twenty = j_2.i(tv20);
        String ten = j_2.i(tv10);
        String fives = j_2.i(tv5);
        String twos = j_2.i(tv2);
        String ones = j_2.i(tv1);

        int value=0;
        // The first non-empty label initialises value with plain assignment, which equals adding
        // it to the starting 0.
        if(Utils.isValidString(five)) {
            value = Integer.parseInt(five);
        }
        if(Utils.isValidString(two)) {
            value = value+ Integer.parseInt(two);
        }
        if(Utils.isValidString(hundred)) {
            value = value+Integer.parseInt(hundred);
        }
        if(Utils.isValidString(fifty)) {
            value = value+Integer.parseInt(fifty);
        }
        if(Utils.isValidString(twenty)) {
            value = value+Integer.parseInt(twenty);
        }
        if(Utils.isValidString(ten)) {
            value = value +Integer.parseInt(ten);
        }
        if(Utils.isValidString(fives)) {
            value = value+Integer.parseInt(fives);
        }
        if(Utils.isValidString(twos)) {
            value = value +Integer.parseInt(twos);
        }
        if(Utils.isValidString(ones)) {
            value = value+ Integer.parseInt(ones);
        }
            Utils.logD("total test :" + value);
            Utils.logD("total amount :" + value);
            // A zero sum is written as a plain "0", while any other sum goes through
            // Utils.getFormattedPrice2; the proceed handler parses this label with
            // Double.parseDouble, so that formatting must stay parseable.
            if (value != 0) {

                totalCountTv.setText(Utils.getFormattedPrice2(value));
            } else {
                totalCountTv.setText("0");
            }
        }

    /**
     * Opens CmsOtpScreen with the customer flag false and the agent flag true, then finishes this
     * screen so back does not return here.
     */
    private void goNext() {

        Utils.logD("gonext");
        Intent intent = new Intent(context, CmsOtpScreen.class);
        intent.putExtra("IS_CUSTOMER",false);
        intent.putExtra("IS_AGENT_FLAG_SATYA",true);
        intent.addFlags(33554432);
        startActivity(intent);
        finish();
    }

}
