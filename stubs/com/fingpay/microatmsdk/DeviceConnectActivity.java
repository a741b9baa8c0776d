// Stand-in for the micro-ATM SDK's reader screen (outside SDK): holds what the reader-connect and firmware
// tasks read and write. Extras as the login screen's. It lists the paired devices; picking one connects it. A
// newly connected reader's firmware is reported next; an authorised reader goes on to the card screen.
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fingpay.microatmsdk.data.GetFwVersionsReqModel;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.gson.Gson;
import com.mf.mpos.pub.result.TextPairResult;

import app.keys2.MicroAtmAsyncTask;
import app.runner.PreferenceStore;
import garteto.AlertMessageDialog;

import java.util.ArrayList;
import java.util.List;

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
    /** The discovery receiver set up again after a failed connect. */
    public BroadcastReceiver d;
    /** The reader's report shown after connecting. */
    public TextPairResult posInfo;
    /** The screen's steps the reader tasks continued it with, in order. */
    public final List<String> steps = new ArrayList<>();
    /** The status line, then the paired devices to pick from. */
    public LinearLayout devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        D = new StorageHolder(this);
        K = new TextView(this);
        devices = new LinearLayout(this);
        devices.setOrientation(LinearLayout.VERTICAL);
        devices.addView(K);
        setContentView(devices);
        c = BluetoothAdapter.getDefaultAdapter();
        i = getIntent().getStringExtra("merchantUserId");
        g = getIntent().getStringExtra("superMerchantId");
        v = getIntent().getStringExtra("imei");
        for (BluetoothDevice device : c.getBondedDevices()) {
            TextView item = new TextView(this);
            item.setText(device.getName() + " " + device.getAddress());
            item.setOnClickListener(view -> new MicroAtmAsyncTask(new l4_2(this, 14), 0).execute(new BluetoothDevice[]{device}));
            devices.addView(item);
        }
    }

    /** Shows the connected reader's report. */
    public void b(TextPairResult info) { posInfo = info; }

    /** The firmware check of a newly connected reader comes next: its answer is kept under the reader's serial. */
    public void c() {
        steps.add("c");
        ((PreferenceStore) D.c).put("newDeviceSNO", posInfo.firstText);
        new MicroAtmAsyncTask(this, 1).execute(new GetFwVersionsReqModel[]{new GetFwVersionsReqModel(posInfo.firstText, posInfo.secondText)});
    }

    /** The connect failed: discovery starts again. */
    public void a() {
        steps.add("a");
        c.startDiscovery();
    }

    /** The reader is authorised: on to the card screen, which the host's result is owed by now. */
    public void d() {
        steps.add("d");
        startActivity(new Intent(this, VendorVerifyActivity.class).putExtras(getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /** The reader is not authorised. */
    public void e() { steps.add("e"); }
}
