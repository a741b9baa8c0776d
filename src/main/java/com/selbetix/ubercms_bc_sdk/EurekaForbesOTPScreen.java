/*
 * Collects a one-time password for an agent payment, posts the payment request carrying it to one
 * of two endpoints chosen by the "type" extra, and opens the success screen when the server
 * accepts it. onCreate reads the amount, employee id, type and, for agents, the serialized request
 * model from the launching intent and shows them. Pressing proceed puts the OTP on the model and
 * starts one of two AsyncTasks that post the model as JSON off the UI thread. Each task records
 * its outcome in Globals, either an accepted response or an error message. Its onPostExecute then
 * either shows that message through showErrorDialog or calls goNext.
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
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.data.TataAgentPostResponse;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class EurekaForbesOTPScreen extends BaseActivity {
    private Context context;
    Button btn_proceed;
    /**
     * Set from a task's background thread when the response carries one of the logout status
     * codes. showErrorDialog reads it on the UI thread, resets it, and builds the dialog with its
     * last argument true.
     */
    private boolean isLogout = false;
    private Gson gson = new Gson();
    /**
     * Only read from the intent when isAgent is true, and the proceed handler only touches it
     * under that same condition.
     */
    private ScanQrInitiatePaymentModel agentReqModel;
    private CustomDialogRnfi errDlg;
    private boolean isAgent;
    private EditText otpEt;
    private String type;
    private double totalAmount;
    private String employeeId, superMerchId;
    TextView amountValueTextView, employeeIdValueTextView, versionTv, screenTv;

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands any result this screen was started for on to the success
     * screen. finish() drops the OTP screen from the back stack, so Back does not return to OTP
     * entry after a posted payment.
     */
    private void goNext() {
        Utils.logD("go next of success screen called");

        Intent intent = new Intent(context, CmsSuccessScreen.class);
        intent.putExtra("EUREKAFORBES_SUCCES_FLAG", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Utils.logD("onCreate method called at eureka forbes otp screen");
            super.onCreate(savedInstanceState);
            setContentView(R.layout.eureka_forbes_otp_screen);
            EdgeToEdge.enable(this);
            // Edge-to-edge lets content draw behind the system bars, so this listener pads the
            // root view back inside them.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), EurekaForbesOTPScreen::applySystemBarInsets);

            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
            // Light bar appearance makes the status and navigation bar icons dark.
            windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
            context = this;
            amountValueTextView = findViewById(R.id.amountValueTextView);
            employeeIdValueTextView = findViewById(R.id.employeeIdValueTextView);
            otpEt = findViewById(R.id.et_otp);
            btn_proceed = findViewById(R.id.btn_proceed);

            versionTv = findViewById(R.id.tv_version);
            String appVersion = Utils.getVersion(context);
            if (Utils.isValidString(appVersion)) {
                String versionText = "Version : " + appVersion;
                versionTv.setText(versionText);
            }

            screenTv = findViewById(R.id.tv_screen_name);

            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // The first key wins when present; otherwise the second key is used, then false. For
            // example, an intent with only the second key set to true still marks the user as an
            // agent.
            this.isAgent = intent.getBooleanExtra("IS_AGENT_FLAG_SATYA", intent.getBooleanExtra("IS_AGENT_FLAG_ALEX", false));
            if (this.isAgent) {
                this.agentReqModel = (ScanQrInitiatePaymentModel) intent.getSerializableExtra("postmodel");
            }

            this.type = intent.getStringExtra("type");
            Utils.logD(this.type);
            this.superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            Utils.logD("Oncreate of EurekaOTP");
            Utils.logD("superMerchId id: in Eureka otp screen " + this.superMerchId);

            // getDouble returns 0.0 when the key is absent. String.valueOf shows 250 as "250.0".
            double d = bundle.getDouble("TotalAmount");
            this.employeeId = intent.getStringExtra("EMPLOYEED_ID");
            Utils.logD("TotalAmount " + d);
            Utils.logD("employeeId  in otp screen " + this.employeeId);
            amountValueTextView.setText(String.valueOf(d));
            employeeIdValueTextView.setText(this.employeeId);

            this.totalAmount = d;



            // Only an exact, case-sensitive match selects the alternate title. Every other value
            // falls back to the default string resource, and the same comparison later picks the
            // endpoint.
            if(type.equals("Adani")){
                screenTv.setText("Adani");
            }else {
                screenTv.setText(R.string.Eureka_Forbes);
            }


            btn_proceed.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.logD("onClick method in otp screen");

                    String otp = otpEt.getText().toString().trim();
                    // An empty or blank OTP, or a non-agent user, makes the click do nothing and
                    // show no message.
                    if (Utils.isValidString(otp) && EurekaForbesOTPScreen.this.isAgent) {
                        Utils.logD("isAgent if condition success ");
                        agentReqModel.setOtp(otp);

                        // The same type comparison as the title decides which task, and so which
                        // URL, receives the request.
                        if (type.equals("Adani")) {
                            Utils.logD("In crct one " + type);
                            new AgentPostPaymentTaskAdani()
                                    .execute(new ScanQrInitiatePaymentModel[]{agentReqModel});
                        } else {
                            new AgentPostPaymentTask()
                                    .execute(new ScanQrInitiatePaymentModel[]{agentReqModel});
                        }

                    }
                }
            });
        } catch (Exception e) {
            // Any failure during setup is only printed, which can leave the screen partly
            // initialised.
            e.printStackTrace();
        }
    }

    private static WindowInsetsCompat applySystemBarInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(519);
        // The padding replaces the view's existing padding on every inset pass. Returning the
        // insets unconsumed lets child views see them too.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }


    /**
     * Returns true when no error is pending, telling the caller to continue toward the success
     * screen. Otherwise it shows a non-cancelable dialog with the pending message and returns
     * false.
     */
    private boolean showErrorDialog() {
        if (Globals.lastErrMsg == null || Globals.lastErrMsg.length() <= 0) {
            return true;
        }
        if (isLogout) {
            isLogout = false;
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, true);
        } else {
            errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, false);
        }

        errDlg.setTitle(getString(R.string.alert_dialog_title));
        errDlg.setCancelable(false);
        // The message is cleared before the dialog shows, so the next task run or call does not
        // show it again.
        Globals.lastErrMsg = "";
        Utils.dismissProgressDialog();
        errDlg.show();
        return false;
    }


    /**
     * Posts the request to the default endpoint. onPreExecute and onPostExecute run on the UI
     * thread and doInBackground runs on a worker thread, so results pass through Globals and
     * isLogout rather than the return value.
     */
    public class AgentPostPaymentTask extends AsyncTask<ScanQrInitiatePaymentModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Dismissing first keeps a single progress dialog on screen. Resetting the error
            // prevents a message from an earlier attempt from blocking this one.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(EurekaForbesOTPScreen.this.context);
        }

        @Override
        public String doInBackground(ScanQrInitiatePaymentModel... models) {
            try {
                String url = FingPayUtils.getEurekaPostPaymentUrl();
                String jsonString = "";
                Utils.logD("url in otp screen " + url);
                ScanQrInitiatePaymentModel requestModel = models[0];
                Utils.logD("requestModel " + requestModel);
                // If the URL is invalid or the model is null, jsonString stays empty and nothing
                // is posted. No error message is recorded in that case either.
                if (Utils.isValidString(url) && requestModel != null) {
                    Utils.logD("otp screen :" + requestModel.toString());
                    jsonString = EurekaForbesOTPScreen.this.gson.toJson(requestModel);
                }
                if (Utils.isValidString(jsonString)) {
                    InputStream inputStream = HttpRequest.postData(url, jsonString, EurekaForbesOTPScreen.this.context);
                    Utils.logD(inputStream.toString());
                    TataAgentPostResponse dataObj = (TataAgentPostResponse) Utils.parseResponse(inputStream, TataAgentPostResponse.class);
                    if (dataObj != null) {
                        Utils.logD(dataObj.toString());
                        // The outcome is sorted three ways: the logout codes with the server
                        // message, success stored as the global response, or any other failure
                        // stored as an error message.
                        long statusCode = dataObj.getStatusCode();
                        // these status codes make the error dialog log the user out
                        if (statusCode == 10006 || statusCode == 10018) {
                            isLogout = true;
                            Globals.lastErrMsg = dataObj.getMessage();
                        } else if (dataObj.isStatus()) {
                            Globals.tataAgentPostResponse = dataObj;
                        } else {
                            // An empty server message is replaced by the generic null-response
                            // string, so showErrorDialog always has text to show.
                            Globals.lastErrMsg = Utils.isValidString(dataObj.getMessage()) ? dataObj.getMessage() : EurekaForbesOTPScreen.this.getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = EurekaForbesOTPScreen.this.getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // The exception text is used only when no message was recorded earlier in the try.
                // For example, a null stream makes its toString() call throw, and the error then
                // becomes that exception's text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is unused; onPostExecute reads only the globals.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // When an error was shown, the dialog path has already dismissed the progress dialog.
            // Otherwise it is dismissed here, and navigation happens only if a response object is
            // stored globally.
            if (EurekaForbesOTPScreen.this.showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (Globals.tataAgentPostResponse != null) {
                    EurekaForbesOTPScreen.this.goNext();
                }
            }
            super.onPostExecute(str);
        }
    }


    /**
     * Same flow as AgentPostPaymentTask, except that the URL comes from the second post-payment
     * getter in FingPayUtils.
     */
    public class AgentPostPaymentTaskAdani extends AsyncTask<ScanQrInitiatePaymentModel, Object, String> {
        @Override
        public void onPreExecute() {
            // Keeps a single progress dialog and clears any earlier error before this attempt
            // starts.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(EurekaForbesOTPScreen.this.context);
        }

        @Override
        public String doInBackground(ScanQrInitiatePaymentModel... models) {
            try {
                String url = FingPayUtils.getAdaniPostPaymentUrl();
                String jsonString = "";
                Utils.logD("url in otp screen " + url);
                ScanQrInitiatePaymentModel requestModel = models[0];
                Utils.logD("requestModel " + requestModel);
                if (Utils.isValidString(url) && requestModel != null) {
                    Utils.logD("otp screen :" + requestModel.toString());
                    jsonString = EurekaForbesOTPScreen.this.gson.toJson(requestModel);
                }
                if (Utils.isValidString(jsonString)) {
                    InputStream inputStream = HttpRequest.postData(url, jsonString, EurekaForbesOTPScreen.this.context);
                    Utils.logD(inputStream.toString());
                    TataAgentPostResponse dataObj = (TataAgentPostResponse) Utils.parseResponse(inputStream, TataAgentPostResponse.class);
                    if (dataObj != null) {
                        Utils.logD(dataObj.toString());
                        long statusCode = dataObj.getStatusCode();
                        // these status codes make the error dialog log the user out
                        if (statusCode == 10006 || statusCode == 10018) {
                            isLogout = true;
                            Globals.lastErrMsg = dataObj.getMessage();
                        } else if (dataObj.isStatus()) {
                            Globals.tataAgentPostResponse = dataObj;
                        } else {
                            Globals.lastErrMsg = Utils.isValidString(dataObj.getMessage()) ? dataObj.getMessage() : EurekaForbesOTPScreen.this.getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = EurekaForbesOTPScreen.this.getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // As in the other task, an earlier recorded message takes priority over the
                // exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the UI thread after the post finishes: it shows the pending error if there
            // is one, or otherwise moves to the success screen when a response is stored.
            if (EurekaForbesOTPScreen.this.showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (Globals.tataAgentPostResponse != null) {
                    EurekaForbesOTPScreen.this.goNext();
                }
            }
            super.onPostExecute(str);
        }
    }
}
