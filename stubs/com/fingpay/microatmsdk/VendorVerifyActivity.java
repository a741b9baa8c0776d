// Stand-in for the micro-ATM SDK's card screen (outside SDK): holds what the key and card-read tasks read and
// write, under both the short and the long names the tasks use.
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fingpay.microatmsdk.data.CardDetails;
import com.google.gson.Gson;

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
    }
}
