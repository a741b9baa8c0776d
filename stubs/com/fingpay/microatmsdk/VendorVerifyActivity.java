// Stand-in for the micro-ATM SDK's card screen (outside SDK): holds what the key and card-read tasks read and
// write, under both the short and the long names the tasks use. Extras as the login screen's, and the chosen
// transactionType and amount; the reader is the one the reader screen connected (AppState.deviceSerialNumber).
// It starts the key steps: the daily check of the reader's stored keys, or for a reader with none the keys'
// fetch, then their load and check. Its proceed button builds the card read request; the read follows.
// A card read (for a PIN change or reset, after the new PIN) goes on to the transaction screen (PostDataActivity).
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.KeysReqModel;
import com.google.gson.Gson;

import app.keys2.KeyLoadAsyncTask;
import app.keys2.KeysFetchTask;
import app.keys2.VendorVerifyTask;
import app.util2.AppUtils;
import garteto.AlertMessageDialog;
import keys.KeyManager;
import state.AppState;
import transaction.TransRequest;

public class VendorVerifyActivity extends Activity {
    public VendorVerifyActivity a;
    public Context context;
    public final Gson B = new Gson();
    public StorageHolder y;
    public StorageHolder keyHolder;
    public String q;
    public String d;
    public String e;
    public String Z;
    public String serialNumber;
    public int b1;
    public int x = -1;
    public int transactionType = -1;
    public String amount;
    public CardDetails cardDetails;
    public ImageView cardImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView proceed;
    public String holderName;
    public String pan;
    public String track1Data;
    public String[] publicKeys;
    public TransRequest transRequest = new TransRequest();
    public boolean transacting;
    /** The screen's steps the key tasks continued it with, in order. */
    public final List<String> steps = new ArrayList<>();
    public String authKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = a = this;
        keyHolder = y = new StorageHolder(this);
        e = getIntent().getStringExtra("merchantUserId");
        d = getIntent().getStringExtra("superMerchantId");
        q = getIntent().getStringExtra("imei");
        Z = serialNumber = AppState.deviceSerialNumber;
        transactionType = getIntent().getIntExtra("transactionType", -1);
        amount = getIntent().getStringExtra("amount");
        cardImage = new ImageView(this);
        titleText = new TextView(this);
        subtitleText = new TextView(this);
        proceed = new TextView(this);
        proceed.setOnClickListener(view -> {
            AppState.errorMessage = "";
            new VendorVerifyTask(this, 9).execute();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cardImage);
        layout.addView(titleText);
        layout.addView(subtitleText);
        layout.addView(proceed);
        setContentView(layout);
        if (((KeyManager) y.d).loadKeysData(serialNumber) == null) {
            KeysReqModel request = new KeysReqModel();
            request.setMposSerialNumber(serialNumber);
            new KeysFetchTask(this).execute(new KeysReqModel[]{request});
        } else {
            new KeyLoadAsyncTask(this).execute();
        }
    }

    /** The card read request is built: the read may start unless it failed (its error is shown) or the screen is closing. */
    public static boolean isReady(VendorVerifyActivity activity) {
        if (AppUtils.hasText(AppState.errorMessage)) {
            new AlertMessageDialog(activity, AppState.errorMessage).show();
            return false;
        }
        return !activity.isFinishing();
    }

    /** Reads the card (VendorVerifyTask action 5). */
    public void startCardRead() {
        new VendorVerifyTask(this, 5).execute();
    }

    /** The card is read (or its new PIN entered): the transaction screen posts it. */
    public static void startVerification(VendorVerifyActivity activity, String cardData, String holderName) {
        activity.startActivity(new Intent(activity, PostDataActivity.class).putExtras(activity.getIntent())
                .putExtra("transactionType", activity.transactionType));
        activity.finish();
    }

    public void continueAfterEmvParams() { steps.add("continueAfterEmvParams"); }

    public void continueAfterEmv() { steps.add("continueAfterEmv"); }

    public void continueAfterAids() { steps.add("continueAfterAids"); }

    public void continueAfterPublicKeys() { steps.add("continueAfterPublicKeys"); }

    /** The card is read for a PIN change or reset: the new PIN is keyed on the reader (VendorVerifyTask action 3). */
    public void requestNewPin() {
        steps.add("requestNewPin");
        new VendorVerifyTask(this, 3).execute();
    }

    /** The reader's keys are fetched: they are the keys the reader is given next, then checked. */
    public void d() {
        AppState.ipekData = AppState.keysResponseModel;
        runOnUiThread(() -> new VendorVerifyTask(this, 4).execute());
    }

    /** A key step has ended. */
    public static void j(VendorVerifyActivity activity) {
        AppUtils.dismissProgressDialog();
    }

    /** The cached EMV parameters go to the reader next. */
    public void g() { steps.add("g"); }

    /** The EMV parameters are fetched first. */
    public void f() { steps.add("f"); }

    /** The auth key is in; the card step follows. */
    public void o() { steps.add("o"); }

    /** The stored keys are still good: the screen goes on with the chosen transaction. */
    public void h() { steps.add("h"); }

    public void i() { steps.add("i"); }

    public void k() { steps.add("k"); }

    public void l() { steps.add("l"); }

    /** The reader's auth key (pair-swapped) is kept for the card step. */
    public static void b(VendorVerifyActivity activity, String key) throws IOException {
        activity.authKey = key;
    }
}
