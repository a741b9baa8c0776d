/*
 * Contract for a device byte link: implementations take an activity, open with a string, and
 * exchange bytes through offset-based reads and writes.
 */
package app.device;

import com.fingpay.microatmsdk.DeviceConnectActivity;

public interface AudioDevice {
    void finish();

    int available();

    void stop();

    boolean isConnected();

    boolean start(String config);

    void flush();

    int write(int offset, byte[] buffer, int length);

    int read(int offset, byte[] buffer, int size);

    void attach(DeviceConnectActivity activity);
}
