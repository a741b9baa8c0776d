/*
 * Lets a user scan a deposit-slip QR code, checks the slip's figures and posts it as a cash
 * deposit request. A tap on the scan button starts the ZXing scanner, and onActivityResult parses
 * the scanned JSON into IciciQrInfo with Gson. It then checks that the counted notes and coins
 * match the slip total, builds a BcCashDepositionRequestData and hands it to QrPostTask. The task
 * posts the request off the main thread and reports its outcome only through the shared
 * Globals.lastErrMsg and Globals.cashDepositResponse. onPostExecute reads these through
 * showErrorDialog and either shows an error or moves on to CmsIciciTestScreen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.firebase.crashlytics.internal.common.j_2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.BcCashDepositionRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfo;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.BcCashDepositionBankResponse;
import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that holds the scan button and carries one scan through validation, posting and
 * navigation.
 */
public class CmsIciciPostScreen extends BaseActivity {
    private Context context;
    private TextView screenTv, versionTv;

    private Button scanBtn;

    private DataSource dataSource;
    private CustomDialogRnfi errDlg;
    /**
     * Set by QrPostTask when the server answers with one of two status codes; showErrorDialog
     * reads it once and clears it.
     */
    private boolean isLogout;

    IciciQrResponse trResponse;
    IciciQrPostModel postModelicic;
    /**
     * Becomes true once a non-empty scan arrives and false when the scanner returns result code 0.
     */
    private boolean goBack = false;

    private Gson gson = new Gson();


    /**
     * Reacts only to the scan button; a failure to start the scanner is printed to the log and
     * nothing is shown to the user.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_scan_qr) {
                try {
                    IntentIntegrator scanIntegrator = new IntentIntegrator(CmsIciciPostScreen.this);
                    scanIntegrator.addExtra("SAVE_HISTORY", false);
                    scanIntegrator.initiateScan();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Reached only from onPostExecute when no error message is pending; finish() removes this
     * screen, so Back does not return to it.
     */
    private void goNext() {

        Intent intent = new Intent(this.context, CmsIciciTestScreen.class);
        intent.addFlags(33554432);
        this.startActivity(intent);
        this.finish();
    }

    // Pads the view for the system bars and lifts its bottom above the keyboard when it is shown
    private static final WindowInsetsCompat applyPadding(View view, WindowInsetsCompat insets) {
        // Returns the insets unchanged so child views still receive them.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        if (ime.bottom > 0) {
            // The keyboard height replaces the bar's bottom padding rather than adding to it: with
            // a 48px navigation bar and a 300px keyboard, the bottom padding ends up at 300.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ime.bottom);
        }

