/*
 * Lets an agent enter how many notes of each of nine denominations were collected. It shows each
 * row's value and a running grand total, and checks that total against the amount due in the
 * shared agent response before sending. Text watchers on the count fields write each row's value
 * into a TextView and call setTotal, which re-sums those TextViews into the total-count view. The
 * click listener re-reads the same views, validates the total, builds a request with
 * per-denomination counts and runs InitiateTask. That task posts the request as JSON off the UI
 * thread and leaves its result or error in Globals, and onPostExecute then shows an error dialog
 * or opens the OTP screen and finishes.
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
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

/**
 * Depends on Globals.tataAgentResponse being filled before the screen is created, since both the
 * amount due and the send path read it.
 */
public class CmsTataDenominationsScreen  extends BaseActivity {

    private TextView screenTv;
    private TextView versionTv;
    private TextView receiptsTv;
    private TextView totalAmtTv;
    private EditText countdenominations1Et;
    private EditText countdenominations2Et;
    private EditText countdenominations3Et;
    private EditText denomination1Et;
    private EditText denomination2Et;
    private EditText denomination3Et;
    private CustomDialog errDlg;
    private DataSource dataSource;
    /**
     * Starts as an empty list, and no code in this class adds to it.
     */
    private List<DenominationData> denominationList = new ArrayList<>();;
    private TextView tv500;
    private TextView tv200;
    private TextView tv100;
    private EditText et500;
    private EditText et200;
    private EditText et100;
    private EditText et50;
    private EditText et20;
    private EditText et10;
    private EditText et5;
    private EditText et2;
    private EditText et1;
    private TextView tv50;
    private TextView tv20;
    private TextView tv10;
    private TextView tv5;
    private TextView tv2;
    private TextView tv1;
    private TextView totalCountTv;

    /**
     * Serialises the request model to the JSON body that doInBackground posts.
     */
    private Gson gson = new Gson();
    private String imei;
    private String superMerchId;
    private String mobileNumber;
    private String email;
    private  String bathcId;
    private Button sendOtpBtn;
    private Double latitude;
    private Double longitude;
    /**
     * When true, showErrorDialog builds its dialog with the first flag set and clears this field
     * again, so the variant applies to one dialog only.
     */
    private boolean isLogout = false;
    private Context context;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    private boolean checked=false;
    int total=0;
    int totalCount=0;
    /**
     * This initializer runs when the activity object is constructed, before onCreate, and stays
     * null when Globals.tataAgentResponse is null at that point. It holds
     * the amount due that the counted notes are checked against.
     */
    Double aamountt = Globals.tataAgentResponse != null ? Globals.tataAgentResponse.getTotalAmount() : null;


