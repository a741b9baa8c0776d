/*
 * Opens an RFCOMM BluetoothSocket to a device by trying four socket factories in a fixed order,
 * returning the first socket whose connect() succeeds or null when all four fail. Each factory is
 * called through reflection by method name on the device's runtime class, so a missing method, or
 * one that throws, is caught and the next attempt runs. connectSocket is the only caller of the
 * factories here. Each attempt calls DiagnosticsUtil.beforeConnect, waits 3000 ms and then
 * connects, and a failure at any of those steps closes the partial socket before the next strategy
 * starts.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.UUID;

import yj.DiagnosticsUtil;

public abstract class BluetoothSockets {
    /**
     * Service UUID handed to both UUID-based factories; the two channel-based factories do not use
     * it.
     */
    public final static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Channel passed to createInsecureSocketByChannel; createSocketByChannel passes the literal 1
     * instead of reading this field, so changing it affects only the fourth attempt.
     */
    public final static int RFCOMM_CHANNEL = 1;

    /**
     * Blocks the calling thread: every attempt that yields a socket sleeps 3000 ms before
     * connect(), so when all four factories return sockets that then fail to connect, the method
     * sleeps at least 12000 ms before returning null. It belongs on a thread that may block, and
     * callers must handle a null result.
     */
    public static BluetoothSocket connectSocket(BluetoothDevice device) {

        // Each later stage runs only while socket is still null, so the order insecure UUID,
        // secure UUID, channel 1, insecure channel is also the order of preference.
        BluetoothSocket socket = null;
        // Try createInsecureRfcommSocketToServiceRecord
        try {
            socket = createInsecureSocketByUuid(device, SPP_UUID);
        } catch (final NoSuchMethodException exc) {
            exc.printStackTrace();
            socket = null;
        } catch (final InvocationTargetException exc) {
            exc.printStackTrace();
            socket = null;
        } catch (final IllegalAccessException exc) {
            exc.printStackTrace();
            socket = null;
        } catch (final Exception ex) {
            ex.printStackTrace();
            socket = null;
        }
        try {
            // beforeConnect runs even when the factory failed; if it throws while socket is null,
            // the close in the catch raises a NullPointerException that the inner catch absorbs.
            DiagnosticsUtil.beforeConnect();
            if (socket != null) {
                try {
                    // The pause comes before connect(), so every attempt pays it, even one that
                    // succeeds on the first try.
                    Thread.sleep(3000);
                    socket.connect();
                } catch (InterruptedException ex) {
                    // The interrupt flag is restored before rethrowing; the rethrow lands in the
                    // outer catch, which closes the socket, and the flag stays set for the caller
                    // to see.
                    Thread.currentThread().interrupt();
                    throw ex;
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            try {
                // Closing releases this socket before the next stage creates another; socket may
                // be null here, which is why NullPointerException is caught.
                socket.close();
            } catch (final IOException exc) {
                exc.printStackTrace();
            } catch (final NullPointerException npe) {
                npe.printStackTrace();
            }
            // Setting null is what lets the next stage run.
            socket = null;
        }

        // Try createRfcommSocket UUID
        if (socket == null) {
            try {
                // Second attempt: the secure UUID factory, with the same create, wait and connect
                // sequence.
                socket = createSocketByUuid(device, SPP_UUID);
            } catch (final NoSuchMethodException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final InvocationTargetException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final IllegalAccessException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final Exception ex) {
                ex.printStackTrace();
                socket = null;
            }
            try {
                DiagnosticsUtil.beforeConnect();
                if (socket != null) {
                    try {
                        Thread.sleep(3000);
                        socket.connect();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        throw ex;
                    }
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
                try {
                    socket.close();
                } catch (final IOException exc) {
                    exc.printStackTrace();
                } catch (final NullPointerException npe) {
                    npe.printStackTrace();
                }
                socket = null;
            }
        }

        // Try createRfcommSocket Manually
        if (socket == null) {
            try {
                // Third attempt: createRfcommSocket on channel 1, with no UUID involved.
                socket = createSocketByChannel(device);
            } catch (final NoSuchMethodException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final InvocationTargetException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final IllegalAccessException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final Exception ex) {
                ex.printStackTrace();
                socket = null;
            }
            try {
                DiagnosticsUtil.beforeConnect();
                if (socket != null) {
                    try {
                        Thread.sleep(3000);
                        socket.connect();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        throw ex;
                    }
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
                try {
                    socket.close();
                } catch (final IOException exc) {
                    exc.printStackTrace();
                } catch (final NullPointerException npe) {
                    npe.printStackTrace();
                }
                socket = null;
            }
        }

        // Try createInsecureRfcommSocket
        if (socket == null) {
            try {
                // Last attempt: the insecure channel factory with RFCOMM_CHANNEL.
                socket = createInsecureSocketByChannel(device, RFCOMM_CHANNEL);
            } catch (final NoSuchMethodException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final InvocationTargetException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final IllegalAccessException exc) {
                exc.printStackTrace();
                socket = null;
            } catch (final Exception ex) {
                ex.printStackTrace();
                socket = null;
            }
            try {
                DiagnosticsUtil.beforeConnect();
                if (socket != null) {
                    try {
                        Thread.sleep(3000);
                        socket.connect();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        throw ex;
                    }
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
                try {
                    socket.close();
                } catch (final IOException exc) {
                    exc.printStackTrace();
                } catch (final NullPointerException npe) {
                    npe.printStackTrace();
                }
                socket = null;
            }
        }
        // Null here means every stage either failed to create a socket or failed to connect it; a
        // non-null socket has completed connect().
        return socket;
    }

    public static BluetoothSocket createInsecureSocketByUuid(BluetoothDevice device, UUID uuid) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getMethod finds only public methods of the runtime class; a missing method raises
        // NoSuchMethodException, and an exception thrown inside the call arrives wrapped in
        // InvocationTargetException.
        BluetoothSocket socket = (BluetoothSocket) device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class).invoke(device, uuid);
        Objects.toString(socket);
        return socket;
    }

    public static BluetoothSocket createInsecureSocketByChannel(BluetoothDevice device, int channel) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        BluetoothSocket socket = (BluetoothSocket) device.getClass().getMethod("createInsecureRfcommSocket", int.class).invoke(device, channel);
        Objects.toString(socket);
        return socket;
    }

    public static BluetoothSocket createSocketByUuid(BluetoothDevice device, UUID uuid) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        BluetoothSocket socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocketToServiceRecord", UUID.class).invoke(device, uuid);
        Objects.toString(socket);
        return socket;
    }

    public static BluetoothSocket createSocketByChannel(BluetoothDevice device) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The channel is fixed at 1 here rather than taken as a parameter.
        BluetoothSocket socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", int.class).invoke(device, 1);
        Objects.toString(socket);
        return socket;
    }
}
