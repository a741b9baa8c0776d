// Stand-in for the Printooth library's printer-choosing screen (the library is not served by any registry
// reached here): lists the paired Bluetooth devices; the one tapped is saved in Paper as the paired printer.
package com.mazenrashed.printooth.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.work.impl.model.t_2;
import com.mazenrashed.printooth.data.PairedPrinter;
import io.paperdb.Paper;
import java.util.ArrayList;
import java.util.List;

public class ScanningActivity extends Activity {
    public ArrayAdapter<String> adapter;
    /** The devices listed. */
    public final List<BluetoothDevice> b = new ArrayList<>();
    /** The screen's Bluetooth helper. */
    public t_2 bluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Paper.init(this);
        bluetooth = new t_2(this);
        bluetooth.c = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        List<BluetoothDevice> devices = b;
        devices.addAll(((android.bluetooth.BluetoothAdapter) bluetooth.c).getBondedDevices());
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            Paper.book().write("paired printer", new PairedPrinter(device.getName(), device.getAddress()));
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
