// Stand-in for the micro-ATM SDK's reader screen (outside SDK): holds what the reader-connect and firmware
// tasks read and write. Extras as the login screen's.
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import garteto.AlertMessageDialog;

public class DeviceConnectActivity extends Activity {
    public DeviceConnectActivity a;
    public final Gson B = new Gson();
    public AlertMessageDialog C;
    public StorageHolder D;
    public TextView K;
    public BluetoothAdapter c;
    public int f;
    public String g;
    public String i;
    public String v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        D = new StorageHolder(this);
        K = new TextView(this);
        setContentView(K);
        c = BluetoothAdapter.getDefaultAdapter();
        i = getIntent().getStringExtra("merchantUserId");
        g = getIntent().getStringExtra("superMerchantId");
        v = getIntent().getStringExtra("imei");
    }
}
