/*
 * Ends the payment flow by returning the stored Globals.paymentResponse to the activity that
 * started the flow. The result intent carries TRANS_STATUS, MESSAGE and, when present, TXN_ID and
 * TRANS_TIMESTAMP. Both the receipt button and Back lead to close when a response with data
 * exists; otherwise Back returns RESULT_CANCELED. Playing a sound first needs notification-policy
 * access: without it the settings page opens, and the sound is played when the user comes back
 * with RESULT_OK.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponseModel;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

public class Successscreen extends BaseActivity {

    private TextView statusTv,
            balanceTv,
            balanceETv, transIdTv,headingTv;

    private ImageView statusIv;

    private LinearLayout miniStatementLayout,mainLayout;

    private ListView miniStatementLv;

    /**
     * Starts true, and only showData sets it from the response status code.
     */
    private boolean isSuccess = true;

    private Button printBtn;

    private long status;

    private Context context;

    /**
     * Request code for the notification-policy settings page, matched in onActivityResult.
     */
    public static final int DND_REQUEST = 1;


    private TextView versionTv;

    /**
     * The last sound passed to play, kept so it can be replayed after the user grants access in
     * settings.
     */
    private int audioId;
    private int type;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_screen);

        EdgeToEdge.enable(this);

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

        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = this;

        versionTv = (TextView) findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }


        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        statusTv = (TextView) findViewById(R.id.tv_status_msg);

        printBtn = (Button) findViewById(R.id.btn_print_receipt);
        printBtn.setOnClickListener(listener);

    }

    /**
     * The receipt button does not print here; it ends the screen by returning the stored payment
     * response.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            int buttonId = view.getId();

            if (buttonId == R.id.btn_print_receipt) {
                Successscreen.this.close(Globals.paymentResponse);
            }
        }
    };




    /**
     * Status code 10000 counts as success and gets the success text and sound; any other code
     * shows the server message and plays the beep.
     */
    private void showData() {

        if (Globals.confirmresponse != null) {

            mainLayout.setVisibility(View.VISIBLE);


            GeneralResponse response = Globals.confirmresponse;

            if (response != null) {

                status = response.getStatusCode();
                isSuccess = status == 10000 ? true : false;
            }

            if (isSuccess) {


                statusTv.setText(getString(R.string.success));
                statusIv.setImageResource(R.drawable.right_icon);
                // The id is stored before playing so onActivityResult can replay the same sound.
                play(audioId=R.raw.msgs);
                printBtn.setVisibility(View.VISIBLE);


            } else {
                statusTv.setText(Globals.confirmresponse.getMessage());
                play(audioId=R.raw.beep);
                printBtn.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Copies the response into the result intent and always finishes with RESULT_OK. TXN_ID and
     * TRANS_TIMESTAMP are added only when the data object exists and the value is non-empty, so
     * callers must handle both being absent.
     */
    public void close(PaymentResponse confirmresponse) {
        Utils.logD("close : "+confirmresponse.toString());

        String msg = confirmresponse.getMessage();
        Toast.makeText(context,"message :"+msg,Toast.LENGTH_SHORT).show();

        Intent result = new Intent();
        result.putExtra("TRANS_STATUS", confirmresponse.isStatus());
        Utils.logD("TRANS_STATUS : true");
        result.putExtra("MESSAGE", msg);
        Utils.logD("MESSAGE : " + msg);

        PaymentResponseModel data = confirmresponse.getData();
        String token;
        if (data != null){
            token = data.getMerchantTxnId();

            if (Utils.isValidString(token)){
                result.putExtra("TXN_ID", token);
                Utils.logD("TX_ID : " + token);
            }

            String transactionTimestamp = data.getTransactionTimestamp();
            if (Utils.isValidString(transactionTimestamp)) {
                result.putExtra("TRANS_TIMESTAMP", transactionTimestamp);
                Utils.logD("TRANS_TIMESTAMP : " + transactionTimestamp);
            }


        }


        Utils.logD("Result ok");
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The stored sound is replayed only when the settings page returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case DND_REQUEST:
                if (resultCode == RESULT_OK) {
                    play(audioId);
                    break;
                }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Plays the sound only if notification-policy access is already granted; otherwise it opens
     * the settings page so the user can grant access, and any failure is logged instead of thrown.
     */
    private void play(int audioId) {

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.isNotificationPolicyAccessGranted()) {


                Utils.playAudioList(context, audioId);
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, DND_REQUEST);

                } catch (Exception e) {
                    Utils.logE(e.toString());
                }

            }
        } catch (Exception e) {
            Utils.logE(e.toString());
        }

    }

    /**
     * A response with data goes back through close, like the receipt button; otherwise the caller
     * gets RESULT_CANCELED with no extras.
     */
    @Override
    public void onBackPressed() {

        if (Globals.paymentResponse != null && Globals.paymentResponse.getData() != null) {

            close(Globals.paymentResponse);

        }else{
            setResult(RESULT_CANCELED);
            finish();
        }

        super.onBackPressed();

    }


}
