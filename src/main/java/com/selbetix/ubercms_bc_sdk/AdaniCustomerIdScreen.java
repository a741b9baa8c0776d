/*
 * Collects a customer ID and remarks, posts them with the caller's coordinates as JSON on a
 * background task, and on success opens AdaniDetailsScreen and closes itself. Globals.lastErrMsg
 * carries the outcome from the task to the UI thread: onPreExecute clears it, doInBackground fills
 * it on any failure, and showErrorDialog reads and clears it. An empty message means success and
 * leads to goNext; a non-empty one shows a non-cancelable dialog and the screen stays open. The
 * parsed response itself is left in Globals rather than passed in the intent.
 */
package com.selbetix.ubercms_bc_sdk;

import androidx.core.graphics.Insets;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasBillDetailsResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasGetBillDetails;
import com.selbetix.ubercms_bc_sdk.data.AdaniResponse;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniCustomerIdScreen extends BaseActivity {

    private EditText custIdEt, remarksEt;
    private Button nextBtn;
    private Context context;
    private DataSource dataSource;
    /**
     * Boxed values, read from the launching intent with 0.0 as the default when an extra is
     * missing, and forwarded both in the request and to the next screen.
     */
    private Double latitude, longitude;
    private CustomDialogRnfi errDlg;
    private Gson gson = new Gson();
    /**
     * Set in the background only for the two status codes checked below and passed to the error
     * dialog. Nothing resets it, so once true it stays true for this activity instance.
     */
    private boolean isLogout;
    private TextView versionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adani_customer_screen);
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        // Pad the root view by the system bar insets, and by the keyboard height when it is shown
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (View v, WindowInsetsCompat insets) -> {
            Insets barInsets = insets.getInsets(519);
            Insets imeInsets = insets.getInsets(8);
            v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
            // When the keyboard is up, its height replaces the bar's bottom padding so the form
            // stays above it. For example, a bar bottom of 48 and a keyboard bottom of 800 give a
            // bottom padding of 800.
            if (imeInsets.bottom > 0) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
            }
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController;
        // The controller picks its implementation by API level.
        insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);
        Intent intent = getIntent();
        if (intent != null) {
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        custIdEt = findViewById(R.id.et_cust_id);
        remarksEt = findViewById(R.id.et_remarks);
        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        versionTv = findViewById(R.id.tv_version);

        // The version label is set only when a valid string comes back. Otherwise the layout's own
        // text stays.
        String appVersion = Utils.getVersion(context);
        if (Utils.isValidString(appVersion)) {
            versionTv.setText("Version : " + appVersion);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_next) {
                // Trimming makes a whitespace-only ID fail the check below, which then shows the
                // enter-ID alert.
                String custId = custIdEt.getText().toString().trim();
                String remarks = remarksEt.getText().toString().trim();
                if (Utils.isValidString(custId)) {
                    try {
                        AdaniGasGetBillDetails adaniGasDetails = new AdaniGasGetBillDetails();
                        adaniGasDetails.setCustomerId(custId);
                        adaniGasDetails.setRemarks(remarks);
                        adaniGasDetails.setLatitude(latitude);
                        adaniGasDetails.setLongitude(longitude);
                        // A fixed value sent with every request from this screen.
                        adaniGasDetails.setCorporateSuperMerchantId(945);

                        AdaniCustTask custTask = new AdaniCustTask();
                        custTask.execute(adaniGasDetails);

                    } catch (Throwable e) {
                        // Any failure while building or starting the task is only printed. The
                        // user gets no alert, and the screen stays as it is.
                        e.printStackTrace();
                    }
                } else {
                    Utils.showSimpleAlert(AdaniCustomerIdScreen.this, getString(R.string.cust_id_enter));
                }
            }
        }
    };

    /**
     * The result string is always null. Success or failure reaches onPostExecute only through
     * Globals.lastErrMsg.
     */
    public class AdaniCustTask extends AsyncTask<AdaniGasGetBillDetails, Object, String> {

        @Override
        public void onPreExecute() {
            // Clearing the message first means onPostExecute sees only errors from this run.
            Globals.lastErrMsg = "";
            // Any progress dialog that is already open is dismissed before a new one is created.
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(AdaniGasGetBillDetails... params) {
            try {
                AdaniGasGetBillDetails adaniGasGetBillDetails = params[0];
                if (adaniGasGetBillDetails != null) {
                    String details = gson.toJson(adaniGasGetBillDetails);
                    String adaniUrl = FingPayUtils.getAdaniReqUrl();
                    // If either the URL or the JSON body is not a valid string, no error message
                    // is set, so onPostExecute goes on to goNext.
                    if (Utils.isValidString(adaniUrl) && Utils.isValidString(details)) {
                        InputStream inputStream;
                        inputStream = HttpRequest.postData(adaniUrl, details, context);

                        if (inputStream != null) {
                            AdaniResponse adaniResponse = (AdaniResponse) Utils.parseResponse(inputStream, AdaniResponse.class);
                            if (adaniResponse != null) {
                                Utils.logD(adaniResponse.toString());
                                // On a true status, the data is stored in Globals only when it is
                                // non-null. A null payload becomes an error instead.
                                if (adaniResponse.isStatus()) {
                                    AdaniGasBillDetailsResponse response = adaniResponse.getData();
                                    if (response != null) {
                                        Globals.adaniGasBillDetailsResponse = response;
                                        Globals.adaniResponse = adaniResponse;
                                    } else {
                                        Globals.lastErrMsg = getString(R.string.response_null);
                                    }

                                } else {
                                    long statusCode = adaniResponse.getStatusCode();
                                    // Both codes set isLogout, which changes the dialog's flag.
                                    // The message shown is the server's in either branch.
                                    if (statusCode == 10006L || statusCode == 10018L) {
                                        isLogout = true;
                                        Globals.lastErrMsg = adaniResponse.getMessage();
                                    } else {
                                        Utils.logD("null");
                                        Globals.lastErrMsg = adaniResponse.getMessage();
                                    }
                                    // Falls back to the generic text when the server sends no
                                    // message, so a failed status always yields a non-empty error
                                    // and a dialog.
                                    if (!Utils.isValidString(Globals.lastErrMsg)) {
                                        Globals.lastErrMsg = getString(R.string.response_null);
                                    }
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else
                            Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // An error message recorded earlier wins. The exception text is used only when
                // nothing has been set yet.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The progress dialog is dismissed here only on success. On error, showErrorDialog
            // dismisses it before showing the dialog.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns false once an error dialog is being shown. If building the dialog throws before isOK
     * is cleared, the exception is only logged and true is returned, which leads on to navigation.
     */
    private boolean showErrorDialog() {
        boolean isOK = true;
        try {
            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, isLogout);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                // The message is cleared before show(), so the next task run starts with no error
                // carried over.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                isOK = false;
                errDlg.show();
            }
        } catch (Exception e) {
            Utils.logD(e.toString());
        }
        return isOK;
    }

    private void goNext() {
        Intent intent = new Intent(context, AdaniDetailsScreen.class);
        // Forwarding the result target, together with finish() below, lets the next screen answer
        // whoever started this one, since this screen leaves the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The same coordinate extras are passed on under the keys this screen reads.
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        startActivity(intent);
        finish();
    }
}
