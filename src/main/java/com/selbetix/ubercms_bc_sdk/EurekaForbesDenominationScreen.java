/*
 * Collects a cash-drop denomination breakdown, checks it against an amount passed in by the
 * launching screen, and sends a payment initiation request before moving on to an OTP screen.
 * onCreate binds nine note-count fields, each with a watcher that writes count × face value into a
 * row TextView and then recomputes the grand total in totalCountTv through setTotal. The proceed
 * listener compares that grand total with the amount from the Intent, builds a request model from
 * the counts, Intent extras, a stored login name and shared Globals state, and runs InitiateTask.
 * InitiateTask posts the model as JSON off the UI thread and reports back only through Globals
 * fields (requestModel, fingpayTransactionId, lastErrMsg). onPostExecute reads those fields to
 * either show an error dialog or launch the next screen with the transaction details.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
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

public class EurekaForbesDenominationScreen extends BaseActivity {

    Button btn_proceed_denomination;
    /**
     * Grand total of the entered denominations, parsed from totalCountTv on each proceed click and
     * compared with totalamountup.
     */
    double totalamountdown;
    /**
     * Amount handed in by the launching screen, parsed from total_amount_tv at proceed time; it is
     * also the drop amount forwarded to the OTP screen.
     */
    double totalamountup;
    TextView versionTv;
    /**
     * Sum of the row TextViews, added to on every proceed click and only written to the log; the
     * match check does not read it.
     */
    double totalamount = 0;
    private CustomDialog errDlg;
    private Context context;
    private List<DenominationData> denominationList = new ArrayList<>();
    private Gson gson = new Gson();
    private DataSource dataSource;
    private boolean isLogout = false;
    private String imei, mobileNumber;
    private String superMerchId, employeeId;
    /**
     * Both default to 0.0 when the Intent lacks the extras.
     */
    private Double latitude, longitude;
    /**
     * Raw amount string from the Intent, shown unchanged in total_amount_tv.
     */
    private String total_Amount;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    private boolean checked = false;
    private TextView receiptsTv, screenTv, totalAmtTv;
    /**
     * Note-count inputs, one per face value from 500 down to 1, each with its own watcher.
     */
    private EditText et500, et200, et100, et50, et20, et10, et5, et2, et1;
    /**
     * Row amounts (count × face value) written by the watchers and read back by setTotal and the
     * proceed listener; empty text means the row has no entry.
     */
    private TextView tv500, tv200, tv100, tv50, tv20, tv10, tv5, tv2, tv1;
    /**
     * Grand total text written by setTotal; it must be non-empty to proceed, and it becomes both
     * the denominations total and the drop amount of the request.
     */
    private TextView totalCountTv;
    private TextView total_amount_tv;
    /**
     * Demand entries whose checkbox is ticked, rebuilt in doInBackground from the Globals lists.
     */
    List<EurekaDemandFetchResponseData> eurekaDemandFetchResponseData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners, the watchers and InitiateTask can reach the activity as
        // a Context through getContext.
        context = this;
        setContentView(R.layout.eureka_forbes_denomination_screen);

        // Content is drawn behind the system bars, and the inset listener then pads the root view
        // so it stays clear of the bars and the keyboard.
        EdgeToEdge.enable(this);
        View main_id = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(main_id, EurekaForbesDenominationScreen::applyWindowInsets);

        // Dark status and navigation bar icons on light background
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        versionTv = findViewById(R.id.tv_version);
        total_amount_tv = findViewById(R.id.total_amount_tv);

        // Gives access to shared preferences, from which USERNAME_PREF is read at proceed time and
        // again in onPostExecute.
        dataSource = new DataSource(context);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }
        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(R.string.Eureka_Forbes);

        receiptsTv = findViewById(R.id.tv_receipts);
        totalAmtTv = findViewById(R.id.tv_total_amount);

        btn_proceed_denomination = findViewById(R.id.btn_proceed_denomination);
        btn_proceed_denomination.setOnClickListener(listener);

        // Each watcher is attached before any text is set, so every edit, including the first,
        // updates its row and the grand total.
        et500 = findViewById(R.id.et_fivehundred);
        et500.addTextChangedListener(fivehundredWatcher);

        et200 = findViewById(R.id.et_twohundred);
        et200.addTextChangedListener(twohundredWatcher);

        et100 = findViewById(R.id.et_hundred);
        et100.addTextChangedListener(hundredWatcher);

        et50 = findViewById(R.id.et_fifty);
        et50.addTextChangedListener(fiftyWatcher);

        et20 = findViewById(R.id.et_twenty);
        et20.addTextChangedListener(twentyWatcher);

        et10 = findViewById(R.id.et_ten);
        et10.addTextChangedListener(tenWatcher);

        et5 = findViewById(R.id.et_five);
        et5.addTextChangedListener(fiveWatcher);

        et2 = findViewById(R.id.et_two);
        et2.addTextChangedListener(twoWatcher);

        et1 = findViewById(R.id.et_one);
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

        // If the Intent is null these fields stay null, and total_amount_tv shows empty text,
        // which makes the proceed click stop at the "Please enter total amount" alert.
        Intent intent = getIntent();
        if (intent != null) {
            imei = intent.getStringExtra("IMEI");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            Utils.logD("superMerchId id: in Eureka denomination " + superMerchId);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            employeeId = intent.getStringExtra("EMPLOYEED_ID");
            Utils.logD("employeeId in denominations screen " + employeeId);
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            Utils.logD("Constants.MOBILE_NUMBER MOBILE_NUMBER");
            // Target amount to match; it is displayed as given and only parsed as a double when
            // proceeding.
            this.total_Amount = intent.getStringExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN");
        }
        total_amount_tv.setText(total_Amount);

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @SuppressLint("SuspiciousIndentation")
        @Override
        public void onClick(View v) {

            // The two nested checks require both the target amount and the computed grand total to
            // be non-empty, and each failure shows its own alert in the matching else branch at
            // the end.
            if (v.getId() == R.id.btn_proceed_denomination) {
                    if (Utils.isValidString(total_amount_tv.getText().toString().trim())) {
                        if (Utils.isValidString(totalCountTv.getText().toString().trim())) {
                        Utils.logD("btn listener called");
                        // Row amounts are read from the TextViews, not the count fields, and
                        // summed into totalamount for logging only.
                        String full = tv500.getText().toString().trim();
                        String dour = tv200.getText().toString().trim();
                        String hun = tv100.getText().toString().trim();
                        String fity = tv50.getText().toString().trim();
                        String twenty = tv20.getText().toString().trim();
                        String ten = tv10.getText().toString().trim();
                        String fi = tv5.getText().toString().trim();
                        String two = tv2.getText().toString().trim();
                        String one = tv1.getText().toString().trim();
                        if (Utils.isValidString(full)) {
                            totalamount += Integer.parseInt(full);
                        }
                        if (Utils.isValidString(dour)) {
                            totalamount += Integer.parseInt(dour);
                        }
                        if (Utils.isValidString(hun)) {
                            totalamount += Integer.parseInt(hun);
                        }
                        if (Utils.isValidString(fity)) {
                            totalamount += Integer.parseInt(fity);
                        }
                        if (Utils.isValidString(twenty)) {

                            totalamount += Integer.parseInt(twenty);
                        }
                        if (Utils.isValidString(ten)) {

                            totalamount += Integer.parseInt(ten);
                        }
                        if (Utils.isValidString(fi)) {
                            totalamount += Integer.parseInt(fi);
                        }
                        if (Utils.isValidString(two)) {
                            totalamount += Integer.parseInt(two);
                        }
                        if (Utils.isValidString(one)) {
                            totalamount += Integer.parseInt(one);
                        }


                        Utils.logD("totalamount " + totalamount);

                        // Both sides are parsed as doubles, so a target text of "1300" becomes
                        // 1300.0; text that is not a number throws NumberFormatException on the UI
                        // thread.
                        totalamountdown = Double.parseDouble(totalCountTv.getText().toString().trim());
                        totalamountup = Double.parseDouble(total_amount_tv.getText().toString().trim());

                        // Early mismatch check that runs only when the target text is longer than
                        // one character; a one-character amount such as "5" skips it but is still
                        // compared by the final check before sending.
                        if (total_amount_tv.getText().toString().trim().length() > 1) {
                            if (totalamountdown != totalamountup) {
                                Utils.showSimpleAlert(EurekaForbesDenominationScreen.this, getString(R.string.amount_match), false, false, false, false, false);
                                return;
                            }
                        }
                        Utils.logD("before requestModel ");
                        TataInitiatePaymentRequestModel requestModel = new TataInitiatePaymentRequestModel();
                        Utils.logD("after requestModel ");
                        // Fixed flags and Intent extras fill the request; superMerchId must be a
                        // numeric string, because Integer.parseInt throws on null or non-digit
                        // text.
                        requestModel.setIsCustomer(0);
                        requestModel.setMobileNumber(mobileNumber);
                        requestModel.setCorporateSuperMerchantId(Integer.parseInt(superMerchId));
                        requestModel.setBcLatitude(latitude);
                        requestModel.setBcLongitude(longitude);
                        // The login id comes from shared preferences; when it is missing or empty,
                        // the field is left unset on the model.
                        String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                        if (Utils.isValidString(loginId)) {
                            requestModel.setBcLoginId(loginId);
                        }
                        Utils.logD("setBcLoginId eureka's " + loginId);
                        requestModel.setCorporateIdentifier(employeeId);
                        // Counts go into the model from the EditTexts (number of notes), not from
                        // the row TextViews (amounts).
                        GenericQrDenominations genericQrDenominations = new GenericQrDenominations();
                        Utils.logD("after genericQrDenominations ");

                        {

                            String fivehundred = et500.getText().toString().trim();
                            String twohundred = et200.getText().toString().trim();
                            String hundred = et100.getText().toString().trim();
                            String fifty = et50.getText().toString().trim();
                            String twentyNotes = et20.getText().toString().trim();
                            String tenNotes = et10.getText().toString().trim();
                            String five = et5.getText().toString().trim();
                            String twoNotes = et2.getText().toString().trim();
                            String oneNotes = et1.getText().toString().trim();

                            // Every non-empty row also sets notes type 1, so the type is 1
                            // whenever at least one count is entered; e.g. et500 "2" and et100 "3"
                            // give denominations500 = 2 and denominations100 = 3 with type 1.
                            if (Utils.isValidString(oneNotes)) {
                                genericQrDenominations.setDenominations1(Integer.parseInt(oneNotes));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(twoNotes)) {
                                genericQrDenominations.setDenominations2(Integer.parseInt(twoNotes));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(five)) {
                                genericQrDenominations.setDenominations5(Integer.parseInt(five));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(tenNotes)) {
                                genericQrDenominations.setDenominations10(Integer.parseInt(tenNotes));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(twentyNotes)) {
                                genericQrDenominations.setDenominations20(Integer.parseInt(twentyNotes));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(fifty)) {
                                genericQrDenominations.setDenominations50(Integer.parseInt(fifty));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(hundred)) {
                                genericQrDenominations.setDenominations100(Integer.parseInt(hundred));
                                genericQrDenominations.setNotesType(1);

                            }
                            if (Utils.isValidString(twohundred)) {
                                genericQrDenominations.setDenominations200(Integer.parseInt(twohundred));
                                genericQrDenominations.setNotesType(1);
                            }
                            if (Utils.isValidString(fivehundred)) {
                                genericQrDenominations.setDenominations500(Integer.parseInt(fivehundred));
                                genericQrDenominations.setNotesType(1);
                            }


                        }
                        // The demand request list prepared in Globals is attached only when it
                        // exists.
                        if (Globals.eurekaForbesDemandReqModelList != null) {
                            requestModel.setEurekaForbesDemandReqModel(Globals.eurekaForbesDemandReqModelList);
                        }

                        // The grand total text is parsed again here without trimming; setTotal is
                        // what writes it, either as a formatted total or as "0".
                        genericQrDenominations.setTotalAmount(Double.parseDouble(totalCountTv.getText().toString()));
                        requestModel.setGenericQrDenominations(genericQrDenominations);
                        Utils.logD("Before initiate task");
                        // The drop amount equals the grand total; the text was already checked to
                        // be non-empty above.
                        if (totalCountTv.getText().toString().trim().length() > 0) {
                            requestModel.setDropAmount(Double.parseDouble(totalCountTv.getText().toString().trim()));
                        }

                        // Final equality check before the network call, so InitiateTask starts
                        // only when the grand total equals the target amount.
                        if (totalamountdown != totalamountup) {

                            Utils.showSimpleAlert(EurekaForbesDenominationScreen.this, getString(R.string.amount_match), false, false, false, false, false);
                            return;
                        } else {
                            new InitiateTask().execute(requestModel);
                        }
                    } else {
                        Utils.showSimpleAlert(EurekaForbesDenominationScreen.this, "Please select denominations");
                    }
                } else {
                    Utils.showSimpleAlert(EurekaForbesDenominationScreen.this, "Please enter total amount");
                }
            }
        }

    };

    /**
     * Each watcher call adds its row amount to this field; setTotal sums into its own local
     * variable, so the displayed total does not depend on this value.
     */
    int total = 0;

    /**
     * Recomputes the grand total from scratch out of all nine row TextViews, so editing one row
     * never counts another row twice. For example, rows "1000" and "300" with the rest empty give
     * 1300, which is written through Utils.getFormattedPrice2; a zero total is written as the
     * plain text "0".
     */
    private void setTotal() {
        Utils.logD("set total");
        String tv500s = getTv500(this).getText().toString();
        String tv200s = getTv200(this).getText().toString();
        String tv100s = getTv100(this).getText().toString();
        String tv50s = getTv50(this).getText().toString();
        String tv20s = getTv20(this).getText().toString();
        String tv10s = getTv10(this).getText().toString();
        String tv5s = getTv5(this).getText().toString();
        String tv2s = getTv2(this).getText().toString();
        String tv1s = getTv1(this).getText().toString();

        {
            int total = 0;
            if (Utils.isValidString(tv500s)) total = Integer.parseInt(tv500s);
            if (Utils.isValidString(tv200s)) total = total + Integer.parseInt(tv200s);
            if (Utils.isValidString(tv100s)) total = total + Integer.parseInt(tv100s);
            if (Utils.isValidString(tv50s)) total = total + Integer.parseInt(tv50s);
            if (Utils.isValidString(tv20s)) total = total + Integer.parseInt(tv20s);
            if (Utils.isValidString(tv10s)) total = total + Integer.parseInt(tv10s);
            if (Utils.isValidString(tv5s)) total = total + Integer.parseInt(tv5s);
            if (Utils.isValidString(tv2s)) total = total + Integer.parseInt(tv2s);
            if (Utils.isValidString(tv1s)) total = total + Integer.parseInt(tv1s);


            Utils.logD("total test :" + total);

            Utils.logD("total amount :" + total);
            if (total != 0) {
                getTotalCountTv(this).setText(Utils.getFormattedPrice2(total));
            } else {
                getTotalCountTv(this).setText("0");
            }
        }
    }


    /**
     * Returns true when Globals.lastErrMsg is null or empty, which lets the caller go on.
     * Otherwise it shows a non-cancelable dialog with that message, clears the message so it is
     * not shown twice, dismisses the progress dialog and returns false. isLogout picks the dialog
     * variant with the first flag set and is reset once used.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialog(EurekaForbesDenominationScreen.this, Globals.lastErrMsg, true, false, false, true, false, true);
            } else {
                errDlg = new CustomDialog(EurekaForbesDenominationScreen.this, Globals.lastErrMsg, false, false, false, true, false, true);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Each watcher works in onTextChanged and reads its own EditText rather than the s argument. A
     * count of n writes n × 500 into the row (4 gives "2000"), and an emptied field clears the
     * row. Both paths end in updateTotal, so the grand total follows every keystroke.
     */
    private TextWatcher fivehundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt500(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 500;
                getTv500(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv500(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 200 row: a count of 3 writes "600".
     */
    private TextWatcher twohundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt200(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 200;
                getTv200(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv200(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 100 row: a count of 7 writes "700".
     */
    private TextWatcher hundredWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt100(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 100;
                getTv100(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv100(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 50 row: a count of 5 writes "250".
     */
    private TextWatcher fiftyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt50(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 50;
                getTv50(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv50(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 20 row: a count of 6 writes "120".
     */
    private TextWatcher twentyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt20(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 20;
                getTv20(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv20(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 10 row: a count of 9 writes "90".
     */
    private TextWatcher tenWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt10(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 10;
                getTv10(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv10(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 5 row: a count of 8 writes "40".
     */
    private TextWatcher fiveWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt5(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 5;
                getTv5(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv5(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern for the 2 row: a count of 11 writes "22".
     */
    private TextWatcher twoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt2(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                int denom = Integer.parseInt(noOfNotes) * 2;
                getTv2(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv2(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher oneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String noOfNotes = getEt1(EurekaForbesDenominationScreen.this).getText().toString().trim();
            if (Utils.isValidString(noOfNotes)) {
                // Face value 1, so the row shows the count itself with no multiplication.
                int denom = Integer.parseInt(noOfNotes);
                getTv1(EurekaForbesDenominationScreen.this).setText(String.valueOf(denom));
                total = total + denom;
                Utils.logD("total :" + total);
                updateTotal(EurekaForbesDenominationScreen.this);

            } else {


                getTv1(EurekaForbesDenominationScreen.this).setText("");
                updateTotal(EurekaForbesDenominationScreen.this);
                total = total;
                Utils.logD("total :" + total);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Static bridge used by the watchers; it only runs setTotal on the given screen.
     */
    static void updateTotal(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        eurekaForbesDenominationScreen.setTotal();
    }


    /**
     * Runs the payment initiation in three steps: onPreExecute clears the last error and shows a
     * progress dialog, doInBackground posts the request and leaves its outcome in Globals, and
     * onPostExecute on the UI thread turns that outcome into an error dialog or navigation.
     * doInBackground returns null on every path, so the result argument carries nothing.
     */
    public class InitiateTask extends AsyncTask<TataInitiatePaymentRequestModel, Object, Object> {
        @Override
        public void onPostExecute(Object initRes) {

            // Goes on only when no error message was stored; with an error, the dialog is shown
            // instead and this screen stays open.
            if (runShowErrorDialog(EurekaForbesDenominationScreen.this)) {
                // Navigation also needs a response model in Globals, which a successful request
                // stores.
                if (Globals.requestModel != null) {
                    ScanQrInitiatePaymentModel scanQrInitiatePaymentModel = new ScanQrInitiatePaymentModel();
                    scanQrInitiatePaymentModel.setMobileNumber(mobileNumber);
                    scanQrInitiatePaymentModel.setFingpayTxnId(Globals.fingpayTransactionId);
                    scanQrInitiatePaymentModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                    scanQrInitiatePaymentModel.setCorporateSuperMerchantId(Globals.selectedCorporate);
                    // The forwarded drop amount is the target amount from the Intent, which equals
                    // the grand total because the proceed listener starts the task only when the
                    // two match.
                    scanQrInitiatePaymentModel.setDropAmount(totalamountup);
                    Intent intent = new Intent(getContext(EurekaForbesDenominationScreen.this), EurekaForbesOTPScreen.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes any pending result request on to the OTP
                    // screen, since this activity finishes right after starting it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("IMEI", imei);
                    intent.putExtra("IS_AGENT_FLAG_ALEX", true);
                    intent.putExtra("MOBILE", mobileNumber);
                    intent.putExtra("type", "Eureka");
                    intent.putExtra("postmodel", scanQrInitiatePaymentModel);
                    intent.putExtra("SUPER_MERCHANTID", "" + superMerchId);
                    intent.putExtra("EMPLOYEED_ID", employeeId);
                    Utils.logD("employee id in denomination screen  passing to other intent " + employeeId);
                    // The amount is also sent as a double in a Bundle under the key TotalAmount.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("TotalAmount", totalamountup);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Removes this screen from the back stack, so going back does not return to
                    // the filled form.
                    finish();
                }
            }

            // Dismissed on every path, including the error path where showErrorDialog has already
            // dismissed it.
            Utils.dismissProgressDialog();
            super.onPostExecute(initRes);
        }

        @Override
        public void onPreExecute() {
            // Cleared first so a message left from an earlier run is not taken as this request's
            // error.
            Globals.lastErrMsg = "";
            try {
                // Any open progress dialog is dismissed before a new one is created; failures here
                // are only logged.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(getContext(EurekaForbesDenominationScreen.this));

            } catch (Exception ex) {
                Utils.logE(ex.toString());
            }
        }

        @Override
        public Object doInBackground(TataInitiatePaymentRequestModel... tataInitiatePaymentRequestModels) {
            InputStream tataInitPaymentObj = null;

            try {

                String urlStr = FingPayUtils.getEurekaInitPaymentUrl();

                TataInitiatePaymentRequestModel initiatePaymentReqModel = tataInitiatePaymentRequestModels[0];
                // Keeps the entries whose checkbox flag at the same index is true;
                // Globals.checkBoxList must be at least as long as the demand list, or get(i)
                // throws and the catch block records the message.
                eurekaDemandFetchResponseData = new ArrayList<>();
                for (int i = 0; i < Globals.eurekaDemandFetchResponseData.size(); i++) {
                    if (Globals.checkBoxList.get(i)) {
                        eurekaDemandFetchResponseData.add(Globals.eurekaDemandFetchResponseData.get(i));
                    }
                }
                // The mobile number set from the Intent at proceed time is replaced by the contact
                // number of the first demand entry, ticked or not; an empty list throws here and
                // ends in the catch block.
                initiatePaymentReqModel.setMobileNumber(Globals.eurekaDemandFetchResponseData.get(0).getContactNo());
                initiatePaymentReqModel.setEurekaDemandFetchResponseData(eurekaDemandFetchResponseData);
                Utils.logD("model " + initiatePaymentReqModel);
                // When the URL is empty nothing is sent, lastErrMsg stays empty, and this run
                // stores no response model.
                if (Utils.isValidString(urlStr)) {
                    String json;
                    json = gson.toJson(initiatePaymentReqModel);
                    Utils.logD("json " + initiatePaymentReqModel);
                    if (Utils.isValidString(json)) {

                        // The model is serialized with the plain Gson instance and posted; a null
                        // stream skips parsing and leaves lastErrMsg unchanged here.
                        tataInitPaymentObj = HttpRequest.postData(urlStr, json, getContext(EurekaForbesDenominationScreen.this));
                        if (tataInitPaymentObj != null) {
                            Utils.isGzipEnabled(getContext(EurekaForbesDenominationScreen.this));
                            TataCapitalAgentResponse aepsInitVerifyAgentResponse = (TataCapitalAgentResponse) Utils.parseResponse(tataInitPaymentObj, TataCapitalAgentResponse.class);
                            Utils.logD("response of init  " + aepsInitVerifyAgentResponse);
                            if (aepsInitVerifyAgentResponse != null) {
                                Utils.logD(aepsInitVerifyAgentResponse.toString());
                                // On success the response data and its transaction id are
                                // published through Globals for onPostExecute; on failure the
                                // server message becomes the error shown there.
                                if (aepsInitVerifyAgentResponse.isStatus()) {
                                    Globals.requestModel = aepsInitVerifyAgentResponse.getData();
                                    Globals.fingpayTransactionId = Globals.requestModel.getFingpayTxnId();
                                } else {
                                    Globals.lastErrMsg = aepsInitVerifyAgentResponse.getMessage();
                                }
                            } else {
                                // A response that parses to null is also turned into an error
                                // message, so onPostExecute shows a dialog instead of navigating.
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An error already recorded is kept; otherwise the exception text becomes the
                // message, so onPostExecute shows a dialog instead of navigating.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }
    }

    /**
     * These accessors let the anonymous watchers and the inner task reach this activity's views
     * and context; each one returns the field of the screen passed in.
     */
    private Context getContext(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.context;
    }

    private EditText getEt5(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et5;
    }

    private EditText getEt50(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et50;
    }

    private EditText getEt10(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et10;
    }

    private EditText getEt100(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et100;
    }

    private EditText getEt1(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et1;
    }

    private EditText getEt2(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et2;
    }

    private EditText getEt20(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et20;
    }

    private EditText getEt200(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et200;
    }

    private EditText getEt500(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.et500;
    }

    private TextView getTotalCountTv(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.totalCountTv;
    }

    private TextView getTv5(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv5;
    }

    private TextView getTv50(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv50;
    }

    private TextView getTv200(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv200;
    }

    private TextView getTv500(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv500;
    }

    private TextView getTv20(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv20;
    }

    private TextView getTv10(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv10;
    }

    private TextView getTv2(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv2;
    }

    private TextView getTv1(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv1;
    }

    private TextView getTv100(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.tv100;
    }

    /**
     * Static bridge to showErrorDialog used by InitiateTask; true means no pending error.
     */
    static boolean runShowErrorDialog(EurekaForbesDenominationScreen eurekaForbesDenominationScreen) {
        return eurekaForbesDenominationScreen.showErrorDialog();
    }

    //    Static method for Edge to Edge enable
    static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // Registered as the root view's inset listener in onCreate; it delegates all the padding
        // work.
        return applyInsetsPadding(v, insets);
    }

    //    Pads the view for the system bars and the keyboard
    private static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        // The system bar insets cover the status bar and the navigation bar.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // The keyboard insets have zero height while the keyboard is hidden, which is what the
        // check below relies on.
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

        // Apply system bar insets as padding
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);


        // Apply IME insets as padding if the keyboard is visible
        if (imeInsets.bottom > 0) {
            // While the keyboard is open, its height replaces the bottom bar padding instead of
            // adding to it; e.g. a 48 px navigation bar and an 800 px keyboard give a bottom
            // padding of 800.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

}
