package app.device;

/**
 * Holds one BluetoothLeDevice reference, set only in the constructor.
 */
public final class DeviceHandle {

    public final BluetoothLeDevice device;  // Reference to the BluetoothLeDevice instance

    public DeviceHandle(BluetoothLeDevice device) {
        this.device = device;  // Initializing the BluetoothLeDevice reference
    }
}
