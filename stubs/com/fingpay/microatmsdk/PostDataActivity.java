// Stand-in for the micro-ATM SDK's transaction screen (outside SDK): holds what the transaction task reads
// and writes and starts it with the card read (AppState.cardDetails). Extras: transactionType, merchantUserId,
// superMerchantId, imei. Its answer goes back as the result extra "response" (JSON), or "message" on an error.
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.keys2.StatusPollTimer;
import app.keys2.TransactionAsyncTask;
import com.fingpay.microatmsdk.data.MicroAtmPaymentReqModel;
import com.google.gson.Gson;

import garteto.AlertMessageDialog;
import state.AppState;

public class PostDataActivity extends Activity {
    public PostDataActivity a;
    public TextView b;
    public String d;
    public String e;
    public String i;
    public String l;
    public int s;
    public final Gson u = new Gson();
    public StatusPollTimer z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        b = new TextView(this);
        setContentView(b);
        s = getIntent().getIntExtra("transactionType", -1);
        e = getIntent().getStringExtra("merchantUserId");
        d = getIntent().getStringExtra("superMerchantId");
        l = getIntent().getStringExtra("imei");
        i = e + System.currentTimeMillis();
        new TransactionAsyncTask(this, 1).execute(new MicroAtmPaymentReqModel[]{new MicroAtmPaymentReqModel(e, d, i, AppState.cardDetails)});
    }

    /** Shows an error; closing it ends the screen with the message. */
    public void a(String message) {
        runOnUiThread(() -> {
            setResult(RESULT_CANCELED, new Intent().putExtra("message", message));
            new AlertMessageDialog(this, message) {
                @Override
                public void onOk() {
                    super.onOk();
                    finish();
                }
            }.show();
        });
    }

    /** Ends the screen with the service's answer. */
    public static void b(PostDataActivity activity) {
        activity.runOnUiThread(() -> {
            activity.setResult(RESULT_OK, new Intent().putExtra("response", activity.u.toJson(AppState.transactionResponse)));
            activity.finish();
        });
    }
}
