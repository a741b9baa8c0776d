/*
 * Lets an agent scan a deposit QR code, checks that the note and coin amounts add up to the stated
 * total, and posts the deposit before moving on to CmsIciciAgentScreen. The scan button starts a
 * ZXing scan, and onActivityResult parses the JSON contents into IciciQrInfo. It then builds an
 * IciciQrPostModel from the location passed in the launching intent, the merchant id in Globals
 * and the stored user name, and hands it to QrPostTask. The task reports failures only through
 * Globals.lastErrMsg. onPostExecute either shows that message in a dialog or forwards
 * postModelicic, which the result handler and the task share, to the next screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfo;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfoPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class CmsIciciScanScreen extends BaseActivity {

    // UI references
    private TextView screenTv;

    private TextView versionTv;
    private Button scanBtn;

    //Data Source
    private DataSource dataSource;
    private Context context;

    /**
     * Filled from the LATITUDE and LONGITUDE extras, with 0 when an extra is absent; they stay
     * null if there is no intent. They are copied into the post model as the BC location.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Set to true when a scan returns content and to false when the scanner is cancelled.
     */
    private boolean goBack = false;
    private Gson gson = new Gson();

    /**
     * Set by markLogout when the server answers with one of the two logout status codes;
     * showErrorDialog passes it to the dialog and then clears it, so it affects only one dialog.
     */
    private boolean isLogout;

    private CustomDialogRnfi errDlg;
    /**
     * Post model built from the last accepted scan. QrPostTask adds the server's status id and
     * transaction id to it, and goNext serialises it to JSON for the next screen.
     */
    IciciQrPostModel postModelicic;
    IciciQrResponse trResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);
        EdgeToEdge.enable(this);
        // The root view is padded by the system bar and keyboard insets, because edge-to-edge
        // drawing would otherwise put content under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsIciciScanScreen::applyWindowInsets);

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;

        dataSource = new DataSource(this);


        // Location extras are read once here; a rescan reuses the same values.
        Intent intent = getIntent();
        if (intent != null){
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        screenTv = findViewById(R.id.tv_screen_name);

        screenTv.setText(getString(R.string.icici));

        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)){
            versionTv.setText("Version : " + version);
        }

        scanBtn = findViewById(R.id.btn_scan_qr);
        scanBtn.setOnClickListener(listener);
    }

    private void goNext(){
        Intent intent = new Intent(context, CmsIciciAgentScreen.class);
        intent.putExtra("postmodel",new Gson().toJson(postModelicic));
        // With FORWARD_RESULT, any result the agent screen sets goes to whoever started this
        // screen, which matters because this screen finishes right away.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Pads the view by the system bar insets, then replaces only the bottom padding with the
     * keyboard height. The insets are returned unconsumed so child views still receive them.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // keep the content above the soft keyboard while it is shown
        if (imeInsets.bottom > 0) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),v.getPaddingRight(), imeInsets.bottom);
        }
        return insets;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_scan_qr) {
                // Any throwable from starting the scan is printed and otherwise ignored, so the
                // button simply does nothing on failure.
                try {
                    IntentIntegrator integrator = new IntentIntegrator(CmsIciciScanScreen.this);
                    // Asks the scanner not to keep this scan in its history.
                    integrator.addExtra("SAVE_HISTORY", false);
                    integrator.initiateScan();

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_CANCELED){
            goBack = false;
        }

        // Returns null for request codes that do not belong to the scanner, so unrelated results
        // are ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {

            String contents = scanResult.getContents();

            // Null or invalid contents, as from a cancelled scan, leave the screen unchanged.
            if (Utils.isValidString(contents)){
                goBack = true;
                try 

                {
                    Utils.logD("Scan Content : " + contents);

                    // Malformed JSON throws and is caught below, showing the "Please Scan Valid
                    // QR" toast. A JSON null literal gives a null qrInfo and nothing happens.
                    IciciQrInfo qrInfo = gson.fromJson(contents, IciciQrInfo.class);

                    if (qrInfo != null){
                        Utils.logD(qrInfo.toString());

                        double totalAmount = qrInfo.getTotalAmount();

                        // Note counts are multiplied by their face value, but the coin field is
                        // added as it is, as an amount. For example, 3 notes of 500, 2 of 100 and
                        // 5 in coins give 1500 + 200 + 5 = 1705.
                        int sum1 = (qrInfo.getDenominations10()*10)
                                + (qrInfo.getDenominations20()*20)
                                + (qrInfo.getDenominations50()*50)
                                + (qrInfo.getDenominations100()*100)
                                + (qrInfo.getDenominations200()*200)
                                + (qrInfo.getDenominations500()*500)
                                + (qrInfo.getDenominations2000()*2000)
                                + qrInfo.getDenominationsCoins();

                        // The int sum is widened to double, so a total of 1705.0 matches the
                        // example above, while 1705.5 does not and shows the mismatch alert.
                        if (totalAmount == sum1) {

                            // postModel wraps postModel1, which holds the QR fields; the wrapper
                            // adds the BC location, ids and IMEI.
                            IciciQrPostModel postModel = new IciciQrPostModel();
                            IciciQrInfoPostModel postModel1 = new IciciQrInfoPostModel();

                            // Optional text fields are copied only when valid, so blank QR values
                            // leave the model's own defaults in place.
                            String bank = qrInfo.getBank();
                            if (Utils.isValidString(bank)){
                                postModel1.setBank(bank);
                            }
                            postModel1.setDenominationsCoins(qrInfo.getDenominationsCoins());
                            postModel1.setDenominations2000(qrInfo.getDenominations2000());
                            postModel1.setDenominations500(qrInfo.getDenominations500());
                            postModel1.setDenominations200(qrInfo.getDenominations200());
                            postModel1.setDenominations100(qrInfo.getDenominations100());
                            postModel1.setDenominations50(qrInfo.getDenominations50());
                            postModel1.setDenominations20(qrInfo.getDenominations20());
                            postModel1.setDenominations10(qrInfo.getDenominations10());

                            String stopID = qrInfo.getStopID();
                            if (Utils.isValidString(stopID)){
                                postModel1.setStopID(stopID);
                            }

                            String divisionCode = qrInfo.getDivisionCode();
                            if (Utils.isValidString(divisionCode)){
                                postModel1.setDivisionCode(divisionCode);
                            }

                            String subCustCode = qrInfo.getSubCustCode();
                            if (Utils.isValidString(subCustCode)){
                                postModel1.setSubCustCode(subCustCode);
                            }

                            String depositSlipNumber = qrInfo.getDepositSlipNumber();
                            if (Utils.isValidString(depositSlipNumber)){
                                postModel1.setDepositSlipNumber(depositSlipNumber);
                            }

                            postModel1.setTotalAmount(qrInfo.getTotalAmount());

                            String custCode = qrInfo.getCustCode();
                            if (Utils.isValidString(custCode)){
                                postModel1.setCustCode(custCode);
                            }

                            String hierarchyCode = qrInfo.getHierarchyCode();
                            if (Utils.isValidString(hierarchyCode)){
                                postModel1.setHierarchyCode(hierarchyCode);
                            }

                            String accountNumber = qrInfo.getAccountNumber();
                            if (Utils.isValidString(accountNumber)){
                                postModel1.setAccountNumber(accountNumber);
                            }

                            postModel.setQrInfo(postModel1);
                            postModel.setBcLatitude(latitude);
                            postModel.setBcLongitude(longitude);

                            // The BC id is set only when login data exists and carries a merchant
                            // id.
                            if (Globals.merchantLoginData != null){
                                Integer bcId = Globals.merchantLoginData.getMerchantId();
                                if (bcId != null){
                                    postModel.setBcId(bcId);
                                }
                            }

                            postModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                            postModel.setCorporateId(443);
                            postModel.setImei(Utils.getImei(context));

                            // Stored before the task starts so the task can add the transaction id
                            // and status id to the same object that goNext sends on.
                            postModelicic=postModel;
                            Utils.logD("fp postmodel icici:"+postModelicic.toString());
                            QrPostTask sendTask = new QrPostTask();
                            // The request runs off the UI thread; this handler returns at once,
                            // and the screen change happens in onPostExecute.
                            sendTask.execute(postModel);

                        }else {
                            // When the totals do not match, no request is sent and the user stays
                            // on this screen to rescan.
                            Utils.showSimpleAlert(CmsIciciScanScreen.this, getString(R.string.total_mismatch));
                        }
                    }

                } catch (Exception e) {

                    Toast.makeText(context, "Please Scan Valid QR", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns false after showing a non-cancelable dialog when an error message is pending, and
     * true when there is none. The message is cleared first so the same error is not shown twice,
     * and any progress dialog is dismissed.
     */
    private boolean showErrorDialog(){
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0){
            errDlg = isLogout ? new CustomDialogRnfi(CmsIciciScanScreen.this, Globals.lastErrMsg, false, true) : new CustomDialogRnfi(CmsIciciScanScreen.this, Globals.lastErrMsg, false, false);
            if (isLogout) isLogout = false;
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
     * Posts one model as JSON and records the outcome in Globals: an error in lastErrMsg, or a
     * success in qrResponse and qrInfo. The String result is always null.
     */
    public class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any earlier progress dialog is dismissed before a new one is shown. The error slot
            // is cleared so only this request's error reaches onPostExecute.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);

        }

        @Override
        public String doInBackground(IciciQrPostModel... params) {
            try {
                String url = FingPayUtils.getIciciQrPostUrl();
                String postStr = "";

                IciciQrPostModel postModel = params[0];

                // If the URL is invalid or the model is null, postStr stays empty and no request
                // is made. No message is set in that case, so onPostExecute moves to the next
                // screen.
                if (Utils.isValidString(url) && postModel != null){
                    postStr = gson.toJson(postModel);
                }

                if (Utils.isValidString(postStr)) {

                    Utils.logD(postStr);

                    InputStream response = HttpRequest.postData(url, postStr, context);

                    // A null response stream also sets no message and leads to the next screen.
                    if (response != null) {
                        IciciQrResponse resp = (IciciQrResponse) Utils.parseResponse(response, IciciQrResponse.class);

                        if (resp != null) {
                            Utils.logD(resp.toString());
                            long statusCode = resp.getStatusCode();

                            // These two status codes flag a logout, and their message, or a
                            // fallback text, is shown by the error dialog.
                            if (statusCode == 10006L || statusCode == 10018L) {
                                markLogout(CmsIciciScanScreen.this);
                                Globals.lastErrMsg = Utils.isValidString(resp.getMessage()) ? resp.getMessage() : getString(R.string.response_null);
                            } else {
                                if (resp.isStatus()) {

                                    Globals.qrResponse = resp;

                                    // getData() returning null would throw here; the catch below
                                    // then stores the exception text as the error.
                                    String txnId = resp.getData().getFingPayTransactionId();
                                    int statusId = resp.getData().getStatusId();

                                    // params[0] is the instance stored in postModelicic before
                                    // execute, so each pair of setters writes to one object.
                                    postModel.setStatusId(statusId);
                                    postModelicic.setStatusId(statusId);
                                    postModel.setFingPayTransactionId(txnId);
                                    postModelicic.setFingPayTransactionId(txnId);
                                    Globals.qrInfo = postModel.getQrInfo();

                                }else {
                                    Globals.lastErrMsg = Utils.isValidString(resp.getMessage()) ? resp.getMessage() : getString(R.string.response_null);
                                }
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }


            } catch (Exception ex){
                // A message set earlier in this method is kept, and the exception text is used
                // only when none exists.
                if (!Utils.isValidString(Globals.lastErrMsg)){
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }
        @Override
        public void onPostExecute(String s) {


            // Moves to the next screen only when no error dialog was shown.
            if(checkErrorDialog(CmsIciciScanScreen.this)) {

                Utils.dismissProgressDialog();
                launchNextScreen(CmsIciciScanScreen.this);
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Static accessors that reach this screen's state through an explicit instance.
     */
    public static Context getContext(CmsIciciScanScreen ctx) {
        return ctx.context;
    }

    public static Gson getGson(CmsIciciScanScreen ctx) {
        return ctx.gson;
    }

    public static void markLogout(CmsIciciScanScreen ctx) {
        ctx.isLogout = true;
    }

    public static void launchNextScreen(CmsIciciScanScreen ctx) {
        ctx.goNext();
    }

    public static boolean checkErrorDialog(CmsIciciScanScreen ctx) {
        return ctx.showErrorDialog();
    }

}
