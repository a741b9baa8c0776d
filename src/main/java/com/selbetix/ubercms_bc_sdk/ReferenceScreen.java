/*
 * Runs the reference-id step of a payment, using launch extras for the merchant id, IMEI,
 * coordinates, super merchant id and an optional preset reference id. Next posts the reference id
 * to a lookup endpoint in the background; if it succeeds, the activity either hands off to the
 * denominations screen or shows the name, amount and reference on the details panel. Confirm then
 * posts the stored transaction and reference ids and opens Successscreen. The two tasks talk to
 * the UI through Globals: lastErrMsg is cleared before each request, may be filled by the
 * background work, and is read and cleared by showErrorDialog.
 * Globals.uberCmsValidateResponseModel is written by the lookup and read by goNext, so Confirm
 * relies on an earlier successful lookup.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.ReferenceConfirmationReqModel;
import com.selbetix.ubercms_bc_sdk.data.ReferenceModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateResponseModel;
import com.selbetix.ubercms_bc_sdk.data.ValidateResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class ReferenceScreen extends  BaseActivity{


    private TextView versionTv;
    private Context context;
    private DataSource dataSource;
    private EditText refEt;
    private Button nextBtn,confirmBtn;

    /**
     * Comes from the MERCHANT_ID extra; it is sent as bcLoginId in the lookup and passed on to the
     * denominations screen.
     */
    private String merchantid;

    private Gson gson = new Gson();
    private CustomDialog errDlg;
    /**
     * Passed with the super merchant id to HttpRequest.postDataLogin on every request.
     */
    private String imei;
    private String superMerchId;
    /**
     * Set from the LATITUDE and LONGITUDE extras, which default to 0 when the caller leaves them
     * out.
     */
    private double latitude;
    private double longitude;
    private String mobileNumber;

    private LinearLayout referencelayout;
    private LinearLayout detailslayout;
    private ScrollView scrollView;

    private TextView amountTv;
    private TextView nameTv;
    private TextView refidTv;
    private String name;
    private String amount;
    private String uniqueid;
    private String referenceId;
    private String txnId;
    private String secretkey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reference_screen);

        EdgeToEdge.enable(this);

            // Re-pads the root on each inset change; the second setPadding replaces only the
            // bottom edge, so a 48 px navigation bar with a 900 px keyboard gives a bottom padding
            // of 900, not 948.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                // keep the content above the keyboard while it is shown
                if (ime.bottom > 0) {
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
                }
                return insets;
            });

        // Light appearance makes the system draw dark icons on the status and navigation bars, for
        // a light screen background.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;
        dataSource = new DataSource(this);


        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }


        refEt = findViewById(R.id.et_refernceid);

        nextBtn = findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);

        confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(listener);


        amountTv = findViewById(R.id.tv_amount);
        nameTv = findViewById(R.id.tv_name);
        refidTv = findViewById(R.id.tv_refid);
        detailslayout = findViewById(R.id.details_layout);
        referencelayout = findViewById(R.id.ref_lv);



        // Missing string extras come back null, and these guard against that through
        // Utils.isValidString below.
        Intent intent = getIntent();
        if (intent != null) {

            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = intent.getStringExtra("IMEI");
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            referenceId = intent.getStringExtra("REFERENCE_ID");
        }

        // A preset reference id locks and dims the field, so the lookup uses the caller's value;
        // otherwise the user types it.
        if (Utils.isValidString(referenceId)){
            refEt.setText(referenceId);
            refEt.setEnabled(false);
            refEt.setAlpha(0.5f);
        }else{
            refEt.setEnabled(true);
            refEt.setAlpha(1.0f);
        }

    }




    /**
     * One listener serves both buttons and picks the action by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            int buttonId = view.getId();

            if (buttonId == R.id.btn_next) {

                // Trimming makes whitespace-only input count as empty, so it gets the alert
                // instead of a request.
                String refId = refEt.getText().toString().trim();
                if (Utils.isValidString(refId)) {


                    ReferenceModel referenceModel = new ReferenceModel();

                    referenceModel.setReferenceId(refId);

                    referenceModel.setBcLatitude(latitude);
                    referenceModel.setBcLongitude(longitude);
                    referenceModel.setBcLoginId(merchantid);

                    // The lookup runs off the UI thread; everything that changes the screen
                    // happens in RefTask.onPostExecute.
                    new RefTask().execute(referenceModel);


                }else{

                    Utils.showSimpleAlert(ReferenceScreen.this, "Please enter a valid Reference Id", false, true, false, false,false);

                }


            }else if(buttonId == R.id.btn_confirm){

                goNext();
            }
        }
    };

    /**
     * Builds the confirmation request from the model that the last successful lookup stored
     * globally, so it must run only after RefTask has filled Globals.uberCmsValidateResponseModel.
     */
    private void goNext() {
        Utils.logD("go next");

        ReferenceConfirmationReqModel referenceConfirmationReqModel = new ReferenceConfirmationReqModel();

        referenceConfirmationReqModel.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
        referenceConfirmationReqModel.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());

        new confirmationTask().execute(referenceConfirmationReqModel);

    }



    /**
     * Lookup task: it sends the reference model as JSON, stores the validated model on success or
     * leaves a message in Globals.lastErrMsg, and onPostExecute picks the next screen.
     */
    public class RefTask extends AsyncTask<ReferenceModel, Object, Object> {

        @Override
        public void onPreExecute() {
            // Clearing first keeps an earlier request's error from reappearing, and lets the catch
            // block tell whether a more specific message was already set.
            Globals.lastErrMsg="";

            try {
                // Closing any open progress dialog before opening a new one keeps a single spinner
                // on screen.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(getContext(ReferenceScreen.this));
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(ReferenceModel... params) {


            try {
                String urlStr = FingPayUtils.getRefUrl();
                ReferenceModel referenceModel = params[0];

                // With no URL or no model, nothing is sent and no error message is set.
                if (Utils.isValidString(urlStr) && referenceModel != null) {


                    String data = gson.toJson(referenceModel);

                    Utils.logD("data :" + data.toString());
                    if (Utils.isValidString(data)) {


                        // A null stream sets no error message, so only a parsed response or an
                        // exception can produce one here.
                        InputStream inStream = HttpRequest.postDataLogin(urlStr, data, getContext(ReferenceScreen.this), getImei(ReferenceScreen.this), getSuperMerchId(ReferenceScreen.this));

                        if (inStream != null) {

                            // Whether the body is gzip-decoded depends on the flag that Utils
                            // reads for this context.
                            ValidateResponse validateresponse = (ValidateResponse) Utils.parseResponseLogin(inStream, ValidateResponse.class, Utils.isGzipEnabled(getContext(ReferenceScreen.this)),getContext(ReferenceScreen.this));

                            if (validateresponse != null) {

                                Utils.logD(validateresponse.toString());

                                // Success needs both a true status and a data object; otherwise
                                // the server's message is used, falling back to the generic
                                // response_null text.
                                if (validateresponse.isStatus() && validateresponse.getData() != null){



                                    UberCmsValidateResponseModel uberCmsValidateResponseModel = validateresponse.getData();

                                    if (uberCmsValidateResponseModel != null){

                                        // Kept globally because onPostExecute, goNext and later
                                        // screens read it after this task ends.
                                        Globals.uberCmsValidateResponseModel = uberCmsValidateResponseModel;
                                    }


                                }else{
                                    Globals.lastErrMsg = Utils.isValidString(validateresponse.getMessage()) ? validateresponse.getMessage() : getString(R.string.response_null);
                                }



                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }

                        }
                    }


                }
            } catch (Exception e) {
                // The exception text is used only when no message was set earlier in this run, so
                // a server message is not overwritten by a later exception.
                if (!Utils.isValidString(Globals.lastErrMsg)) {

                    Globals.lastErrMsg = e.toString();
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Object result) {

            try {
                // The spinner is only dismissed while the activity is not already finishing.
                if (!isFinishing()) {

                    Utils.dismissProgressDialog();

                }
            }catch (Exception e){
                Utils.logE(e.toString());
            }



            // true means no pending error; false means the error dialog is now showing, and
            // nothing more happens here.
            if (tryShowErrorDialog(ReferenceScreen.this)) {



                // A flag of 1 moves on to the denominations screen; any other value keeps the user
                // here on the details panel.
                if (Globals.uberCmsValidateResponseModel.getShowDenominationsFlag() == 1){

                    Intent intent = new Intent(getContext(ReferenceScreen.this), CmsIciciDenominationsScreen.class);
                    intent.putExtra("LATITUDE", ReferenceScreen.getLatitude(ReferenceScreen.this));
                    intent.putExtra("LONGITUDE", ReferenceScreen.getLongitude(ReferenceScreen.this));
                    intent.putExtra("MERCHANT_ID", ReferenceScreen.getMerchantId(ReferenceScreen.this));
                    intent.putExtra("IMEI", ReferenceScreen.getImei(ReferenceScreen.this));
                    intent.putExtra("SUPER_MERCHANTID", ReferenceScreen.getSuperMerchId(ReferenceScreen.this));
                    // With FORWARD_RESULT, the next screen's result goes to this activity's
                    // caller, which matters because this activity finishes right away.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();

                }else{


                    referencelayout.setVisibility(View.GONE);
                    detailslayout.setVisibility(View.VISIBLE);

                    nameTv.setText(Globals.uberCmsValidateResponseModel.getName());
                    // The drop amount is shown as its String.valueOf text.
                    String buttonValueString = String.valueOf(Globals.uberCmsValidateResponseModel.getDropAmount());

                    amountTv.setText(buttonValueString);
                    refidTv.setText(Globals.uberCmsValidateResponseModel.getReferenceId());


                }


            }

            super.onPostExecute(result);
        }



    }


    /**
     * Confirmation task: it posts the transaction and reference ids to the details URL and stores
     * a successful PaymentResponse in Globals.paymentResponse, which Successscreen reads.
     */
    public class confirmationTask extends AsyncTask<ReferenceConfirmationReqModel, Object, Object> {

        @Override
        public void onPreExecute() {
            Globals.lastErrMsg="";

            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(getContext(ReferenceScreen.this));
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        public Object doInBackground(ReferenceConfirmationReqModel... params) {


            try {
                String urlStr = FingPayUtils.getDetailsUrl();
                ReferenceConfirmationReqModel referenceConfirmationReqModel = params[0];

                if (Utils.isValidString(urlStr) && referenceConfirmationReqModel != null) {


                    String data = gson.toJson(referenceConfirmationReqModel);

                    if (Utils.isValidString(data)) {


                        InputStream inStream = HttpRequest.postDataLogin(urlStr, data, getContext(ReferenceScreen.this), getImei(ReferenceScreen.this), getSuperMerchId(ReferenceScreen.this));

                        if (inStream != null) {

                            PaymentResponse paymentResponse = (PaymentResponse) Utils.parseResponseLogin(inStream, PaymentResponse.class, Utils.isGzipEnabled(getContext(ReferenceScreen.this)),getContext(ReferenceScreen.this));

                            if (paymentResponse != null) {

                                Utils.logD(paymentResponse.toString());

                                // Only the status flag is checked here, so a successful response
                                // may still carry null data.
                                if (paymentResponse.isStatus()){

                                    Globals.paymentResponse  = paymentResponse;

                                }else{
                                    Globals.lastErrMsg = Utils.isValidString(paymentResponse.getMessage()) ? paymentResponse.getMessage() : getString(R.string.response_null);
                                }



                            } else {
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
        public void onPostExecute(Object result) {



            // With no pending error, the flow moves to Successscreen, forwarding the final result
            // to this activity's caller.
            if (tryShowErrorDialog(ReferenceScreen.this)) {

                Intent intent = new Intent(getContext(ReferenceScreen.this), Successscreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }

            // The spinner is dismissed on both paths; on the error path showErrorDialog has
            // already dismissed it.
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }


    }

    /**
     * Returns true when there is nothing to show or the activity is finishing. When a message is
     * pending it builds a non-cancelable dialog, clears the message so it shows only once, and
     * returns false. If an exception occurs before noError is cleared, it logs it and returns
     * true.
     */
    private boolean showErrorDialog() {
        boolean noError = true;
        try {
            if (!isFinishing()) {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {

                    errDlg = new CustomDialog(ReferenceScreen.this, Globals.lastErrMsg, true, false, false, false, true,false);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    Globals.lastErrMsg = "";

                    Utils.dismissProgressDialog();
                    noError = false;
                    errDlg.show();

                    return false;

                } else {
                    return true;
                }

            } else {
                return true;
            }
        } catch (Exception e) {
            Utils.logE(e);
        }
        return noError;
    }



    /**
     * Reports a failed transaction to the caller with TRANS_STATUS false. The result code is
     * RESULT_OK when a message is given and RESULT_CANCELED when it is empty or null.
     */
    public void closeError(String msg) {
        Utils.logD("closeError");
        Intent result = new Intent();
        result.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : false");
        result.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);
        result.putExtra("TXN_ID", txnId);
        Utils.logD("TXN ID :" + txnId);

        if (Utils.isValidString(msg)) {
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }

    /**
     * These static accessors give callers outside the instance, such as the inner tasks, access to
     * its fields and private methods.
     */
    public static Context getContext(ReferenceScreen referenceScreen) {
        return referenceScreen.context;
    }

    public static boolean tryShowErrorDialog(ReferenceScreen referenceScreen) {
        return referenceScreen.showErrorDialog();
    }

    public static double getLongitude(ReferenceScreen referenceScreen) {
        return referenceScreen.longitude;
    }

    public static double getLatitude(ReferenceScreen referenceScreen) {
        return referenceScreen.latitude;
    }

    public static String getImei(ReferenceScreen referenceScreen) {
        return referenceScreen.imei;
    }

    public static String getMerchantId(ReferenceScreen referenceScreen) {
        return referenceScreen.merchantid;
    }

    public static String getSuperMerchId(ReferenceScreen referenceScreen) {
        return referenceScreen.superMerchId;
    }

    public static LinearLayout getReferenceLayout(ReferenceScreen referenceScreen) {
        return referenceScreen.referencelayout;
    }

    public static EditText getRefEt(ReferenceScreen referenceScreen) {
        return referenceScreen.refEt;
    }

    public static LinearLayout getDetailsLayout(ReferenceScreen referenceScreen) {
        return referenceScreen.detailslayout;
    }

    public static TextView getAmountTv(ReferenceScreen referenceScreen) {
        return referenceScreen.amountTv;
    }

    public static TextView getNameTv(ReferenceScreen referenceScreen) {
        return referenceScreen.nameTv;
    }

    public static TextView getRefIdTv(ReferenceScreen referenceScreen) {
        return referenceScreen.refidTv;
    }

    public static Gson getGson(ReferenceScreen referenceScreen) {
        return referenceScreen.gson;
    }

    /**
     * Starts the confirmation request from outside the instance, under the same precondition as
     * goNext.
     */
    public static void triggerGoNext(ReferenceScreen referenceScreen) {
        referenceScreen.goNext();
    }
}
