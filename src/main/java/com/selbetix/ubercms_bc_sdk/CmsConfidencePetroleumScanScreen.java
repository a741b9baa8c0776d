/*
 * Scans a cash-deposit QR code, checks it and posts it to a server before handing over to
 * CmsConfidencePetroleumAgentScreen. The scan result arrives in onActivityResult. It is parsed as
 * JSON into IciciQrInfo, and its total is checked against the denomination counts. A matching
 * total is copied into an IciciQrPostModel along with location, merchant id, login id and IMEI,
 * then posted by QrPostTask. Outcome is shared through Globals.lastErrMsg, the isLogout flag and
 * postModelicic. An empty message after the post opens the next screen with the model as JSON;
 * otherwise an error dialog is shown and the user stays here.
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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfo;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfoPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

/**
 * Screen holding one scan-and-post cycle at a time; postModelicic carries the last built model
 * from onActivityResult through QrPostTask to goNext.
 */
public class CmsConfidencePetroleumScanScreen extends BaseActivity {

    private Context context;
    private DataSource dataSource;
    private Button scanBtn;
    IciciQrResponse trResponse;
    /**
     * Set in onActivityResult just before the post task starts; goNext serializes it, so it must
     * be assigned before the task finishes.
     */
    IciciQrPostModel postModelicic;

    //Header Details
    private TextView screenTv, versionTv;
    /**
     * Rebuilt on every error in showErrorDialog, replacing any earlier dialog reference.
     */
    private CustomDialogRnfi errDlg;

    /**
     * Boxed values copied into the post model; they come from the launching intent's extras.
     */
    private Double latitude, longitude;
    /**
     * Set from the background task when the server signals a logout status, then consumed once by
     * showErrorDialog to choose the dialog variant.
     */
    private boolean isLogout;
    private boolean goBack = false;
    /**
     * Shared with QrPostTask through QrPostTaskgetActivityGson for serializing the post model.
     */
    private Gson gson = new Gson();

