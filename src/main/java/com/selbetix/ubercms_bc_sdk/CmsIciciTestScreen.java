/*
 * Shows the outcome of a cash deposit stored in Globals.cashDepositResponse. Status code 10000
 * fills the receipt fields and plays a success tone; any other code shows the server message,
 * hides the BC details and swaps the OK button for retry. Both buttons only go back. A tone needs
 * notification policy access; without it the user is sent to that settings screen, and
 * onActivityResult plays the remembered tone on return if access was then granted.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

public class CmsIciciTestScreen extends BaseActivity {

    /**
     * Request code that marks the return from the notification policy settings screen.
     */
    public static final int DND_REQUEST = 1;

    private ImageView statusIv;
    private TextView statusTv;
    /**
     * Starts as true and is recomputed in showData from the status code.
     */
    private boolean isSuccess = true;
    private long status;

    private Button okBtn;
    private Button retryBtn;
    private ImageView photoIv;
    /**
     * Remembered so the same tone can be played after the user grants access.
     */
    private int audioId;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView transIdTv;

    private LinearLayout mainLayout;
    private LinearLayout bcLayout;

    private Context context;

    private TextView versionTv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_success);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), CmsIciciTestScreen::applyWindowInsets);

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;

        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)){
            versionTv.setText("Version : " + version);
        }

        // tv1 to tv10 show, in order, UTR, transaction date, slip number, stop id, customer code,
        // hierarchy code, denomination details, depositor mobile number, retailer code and amount.
        tv1 = findViewById(R.id.tv_utr);
        tv2 = findViewById(R.id.tv_trans_date);
        tv4 = findViewById(R.id.tv_stop_id);
        tv3 = findViewById(R.id.tv_slip_num);
        tv5 = findViewById(R.id.tv_cust_code);
        tv6 = findViewById(R.id.tv_hie_code);
        tv7 = findViewById(R.id.tv_denomination_details);
        tv8 = findViewById(R.id.tv_depo_monile_num);
        tv9 = findViewById(R.id.tv_retailer_code);
        tv10 = findViewById(R.id.tv_amount_icic);
        statusIv = findViewById(R.id.iv_status);
        statusTv = findViewById(R.id.tv_status_msg);
        bcLayout = findViewById(R.id.bc_layout);
        okBtn = findViewById(R.id.btn_ok);

        okBtn.setOnClickListener(listener);
        retryBtn = findViewById(R.id.btn_retry);
        retryBtn.setOnClickListener(listener);
        mainLayout = findViewById(R.id.layout_main);

        // showData, which also makes the main layout visible, runs only when the response carries
        // data; otherwise only a NO DATA alert is shown.
        if (Globals.cashDepositResponse.getData() != null){

            Utils.logD("data");
            showData();
        }else {
            Utils.showSimpleAlert(CmsIciciTestScreen.this, "NO DATA");
        }
    }

    /**
     * Same inset handling as the scan screen: system bar padding, with the bottom replaced by the
     * keyboard height while it shows.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets =
                insets.getInsets(WindowInsetsCompat.Type.ime());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // keep the content above the soft keyboard while it is shown
        if (imeInsets.bottom > 0) {
            v.setPadding(v.getPaddingLeft(),v.getPaddingTop(),v.getPaddingRight(), imeInsets.bottom);
        }
        return insets;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_ok) {
                goHome();
            } else if (id == R.id.btn_retry) {
                goRetry();
            }
        }
    };

    /**
     * OK and retry both just leave this screen.
     */
    private void goHome(){
        onBackPressed();
    }

    private void goRetry(){
        onBackPressed();
    }

    /**
     * Plays the tone only when notification policy access is granted. Otherwise it opens the
     * settings screen for that access, and the tone waits for onActivityResult.
     */
    private void play(int tone){
        try {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            boolean isGranted = manager.isNotificationPolicyAccessGranted();

            if (isGranted){
                Utils.playAudioList(context, tone);
            }else {
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, DND_REQUEST);

                }catch (Exception e){
                    Utils.logE(e.toString());
                }
            }
        }catch (Exception e){
            Utils.logE(e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The tone is replayed only if access is now granted; a refusal stays silent and does not
        // prompt again.
        if (requestCode == DND_REQUEST && ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            play(audioId);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void showData(){
        mainLayout.setVisibility(View.VISIBLE);
        if (Globals.cashDepositResponse != null){
            status = Globals.cashDepositResponse.getStatusCode();

            // Status 10000 counts as success, and any other code, as failure.
            isSuccess = status == 10000L;
        }
        if (isSuccess){
            Utils.logD("success");
            audioId = R.raw.msgs;
            play(audioId);

            String amount = String.valueOf(Globals.cashDepositResponse.getData().getAmount());
            String custId = Globals.cashDepositResponse.getData().getCustomerId();
            String bcName = Globals.cashDepositResponse.getData().getMerchantLoginId();
            String fingPayId = Globals.cashDepositResponse.getData().getFingpayTransactionID();

            statusIv.setImageResource(R.drawable.right_icon);
            statusTv.setText("You have successfully deposited Rs: "+amount+" to Contoso Energy with Customer ID -"+custId+" at Fabrikam BC ("+bcName+") TxnId #"+fingPayId);

            String utr = Globals.cashDepositResponse.getData().getuTR();
            if (Utils.isValidString(utr)){
                Utils.logD("utr :" + utr);
            }
            // The UTR is shown even when invalid; the validity check only guards the log line. The
            // same holds for the fields below, except date and amount.
            tv1.setText(utr);

            String transdate = Globals.cashDepositResponse.getData().getTransactionDate();
            if (Utils.isValidString(transdate)){
                tv2.setText(transdate);
            }

            String cd = Globals.cashDepositResponse.getData().getDepositSlipNumber();
            if (Utils.isValidString(cd)){
                Utils.logD("co :" + cd);
            }
            tv3.setText(cd);

            String op = Globals.cashDepositResponse.getData().getStopID();
            if (Utils.isValidString(op)){
                Utils.logD("co :" + op);
            }
            tv4.setText(op);

            String ctc = Globals.cashDepositResponse.getData().getCustomerCode();
            if (Utils.isValidString(ctc)){
                Utils.logD("co :" + ctc);
            }
            tv5.setText(ctc);

            String hc = Globals.cashDepositResponse.getData().getHierarchyCode();
            if (Utils.isValidString(hc)){
                Utils.logD("co :" + hc);
            }
            tv6.setText(hc);


            String geo = Globals.cashDepositResponse.getData().getDenominationDetails();
            if (Utils.isValidString(geo)){
                Utils.logD("co :" + geo);
            }
            tv7.setText(geo);


            String trans = Globals.cashDepositResponse.getData().getDepositorMobileNumber();
            if (Utils.isValidString(trans)){
                Utils.logD("co :" + trans);
            }
            tv8.setText(trans);

            String re = Globals.cashDepositResponse.getData().getRetailerCode();
            if (Utils.isValidString(re)){
                Utils.logD("co :" + re);
            }
            tv9.setText(re);

            if (Utils.isValidString(amount)){
                tv10.setText(amount);
            }

        }else{
            Utils.logD("Failure");
            statusIv.setImageResource(R.drawable.cancle_icon);
            audioId = R.raw.beep;
            play(audioId);
            // On failure, retry replaces OK, the BC layout is hidden, and the status text is the
            // server message.
            okBtn.setVisibility(View.GONE);
            retryBtn.setVisibility(View.VISIBLE);
            statusTv.setText(Globals.cashDepositResponse.getMessage());
            bcLayout.setVisibility(View.GONE);
        }
    }



}