    /**
     * Turns the count typed in et500 into that row's value in tv500, then re-sums all rows; for
     * example, 3 notes gives 1500. An empty field blanks tv500 so that setTotal skips the row.
     */
    private TextWatcher fivehundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // onTextChanged fires after the edit is applied, so reading et500 here already gives the
        // new text rather than the old.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_500 = et500.getText().toString().trim();
            if (Utils.isValidString(amt_500)) {
                // Integer.parseInt throws NumberFormatException if the trimmed text is not a plain
                // integer that fits in an int, and that exception is not caught here.
                int fivehundred = Integer.parseInt(amt_500);
                fivehundred = fivehundred*500;
                tv500.setText(String.valueOf(fivehundred));
                total =total+fivehundred ;
                setTotal();
            }else {
                tv500.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Same scheme for the 200 row: 4 notes writes 800 to tv200, and clearing the field blanks
     * tv200.
     */
    private TextWatcher twohundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_200 = et200.getText().toString().trim();
            if (Utils.isValidString(amt_200)) {
                int two_hundred = Integer.parseInt(amt_200);
                two_hundred = two_hundred*200;
                tv200.setText(String.valueOf(two_hundred));
                total = total+two_hundred ;
                setTotal();
            }else {
                tv200.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    /**
     * Same scheme for the 100 row: 7 notes writes 700 to tv100.
     */
    private TextWatcher hundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_100 = et100.getText().toString().trim();
            if (Utils.isValidString(amt_100)) {
                int hundred = Integer.parseInt(amt_100);
                hundred = hundred*100;
                tv100.setText(String.valueOf(hundred));
                total =total + hundred;
                setTotal();
            }else {
                tv100.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    /**
     * Same scheme for the 50 row: 5 notes writes 250 to tv50.
     */
    private TextWatcher fiftyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_50 = et50.getText().toString().trim();
            if (Utils.isValidString(amt_50)) {
                int fifty = Integer.parseInt(amt_50);
                fifty = fifty*50;
                tv50.setText(String.valueOf(fifty));
                total = total+fifty ;
                setTotal();
            }else {
                tv50.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    /**
     * Same scheme for the 20 row: 6 notes writes 120 to tv20.
     */
    private TextWatcher twentyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_20 = et20.getText().toString().trim();
            if (Utils.isValidString(amt_20)) {
                int twenty = Integer.parseInt(amt_20);
                twenty = twenty*20;
                tv20.setText(String.valueOf(twenty));
                total = total+twenty;
                setTotal();
            }else {
                tv20.setText("");
                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };




    /**
     * Same scheme for the 10 row: 3 notes writes 30 to tv10.
     */
    private TextWatcher tenWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_10 = et10.getText().toString().trim();
            if (Utils.isValidString(amt_10)) {
                int ten = Integer.parseInt(amt_10);
                ten = ten*10;
                tv10.setText(String.valueOf(ten));
                total =total+ten;
                setTotal();
            }else {
                tv10.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };




    /**
     * Same scheme for the 5 row: 9 notes writes 45 to tv5.
     */
    private TextWatcher fiveWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_5 = et5.getText().toString().trim();
            if (Utils.isValidString(amt_5)) {
                int five = Integer.parseInt(amt_5);
                five = five*5;
                tv5.setText(String.valueOf(five));
                total =total+five;
                setTotal();
            }else {
                tv5.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };





    /**
     * Same scheme for the 2 row: 8 notes writes 16 to tv2.
     */
    private TextWatcher twoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_2 = et2.getText().toString().trim();
            if (Utils.isValidString(amt_2)) {
                int two = Integer.parseInt(amt_2);
                two = two*2;
                tv2.setText(String.valueOf(two));
                total =total+two;
                setTotal();

            }else {
                tv2.setText("");

                setTotal();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };




    /**
     * Same scheme for the 1 row, where the value equals the count, so 12 writes 12 to tv1.
     */
    private TextWatcher oneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String amt_1 = et1.getText().toString().trim();
            if (Utils.isValidString(amt_1)) {
                int one = Integer.parseInt(amt_1);
                one = one*1;
                tv1.setText(String.valueOf(one));
                total = one+total;
                Utils.logD("total :" + total);
                setTotal();


            }else {
                tv1.setText("");

                setTotal();
                total = total;
                Utils.logD("total :" + total);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {



        }
    };



    /**
     * Handles taps on the send button only, and ignores clicks from any other view.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.btn_send_otp) {

                // Reads the per-row values from the TextViews the watchers filled, not the raw
                // counts, so blank rows are skipped.
                String amtData_500 = tv500.getText().toString().trim();
                String amtData_200 = tv200.getText().toString().trim();
                String amtData_100 = tv100.getText().toString().trim();
                String amtData_50 = tv50.getText().toString().trim();
                String amtData_20 = tv20.getText().toString().trim();
                String amtData_10 = tv10.getText().toString().trim();
                String amtData_5 = tv5.getText().toString().trim();
                String amtData_2 = tv2.getText().toString().trim();
                String amtData_1 =tv1.getText().toString().trim();
                // Example: 2 notes of 500 and 3 of 10 leave tv500 at 1000 and tv10 at 30, and
                // every other row blank, so totalAmount comes to 1030.
                double totalAmount=0;
                if (Utils.isValidString(amtData_500)) {
                    int amt500 = Integer.parseInt(amtData_500);
                    totalAmount = totalAmount + amt500;
                }
                if(Utils.isValidString(amtData_200)){
                    int amt200 = Integer.parseInt(amtData_200);
                    totalAmount = totalAmount + amt200;
                }
                if(Utils.isValidString(amtData_100)){
                    int amt100 = Integer.parseInt(amtData_100);
                    totalAmount = totalAmount + amt100;
                }
                if(Utils.isValidString(amtData_50)){
                    int amt50 = Integer.parseInt(amtData_50);
                    totalAmount = totalAmount + amt50;
                }
                if(Utils.isValidString(amtData_20)){
                    int amt20 = Integer.parseInt(amtData_20);
                    totalAmount = totalAmount + amt20;
                }
                if(Utils.isValidString(amtData_10)){
                    int amt10 = Integer.parseInt(amtData_10);
                    totalAmount = totalAmount + amt10;
                }
                if(Utils.isValidString(amtData_5)){
                    int amt5 = Integer.parseInt(amtData_5);
                    totalAmount = totalAmount + amt5;
                }
                if(Utils.isValidString(amtData_2)){
                    int amt2 = Integer.parseInt(amtData_2);
                    totalAmount = totalAmount + amt2;
                }
                if(Utils.isValidString(amtData_1)){
                    int amt1 = Integer.parseInt(amtData_1);
                    totalAmount = totalAmount + amt1;
                }
                Utils.logD("totalamount " + totalAmount);
                // The whole send path runs only when the agent response exists; without it a tap
                // does nothing.
                if (Globals.tataAgentResponse !=null &&Globals.tataAgentResponse!=null){
                    // A zero total means every row is blank or every count is 0, and it stops with
                    // the amount-mismatch alert without sending.
                    if (Double.parseDouble(String.valueOf(totalAmount))==0){
                        Utils.showSimpleAlert(CmsTataDenominationsScreen.this, CmsTataDenominationsScreen.this.getString(R.string.amount_match), false, false, false, false, false);

                        return;
                    }
                    // A counted total above aamountt, the amount due captured when the activity
                    // was built, is refused with the same alert.
                    if (Double.parseDouble(String.valueOf(totalAmount))>aamountt){
                        Utils.showSimpleAlert(CmsTataDenominationsScreen.this, CmsTataDenominationsScreen.this.getString(R.string.amount_match), false, false, false, false, false);

                        return;
                    }
                    // The exact-match check runs only when the amount-due label holds more than
                    // one character. The Double is unboxed, so this is a numeric comparison: for
                    // example, 1030 due against a counted 1000 shows the alert and returns.
                    if(totalAmtTv.getText().toString().trim().length()>1){

                        if (aamountt != Double.parseDouble(totalCountTv.getText().toString().trim())) {
                            Utils.showSimpleAlert(CmsTataDenominationsScreen.this, CmsTataDenominationsScreen.this.getString(R.string.amount_match), false, false, false, false, false);

                            return;
                        }
                    }

                    // isCustomer is set to 0 for this agent-driven request.
                    TataInitiatePaymentRequestModel postmodel = new TataInitiatePaymentRequestModel();
                    postmodel.setIsCustomer(0);
                    postmodel.setMobileNumber(mobileNumber);
                    // The email is attached only when the EMAIL_ID extra held a non-empty value.
                    if (Utils.isValidString(email)){
                        postmodel.setEmialId(email);

                    }
                    postmodel.setCorporateIdentifier(bathcId);
                    System.out.println(superMerchId +"checkinggggggggg8");
                    // Integer.parseInt throws NumberFormatException on the UI thread if the
                    // SUPER_MERCHANTID extra was missing or not numeric.
                    postmodel.setCorporateSuperMerchantId(Integer.parseInt(superMerchId));
                    postmodel.setBcLatitude(latitude);
                    postmodel.setBcLongitude(longitude);
                    // The login id comes from the value stored under USERNAME_PREF in the data
                    // source's shared preferences.
                    postmodel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));




                    GenericQrDenominations genericQrDenominations = new GenericQrDenominations();

                    // Reads the raw note counts from the input fields, which the request needs,
                    // rather than the row values.
                    String amt500 = et500.getText().toString().trim();
                    String amt200 = et200.getText().toString().trim();
                    String amt100 = et100.getText().toString().trim();
                    String amt50 = et50.getText().toString().trim();
                    String amt20 = et20.getText().toString().trim();
                    String amt10 = et10.getText().toString().trim();
                    String amt5 = et5.getText().toString().trim();
                    String amt2 = et2.getText().toString().trim();
                    String amt1 = et1.getText().toString().trim();




                    // Each non-empty count is copied into its denomination field and sets
                    // notesType to 1. The zero-total check above ensures at least one count is
                    // non-empty by this point, so notesType is always set.
                    if (Utils.isValidString(amt1)) {
                        genericQrDenominations.setDenominations1(Integer.parseInt(amt1));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt2)) {
                        genericQrDenominations.setDenominations2(Integer.parseInt(amt2));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt5)) {
                        genericQrDenominations.setDenominations5(Integer.parseInt(amt5));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt10)) {
                        genericQrDenominations.setDenominations10(Integer.parseInt(amt10));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt20)) {
                        genericQrDenominations.setDenominations20(Integer.parseInt(amt20));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt50)) {
                        genericQrDenominations.setDenominations50(Integer.parseInt(amt50));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt100)) {
                        genericQrDenominations.setDenominations100(Integer.parseInt(amt100));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt200)) {
                        genericQrDenominations.setDenominations200(Integer.parseInt(amt200));
                        genericQrDenominations.setNotesType(1);
                    }
                    if (Utils.isValidString(amt500)) {
                        genericQrDenominations.setDenominations500(Integer.parseInt(amt500));
                        genericQrDenominations.setNotesType(1);
                    }
                    // The total is parsed from the text setTotal wrote with
                    // Utils.getFormattedPrice2, so this parse depends on that formatter producing
                    // plain numeric text.
                    genericQrDenominations.setTotalAmount(Double.parseDouble(totalCountTv.getText().toString()));

                    postmodel.setGenericQrDenominations(genericQrDenominations);

                    // The drop amount is the counted total from the same view, not the amount due.
                    if(totalCountTv.getText().toString().trim().length()>0) {
                        postmodel.setDropAmount(Double.parseDouble(totalCountTv.getText().toString().trim()));

                    }
                    // Sends the full agent response along with the counts.
                    postmodel.setTataCapDemandResponse(Globals.tataAgentResponse);
                    // Each tap that passes validation starts a new task, which does the network
                    // call off the UI thread.
                    new InitiateTask().execute(postmodel);

                }

            }
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_tata_denominations_screen);
        EdgeToEdge.enable(this);
        // pad the root for the bars, and for the keyboard when it is shown
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets bars = insets.getInsets(519);
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // While the keyboard is showing, its height replaces the bottom padding so the lower
            // fields and button sit above it instead of behind it.
            if (ime.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            return insets;
        });
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light appearance switches the status and navigation bar icons to dark for a light
        // background.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);

        // The context field holds this instance of the screen.
        // getAppContext and the task's dialog and HTTP calls go through it.
        context = this;
        // The data source supplies the shared preferences read for the login id on send and again
        // for the OTP screen.
        dataSource = new DataSource(this);

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText("Acme Finance");

        versionTv = findViewById(R.id.tv_version);

        // The version label is filled only when Utils returns a non-empty version string.
        String version = Utils.getVersion(context);
		if (Utils.isValidString(version)) {
			versionTv.setText("Version : " + version);
		}
        receiptsTv = findViewById(R.id.tv_receipts);
        totalAmtTv = findViewById(R.id.tv_total_amount);


        sendOtpBtn = findViewById(R.id.btn_send_otp);
        sendOtpBtn.setOnClickListener(listener);

       // The watchers read tv500 to tv1, which are assigned a few lines below; they run only once
       // the user edits a field, which is after onCreate has finished.
       et500 = findViewById(R.id.et_fivehundred);
        et500.addTextChangedListener(fivehundredWatcher);

        et200= findViewById(R.id.et_twohundred);
        et200.addTextChangedListener(twohundredWatcher);

        et100= findViewById(R.id.et_hundred);
        et100.addTextChangedListener(hundredWatcher);

        et50= findViewById(R.id.et_fifty);
        et50.addTextChangedListener(fiftyWatcher);

        et20= findViewById(R.id.et_twenty);
        et20.addTextChangedListener(twentyWatcher);

        et10= findViewById(R.id.et_ten);
        et10.addTextChangedListener(tenWatcher);

        et5= findViewById(R.id.et_five);
        et5.addTextChangedListener(fiveWatcher);

        et2= findViewById(R.id.et_two);
        et2.addTextChangedListener(twoWatcher);

        et1= findViewById(R.id.et_one);
        et1.addTextChangedListener(oneWatcher);


        tv500 = findViewById(R.id.tv_500);
        tv200 = findViewById(R.id.tv200);
        tv100 = findViewById(R.id.tv100);
        tv50 = findViewById(R.id.tv50);
        tv20 = findViewById(R.id.tv20);
        tv10 = findViewById(R.id.tv10);
        tv5 = findViewById(R.id.tv5);
        tv2 = findViewById(R.id.tv2);
        tv1 = findViewById(R.id.tv1);
        totalCountTv = findViewById(R.id.tv_total_count);



        // Latitude and longitude default to 0.0 when the extras are absent, and the string extras
        // stay null.
        Intent i = getIntent();
        if(i !=null){
            imei = i.getStringExtra("IMEI");
            superMerchId = i.getStringExtra("SUPER_MERCHANTID");
            mobileNumber = i.getStringExtra("MOBILE_NUMBER");
            email = i.getStringExtra("EMAIL_ID");
            bathcId = i.getStringExtra("BATCH_ID");
            System.out.println("superMerchId id: in acme denomination " + superMerchId);
            latitude = i.getDoubleExtra("LATITUDE", 0.0);
            longitude = i.getDoubleExtra("LONGITUDE", 0.0);

        }
        // Called last so that every view it writes to has already been bound.
        setData();
    }

    /**
     * Copies the receipt count and the formatted amount due from the agent response into their
     * labels. A label is left unchanged when the response, or the value for that label, is null.
     */
    private void setData() {

        if (Globals.tataAgentResponse != null) {


            Integer receipts = Globals.tataAgentResponse.getNumberOfReceipts();


            if (receipts != null) {
                receiptsTv.setText(String.valueOf(receipts));
            }


            Double amount = Globals.tataAgentResponse.getTotalAmount();


            if (amount != null) {
                // The amount is shown only if the formatter returns a non-empty string.
                String amt = Utils.getFormattedPrice(amount);
				if (Utils.isValidString(amt)) {
					totalAmtTv.setText(amt);
				}
            }

        }

    }

    /**
     * Recomputes the grand total by summing all nine row values from scratch rather than adding a
     * change, so a cleared or edited row is reflected at once. Example: tv500 at 1000, tv10 at 30
     * and the rest blank give td = 1030, which is then formatted.
     */
    private void setTotal() {
        Utils.logD("set total");

        String data_500= tv500.getText().toString().trim();
        String data_200= tv200.getText().toString().trim();
        String data_100= tv100.getText().toString().trim();
        String data_50=tv50.getText().toString().trim();
        String data_20= tv20.getText().toString().trim();
        String data_10= tv10.getText().toString().trim();
        String data_5= tv5.getText().toString().trim();
        String data_2= tv2.getText().toString().trim();
        String data_1= tv1.getText().toString().trim();

        int td=0;
        if (Utils.isValidString(data_500)) {
            int d1 = Integer.parseInt(data_500);
            td = td+d1;
        }

        if (Utils.isValidString(data_200)) {
            int d2 = Integer.parseInt(data_200);
            td = td+d2;
        }

        if (Utils.isValidString(data_100)) {
            int d3 = Integer.parseInt(data_100);
            td = td+d3;
        }

        if (Utils.isValidString(data_50)) {
            int d4 = Integer.parseInt(data_50);
            td = td+d4;
        }
        if (Utils.isValidString(data_20)) {
            int d5 = Integer.parseInt(data_20);
            td = td+d5;
        }
        if (Utils.isValidString(data_10)) {
            int d6 = Integer.parseInt(data_10);
            td = td+d6;
        }
        if (Utils.isValidString(data_5)) {
            int d7 = Integer.parseInt(data_5);
            td = td+d7;
        }
        if (Utils.isValidString(data_2)) {
            Utils.logD(" td2--------------" + data_2);
            int d8 = Integer.parseInt(data_2);
            td = td+d8;
        }
        if (Utils.isValidString(data_1)) {
            int d9 = Integer.parseInt(data_1);
            td = td+d9;
        }
        Utils.logD(" td2--------------" + data_2);
        Utils.logD("total test :" + td);
        int totalamount= td ;
        Utils.logD("total amount :" + totalamount);
        // A zero sum, from all rows blank or all counts 0, writes "0" directly instead of passing
        // through the formatter.
        if (totalamount != 0) {
            totalCountTv.setText(Utils.getFormattedPrice2(totalamount));
        }else {
            totalCountTv.setText("0");
        }




    }

    /**
     * The result goes back through Globals, not the return value: doInBackground always returns
     * null, and onPostExecute reads Globals.lastErrMsg and Globals.requestModel.
     */
    public class InitiateTask extends AsyncTask<TataInitiatePaymentRequestModel, Object, Object> {


        @Override
        public void onPreExecute() {

            // Clearing the message first means that only errors from this run can stop the
            // hand-off in onPostExecute.
            Globals.lastErrMsg = "";
            try {
				// Any progress dialog already open is closed before a new one is shown; a failure
				// in either step is logged rather than rethrown.
				Utils.dismissProgressDialog();
                Utils.getProgressDialog(getAppContext());
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }


        @Override
        public Object doInBackground(TataInitiatePaymentRequestModel... params) {

            try {
                // If the URL is empty, the model is null or the JSON is empty, nothing is posted
                // and no message is set.
                String url = FingPayUtils.getTataAgentInitPaymentUrl();
                TataInitiatePaymentRequestModel requestModel = params[0];

                if (Utils.isValidString(url) && requestModel != null) {

                   String request = gson.toJson(requestModel);

                    if (Utils.isValidString(request)) {

                        // A null stream leaves lastErrMsg empty, so no error dialog appears for
                        // that case.
                        InputStream gpmResponseStream = HttpRequest.postData(url, request, getAppContext());
                        if (gpmResponseStream != null) {

                            Utils.isGzipEnabled(getAppContext());
                            TataCapitalAgentResponse response = Utils.parseResponse(gpmResponseStream, TataCapitalAgentResponse.class);
                            if (response != null) {

                                Utils.logD(response.toString());

                                // On success, the response data and its transaction id are stored
                                // in Globals for onPostExecute and the OTP screen. On failure, the
                                // server's message becomes the pending error.
                                if (response.isStatus()) {
                                    Globals.requestModel = response.getData();
                                    Globals.fingpayTransactionId = Globals.requestModel.getFingpayTxnId();
                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            } else {
                                // A response that parses to null is reported with the
                                // response_null string.
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // An exception replaces the pending message only when none was set, so an earlier
                // server message is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Object result) {

            // showErrorDialog returns true only when no error is pending; only then is the OTP
            // hand-off attempted.
            if (showErrorDialog()) {

                if (Globals.requestModel != null) {

                    ScanQrInitiatePaymentModel scanQrInitiatePaymentModel = new ScanQrInitiatePaymentModel();
                    scanQrInitiatePaymentModel.setMobileNumber(mobileNumber);
                    scanQrInitiatePaymentModel.setFingpayTxnId(Globals.fingpayTransactionId);
                    scanQrInitiatePaymentModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                    // The follow-up uses Globals.selectedCorporate for the super merchant id, not
                    // the intent extra parsed into the request.
                    scanQrInitiatePaymentModel.setCorporateSuperMerchantId(Globals.selectedCorporate);
                    // The follow-up drop amount is the amount due from the agent response, not the
                    // counted total; it is left unset when that amount is null.
                    Double amount = Globals.tataAgentResponse.getTotalAmount();
                    if (amount != null) {
                        scanQrInitiatePaymentModel.setDropAmount(amount);
                    }
                    scanQrInitiatePaymentModel.setTxnRefNum(Globals.tataAgentResponse.getTxnRefNum());
                    Intent intent = new Intent(getAppContext(), CmsTataOtpScreen.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result duty to the OTP
                    // screen, so its result reaches whoever started this one after finish()
                    // removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("IMEI", imei);
                    intent.putExtra("IS_AGENT_FLAG_SATYA", true);
                    intent.putExtra("MOBILE", mobileNumber);
                    intent.putExtra("postmodel",scanQrInitiatePaymentModel);
                    intent.putExtra("SUPER_MERCHANTID", "" + superMerchId);
                    intent.putExtra("BATCH_ID",bathcId);
                    startActivity(intent);
                    finish();
                }
            }
            // Runs on every path, so the progress dialog closes whether the screen hands off,
            // shows an error or does neither.
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }
    }
    /**
     * Returns false after showing a non-cancelable dialog when an error message is pending, or
     * true when none is. Clearing lastErrMsg before showing the dialog ensures each message is
     * displayed once.
     */
    private boolean showErrorDialog() {

        String errMsg = Globals.lastErrMsg;

        if (errMsg != null && errMsg.length() > 0) {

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
        return true;
    }

    /**
     * Returns null if called before onCreate assigns the field.
     */
    public Context getAppContext(){
        return context;
    }
    /**
     * Reports a failed transaction to the caller: TRANS_STATUS is always false. The result code is
     * RESULT_OK when a non-empty message is attached and RESULT_CANCELED otherwise, and the screen
     * then closes.
     */
    public void closeError(String message) {
        Utils.logD("closeError");
        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : " + false);
        intent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);
        if (Utils.isValidString(message)) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
}
