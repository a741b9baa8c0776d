/*
 * Shows a pushed confirmation message and reference, lets the user accept it or reject it with
 * remarks, and posts the choice to the confirm endpoint before returning a result to the caller.
 * onCreate fills the views from the launching intent's "msg" and "ref" extras and wires the
 * buttons. Accepting calls next() at once, while rejecting only reveals the remarks field until
 * Submit is pressed. next() builds the request model and runs confirmationTask, which shows a
 * progress dialog, posts the request off the UI thread, and hands the outcome back through
 * Globals.confirmresponse and Globals.lastErrMsg. onPostExecute then either shows an error dialog
 * and stays open, or finishes via close() or closeError().
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.UberCmsBcConfirmationRequestModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class ConfirmationScreen extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this screen; releasePlayer() stops and releases
     * it and then nulls it, so a repeated call does nothing.
     */
    private static MediaPlayer mPlayer;
    private Button btnaccept,btnreject,btnsubmit;
    private TextView tvmessage, tvref,versionTv;
    private EditText remarksEt;
    private LinearLayout remarksly;
    private DataSource dataSource;
    private Context context;
    private CustomDialog errDlg;
    private Gson gson = new Gson();
    /**
     * Passed to HttpRequest.postDataLogin with every confirmation request.
     */
    String imei="1234";
    String superMerchId = "confirm";
    /**
     * 0 means accept and 1 means reject; the click handlers set it just before calling next().
     */
    int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_screen);
        EdgeToEdge.enable(this);
        // Pads the root view by the system bar insets so edge-to-edge content is not drawn under
        // the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // keep the content above the soft keyboard
            if (ime.bottom > 0) {
                // Only the bottom padding changes, from the navigation bar height to the keyboard
                // height, while the other three sides keep the system bar values.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), ime.bottom);
            }
            return insets;
        });
        // Light appearance asks for dark status and navigation bar icons.
        WindowInsetsControllerCompat insetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        Utils.logD("notify sdk newwwwwwwwwww");
        context = this;
        dataSource = new DataSource(context);
        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        // The version label is left at its layout default when no valid version string is
        // returned.
        if(Utils.isValidString(version))
            versionTv.setText("Version : " + version);
        //initialize views
        btnaccept = findViewById(R.id.btn_accept);
        btnreject = findViewById(R.id.btn_reject);
        tvmessage = findViewById(R.id.tv_message);
        tvref= findViewById(R.id.tv_ref);
        btnsubmit = findViewById(R.id.btn_submit);
        remarksEt = findViewById(R.id.et_remarks);
        remarksly = findViewById(R.id.layout_remarks);
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Each extra is read with getString, so a non-string value is logged as null.
            for (String key: getIntent().getExtras().keySet())
            {
                Utils.logD( "Keynew: "+key + " Valuenew: "+  getIntent().getExtras().getString(key));
            }
            if(extras.get("data")!=null)
                Utils.logD("Data sample activity called sdk newwww: "+  extras.get("data").toString());
            releasePlayer();

            Intent i = getIntent();
            if(i != null) {
                String ref = i.getStringExtra("ref");
                String msg = i.getStringExtra("msg");
                // Both views are filled only when msg is valid; otherwise tvref keeps its layout
                // text, and next() sends that text as the reference id.
                if(Utils.isValidString(msg)) {
                    Utils.logD("pushnotification sdk newwww:"+msg+" "+ref+" ");
                    tvmessage.setText(msg);
                    tvref.setText(ref);
            }
            }
        }

        btnaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept sends the request at once, without showing the remarks field.
                flag = 0;
                next(flag);
            }
        });
        btnreject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reject only reveals the remarks layout; no request is sent until Submit is
                // pressed.
                flag =1;
                remarksly.setVisibility(View.VISIBLE);
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit always sends flag 1, because the remarks field only becomes visible after
                // Reject.
                flag = 1;
                next(flag);

            }
        });
    }
    /**
     * The reference and remarks are read back from the views, so whatever they show at the moment
     * of the tap is what gets sent.
     */
    private void next(int flag){
        String ref = tvref.getText().toString();
        // Remarks are read on accept as well, so any text already typed is sent with flag 0.
        String remarks = remarksEt.getText().toString();
        UberCmsBcConfirmationRequestModel uberCmsBcConfirmationRequestModel  = new UberCmsBcConfirmationRequestModel();
        uberCmsBcConfirmationRequestModel.setConfirmationFlag(flag);
        uberCmsBcConfirmationRequestModel.setReferenceId(ref);
        uberCmsBcConfirmationRequestModel.setConfirmationRemarks(remarks);
        new confirmationTask().execute(uberCmsBcConfirmationRequestModel);
    }

    /**
     * Runs in three steps: onPreExecute on the UI thread, doInBackground on a worker thread, and
     * onPostExecute back on the UI thread. No data passes through the return value; all results
     * travel through the Globals fields.
     */
    public class confirmationTask extends AsyncTask<UberCmsBcConfirmationRequestModel, Object, Object> {
        public confirmationTask() {
        }

        @Override
        public void onPostExecute(Object result) {
            // showErrorDialog returns false after it shows a dialog, and the screen then stays
            // open. It also clears the message when it builds the dialog, so closeError is only
            // reached when no dialog was built, for example when the activity is finishing.
            if (showErrorDialog()) {

                if (Utils.isValidString(Globals.lastErrMsg))
                    closeError(Globals.lastErrMsg);
                else
                    close();

            }
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }
        @Override
        public void onPreExecute() {
            // Cleared before each run so that an error left over from an earlier attempt cannot
            // make this one look failed.
            Globals.lastErrMsg = "";

            try {
                // Any existing progress dialog is dismissed first, so repeated taps do not stack
                // dialogs.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE( e.toString());
            }
        }

        /**
         * If the URL is invalid or the model is null, nothing is posted and no error is set, so
         * onPostExecute goes straight to close().
         */
        @Override
        public Object doInBackground(UberCmsBcConfirmationRequestModel... params) {

            try {
                String accessUrl = FingPayUtils.getConfirmUrl();
                UberCmsBcConfirmationRequestModel requestParams = params[0];
                if(Utils.isValidString(accessUrl) && requestParams != null) {
                    String accountString = gson.toJson(requestParams);
                    if(Utils.isValidString(accountString)) {
                        // The last argument is the value saved under the shared-preferences key
                        // SUPER_MERCHANTID.
                        InputStream inputStream = HttpRequest.postDataLogin(accessUrl, accountString, context,imei, dataSource.shardPreferences.getValue("SUPER_MERCHANTID"));
                        if (inputStream != null) {
                            GeneralResponse responseData
                                    = (GeneralResponse)Utils.parseResponse(inputStream, GeneralResponse.class, getApplicationContext());
                            Utils.logD(responseData.toString());
                            // On success, close() later reads its message from
                            // Globals.confirmresponse. On failure, the server's message goes into
                            // lastErrMsg and triggers the error dialog.
                            if (responseData.isStatus()) {
                                Utils.logD(responseData.toString());
                                Globals.confirmresponse = responseData;
                            } else {
                                String errorMessage = responseData.getMessage();
                                Globals.lastErrMsg = responseData.getMessage();
                                Utils.logD(errorMessage);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // A message already set by the server is kept in preference to the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }
            return null;
        }
    }

    public static void releasePlayer() {
        Utils.logD("release player");
        try {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            Utils.logD("Audio Release exception : "+e.toString());
        }

    }

    /**
     * Checks if an error is present and displays the error message.
     * @return true if no error dialog was shown
     */
    private boolean showErrorDialog() {
        // True means no dialog was shown, so the caller may go on and close the screen.
        boolean errorStatus = true;
        try {
            // No dialog is built while the activity is finishing, because it could not be shown.
            if (!isFinishing()) {
                if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                    errDlg = new CustomDialog(ConfirmationScreen.this, Globals.lastErrMsg,
                            true,true,false, false,
                            false,false);

                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    // The message is cleared once the dialog holds it, so the same error is not
                    // shown again on the next check.
                    Globals.lastErrMsg = "";
                    Utils.dismissProgressDialog();
                    errorStatus = false;
                    errDlg.show();
                }
            }
        } catch (Exception e) {
            Utils.logE(e);
        }
        return errorStatus;
    }
    /**
     * Finishes with TRANS_STATUS true and the server's message from the last successful response.
     */
    public void close() {
        Utils.logD("close");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TRANS_STATUS",true);
        Utils.logD("TRANS_STATUS : "+true);
        returnIntent.putExtra("MESSAGE",Globals.confirmresponse.getMessage());
        Utils.logD("MESSAGE : "+Globals.confirmresponse.getMessage());
        // RESULT_OK is set only when that message is non-empty; otherwise the caller receives
        // RESULT_CANCELED with the same extras.
        if(Utils.isValidString(Globals.confirmresponse.getMessage()))
            setResult(Activity.RESULT_OK,returnIntent);
        else
            setResult(Activity.RESULT_CANCELED,returnIntent);
        finish();
    }
    /**
     * Finishes with TRANS_STATUS false and the given message; the result code again depends only
     * on whether the message is non-empty.
     */
    public void closeError(String message) {
        Utils.logD("closeError");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TRANS_STATUS",false);
        Utils.logD("TRANS_STATUS : "+false);
        returnIntent.putExtra("MESSAGE",message);
        Utils.logD("MESSAGE : "+message);
        if(Utils.isValidString(message))
            setResult(Activity.RESULT_OK,returnIntent);
        else
            setResult(Activity.RESULT_CANCELED,returnIntent);
        finish();
    }

    /**
     * Finally clearing up the resources.
     */
    @Override
    public void onDestroy() {
        try {
            // The progress dialog is dismissed here only when the activity is being destroyed
            // without finishing, such as on a configuration change.
            if (!isFinishing() ) {
                Utils.dismissProgressDialog();
            }
        } catch (Exception e) {
            Utils.logE( e.toString());
        }
        super.onDestroy();
    }
}