    /**
     * Sets up edge-to-edge layout, reads location extras, fills the header and wires the scan
     * button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);
        EdgeToEdge.enable(this);

        final View root = findViewById(R.id.main);
        // Pads the root so content clears the system bars. When the keyboard is open, its height
        // replaces the bottom padding; for example, a system bottom of 48 and a keyboard of 700
        // leave a bottom padding of 700.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            // system bar insets
            Insets systemInsets = windowInsets.getInsets(519);

            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);

            if (imeInsets.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
            }

            return windowInsets;
        });

        Window window = getWindow();

        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        context = CmsConfidencePetroleumScanScreen.this;
        dataSource = new DataSource(context);
        Intent data = getIntent();
        // Missing LATITUDE or LONGITUDE extras fall back to 0.0.
        if (data != null) {
            latitude = data.getDoubleExtra("LATITUDE", 0.00);
            longitude = data.getDoubleExtra("LONGITUDE", 0.00);
        }

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.confidence_petroleum));
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        scanBtn = findViewById(R.id.btn_scan_qr);
        scanBtn.setOnClickListener(listener);
    }

    /**
     * Only the scan button is handled; any failure to start the scanner is printed and swallowed,
     * leaving the screen as is.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_scan_qr) {
                try {
                    IntentIntegrator qrScan = new IntentIntegrator(CmsConfidencePetroleumScanScreen.this);
                    // Tells the scanner not to record this scan in its history.
                    qrScan.addExtra("SAVE_HISTORY", false);
                    qrScan.initiateScan();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        }
    };

    /**
     * Receives the ZXing scan result, validates it and, if the totals match, builds and posts the
     * deposit model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 0) {
            goBack = false;
        }
        // parseActivityResult returns null for results that are not from the scanner, which are
        // ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String saveContent = result.getContents();
            String contents;
            // A cancelled scan or content rejected by Utils.isValidString ends here with no
            // message.
            if (Utils.isValidString(saveContent)) {
                goBack = true;
                contents = saveContent;
                Utils.logD("Scan Content : " + contents);
                IciciQrInfo qrInfo;
                // Content that is not valid JSON for IciciQrInfo becomes null and is dropped
                // silently.
                try {
                    qrInfo = gson.fromJson(contents, IciciQrInfo.class);
                } catch (JsonParseException e) {
                    qrInfo = null;
                }
                if (qrInfo != null) {
                    Utils.logD(qrInfo.toString());
                    double totalamount = qrInfo.getTotalAmount();
                    // Face value of each denomination count, with coins added as an amount rather
                    // than a count. For example, 2×500 + 2×100 + 1×50 + 0 coins gives 1250,
                    // matching a total of 1250.
                    double totalbreakup = (10 * qrInfo.getDenominations10()) +
                            (20 * qrInfo.getDenominations20()) + (50 * qrInfo.getDenominations50()) +
                            (100 * qrInfo.getDenominations100()) + (200 * qrInfo.getDenominations200()) +
                            (500 * qrInfo.getDenominations500()) + (2000 * qrInfo.getDenominations2000())
                            + qrInfo.getDenominationsCoins();
                    // Exact double equality, so any difference from the breakup, however small,
                    // shows the mismatch alert and nothing is posted.
                    if (totalamount == totalbreakup) {
                        IciciQrPostModel postModel = new IciciQrPostModel();
                        IciciQrInfoPostModel iciciQrInfoPostModel = new IciciQrInfoPostModel();
                        String bankname = qrInfo.getBank();
                        // Each optional text field is copied only when Utils.isValidString accepts
                        // it, leaving it unset in the post model otherwise; numeric fields are
                        // always copied.
                        if (Utils.isValidString(bankname)) iciciQrInfoPostModel.setBank(bankname);
                        iciciQrInfoPostModel.setDenominationsCoins(qrInfo.getDenominationsCoins());
                        iciciQrInfoPostModel.setDenominations2000(qrInfo.getDenominations2000());
                        iciciQrInfoPostModel.setDenominations500(qrInfo.getDenominations500());
                        iciciQrInfoPostModel.setDenominations200(qrInfo.getDenominations200());
                        iciciQrInfoPostModel.setDenominations100(qrInfo.getDenominations100());
                        iciciQrInfoPostModel.setDenominations50(qrInfo.getDenominations50());
                        iciciQrInfoPostModel.setDenominations20(qrInfo.getDenominations20());
                        iciciQrInfoPostModel.setDenominations10(qrInfo.getDenominations10());
                        String stopID = qrInfo.getStopID();
                        if (Utils.isValidString(stopID)) iciciQrInfoPostModel.setStopID(stopID);
                        String divisionCode = qrInfo.getDivisionCode();
                        if (Utils.isValidString(divisionCode))
                            iciciQrInfoPostModel.setDivisionCode(divisionCode);
                        String subCustCode = qrInfo.getSubCustCode();
                        if (Utils.isValidString(subCustCode))
                            iciciQrInfoPostModel.setSubCustCode(subCustCode);
                        String depositSlipNumber = qrInfo.getDepositSlipNumber();
                        if (Utils.isValidString(depositSlipNumber))
                            iciciQrInfoPostModel.setDepositSlipNumber(depositSlipNumber);
                        iciciQrInfoPostModel.setTotalAmount(qrInfo.getTotalAmount());
                        String custCode = qrInfo.getCustCode();
                        if (Utils.isValidString(custCode)) iciciQrInfoPostModel.setCustCode(custCode);
                        String hierarchyCode = qrInfo.getHierarchyCode();
                        if (Utils.isValidString(hierarchyCode))
                            iciciQrInfoPostModel.setHierarchyCode(hierarchyCode);
                        String accNumber = qrInfo.getAccountNumber();
                        if (Utils.isValidString(accNumber))
                            iciciQrInfoPostModel.setAccountNumber(accNumber);

                        postModel.setQrInfo(iciciQrInfoPostModel);
                        postModel.setBcLatitude(latitude);
                        postModel.setBcLongitude(longitude);
                        // With no logged-in merchant data, or a null id, bcId stays unset.
                        MerchantLoginData merchantLoginData = Globals.merchantLoginData;
                        if (merchantLoginData != null) {
                            Integer merchantId = merchantLoginData.getMerchantId();
                            if (merchantId != null) postModel.setBcId(merchantId);
                        }

                        // Login id is read from the shared preferences cache under USERNAME_PREF.
                        postModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                        postModel.setCorporateId(443);
                        postModel.setImei(Utils.getImei(context));
                        // Same object that is passed to execute, so the task's updates to
                        // postModel and postModelicic land on this one model.
                        postModelicic = postModel;
                        Utils.logD("fp postmodel icici:"+ postModelicic.toString());
                        QrPostTask qrPostTask = new QrPostTask();
                        qrPostTask.execute(postModel);

                    } else {
                        Utils.showSimpleAlert(CmsConfidencePetroleumScanScreen.this, getString(R.string.total_mismatch));
                    }

                }
            }
        }
    }

    /**
     * Static accessors let the inner task reach the activity's private Gson, context, logout flag
     * and navigation.
     */
    public static Gson QrPostTaskgetActivityGson(CmsConfidencePetroleumScanScreen activity) {
        return activity.gson;
    }

