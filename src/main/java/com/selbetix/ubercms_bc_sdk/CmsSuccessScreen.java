/*
 * Shows the outcome of a deposit and hands it back to the calling activity as a result. onCreate
 * sets up the layout and buttons, then setData takes the first non-null of three global responses
 * in a fixed order: the capital post-payment response, then the agent post response, then the
 * generic paymentResponse. From that response it fills in the status icon, the message text and
 * the sound. The click listener and onBackPressed test the globals in the same order, so close
 * receives the response that is on screen. play needs notification policy access; if access is
 * missing it opens the settings screen, and onActivityResult replays the stored sound on return.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponseModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalPostPaymentRespModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.TataCapitalPostPaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.TataAgentPostResponse;
import com.selbetix.ubercms_bc_sdk.data.TataAgentPostResponseModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CmsSuccessScreen extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from the notification
     * policy settings screen.
     */
    public static final int DND_REQUEST = 1;
    /**
     * Raw sound resource picked by setData: a beep on failure, a message sound on success. It is
     * kept in a field so it can be replayed after the settings screen returns.
     */
    private int audioId;
    private DataSource dataSource;
    /**
     * Set to true or false by whichever branch of setData runs.
     */
    private boolean isSuccess = false;
    private Context context;
    private LinearLayout mainLayout;

    /*title*/
    private TextView versionTv;

    /*body*/
    private ImageView statusIv;
    private TextView statusTv;
    private TextView transIdTv;
    private Button printBtn;
    private Button retryBtn;
    private Button backBtn;
    private String message;
    /**
     * Read from the IS_CUSTOMER extra. In the generic response's default receipt it picks the
     * customer name instead of the agent id.
     */
    private boolean isCustomer;
    private Gson gson = new Gson();

    /**
     * Both buttons end in a close call that finishes the activity with a result. The home button
     * tests the three globals in the same order as setData. The back button goes through
     * onBackPressed, which applies that same order.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_print_receipt) {
                if (Globals.tataCapitalPostPaymentResponse != null)
                    close(Globals.tataCapitalPostPaymentResponse);
                else if (Globals.tataAgentPostResponse != null)
                    close(Globals.tataAgentPostResponse);
                else
                    close(Globals.paymentResponse);
            } else if (id == R.id.btn_back) {
                onBackPressed();
            }
        }
    };

    /**
     * Plays the given raw sound only if notification policy access is already granted. Otherwise
     * it opens the system settings screen for that access and plays nothing now.
     */
    private void play(int id) {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                try{
                    // Launched for a result so onActivityResult can check access again and play
                    // audioId afterwards. A failure to start the settings screen is only logged.
                    startActivityForResult(intent, DND_REQUEST);
                }catch (Exception e){
                    Utils.logE(e.toString());
                }
            } else {
                Utils.playAudioList(context, id);
            }
        } catch (Exception e) {
            Utils.logE(e.toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.logD("onCreate method called onsuccess screen");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_success_screen);
        // Edge-to-edge drawing lets content run under the system bars, so the insets listener
        // below adds the padding back.
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, insets) -> {
            Insets initialPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            // Padding is reset from the current system bar insets on every insets change, so
            // values never pile up. Example: a 48px navigation bar gives bottom padding 48; a
            // 300px keyboard then replaces it with 300, and hiding the keyboard restores 48.
            view.setPadding(initialPadding.left, initialPadding.top, initialPadding.right, initialPadding.bottom);
            // keep the content above the keyboard while it is shown
            if (imeInsets.bottom > 0) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeInsets.bottom);
            }
            return insets;
        });

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // A light appearance makes the status and navigation bar icons dark, to suit a light
        // background.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        context = CmsSuccessScreen.this;

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing, so the agent id is shown.
            isCustomer = intent.getBooleanExtra("IS_CUSTOMER", false);
        }

        dataSource = new DataSource(context);

        /*title*/
        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            // The version label is filled only when Utils.isValidString accepts the version.
            versionTv.setText("Version : " + version);
        }

        /*content*/
        statusIv = (ImageView) findViewById(R.id.iv_status);
        statusTv = (TextView) findViewById(R.id.tv_status_msg);
        transIdTv = (TextView) findViewById(R.id.tv_trans_id);
        // The transaction id view and the retry button stay hidden. The back button is shown only
        // by the failure branches of setData.
        transIdTv.setVisibility(View.GONE);
        printBtn = (Button) findViewById(R.id.btn_print_receipt);
        // The print button is relabelled as the home button; clicking it returns the result to the
        // caller.
        printBtn.setText(getString(R.string.home));
        printBtn.setOnClickListener(listener);
        retryBtn = (Button) findViewById(R.id.btn_retry);
        retryBtn.setVisibility(View.GONE);
        backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(listener);
        backBtn.setVisibility(View.GONE);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        mainLayout.setVisibility(View.VISIBLE);

        // Must run after the views above are looked up, because it writes to them.
        setData();

    }


    /**
     * Fills the screen from the first non-null global response. A false status shows the cancel
     * icon, the back button, the server message and a beep. A true status builds a receipt
     * sentence and plays the message sound. If every global is null, the screen keeps its layout
     * defaults.
     */
    private void setData() {
        String receiptData="";

        if (Globals.tataCapitalPostPaymentResponse != null) {
            if(!Globals.tataCapitalPostPaymentResponse.isStatus()) {
                isSuccess = false;
                statusIv.setImageResource(R.drawable.cancle_icon);
                backBtn.setVisibility(View.VISIBLE);
                statusTv.setText(Globals.tataCapitalPostPaymentResponse.getMessage());
                audioId = R.raw.beep;
                play(audioId);
            } else {
                isSuccess = true;
                TataCapitalPostPaymentRespModel postPaymentRespModel = Globals.tataCapitalPostPaymentResponse.getData();
                if (postPaymentRespModel != null) {

                    // A missing amount becomes 0 so that unboxing and formatting never meet a
                    // null.
                    double dropAmount = 0;
                    Double d = postPaymentRespModel.getDropAmount();
                    if(d!=null) dropAmount = d;

                    // Set transaction data to text view
                    String timeStamp = postPaymentRespModel.getTransactionTimestamp();
                    String transDate = "";
                    String transtime = "";

                    if (Utils.isValidString(timeStamp)) {
                        // The timestamp is expected as day-month-year with 24-hour time. It is
                        // shown again as year/month/day plus a separate 24-hour time.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                        Date date = null;
                        try {
                            // A parse failure leaves date null, so the date and time parts of the
                            // receipt stay empty strings.
                            date = inputFormat.parse(timeStamp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (date != null) {
                            transDate = dateFormat.format(date);
                            transtime = timeFormat.format(date);
                        }
                    }

                    // The stop id and deposit slip number turn into empty text when missing, so
                    // the receipt never prints "null" for them.
                    String agentLoginId = postPaymentRespModel.getStopId();
                    if (!Utils.isValidString(agentLoginId)) {
                        agentLoginId = "";
                    }

                    String applId = postPaymentRespModel.getDepositeSlipNumber();
                    if (!Utils.isValidString(applId)) {
                        applId = "";
                    }
                    receiptData = "Dear Customer, Rs." + Utils.getFormattedPrice(dropAmount, "#,##,##,##0") + " has been deposited on " + transDate + " at " + transtime +
                            " hours for Stop ID " + agentLoginId + ", with Deposit Slip Number " + applId + "\n" + "PayHub - Partner Bank";


                    String receiptData2;
                    // For corporate 442 the wording comes from Globals.paymentResponse's amount
                    // and merchant transaction id, not from this response's model.
                    if (Globals.selectedCorporate == 442){
                        receiptData2 = "Dear Customer, Rs. " + Globals.paymentResponse.getData().getDropAmount() +
                                "has been deposited on " + transDate +
                                "at " + transtime +
                                "Hours for Loan ID with Deposit Slip Number " + Globals.paymentResponse.getData().getMerchantTxnId() + "\n" +
                                "PayHub";
                    } else {
                        receiptData2 = null;
                    }

                    // Corporate 442 shows the alternate wording; every other corporate shows the
                    // standard receipt.
                    if (Globals.selectedCorporate == 442){

                        statusTv.setText(receiptData2);
                    }else{
                        statusTv.setText(receiptData);
                    }
                    statusIv.setImageResource(R.drawable.right_icon);
                    audioId = R.raw.msgs;
                    play(audioId);

                }
            }

        }
        else if (Globals.tataAgentPostResponse != null) {

            // Failure path, the same as for the capital response: cancel icon, back button, server
            // message and a beep.
            if(!Globals.tataAgentPostResponse.isStatus()) {
                isSuccess = false;
                statusIv.setImageResource(R.drawable.cancle_icon);
                backBtn.setVisibility(View.VISIBLE);
                statusTv.setText(Globals.tataAgentPostResponse.getMessage());
                audioId = R.raw.beep;
                play(audioId);
            } else {
                isSuccess = true;
                // Same steps as the capital branch, but the Stop ID slot takes the agent login id
                // and the slip number slot takes the application id. There is no corporate 442
                // variant here.
                TataAgentPostResponseModel postPaymentRespModel = Globals.tataAgentPostResponse.getData();
                if (postPaymentRespModel != null) {

                    double dropAmount = 0;
                    Double d = postPaymentRespModel.getDropAmount();
                    if(d!=null) dropAmount = d;

                    // Set transaction data to text view
                    String timeStamp = postPaymentRespModel.getTransactionTimestamp();
                    String transDate = "";
                    String transtime = "";

                    if (Utils.isValidString(timeStamp)) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

                        Date date = null;
                        try {
                            date = inputFormat.parse(timeStamp);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (date != null) {
                            transDate = dateFormat.format(date);
                            transtime = timeFormat.format(date);
                        }
                    }

                    String agentLoginId = postPaymentRespModel.getAgentLoginId();
                    if (!Utils.isValidString(agentLoginId)) {
                        agentLoginId = "";
                    }

                    String applId = postPaymentRespModel.getApplId();
                    if (!Utils.isValidString(applId)) {
                        applId = "";
                    }
                    receiptData = "Dear Customer, Rs." + Utils.getFormattedPrice(dropAmount, "#,##,##,##0") + " has been deposited on " + transDate + " at " + transtime +
                            " hours for Stop ID " + agentLoginId + ", with Deposit Slip Number " + applId + "\n" + "PayHub - Partner Bank";

                    statusTv.setText(receiptData);
                    statusIv.setImageResource(R.drawable.right_icon);
                    audioId = R.raw.msgs;
                    play(audioId);

                }
            }

        }
        else if (Globals.paymentResponse != null) {
            // Generic response. Success builds one of three receipt wordings chosen by
            // Globals.selectedCorporate.
            if (Globals.paymentResponse.isStatus()) {
                isSuccess = true;
                String receiptData2 = "";
                PaymentResponseModel postPaymentRespModel = Globals.paymentResponse.getData();
                if (postPaymentRespModel != null) {

                    double dropAmount = 0;
                    Double d = postPaymentRespModel.getDropAmount();
                    if(d!=null) dropAmount = d;

                    String bcLoginId = postPaymentRespModel.getBcLoginId();
                    if (!Utils.isValidString(bcLoginId)) {
                        bcLoginId = "";
                    }

                    String superMerchant = postPaymentRespModel.getSuperMerchantName();
                    if (!Utils.isValidString(superMerchant)) {
                        superMerchant = "";
                    }

                    String agentId = postPaymentRespModel.getAgentLoginId();
                    if (!Utils.isValidString(agentId)) {
                        agentId = "";
                    }

                    String timeStamp = postPaymentRespModel.getTransactionTimestamp();
                    // Output is day-month-year followed by 12-hour time with an AM/PM marker.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy , hh:mm a", Locale.ENGLISH);

                    Date date = null;
                    try {
                        if (Utils.isValidString(timeStamp)) date = inputFormat.parse(timeStamp);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An empty string when the timestamp is missing or cannot be parsed.
                    String formattedDate = date != null ? outputFormat.format(date) : "";
                    Utils.logD("formattedDate"+formattedDate);

                    // The transaction id printed as the CMS Txn ID, or empty if it is invalid.
                    String transId = postPaymentRespModel.getFingpayTransactionId();
                    if (!Utils.isValidString(transId)) {
                        transId = "";
                    }


                    // Corporate 443 names the agent id. Corporates 1319 and 1230 take the super
                    // merchant name from selectedCorporateModel instead of from the response. Any
                    // other corporate names either the customer or the agent.
                    if (Globals.selectedCorporate == 443) {
                        receiptData = "Successful deposit of Rs." + Utils.getFormattedPrice(dropAmount, "#,##,##,##0") + " to " + bcLoginId + " for " + superMerchant + " by " + agentId + " on " +
                                formattedDate + "\nCMS Txn ID " + transId;

                    }else if (Globals.selectedCorporate == 1319 || Globals.selectedCorporate == 1230) {
                        Utils.logD("In else if Supermerchant id is of samplemart");
                        receiptData = "You have Successfully deposited Rs." + Utils.getFormattedPrice(dropAmount, "#,##,##,##0") + " for " +
                                Globals.selectedCorporateModel.getSuperMerchantName() + " on " + formattedDate +
                                " for CMS Txn ID " + transId + " at BC ID " + bcLoginId;


                    }else{
                        String customerName = postPaymentRespModel.getCustomerName();
                        if (!Utils.isValidString(customerName)) {
                            customerName = "";
                        }
                        // Customer flows name the customer; all others name the agent login id.
                        String name = isCustomer ? customerName : agentId;
                        receiptData = "Successful deposit of Rs." + Utils.getFormattedPrice(dropAmount, "#,##,##,##0") + " to " + bcLoginId + " for " + superMerchant + " by " + name + " on " +
                                formattedDate + "\nCMS Txn ID " + transId;

                        // Corporate 442 also gets a second wording, with year/month/day and
                        // 24-hour time built from the same parsed date.
                        if (Globals.selectedCorporate == 442){
                            receiptData2 = "Dear Customer, Rs. " + Globals.paymentResponse.getData().getDropAmount() +
                                    " has been deposited on " + (date != null ? new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date) : "") +
                                    " at " + (date != null ? new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date) : "") +
                                    " Hours for Loan ID with Deposit Slip Number " + Globals.paymentResponse.getData().getMerchantTxnId() + "\n" +
                                    "PayHub";
                        }

                    if (Globals.selectedCorporate == 442){

                        statusTv.setText(receiptData2);
                    }else {
                        statusTv.setText(receiptData);
                    }

                    }
                } else {
                    // With no data model, only the generic success string is shown.
                    receiptData = getString(R.string.success);
                }
                // Sets the final text again: corporate 442 with a model shows the alternate
                // wording, and every other case shows receiptData.
                if (Globals.selectedCorporate == 442 && postPaymentRespModel != null) {
                    statusTv.setText(receiptData2);
                } else {
                    statusTv.setText(receiptData);
                }
                statusIv.setImageResource(R.drawable.right_icon);
                audioId = R.raw.msgs;
                play(audioId);
            } else {
                // Failure path: cancel icon, back button visible, server message and a beep.
                isSuccess = false;
                statusIv.setImageResource(R.drawable.cancle_icon);
                backBtn.setVisibility(View.VISIBLE);
                statusTv.setText(Globals.paymentResponse.getMessage());
                audioId = R.raw.beep;
                play(audioId);
            }
        }
    }


    /**
     * Returns the generic response to the caller. The status goes in TRANS_STATUS and the server
     * message in MESSAGE; TXN_ID and the raw TRANS_TIMESTAMP are added only when they are valid
     * strings. RESULT_OK is used even when the status is false, so callers must read TRANS_STATUS.
     */
    public void close(PaymentResponse response) {
        Utils.logD("close : " + response.toString());

        String msg = response.getMessage();
        Toast.makeText(context, "message :" + msg, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", response.isStatus());
        Utils.logD("TRANS_STATUS : true");
        intent.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);
        PaymentResponseModel model = response.getData();
        if (model != null) {
            String txnId = model.getMerchantTxnId();
            if (Utils.isValidString(txnId)) {
                intent.putExtra("TXN_ID", txnId);
                Utils.logD("TX_ID : " + txnId);
            }
            String timestamp = model.getTransactionTimestamp();
            if (Utils.isValidString(timestamp)) {
                intent.putExtra("TRANS_TIMESTAMP", timestamp);
                Utils.logD("TRANS_TIMESTAMP : " + timestamp);
            }

        }

        Utils.logD("Result ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Same result contract as the generic overload, built from the capital post-payment response's
     * merchant transaction id and its unformatted timestamp.
     */
    public void close(TataCapitalPostPaymentResponse response) {
        Utils.logD("close : " + response.toString());

        String msg = response.getMessage();
        Toast.makeText(context, "message :" + msg, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", response.isStatus());
        Utils.logD("TRANS_STATUS : true");
        intent.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);
        TataCapitalPostPaymentRespModel model = response.getData();
        if (model != null) {
            String txnId = model.getMerchantTxnId();
            if (Utils.isValidString(txnId)) {
                intent.putExtra("TXN_ID", txnId);
                Utils.logD("TX_ID : " + txnId);
            }
            String timestamp = model.getTransactionTimestamp();
            if (Utils.isValidString(timestamp)) {
                intent.putExtra("TRANS_TIMESTAMP", timestamp);
                Utils.logD("TRANS_TIMESTAMP : " + timestamp);
            }

        }

        Utils.logD("Result ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Same result contract again, built from the agent post response's model.
     */
    public void close(TataAgentPostResponse response) {
        Utils.logD("close : " + response.toString());

        String msg = response.getMessage();
        Toast.makeText(context, "message :" + msg, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", response.isStatus());
        Utils.logD("TRANS_STATUS : true");
        intent.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);
        TataAgentPostResponseModel model = response.getData();
        if (model != null) {
            String txnId = model.getMerchantTxnId();
            if (Utils.isValidString(txnId)) {
                intent.putExtra("TXN_ID", txnId);
                Utils.logD("TX_ID : " + txnId);
            }
            String timestamp = model.getTransactionTimestamp();
            if (Utils.isValidString(timestamp)) {
                intent.putExtra("TRANS_TIMESTAMP", timestamp);
                Utils.logD("TRANS_TIMESTAMP : " + timestamp);
            }

        }

        Utils.logD("Result ok");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the policy settings screen replays the stored sound once access is
        // granted. Otherwise it stays silent.
        if (requestCode == DND_REQUEST) {
            if (((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                play(audioId);
            }

        }
        // Called after the policy check, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the result through the matching close overload, using the same priority of globals
     * as setData and the home button, before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (Globals.tataCapitalPostPaymentResponse != null)
            close(Globals.tataCapitalPostPaymentResponse);
        else if (Globals.tataAgentPostResponse != null)
            close(Globals.tataAgentPostResponse);
        else
            close(Globals.paymentResponse);
        super.onBackPressed();
    }
}
