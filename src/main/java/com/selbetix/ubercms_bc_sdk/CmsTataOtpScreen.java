/*
 * An OTP entry screen that confirms a cash collection in one of three modes chosen from the
 * launching Intent: agent, direct payment, or QR response. onCreate reads the request model and
 * display values from extras and starts a 30-second countdown that keeps Resend disabled. The
 * click listener sends either a resend request or the OTP-filled request through one of four
 * AsyncTasks. The tasks report back only through Globals: each clears Globals.lastErrMsg before it
 * runs and may set it in the background, then onPostExecute calls showErrorDialog, which either
 * shows the message or lets the flow continue to CmsSuccessScreen or restart the timer.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalPostPaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalQrResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataInitPaymentReqModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.data.TataAgentPostResponse;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class CmsTataOtpScreen extends BaseActivity {
    /**
     * The countdown lasts 30 000 ms and ticks every 1 000 ms, so Resend stays disabled for 30
     * seconds after the screen opens and after each successful resend.
     */
    private final long startTime = 30 * 1000;
    private final long interval = 1000;

    /**
     * This field is replaced with a fresh timer after every successful resend, so onDestroy only
     * cancels the most recent one.
     */
    private CountDownTimer countDownTimer;
    private Context context;
    private DataSource dataSource;
    private EditText otpEt;
    private Button resendBtn, collectBtn;
    private TextView timerTv;
    private TextView mobileTv, amountTv, codeTv;
    private LinearLayout codeLayout;
    private TextView codeLabelTv;

    /**
     * This one Gson instance serializes the request body in all four tasks; it is never used for
     * parsing, which goes through Utils.parseResponse.
     */
    private Gson gson = new Gson();
    /**
     * In both non-agent modes this model is posted for payment and for resend; the click listener
     * writes the OTP into it before each payment post.
     */
    private TataInitPaymentReqModel paymentReqModel;
    /**
     * This model is used only in agent mode, where it receives the OTP and is posted by
     * AgentPostPaymentTask.
     */
    private ScanQrInitiatePaymentModel agentReqModel;

    private static final String FORMAT = "%02d:%02d";

    /**
     * Set once from the Intent, this flag routes both buttons to the agent tasks or the payment
     * tasks.
     */
    private boolean isAgent;
    /**
     * A background task sets this flag and showErrorDialog reads it on the main thread, then
     * resets it, so it affects only the next dialog built.
     */
    private boolean isLogout = false;

    private TextView versionTv, screenTv;
    private CustomDialogRnfi errDlg;

    /**
     * This model is filled only in the third mode (no agent flag and no IS_FROM_TATA_CAPITAL
     * extra), where it provides the amount and code shown.
     */
    private TataCapitalQrResponseModel responseModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_otp);
        EdgeToEdge.enable(this);
        // The root view "main" is padded for system bars and the keyboard, so content is not drawn
        // under them once edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsTataOtpScreen::applyInsetsPadding);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);

        context = CmsTataOtpScreen.this;
        dataSource = new DataSource(context);

        screenTv = findViewById(R.id.tv_screen_name);
        // The screen title depends on Globals.selectedCorporate; any corporate ID not matched
        // below falls back to the super merchant name of Globals.selectedCorporateModel.
        if (Globals.selectedCorporate == 1099) {
            screenTv.setText("Tata Capital");
        } else if (Globals.selectedCorporate == 1108) {
            screenTv.setText("Leyan Global");
        } else if (Globals.selectedCorporate == 1117) {
            screenTv.setText("NIF");
        } else if (Globals.selectedCorporate == 1131) {
            screenTv.setText(getString(R.string.rnvp_tch));
        } else {
            screenTv.setText(Globals.selectedCorporateModel.getSuperMerchantName());
        }

        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }


        otpEt = findViewById(R.id.et_otp);
        timerTv = findViewById(R.id.tv_timer);
        mobileTv = findViewById(R.id.tv_mob_num);
        amountTv = findViewById(R.id.tv_amount);
        codeTv = findViewById(R.id.tv_code);

        resendBtn = findViewById(R.id.btn_resend);
        resendBtn.setOnClickListener(listener);

        collectBtn = findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        codeLayout = findViewById(R.id.layout_code);
        codeLabelTv = findViewById(R.id.tv_code_label);

        // The timer starts before the Intent is read, so Resend is disabled from the first frame
        // no matter which mode applies.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();

        Intent intent = getIntent();
        if (intent != null) {
            // The agent flag takes priority; without it, the mere presence of IS_FROM_TATA_CAPITAL
            // picks the second mode, and everything else falls to the QR-response mode.
            isAgent = intent.getBooleanExtra("IS_AGENT_FLAG_SATYA", false);
            if (isAgent) {
                String mobile = getIntent().getStringExtra("MOBILE");
                mobileTv.setText(mobile);
                agentReqModel = (ScanQrInitiatePaymentModel) intent.getSerializableExtra("postmodel");
            }else if (intent.hasExtra("IS_FROM_TATA_CAPITAL")) {
                String mobile = getIntent().getStringExtra("MOBILE");
                mobileTv.setText(mobile);
                paymentReqModel = (TataInitPaymentReqModel) intent.getSerializableExtra("postmodel");
            } else {
                paymentReqModel = (TataInitPaymentReqModel) intent.getSerializableExtra("postmodel");
                responseModel = (TataCapitalQrResponseModel) intent.getSerializableExtra("RESP_MODEL");
                // This mode reads the lowercase "mobile" key, while the other two modes read
                // "MOBILE".
                String mobile = getIntent().getStringExtra("mobile");
                mobileTv.setText(mobile);
            }
        }

        // The three branches below follow the same mode order as the Intent parsing above, so each
        // one reads only the models that its own mode filled.
        if (isAgent) {
            Double amount = agentReqModel.getDropAmount();
            // If the drop amount is null, amountTv keeps its layout text.
            if (amount != null) {
                String amt = Utils.getFormattedPrice(amount);
                if (Utils.isValidString(amt)) {
                    amountTv.setText(amt);
                }
            }

            // A valid BATCH_ID makes the code row show the batch ID under a "Batch Code" label;
            // without it the whole row is hidden.
            String batchId = intent.getStringExtra("BATCH_ID");
            if (Utils.isValidString(batchId)) {
                codeTv.setText(batchId);
                codeLabelTv.setText("Batch Code");
                codeLayout.setVisibility(View.VISIBLE);
            } else {
                codeLayout.setVisibility(View.GONE);
            }

        }else if (intent.hasExtra("IS_FROM_TATA_CAPITAL")) {
            String amount ;
            amount = Utils.getFormattedPrice(paymentReqModel.getDropAmount());
            if (Utils.isValidString(amount)) {
                amountTv.setText(amount);
            }
        } else {
            // If RESP_MODEL was absent, the amount and code views keep whatever the layout
            // defines.
            if (responseModel != null) {

                Double amount = responseModel.getTotalAmount();
                String amt = Utils.getFormattedPrice(amount);
                if (Utils.isValidString(amt)) {
                    amountTv.setText(amt);
                }

                String code = responseModel.getCode();
                if (Utils.isValidString(code)) {
                    codeTv.setText(code);
                    // Here codeLabelTv keeps its layout text, unlike the agent branch, which
                    // relabels it.
                    codeLayout.setVisibility(View.VISIBLE);
                } else {
                    codeLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * This one listener serves both buttons and tells them apart by view ID.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_resend) {
                if (isAgent) {

                        // Agent resend posts Globals.requestModel, not agentReqModel; it is a
                        // TataInitiatePaymentRequestModel set elsewhere before this screen is
                        // used.
                        new ResendAgentOtpTask().execute(Globals.requestModel);

                } else {
                    if (paymentReqModel != null) {

                        new ResendOtpTask().execute(paymentReqModel);
                    }
                }
            } else if (id == R.id.btn_collect) {
                // The OTP is trimmed before it is checked, so input that is only whitespace gets
                // the valid_otp alert and sends no request.
                String otpStr = otpEt.getText().toString().trim();
                if (Utils.isValidString(otpStr)) {
                    Utils.dismissKeyboard(otpEt);
                    if (isAgent) {
                        agentReqModel.setOtp(otpStr);

                            new AgentPostPaymentTask().execute(agentReqModel);

                    } else {
                        if (paymentReqModel != null) {
                            paymentReqModel.setOtp(otpStr);
                            new PostPaymentTask().execute(paymentReqModel);
                        }
                    }
                } else {
                    Utils.showSimpleAlert(CmsTataOtpScreen.this, getString(R.string.valid_otp));
                }
            }
        }
    };

    /**
     * This timer drives the mm:ss label and the Resend button's enabled state; an instance counts
     * down only once, so each restart needs a new one.
     */
    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onTick(long timeLeft) {
            // Resend is disabled again on every tick, so it stays off even if something else
            // enabled it during the countdown.
            resendBtn.setEnabled(false);
            resendBtn.setAlpha(0.5f);
            // Whole minutes and leftover seconds are shown; for example, 29 000 ms gives minutes 0
            // and seconds 29 − 0 = 29, so the label reads "00:29".
            timerTv.setText(String.format(FORMAT,
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(timeLeft)),
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(timeLeft))));
        }

        @Override
        public void onFinish() {
            // Resend is re-enabled at full opacity only when the countdown ends; the timer label
            // keeps its last tick value.
            resendBtn.setEnabled(true);
            resendBtn.setAlpha(1.0f);
            countDownTimer.cancel();

        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled here so its callbacks don't touch this activity's views after it
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void goNext() {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target on to CmsSuccessScreen,
        // and finish() removes the OTP screen, so Back does not return to it.
        Intent intent = new Intent(context, CmsSuccessScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        this.finish();
    }

    /**
     * This task posts the OTP-filled payment model to the post-payment URL and stores a successful
     * TataCapitalPostPaymentResponse in Globals for the success screen.
     */
    public class PostPaymentTask extends AsyncTask<TataInitPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            // Any open progress dialog is dismissed before a new one is shown, and the error is
            // cleared, so a stale message from an earlier task can't block this one.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(TataInitPaymentReqModel... datas) {
            String url;
            String data = "";
            try {
                url = FingPayUtils.getTataCapitalPostPaymentUrl();
                TataInitPaymentReqModel obj = datas[0];
                // If the URL is invalid or the model is null, data stays empty and nothing is
                // sent; onPostExecute then finds no error and navigates only if a post-payment
                // response is already in Globals.
                if (Utils.isValidString(url) && obj != null) {
                    Utils.logD("otp screen :" + obj.toString());
                    data = gson.toJson(obj);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream inputStream = HttpRequest.postData(url, data, context);
                    if (inputStream != null) {
                        TataCapitalPostPaymentResponse resObj = (TataCapitalPostPaymentResponse) Utils.parseResponse(inputStream, TataCapitalPostPaymentResponse.class);
                        if (resObj != null) {
                            Utils.logD(resObj.toString());
                            long errCode = resObj.getStatusCode();
                            // Either of these two status codes sets isLogout, so showErrorDialog
                            // builds the dialog with its last flag set to true; any other code is
                            // judged by isStatus().
                            if (errCode == 10006L || errCode == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = resObj.getMessage();
                            } else {
                                if (resObj.isStatus()) {
                                    Globals.tataCapitalPostPaymentResponse = resObj;
                                } else {
                                    Globals.lastErrMsg = resObj.getMessage();
                                }
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }

            } catch (Exception e) {
                // A message recorded before the exception is kept, and the exception text is used
                // only when nothing was recorded.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            // The return value is unused; the outcome reaches onPostExecute only through Globals
            // and isLogout.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // showErrorDialog returns true only when no error is pending; only then is the
            // progress dialog dismissed here and navigation tried.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (Globals.tataCapitalPostPaymentResponse != null){
                    goNext();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Returns true when Globals.lastErrMsg is null or empty. Otherwise it shows a non-cancelable
     * alert with the message, clears the message, dismisses the progress dialog and returns false,
     * which stops the caller's success path.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null && !"".equals(Globals.lastErrMsg) && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                isLogout = false;
                // The fourth argument tracks isLogout, so only the two status codes in the tasks
                // build the dialog with true.
                errDlg = new CustomDialogRnfi(CmsTataOtpScreen.this, Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsTataOtpScreen.this, Globals.lastErrMsg, false, false);
            }

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before the dialog is shown, so the next task starts with no
            // pending error even if this dialog stays open.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }

    /**
     * This task mirrors PostPaymentTask for agent mode, posting ScanQrInitiatePaymentModel to the
     * agent post-payment URL and storing a successful TataAgentPostResponse in Globals.
     */
    public class AgentPostPaymentTask extends AsyncTask<ScanQrInitiatePaymentModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(ScanQrInitiatePaymentModel... datas) {
            String url;
            String data = "";
            try {
                url = FingPayUtils.getTataAgentPostPaymentUrl();
                ScanQrInitiatePaymentModel obj = datas[0];
                if (Utils.isValidString(url) && obj != null) {
                    Utils.logD("otp screen :" + obj.toString());
                    data = gson.toJson(obj);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream inputStream = HttpRequest.postData(url, data, context);
                    Utils.logD(inputStream.toString());
                    // This parse is not guarded by a null check on inputStream, unlike the other
                    // three tasks; anything thrown lands in the catch below as the error message.
                    TataAgentPostResponse resObj = (TataAgentPostResponse) Utils.parseResponse(inputStream, TataAgentPostResponse.class);
                    if (resObj != null) {
                        Utils.logD(resObj.toString());
                        long errCode = resObj.getStatusCode();
                        if (errCode == 10006L || errCode == 10018L) {
                            isLogout = true;
                            Globals.lastErrMsg = resObj.getMessage();
                        } else {
                            if (resObj.isStatus()) {
                                Globals.tataAgentPostResponse = resObj;
                            } else {
                                Globals.lastErrMsg = resObj.getMessage();
                            }
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }

            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Navigation needs both no pending error and a stored agent response.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                if(Globals.tataAgentPostResponse != null){
                    goNext();
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Resend posts the same payment model to the init-payment URL; only the GeneralResponse status
     * is checked, and nothing is stored in Globals.
     */
    public class ResendOtpTask extends AsyncTask<TataInitPaymentReqModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(TataInitPaymentReqModel... datas) {
            String url;
            String data = "";
            try {
                url = FingPayUtils.getTataCapitalInitPaymentUrl();
                TataInitPaymentReqModel obj = datas[0];
                if (Utils.isValidString(url) && obj != null) {
                    data = gson.toJson(obj);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream inputStream = HttpRequest.postData(url, data, context);
                    if (inputStream != null) {
                        GeneralResponse resObj = (GeneralResponse) Utils.parseResponse(inputStream, GeneralResponse.class);
                        if (resObj != null) {
                            Utils.logD(resObj.toString());
                            long errCode = resObj.getStatusCode();
                            if (errCode == 10006L || errCode == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = resObj.getMessage();
                            } else {
                                // A successful status leaves lastErrMsg empty, which lets
                                // onPostExecute restart the countdown.
                                if (!resObj.isStatus()) {
                                    Globals.lastErrMsg = resObj.getMessage();
                                }
                            }
                        } else {
                            // A null parse result sets the response_null message only when no
                            // message exists yet.
                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }

                        }

                    }
                }

            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // After a successful resend a new timer replaces the finished one and disables
                // Resend for another 30 seconds; on error the button stays enabled.
                countDownTimer = new MyCountDownTimer(startTime, interval);
                countDownTimer.start();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * This task is the agent-mode counterpart of ResendOtpTask: it posts a
     * TataInitiatePaymentRequestModel to the agent init-payment URL and reads the same
     * GeneralResponse fields.
     */
    public class ResendAgentOtpTask extends AsyncTask<TataInitiatePaymentRequestModel, Object, String> {

        @Override
        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        public String doInBackground(TataInitiatePaymentRequestModel... datas) {
            String url;
            String data = "";
            try {
                url = FingPayUtils.getTataAgentInitPaymentUrl();
                TataInitiatePaymentRequestModel obj = datas[0];
                if (Utils.isValidString(url) && obj != null) {
                    data = gson.toJson(obj);
                }
                if (Utils.isValidString(data)) {
                    Utils.logD(data);
                    InputStream inputStream = HttpRequest.postData(url, data, context);
                    if (inputStream != null) {
                        GeneralResponse resObj = (GeneralResponse) Utils.parseResponse(inputStream, GeneralResponse.class);
                        if (resObj != null) {
                            Utils.logD(resObj.toString());
                            long errCode = resObj.getStatusCode();
                            // The same two status codes as in the other tasks turn on the logout
                            // form of the error dialog.
                            if (errCode == 10006L || errCode == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = resObj.getMessage();
                            } else {
                                if (!resObj.isStatus()) {
                                    Globals.lastErrMsg = resObj.getMessage();
                                }
                            }
                        } else {
                            if (!Utils.isValidString(Globals.lastErrMsg)) {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }

                        }

                    }
                }

            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                // The timer restarts only after showErrorDialog confirms no error, the same as for
                // non-agent resend.
                countDownTimer = new MyCountDownTimer(startTime, interval);
                countDownTimer.start();
            }

            super.onPostExecute(result);
        }
    }

    // Pads the root view by the system bar insets, and by the keyboard height when it is shown
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(519);
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The keyboard inset replaces the bottom system-bar padding only while the keyboard is
        // shown; for example, a 48 px bar with an 800 px keyboard gives a bottom padding of 800.
        if (ime.bottom > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ime.bottom);
        }
        return insets;
    }

}