    public static Context getActivityContext(CmsConfidencePetroleumScanScreen activity) {
        return activity.context;
    }

    /**
     * Posts the model in the background and reports through Globals rather than its return value,
     * which is always null.
     */
    public class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Clears any leftover progress dialog and the shared error text before opening a new
            // progress dialog, so a stale message can't stop this run.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(getActivityContext(CmsConfidencePetroleumScanScreen.this));
        }

        @Override
        public String doInBackground(IciciQrPostModel... params) {
            try {
                String qrUrl = FingPayUtils.getIciciQrPostUrl();
                IciciQrPostModel postModel = params[0];
                String jsonData = "";
                if (Utils.isValidString(qrUrl) && postModel != null) {
                    jsonData = QrPostTaskgetActivityGson(CmsConfidencePetroleumScanScreen.this).toJson(postModel);
                }
                if (Utils.isValidString(jsonData)) {
                    Utils.logD(jsonData);
                    InputStream is = HttpRequest.postData(qrUrl, jsonData, getActivityContext(CmsConfidencePetroleumScanScreen.this));

                    // A null stream sets no error, so onPostExecute still proceeds to the next
                    // screen.
                    if (is != null) {
                        IciciQrResponse response = Utils.parseResponse(is, IciciQrResponse.class);
                        if (response != null) {
                            Utils.logD(response.toString());
                            long statusCode = response.getStatusCode();
                            // These two status codes mark a pending logout and carry the server
                            // message, which makes showErrorDialog build the logout variant of the
                            // dialog.
                            if (statusCode == 10006L || statusCode == 10018L) {
                                setLogoutPending(CmsConfidencePetroleumScanScreen.this);
                                Globals.lastErrMsg = response.getMessage();
                            } else {
                                // On success the response and QR info are stored in Globals, and
                                // the server's transaction id and status id are written into the
                                // model that goNext forwards.
                                if (response.isStatus()) {
                                    Globals.qrResponse = response;
                                    String fpTranId = response.getData().getFingPayTransactionId();
                                    int statusId = response.getData().getStatusId();
                                    postModel.setStatusId(statusId);
                                    postModelicic.setStatusId(statusId);
                                    postModel.setFingPayTransactionId(fpTranId);
                                    postModelicic.setFingPayTransactionId(fpTranId);
                                    Globals.qrInfo  = postModel.getQrInfo();
                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = (e.toString());
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            if (isErrorFree(CmsConfidencePetroleumScanScreen.this)) {
                Utils.dismissProgressDialog();
                proceedToNextScreen(CmsConfidencePetroleumScanScreen.this);
            }
            super.onPostExecute(result);
        }
    }

    public static void setLogoutPending(CmsConfidencePetroleumScanScreen activity) {
        activity.isLogout = true;
    }

    public static void proceedToNextScreen(CmsConfidencePetroleumScanScreen activity) {
        activity.goNext();
    }

    /**
     * Opens the agent screen with the completed model as a JSON extra named postmodel.
     */
    private void goNext() {
        Intent i1 = new Intent(context, CmsConfidencePetroleumAgentScreen.class);
        Gson gson = new Gson();
        i1.putExtra("postmodel", gson.toJson(postModelicic));
        // Forwards any result this screen owed its caller to the agent screen. finish then removes
        // the scan screen, so going back skips it.
        i1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i1);
        finish();
    }
    public static boolean isErrorFree(CmsConfidencePetroleumScanScreen activity) {
        return activity.showErrorDialog();
    }
    /**
     * Returns true when there is no pending error. Otherwise it shows a non-cancelable dialog and
     * returns false.
     */
    private boolean showErrorDialog() {
        String errMsg = Globals.lastErrMsg;
        if (errMsg != null && errMsg.length() > 0) {
            // The logout flag is reset on first use so a later ordinary error gets the normal
            // dialog.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsConfidencePetroleumScanScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsConfidencePetroleumScanScreen.this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(this.getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // Clears the shared message before showing the dialog, so the next check starts clean.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        } else {
            return true;
        }
    }

}
