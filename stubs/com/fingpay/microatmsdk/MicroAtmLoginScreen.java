// Stand-in for the micro-ATM SDK's login screen (outside SDK): holds what the login task reads and writes,
// starts the login with the host's extras and goes on to the reader screen, handing on the host's result. Extras: merchantUserId,
// merchantPassword, superMerchantId, imei, merchantDetails.
package com.fingpay.microatmsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fingpay.microatmsdk.data.MerchantRegistrationData;
import com.google.gson.Gson;

import app.keys2.MicroAtmAsyncTask;
import garteto.AlertMessageDialog;

public class MicroAtmLoginScreen extends Activity {
    public MicroAtmLoginScreen a;
    public StorageHolder b;
    public final Gson c = new Gson();
    public AlertMessageDialog d;
    public String e;
    public String f;
    public String g;
    public String u;
    public final String[] B = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    public final String[] C = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        b = new StorageHolder(this);
        g = getIntent().getStringExtra("merchantUserId");
        f = getIntent().getStringExtra("superMerchantId");
        u = getIntent().getStringExtra("imei");
        e = getIntent().getStringExtra("merchantDetails");
        new MicroAtmAsyncTask(this, 2).execute(new MerchantRegistrationData[]{
                new MerchantRegistrationData(g, getIntent().getStringExtra("merchantPassword"), f)});
    }

    /** Logged in with the micro ATM enabled: on to the reader screen, which the host's result is owed by now. */
    public void d() {
        startActivity(new Intent(this, DeviceConnectActivity.class).putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
