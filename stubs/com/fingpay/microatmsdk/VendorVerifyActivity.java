// Stand-in for the micro-ATM SDK's card screen (outside SDK): holds what the key and card-read tasks read and
// write, under both the short and the long names the tasks use. Extras as the login screen's, and the chosen
// transactionType and amount; the reader is the one the reader screen connected (AppState.deviceSerialNumber).
// It starts the key steps: the daily check of the reader's stored keys, or for a reader with none the keys'
// fetch, then their load and check. A passed check goes on to the EMV step: the EMV parameters, AIDs and CA public
// keys (fetched first unless cached) are loaded into the reader, then the card read request is built and the read
// follows. Keys loaded today go on to the EMV step too, for the transaction the host chose (x, -1 for none). These
// steps are called from the tasks' background work, so each next task starts on the UI thread.
// A card read (for a PIN change or reset, after the new PIN) goes on to the transaction screen (PostDataActivity).
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.EmvAidParamsRespModel;
import com.fingpay.microatmsdk.data.KeysReqModel;
import com.google.gson.Gson;

import app.keys2.KeyLoadAsyncTask;
import app.keys2.KeysFetchTask;
import app.keys2.VendorVerifyTask;
import app.runner.PreferenceStore;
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
        x = transactionType = getIntent().getIntExtra("transactionType", -1);
        amount = getIntent().getStringExtra("amount");
        cardImage = new ImageView(this);
        titleText = new TextView(this);
        subtitleText = new TextView(this);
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
                .putExtra("transactionType", activity.transactionType).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        activity.finish();
    }

    /** The EMV parameters are in the reader: its AIDs follow (VendorVerifyTask action 1). */
    public void continueAfterEmvParams() {
        steps.add("continueAfterEmvParams");
        runOnUiThread(() -> new VendorVerifyTask(this, 1).execute());
    }

    public void continueAfterEmv() { steps.add("continueAfterEmv"); }

    /** The AIDs are in the reader: the CA public keys follow (VendorVerifyTask action 2). */
    public void continueAfterAids() {
        steps.add("continueAfterAids");
        runOnUiThread(() -> new VendorVerifyTask(this, 2).execute());
    }

    /** The CA public keys are in the reader: the card read request is built, then the card read (action 7). */
    public void continueAfterPublicKeys() {
        steps.add("continueAfterPublicKeys");
        runOnUiThread(() -> new VendorVerifyTask(this, 7).execute());
    }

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

    /** The cached EMV parameters, AIDs and CA public keys go to the reader next (VendorVerifyTask action 0). */
    public void g() {
        steps.add("g");
        runOnUiThread(() -> {
            AppState.terminalConfig = B.fromJson(((PreferenceStore) y.c).get("EMV_AID_PARAMS_RESPMODEL"), EmvAidParamsRespModel.class);
            publicKeys = AppState.terminalConfig.getPublicKeys().toArray(new String[0]);
            new VendorVerifyTask(this, 0).execute();
        });
    }

    /** The EMV parameters are fetched first (KeyLoadAsyncTask type 1), then cached. */
    public void f() {
        steps.add("f");
        runOnUiThread(() -> new KeyLoadAsyncTask(this, 1).execute());
    }

    /** The auth key is in; the card step follows. */
    public void o() { steps.add("o"); }

    /** The stored keys are still good: the screen goes on with the chosen transaction, from the EMV step. */
    public void h() {
        steps.add("h");
        emvStep();
    }

    public void i() {
        steps.add("i");
        emvStep();
    }

    public void k() {
        steps.add("k");
        emvStep();
    }

    public void l() {
        steps.add("l");
        emvStep();
    }

    /** The EMV step as after a passed key check: from the cached EMV parameters (g), else from their fetch (f). */
    private void emvStep() {
        String cached = ((PreferenceStore) y.c).get("EMV_AID_PARAMS_RESPMODEL");
        if (cached != null && !cached.isEmpty()) {
            g();
        } else {
            f();
        }
    }

    /** The reader's auth key (pair-swapped) is kept for the card step. */
    public static void b(VendorVerifyActivity activity, String key) throws IOException {
        activity.authKey = key;
    }
}
