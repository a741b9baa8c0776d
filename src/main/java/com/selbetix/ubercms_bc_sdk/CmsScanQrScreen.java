/*
 * Runs a cash-drop collection screen. A scan starts from the scan button, or at start-up when the
 * launching intent's is_from_satya_flow extra is true. The scanned text, the location and the
 * stored login become a QrRequestModel, which AmountTask posts to fetch an amount. If no error is
 * pending, CustomPopUp asks for confirmation, and its yes button posts an equivalent request
 * through SubmitTask, whose result fills the status area. The OK button then returns the stored
 * response to the caller. The steps pass data through Globals.lastErrMsg, Globals.cmsResponse and
 * Globals.cmsResponseModel, and through this activity's responseModel, scanContent and isLogout
 * fields, so each step relies on the previous one having finished.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.CmsResponse;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponse;
import com.selbetix.ubercms_bc_sdk.data.CollectCashResponseModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class CmsScanQrScreen extends BaseActivity {

    /**
     * Set to this activity in onCreate; both tasks use it for the progress dialog and for
     * HttpRequest.postData.
     */
    private Context context;
    /**
     * Boxed values read from the launching intent and copied into every request; they stay null
     * only if getIntent returned null.
     */
    private Double latitude, longitude;
    private Gson gson = new Gson();
    /**
     * isLogout is set by either task when the response carries one of two specific status codes,
     * and showErrorDialog reads and clears it.
     */
    private boolean goBack = false, isLogout = false;
    /**
     * scanContent holds the last valid scan after quote escaping; AmountTask hands it to the
     * confirmation popup.
     */
    private String title, scanContent;
    private DataSource dataSource;
    private TextView versionTv, statusTv, amountTv, screenTv;
    private LinearLayout detailsLayout;
    private ImageView statusIv;
    private Button scanBtn, okBtn;
    /**
     * Written by AmountTask on its background thread and read in its onPostExecute to get the
     * amount for the popup.
     */
    private CollectCashResponseModel responseModel;
    private CustomDialogRnfi errDlg;

    // Pads the view for the system insets, and raises the bottom padding while the keyboard is shown
    public static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        // The insets for the first type mask become the base padding on all four sides.
        Insets mainInsets = insets.getInsets(519);

        Insets imeInsets = insets.getInsets(8);

        v.setPadding(
                mainInsets.left,
                mainInsets.top,
                mainInsets.right,
                mainInsets.bottom
        );

        // A positive bottom from the second lookup replaces the bottom padding rather than adding
        // to it. For example, a base bottom of 48 and a second bottom of 800 give a bottom padding
        // of 800, not 848. Left, top and right keep the values set just above.
        if (imeInsets.bottom > 0) {
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    imeInsets.bottom
            );
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    // Method to handle the scan button click
    private void scanQr() {
        // Hides the previous result before a new scan, so an old status is not shown next to a new
        // transaction.
        detailsLayout.setVisibility(View.GONE);
        try {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            // The extra asks the scanner not to keep this scan in its history. A failure to launch
            // is only printed, which leaves the screen idle.
            intentIntegrator.addExtra("SAVE_HISTORY", false);
            intentIntegrator.initiateScan();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns true when no error message is pending, so the caller can carry on. Otherwise it
     * consumes Globals.lastErrMsg, shows a non-cancelable dialog and returns false. Resetting the
     * message to empty stops the same error from showing twice. The isLogout flag selects the
     * fourth constructor argument and is cleared once used.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(
                        CmsScanQrScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(
                        CmsScanQrScreen.this, Globals.lastErrMsg, false, false);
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
     * Works like showErrorDialog, but always passes true for both flags and ignores isLogout.
     * Exceptions are logged instead of thrown, and false is still returned once the message has
     * been consumed.
     */
    private boolean showErrorDialogSession() {

        try {
            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialogRnfi(CmsScanQrScreen.this, Globals.lastErrMsg, true, true);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                try {
                    errDlg.show();
                } catch (Exception e) {
                    Utils.logD(e.toString());
                }
                return false;
            }
        } catch (Exception e) {
            Utils.logD(e.toString());
        }

        return true;
    }

    /*
    Method to display a confirmation pop up
    */
    private void showPopup(double amount, String content) {
        // Dialog.onCreate runs on the first show(), and that is where the layout is built from the
        // amount and content passed here.
        CustomPopUp customPopUp = new CustomPopUp(amount, content);
        customPopUp.show();
        customPopUp.setCancelable(false);
    }

    // Method to handle the close action of the activity
    public void close(CmsResponse cmsResponse) {

        // Expects a non-null response, which the OK button handler checks first. TRANS_STATUS and
        // MESSAGE are always added. TXN_ID and TRANS_TIMESTAMP are added only when data is present
        // and each passes Utils.isValidString.
        Utils.logD("close : " + cmsResponse.toString());
        String message = cmsResponse.getMessage();
        Toast.makeText(context, "message :" + message, Toast.LENGTH_SHORT).show();

        Intent returnIntent = new Intent();

        returnIntent.putExtra("TRANS_STATUS", cmsResponse.isStatus());
        Utils.logD("TRANS_STATUS : true");

        returnIntent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);

        CmsResponseModel cmsResponseModel = cmsResponse.getData();
        if (cmsResponseModel != null) {
            String txId = cmsResponseModel.getMerchantTxnId();
            if (Utils.isValidString(txId)) {
                returnIntent.putExtra("TXN_ID", txId);
                Utils.logD("TX_ID : " + txId);

            }

            String timeStamp = cmsResponseModel.getTransactionTimestamp();
            if (Utils.isValidString(timeStamp)) {
                returnIntent.putExtra("TRANS_TIMESTAMP", timeStamp);
                Utils.logD("TRANS_TIMESTAMP : " + timeStamp);
            }
        }

        Utils.logD("Result ok");
        // The result code is RESULT_OK even when TRANS_STATUS is false, so the caller must read
        // that extra to learn the outcome.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    //  Method to handle the result of the QR scan
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled result still goes on to parsing, and a request is sent only when the
        // contents pass Utils.isValidString.
        if (resultCode == RESULT_CANCELED) {
            goBack = false;
        }

        IntentResult scanResult = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, intent);

        // The ZXing parser returns null for request codes other than its own scan code, so
        // unrelated activity results are ignored here.
        if (scanResult == null) {
            return;
        }

        scanContent = scanResult.getContents();
        if (Utils.isValidString(scanContent)) {
            goBack = true;
            Utils.logD("Scan Content is " + scanContent);
            // Each double quote becomes a backslash followed by a quote, so a scan of {"a":1}
            // becomes {\"a\":1}. Gson escapes this text again when it serializes the model. The
            // popup later sends the same escaped text, so both requests carry the same form.
            scanContent = scanContent.replaceAll("\"", "\\\\\"");

            Utils.logD("Scan Content : " + scanContent);

            QrRequestModel qrRequestModel = new QrRequestModel();

            qrRequestModel.setBcLatitude(latitude);
            qrRequestModel.setBcLongitude(longitude);

            // The login id comes from stored preferences and is left unset when it does not pass
            // Utils.isValidString.
            String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
            if (Utils.isValidString(loginId)) {
                qrRequestModel.setBcLoginId(loginId);
            }

            qrRequestModel.setScannedQr(scanContent);
            // The corporate id is read from Globals when the request is built, not cached on this
            // screen.
            qrRequestModel.setCorporateSuperMerchantId(Globals.selectedCorporate);

            new AmountTask().execute(qrRequestModel);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_scanqr_screen);
        // Edge-to-edge drawing is enabled, and the inset listener below pads the root view so
        // content stays clear of the system bars.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, CmsScanQrScreen::applyInsets);


        Window window = getWindow();
        final View decorView = window.getDecorView();

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);

        // Light appearance gives dark icons on the status and navigation bars, to suit a light
        // background.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);


        context = this;
        dataSource = new DataSource(context);

        Intent intentGet = getIntent();
        if (intentGet != null) {
            // Missing location extras default to 0, so the requests then carry 0.0 coordinates.
            latitude = intentGet.getDoubleExtra("LATITUDE", 0);
            longitude = intentGet.getDoubleExtra("LONGITUDE", 0);

            title = intentGet.getStringExtra("title");
        }

        // Show the version
        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        // Initialize the scan button and set the click listener
        scanBtn = findViewById(R.id.btn_scan);
        // One shared listener serves both buttons and tells them apart by view id.
        scanBtn.setOnClickListener(listener);

        // Initialize other UI elements
        detailsLayout = findViewById(R.id.layout_details);
        statusIv = findViewById(R.id.iv_status);
        statusTv = findViewById(R.id.tv_status);
        amountTv = findViewById(R.id.tv_amount);
        okBtn = findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(listener);
        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(title);

        if (intentGet.hasExtra("is_from_satya_flow") && intentGet.getBooleanExtra("is_from_satya_flow", false)) {
            // With the flag set, scanning starts at once, without waiting for the scan button.
            scanQr();
        }

    }

    // OnClickListener for scan button and OK button
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.btn_scan) {
                scanQr();
            } else if (view.getId() == R.id.btn_ok) {
                // OK does nothing until SubmitTask has stored a response in Globals.cmsResponse.
                CmsResponse cmsResponse = Globals.cmsResponse;
                if (cmsResponse != null) {
                    close(cmsResponse);
                }
            }
        }
    };

    // AsyncTask to fetch the amount
    public class AmountTask extends AsyncTask<QrRequestModel, Object, String> {

        @Override
        public void onPreExecute() {

            // Closes any earlier progress dialog before opening a new one, and clears lastErrMsg
            // so only this request's errors reach showErrorDialog.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(QrRequestModel... qrRequestModels) {

            try {
                String collectAmountUrl = FingPayUtils.getAmountUrl();
                String inputStr = "";
                InputStream inputStream = null;

                QrRequestModel qrRequestModel = qrRequestModels[0];
                if (!Utils.isValidString(collectAmountUrl) || (qrRequestModel == null)) {
                    return null;
                }

                inputStr = gson.toJson(qrRequestModel);
                if (!Utils.isValidString(inputStr)) {
                    return null;
                }

                Utils.logD(inputStr);

                inputStream = HttpRequest.postData(collectAmountUrl, inputStr, context);
                if (inputStream != null) {

                    CollectCashResponse response =
                            (CollectCashResponse) Utils.parseResponse(inputStream, CollectCashResponse.class);
                    if (response != null) {
                        Utils.logD(response.toString());

                        long statusCode = response.getStatusCode();
                        // These two status codes store the server message and set isLogout, so
                        // showErrorDialog builds its logout variant of the dialog.
                        if ((statusCode == 10006L)
                                || (statusCode == 10018L)) {
                            isLogout = true;
                            Globals.lastErrMsg = response.getMessage();
                        } else if (response.isStatus()) {
                            CollectCashResponseModel responseModel = response.getData();
                            if (responseModel != null) {
                                // The qualified this is needed because the local variable shadows
                                // the field of the same name.
                                CmsScanQrScreen.this.responseModel = responseModel;
                            } else Globals.lastErrMsg = "No data";
                        } else Globals.lastErrMsg = response.getMessage();
                    } else Globals.lastErrMsg = getString(R.string.response_null);
                }
            } catch (Exception e) {
                // The exception text is used only when no more specific message was recorded
                // before the failure.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {

            // The confirmation popup is shown only when showErrorDialog finds no pending error.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                double amount = responseModel.getAmount();
                showPopup(amount, scanContent);

            }
            super.onPostExecute(s);
        }
    }

    // AsyncTask to submit the QR data
    public class SubmitTask extends AsyncTask<QrRequestModel, Object, String> {

        @Override
        public void onPreExecute() {

            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(QrRequestModel... qrRequestModels) {

            try {
                // Clears both globals first, so a skipped or failed request cannot leave an
                // earlier transaction's response for onPostExecute or the OK button.
                Globals.cmsResponseModel = null;
                Globals.cmsResponse = null;

                String bcReqUrl = FingPayUtils.getBcReqUrl();
                String inputStr = "";
                InputStream inputStream = null;

                QrRequestModel qrRequestModel = qrRequestModels[0];
                if (!Utils.isValidString(bcReqUrl) || (qrRequestModel == null)) {
                    return null;
                }

                inputStr = gson.toJson(qrRequestModel);
                if (!Utils.isValidString(inputStr)) {
                    return null;
                }

                Utils.logD(inputStr);

                inputStream = HttpRequest.postData(bcReqUrl, inputStr, context);
                if (inputStream != null) {

                    CmsResponse response = (CmsResponse) Utils.parseResponse(inputStream, CmsResponse.class);
                    if (response != null) {
                        // The response is stored before the status checks, so unsuccessful
                        // responses also reach onPostExecute and the OK button.
                        Globals.cmsResponse = response;
                        Utils.logD(response.toString());

                        long statusCode = response.getStatusCode();
                        if ((statusCode == 10006L)
                                || (statusCode == 10018L)) {
                            isLogout = true;
                            Globals.lastErrMsg = response.getMessage();
                        } else if (response.isStatus()) {
                            CmsResponseModel cmsResponseModel = response.getData();
                            if (cmsResponseModel != null) {
                                Globals.cmsResponseModel = cmsResponseModel;
                            } else Globals.lastErrMsg = "No data";
                        } else Globals.lastErrMsg = response.getMessage();
                    } else Globals.lastErrMsg = getString(R.string.response_null);
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {

            Utils.dismissProgressDialog();
            // A null response leaves the screen unchanged. A successful response with data shows
            // its status code, its drop amount and the right icon.
            if (Globals.cmsResponse != null) {
                if (Globals.cmsResponse.isStatus()) {
                    if (Globals.cmsResponseModel != null) {
                        String status = Globals.cmsResponseModel.getStatusCode();
                        if (Utils.isValidString(status)) {
                            statusTv.setText("Status : " + status);
                        }

                        Double amount = Globals.cmsResponseModel.getDropAmount();
                        if (amount != null) {
                            // The drop amount is formatted by Utils.getFormattedPrice, and the
                            // label is set only when the formatted text passes
                            // Utils.isValidString.
                            String abababa = Utils.getFormattedPrice(amount);
                            if (Utils.isValidString(abababa)) {
                                amountTv.setText("Drop Amount : " + abababa);
                            }
                        }

                        statusIv.setImageResource(R.drawable.right_icon);
                        detailsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful response shows the server message, or "Failed" when that
                    // message does not pass Utils.isValidString, with the failure icon.
                    String status = Globals.cmsResponse.getMessage();
                    if (!Utils.isValidString(status)) {
                        status = "Failed";
                    }
                    statusTv.setText("Status : " + status);
                    statusIv.setImageResource(R.drawable.failure_icon);
                    detailsLayout.setVisibility(View.VISIBLE);
                }
            }

            super.onPostExecute(s);
        }
    }

    // Custom dialog for confirmation pop up
    public class CustomPopUp extends Dialog {

        private Button yesBtn, noBtn;
        private TextView messageTv;
        private double amt;
        private String cont;

        /**
         * Keeps the amount and the scanned content for onCreate and the yes button, and uses the
         * CustomAlertDialog style over this activity.
         */
        public CustomPopUp(double amt, String cont) {
            super(CmsScanQrScreen.this, R.style.CustomAlertDialog);
            this.amt = amt;
            this.cont = cont;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // The window feature must be requested before setContentView, because Android rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_popup);

            messageTv = findViewById(R.id.tv_message);
            // The message joins the cash_drop_amt text, the formatted amount and the
            // cash_drop_conf text.
            messageTv.setText(getString(R.string.cash_drop_amt) + " " + Utils.getFormattedPrice(amt)
                    + ". " + getString(R.string.cash_drop_conf));
            yesBtn = findViewById(R.id.btn_yes);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before submitting. A new request is built from the
                    // activity's current location, login and corporate values, with the content
                    // this popup received.
                    dismiss();
                    QrRequestModel qrRequestModel = new QrRequestModel();

                    qrRequestModel.setBcLatitude(latitude);
                    qrRequestModel.setBcLongitude(longitude);

                    String loginId = dataSource.shardPreferences.getValue("USERNAME_PREF");
                    if (Utils.isValidString(loginId)) {
                        qrRequestModel.setBcLoginId(loginId);
                    }

                    qrRequestModel.setScannedQr(cont);
                    qrRequestModel.setCorporateSuperMerchantId(Globals.selectedCorporate);

                    new SubmitTask().execute(qrRequestModel);
                }
            });
            noBtn = findViewById(R.id.btn_no);
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Declining only closes the popup, so no request is sent and the user can scan
                    // again.
                    dismiss();
                }
            });
        }
    }
}
