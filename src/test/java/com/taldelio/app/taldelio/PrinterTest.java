package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import com.mazenrashed.printooth.data.PairedPrinter;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import io.paperdb.Paper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    /** Calls a printooth method from Dart's end; the reply value, or "error CODE". */
    private static Object call(Activity activity, String method, Object arguments) {
        List<Object> reply = new ArrayList<>();
        new MethodChannel(((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getDartSide(), "printooth")
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply.add(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.add("error " + errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        reply.add("not implemented");
                    }
                });
        return reply.get(0);
    }

    @Test
    public void aChosenPrinterReceivesTheReceipt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Receipt printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        Activity activity = Start.launch();
        assertEquals(true, call(activity, "hasPermission", null));

        // changePrinter opens the scanning screen; the user taps the paired printer.
        assertEquals(null, call(activity, "changePrinter", null));
        Intent scanning = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(scanning.getComponent().getClassName()).asSubclass(Activity.class), scanning).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(0);
        assertEquals("Receipt printer", call(activity, "getPairedPrinter", null));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Amount", "100");
        data.put("status", "SUCCESS");
        Map<String, Object> statement = new LinkedHashMap<>();
        statement.put("date", "01/02");
        statement.put("txnType", "CR");
        statement.put("amount", "100");
        statement.put("narration", "CASH DEPOSIT");
        Map<String, Object> arguments = new LinkedHashMap<>();
        arguments.put("title", "Receipt");
        arguments.put("data", data);
        arguments.put("miniStatement", Collections.singletonList(statement));
        assertEquals(true, call(activity, "print", arguments));

        // The printer's end of the socket, read until the receipt's last line is fed out.
        InputStream printer = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        String end = "Thank you, Visit again..\n\n\u001bd\u0001";
        StringBuilder received = new StringBuilder();
        while (received.length() < end.length() || !received.toString().endsWith(end)) {
            received.append((char) printer.read());
        }
        String text = received.toString();
        assertTrue(text.startsWith("\u001b@"));
        // The title: centred, normal size, bold, not underlined, fed out.
        assertTrue(text.contains("\u001ba\u0001\u001d!\u0000\u001bE\u0001\u001b-\u0000Receipt\u001bd\u0001"));
        assertTrue(text.contains("Status   :               SUCCESS"));
        assertTrue(text.contains("Amount   :                   100"));
        assertTrue(text.contains("01/02 | 100-CR     | CASH DEPOSI"));
        assertTrue(text.contains("      |            | T          "));
    }

    @Test
    public void aPrinterThatCannotBeReachedIsReportedToTheUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        Activity activity = Start.launch();
        Paper.book().write("paired printer", new PairedPrinter("Receipt printer", device.getAddress()));
        // The printer is switched off: its socket is closed and connecting fails.
        android.bluetooth.BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.close();
        shadowOf(socket).setConnectException(new IOException("read failed"));

        Map<String, Object> arguments = new LinkedHashMap<>();
        arguments.put("title", "Receipt");
        arguments.put("data", new LinkedHashMap<String, Object>());
        assertEquals(true, call(activity, "print", arguments));
        long end = System.currentTimeMillis() + 5000;
        while (!"Printer Connection Failed: read failed".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("Printer Connection Failed: read failed", ShadowToast.getTextOfLatestToast());
    }

    @Test(timeout = 20000)
    public void printingWithBluetoothOffPrintsOnceItIsOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        Activity activity = Start.launch();
        Paper.book().write("paired printer", new PairedPrinter("Receipt printer", "00:11:22:33:44:55"));
        Map<String, Object> arguments = new LinkedHashMap<>();
        arguments.put("title", "Receipt");
        arguments.put("data", new LinkedHashMap<String, Object>());
        assertEquals(true, call(activity, "print", arguments));
        // The plugin switched Bluetooth on; only the adapter's STATE_ON connects to the printer.
        assertTrue(adapter.isEnabled());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();

        InputStream printer = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        String end = "Thank you, Visit again..\n\n\u001bd\u0001";
        StringBuilder received = new StringBuilder();
        while (!received.toString().endsWith(end)) {
            received.append((char) printer.read());
        }
        assertTrue(received.toString().startsWith("\u001b@"));
    }

    @Test
    public void printWithoutAMapIsAnError() throws Exception {
        assertEquals("error -1", call(Start.launch(), "print", "Receipt"));
    }
}
