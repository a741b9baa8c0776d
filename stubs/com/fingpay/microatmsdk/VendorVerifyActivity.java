// Stand-in for the micro-ATM SDK's card screen (outside SDK): holds what the key and card-read tasks read and
// write, under both the short and the long names the tasks use. Extras as the login screen's; the reader is the
// one the reader screen connected (AppState.deviceSerialNumber).
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fingpay.microatmsdk.data.CardDetails;
import com.google.gson.Gson;

import app.util2.AppUtils;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = a = this;
        keyHolder = y = new StorageHolder(this);
        e = getIntent().getStringExtra("merchantUserId");
        d = getIntent().getStringExtra("superMerchantId");
        q = getIntent().getStringExtra("imei");
        Z = serialNumber = AppState.deviceSerialNumber;
    }

    /** The reader's keys are fetched: they are the keys the reader is given next. */
    public void d() {
        AppState.ipekData = AppState.keysResponseModel;
    }

    /** A key step has ended. */
    public static void j(VendorVerifyActivity activity) {
        AppUtils.dismissProgressDialog();
    }
}