        return insets;
    }


    /**
     * Returns true when there is no pending error, so callers carry on; returns false after it has
     * shown the error dialog.
     */
    private boolean showErrorDialog() {
        boolean isDataAvailable = true;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // A pending logout builds the dialog with its last argument true, and the flag is
            // reset so a later error is not treated the same way.
            if (this.isLogout) {
                this.isLogout = false;
                this.errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
            } else {
                this.errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
            }

            this.errDlg.setTitle(this.getString(R.string.alert_dialog_title));
            this.errDlg.setCancelable(false);
            // The message is cleared so the same error is not shown twice on a later check.
            Globals.lastErrMsg = "";
            // Any progress dialog is taken down before the error dialog appears.
            Utils.dismissProgressDialog();
            this.errDlg.show();
            isDataAvailable = false;
        }

        return isDataAvailable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Result code 0 is Activity.RESULT_CANCELED.
        if (resultCode == 0) {
            goBack = false;
        }

        // parseActivityResult returns null for request codes that are not the scanner's, so
        // unrelated results fall through untouched.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            String scanContent = scanningResult.getContents();
            // An empty or missing scan does nothing.
            if (Utils.isValidString(scanContent)) {
                goBack = true;
                j_2.x("Scan Content : ", scanContent);

                IciciQrInfo iciciQrInfo = null;
                // Malformed JSON is only logged; iciciQrInfo stays null and the user sees no
                // message.
                try {
                    iciciQrInfo = gson.fromJson(scanContent, IciciQrInfo.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (iciciQrInfo != null) {
                    Utils.logD(iciciQrInfo.toString());


                    double totalAmount = iciciQrInfo.getTotalAmount();
                    // Example: 3 notes of 500, 2 of 10 and 5 coins give 1500 + 20 + 5 = 1525,
                    // which matches a slip total of 1525.0.
                    int totalQRAmmount = 0;

                    // the denominations on the slip must add up to its total amount
                    totalQRAmmount += iciciQrInfo.getDenominations10() * 10;
                    totalQRAmmount += iciciQrInfo.getDenominations20() * 20;
                    totalQRAmmount += iciciQrInfo.getDenominations50() * 50;
                    totalQRAmmount += iciciQrInfo.getDenominations100() * 100;
                    totalQRAmmount += iciciQrInfo.getDenominations200() * 200;
                    totalQRAmmount += iciciQrInfo.getDenominations500() * 500;
                    totalQRAmmount += iciciQrInfo.getDenominations2000() * 2000;

                    // The coin field is added with no multiplier, unlike the note counts.
                    totalQRAmmount += iciciQrInfo.getDenominationsCoins();

                    // The int sum is widened to double for the comparison, so a total with a
                    // fractional part can never match.
                    if (totalAmount == totalQRAmmount) {
                        BcCashDepositionRequestData requestData = new BcCashDepositionRequestData();

                        // The counts are read again into locals for the denomination JSON below.
                        int d10 = iciciQrInfo.getDenominations10();
                        int d20 = iciciQrInfo.getDenominations20();
                        int d50 = iciciQrInfo.getDenominations50();
                        int d100 = iciciQrInfo.getDenominations100();
                        int d200 = iciciQrInfo.getDenominations200();
                        int d500 = iciciQrInfo.getDenominations500();
                        int d2000 = iciciQrInfo.getDenominations2000();
                        int dCoins = iciciQrInfo.getDenominationsCoins();

                        // The merchant id is set only when login data exists and holds an id;
                        // otherwise the field keeps its default.
                        if (Globals.merchantLoginData != null) {
                            Integer mid = Globals.merchantLoginData.getMerchantId();
                            if (mid != null) {
                                requestData.setMerchantId(mid);
                            }
                        }

                        // The timestamp is taken at scan time, not when the request is sent.
                        requestData.setTransactionDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
                        requestData.setAmount(totalAmount);

                        // Each optional slip field is copied only when it is a valid string;
                        // otherwise it is left unset.
                        String depositSlipNumber = iciciQrInfo.getDepositSlipNumber();
                        if (Utils.isValidString(depositSlipNumber)) {
                            requestData.setDepositSlipNumber(depositSlipNumber);
                        }

                        String stopId = iciciQrInfo.getStopID();
                        if (Utils.isValidString(stopId)) {
                            requestData.setStopId(stopId);
                        }

                        String custCode = iciciQrInfo.getCustCode();
                        if (Utils.isValidString(custCode)) {
                            requestData.setCustomerCode(custCode);
                        }

                        String hierarchy = iciciQrInfo.getHierarchyCode();
                        if (Utils.isValidString(hierarchy)) {
                            requestData.setHierarchyCode(hierarchy);
                        }

                        // The counts are sent as one JSON string inside the request, not as
                        // separate fields.
                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("denominations10", d10);
                            jsonObject.put("denominations20", d20);
                            jsonObject.put("denominations50", d50);
                            jsonObject.put("denominations100", d100);
                            jsonObject.put("denominations200", d200);
                            jsonObject.put("denominations500", d500);
                            jsonObject.put("denominations2000", d2000);
                            jsonObject.put("denominationCoins", dCoins);
                            requestData.setDenominationDetails(jsonObject.toString());

                            Utils.logD("obj :" + jsonObject.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        requestData.setDepositorMobileNumber("9000000000");
                        requestData.setRetailerCode("retailercode 1234");

                        Utils.logD("fp qr icici:" + requestData.toString());
                        // A new task is created for each scan because an AsyncTask instance can be
                        // executed only once.
                        QrPostTask postTask = new QrPostTask();
                        postTask.execute(requestData);

                    } else {

                        Utils.showSimpleAlert(this, getString(R.string.total_mismatch));

                    }
                }


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);

        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, CmsIciciPostScreen::applyPadding);
        Window window = this.getWindow();
        View decorv = this.getWindow().getDecorView();
        WindowInsetsControllerCompat winIntCompat = new WindowInsetsControllerCompat(window, decorv);

        winIntCompat.setAppearanceLightStatusBars(true);
        winIntCompat.setAppearanceLightNavigationBars(true);

        this.context = this;
        this.dataSource = new DataSource(this);
        this.screenTv = (TextView) this.findViewById(R.id.tv_screen_name);

        this.screenTv.setText(this.getString(R.string.asaia));

        this.versionTv = (TextView) this.findViewById(R.id.tv_version);

        String versionText = Utils.getVersion(this.context);
        if (Utils.isValidString(versionText)) {
            j_2.y("Version : ", versionText, this.versionTv);
        }

        this.scanBtn = (Button) this.findViewById(R.id.btn_scan_qr);

        this.scanBtn.setOnClickListener(this.listener);
    }

    /**
     * Posts one deposit request and leaves its outcome in Globals; its String result is always
     * null.
     */
    public class QrPostTask extends AsyncTask<BcCashDepositionRequestData, Object, String> {

        @Override
        public void onPreExecute() {
            // Any old progress dialog is closed and the error message cleared, so only this
            // request's failure is reported; then a new progress dialog is shown.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(BcCashDepositionRequestData... params) {
            String res = null;
            try {

                // When the URL is invalid or the request is null, reqString stays empty, nothing
                // is sent and no error is set, so onPostExecute goes on to the next screen.
                String scanUrl = FingPayUtils.getIciciQrTestUrl();
                String reqString = "";
                BcCashDepositionRequestData requestData = params[0];
                if (Utils.isValidString(scanUrl) && requestData != null) {
                    reqString = gson.toJson(requestData);
                }

                if (Utils.isValidString(reqString)) {

                    Utils.logD(reqString);

                    InputStream inputStream = HttpRequest.postData(scanUrl, reqString, context);
                    // When no stream comes back, no error message is set here either, so the
                    // screen still moves on.
                    if (inputStream != null) {
                        CashDepositResponse response = (CashDepositResponse) Utils.parseResponse(inputStream, CashDepositResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            long statusCode = response.getStatusCode();
                            // Status codes 10006 and 10018 mark the error as a logout case for
                            // showErrorDialog.
                            if (statusCode != 10006L && statusCode != 10018L) {
                                // Success needs both a true status and non-null data; only then is
                                // the whole response kept in Globals.cashDepositResponse.
                                if (response.isStatus() && response.getData() != null) {

                                    BcCashDepositionBankResponse data;

                                    Globals.cashDepositResponse = response;
                                    Utils.logD("response :" + response);
                                    data = response.getData();
                                    if (data != null) {
                                        Utils.logD("response data :" + data);
                                        Utils.logD("amount :" + data.getAmount());
                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else {
                                    // The server's own message becomes the error shown to the
                                    // user.
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            } else {
                                isLogout = true;
                                Globals.lastErrMsg = response.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }

            } catch (Exception e) {
                // An exception supplies the message only when no earlier step has already set one.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // res is never assigned, so null is returned and the result plays no part in
            // onPostExecute.
            return res;

        }

        @Override
        public void onPostExecute(String finalResult) {

            // Runs on the main thread; a true result means no error was recorded, so the progress
            // dialog is closed and the next screen opens.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }

            super.onPostExecute(finalResult);
        }
    }

}
