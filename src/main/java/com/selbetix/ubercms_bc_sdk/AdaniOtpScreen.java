/*
 * Collects an OTP for an Adani payment, posts it with the pending payment's details, and on
 * success opens CmsIciciTestScreen. onCreate fills the read-only fields from
 * Globals.adaniPaymentOtpResponse and Globals.adaniGasBillDetailsResponse. Both must already hold
 * responses, because they are dereferenced without null checks. A tap on the collect button builds
 * an AdaniOtpRequestModel and runs OtpTask, which posts it as JSON off the main thread. The task
 * reports its outcome only through the static Globals.lastErrMsg and the isLogout flag, and
 * onPostExecute then either shows an error dialog through showErrorDialog or moves on through
 * goNext.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniOtpRequestModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.BcCashDepositionBankResponse;
import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniOtpScreen extends BaseActivity {

    private TextView screenTv, versionTv, mobileTv, amountTv, customerIdTv, customernameTv;
    private Button collectBtn;
    private DataSource dataSource;
    private Context context;
    private EditText otpEt;
    /**
     * Boxed coordinates from the launching intent, handed to the request model unchanged; a
     * missing extra gives 0.0, and they stay null only if onCreate finds no intent.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Rebuilt each time showErrorDialog has a message to show.
     */
    private CustomDialogRnfi errDlg;
    private Gson gson = new Gson();

    /**
     * Set on the background thread by setLogout when the server returns a logout status, then read
     * and cleared on the main thread by showErrorDialog, so it affects only the next error dialog.
     */
    private boolean isLogout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adani_otp_screen);
        EdgeToEdge.enable(this);
        // Edge-to-edge lets content draw under the bars and keyboard, so the root view is padded
        // by applyWindowInsets whenever insets change.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), AdaniOtpScreen::applyWindowInsets);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);

        insetsController.setAppearanceLightStatusBars(true);  // Dark status bar icons
        insetsController.setAppearanceLightNavigationBars(true); // Dark navigation bar icons

        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0.0 rather than leaving the fields null.
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        otpEt = (EditText) findViewById(R.id.et_otp);
        mobileTv = (TextView) findViewById(R.id.tv_mob_num);
        amountTv = (TextView) findViewById(R.id.tv_amount);
        customerIdTv = (TextView) findViewById(R.id.tv_customer_id);
        customernameTv = (TextView) findViewById(R.id.tv_customer_name);
        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        // Amount, depositor name and mobile come from the earlier OTP response, while the customer
        // id comes from the bill-details response; each is shown only when Utils.isValidString
        // accepts it, otherwise the layout's own text stays.
        String amount = Globals.adaniPaymentOtpResponse.getData().getAmount();
        if (Utils.isValidString(amount)) {
            amountTv.setText(amount);
        }
        String customerId = Globals.adaniGasBillDetailsResponse.getCustomerId();
        if (Utils.isValidString(customerId)) {
            customerIdTv.setText(customerId);
        }
        String customerName = Globals.adaniPaymentOtpResponse.getData().getDepositorName();
        if (Utils.isValidString(customerName)) {
            customernameTv.setText(customerName);
        }

        String mobilenum = Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber();
        if (Utils.isValidString(mobilenum)) {
            mobileTv.setText(mobilenum);
        }


    }

    private Context getContext() {
        return this.context;
    }

    Gson getGson() {
        return this.gson;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.btn_collect) {

                // The OTP is trimmed first, so input of only spaces fails the check and shows the
                // valid_otp alert instead of sending a request.
                String otp = otpEt.getText().toString().trim();
                if (Utils.isValidString(otp)) {

                    try {
                        AdaniOtpRequestModel otpRequestModel = new AdaniOtpRequestModel();
                        otpRequestModel.setOtp(otp);
                        // Amount and mobile are copied only when valid, leaving the model's own
                        // defaults otherwise; both fpPkId values are copied as they are.
                        String amount = Globals.adaniPaymentOtpResponse.getData().getAmount();
                        Utils.logD("amount " + Globals.adaniPaymentOtpResponse.getData().getAmount());
                        if (Utils.isValidString(amount)) {
                            otpRequestModel.setAmount(amount);
                        }
                        String mobilenum = Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber();
                        if (Utils.isValidString(mobilenum)) {
                            otpRequestModel.setDepositorMobileNumber(mobilenum);

                        }
                        Utils.logD("num :" + Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber());
                        // The fpPkId logged here comes from the bill-details response, while the
                        // request takes its fpPkId from the OTP response.
                        Utils.logD("fpid :" + Globals.adaniGasBillDetailsResponse.getFpPkId());
                        otpRequestModel.setFpPkId(Globals.adaniPaymentOtpResponse.getData().getFpPkId());
                        otpRequestModel.setBillDetailsfpPkId(Globals.adaniPaymentOtpResponse.getData().getBillDetailsfpPkId());
                        otpRequestModel.setMerchantId("2");
                        Utils.logD("merchantid :2");
                        otpRequestModel.setLongitude(getLongitude());
                        otpRequestModel.setLatitude(getLatitude());

                        // A new OtpTask is created on every tap, since an AsyncTask instance can
                        // be executed only once.
                        OtpTask task = new OtpTask();
                        task.execute(otpRequestModel);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showSimpleAlert(AdaniOtpScreen.this, getString(R.string.valid_otp));
                }
            }
        }
    };

    /**
     * doInBackground returns null on every path; the outcome travels through Globals.lastErrMsg,
     * Globals.cashDepositResponse and isLogout instead of the String result.
     */
    public class OtpTask extends AsyncTask<AdaniOtpRequestModel, Object, String> {


        @Override
        public void onPreExecute() {
            // Closes any earlier progress dialog before opening a new one, and clears lastErrMsg
            // so an error left from an earlier attempt cannot block this one.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(getContext());
            Utils.logD("1");
        }


        @Override
        public String doInBackground(AdaniOtpRequestModel... pinRequestModels) {

            try {
                String url = FingPayUtils.getAdaniDetailsUrl();
                Utils.logD("2");
                AdaniOtpRequestModel requestModel = pinRequestModels[0];
                String data = "";
                // The JSON body is built only when both the URL and the model are present;
                // otherwise data stays empty and no request is sent.
                if (Utils.isValidString(url) && requestModel != null)
                    data = getGson().toJson(requestModel);
                if (Utils.isValidString(data)) {
                    InputStream stream = HttpRequest.postData(url, data, AdaniOtpScreen.this.getContext());
                    if (null != stream) {
                        CashDepositResponse res = Utils.parseResponse(stream, CashDepositResponse.class);
                        if (null != res) {
                            Utils.logD(res.toString());
                            long statusCode = res.getStatusCode();
                            // Status 10006 or 10018 marks the session for logout and always sets a
                            // message, falling back to response_null when the server sent none.
                            if (statusCode == 10006 || statusCode == 10018) {
                                setLogout();
                                Globals.lastErrMsg = Utils.isValidString(res.getMessage()) ? res.getMessage() : getString(R.string.response_null);
                            } else if (res.isStatus() && null != res.getData()) {
                                if (null != res.getData()) {
                                    Globals.cashDepositResponse = res;
                                    Utils.logD("response :" + res);

                                    BcCashDepositionBankResponse balanceResponse = res.getData();
                                    if (null != balanceResponse) {
                                        Utils.logD("response data :" + balanceResponse);
                                        Utils.logD("amount :" + balanceResponse.getAmount());

                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }


                                } else {
                                    Globals.lastErrMsg = getString(R.string.response_null);
                                }
                            } else {
                                // A failed status shows the server message, or response_null when
                                // that message is empty.
                                Globals.lastErrMsg = Utils.isValidString(res.getMessage()) ? res.getMessage() : getString(R.string.response_null);
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
                return null;

            } catch (Exception e) {
                // An exception keeps any message already set, so a specific server error is not
                // replaced by the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // showErrorDialog returns true only when no message was recorded; then the progress
            // dialog closes and the next screen opens, otherwise the error dialog takes its place
            // and the user stays on this screen.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(result);
        }
    }

    private void goNext() {
        Utils.logD("gonextAdaniOtpScreen");
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to CmsIciciTestScreen,
        // so its result goes to whichever activity launched this one; this screen is not finished
        // here.
        Intent intent = new Intent(context, CmsIciciTestScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    /**
     * Example: a logout status with message "X" builds the dialog with true as its last argument,
     * clears isLogout and lastErrMsg, closes the progress dialog and returns false; an empty
     * message returns true and touches neither.
     */
    private boolean showErrorDialog() {
        if (null != Globals.lastErrMsg && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(AdaniOtpScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(AdaniOtpScreen.this, Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // Clearing the message here stops the same error from being shown again by a later
            // check.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();

        } else {
            return true;
        }
        return false;
    }

    Double getLongitude() {
        return this.longitude;
    }

    Double getLatitude() {
        return this.latitude;
    }

    private void setLogout() {
        this.isLogout = true;
    }

    /**
     * Pads the view by the system-bar insets on every side, then, when the keyboard insets report
     * a positive bottom, replaces only the bottom padding; e.g. bar bottom 48 and keyboard bottom
     * 800 give bottom padding 800, not 848.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Inset the view for the system bars
        Insets statusBarInsets = windowInsets.getInsets(519);

        // Inset the view for the keyboard (ime)
        Insets imeInsets = windowInsets.getInsets(8);

        // Apply system bar padding
        view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);

        // If keyboard is open, add padding for it
        if (imeInsets.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
        }

        return windowInsets;
    }
}
