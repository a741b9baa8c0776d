package app.device;

import app.bluetooth.DeviceClient;
import app.handler.BaseCallbackHandler;

/**
 * Status listener that start() registers for each address. Only event 32 has an effect.
 */
public final class DeviceEventHandler extends BaseCallbackHandler {
    public final BluetoothLeDevice deviceReference;  // BluetoothLeDevice reference

    // Constructor
    public DeviceEventHandler(BluetoothLeDevice deviceReference) {
        this.deviceReference = deviceReference;  // Set the BluetoothLeDevice reference
    }

    @Override
    public final void onFirst(Object... args) {
        // Throwing an exception if this method is called
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSecond(Object... args) {
        // Extract the device address from arguments
        String deviceAddress = (String) args[0];

        // Extract the event type from the arguments
        int eventType = (Integer) args[1];

        // Current client, read without creating one
        DeviceClient deviceClient = BluetoothLeDevice.client;

        // Handle the event type
        if (eventType != 16) {
            // Event 32 removes this device's handler from the static address, which may differ
            // from args[0]. That call can create a client, and it throws if no activity is
            // attached.
            if (eventType == 32) {
                // Remove the status listener for the current device
                BluetoothLeDevice.getClient().removeListener(BluetoothLeDevice.address, deviceReference.eventHandler);
            }
        }
    }
}
