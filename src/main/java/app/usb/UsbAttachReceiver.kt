/*
 * Forwards USB attach and detach broadcasts to a Flutter event sink. The device from each
 * broadcast is turned into a map by c_2.S, then tagged with an "event" entry naming the action.
 * Other actions, null intents and intents without a device extra send nothing.
 */
package app.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import com.bumptech.glide.c_2
import io.flutter.plugin.common.EventChannel.EventSink

class UsbAttachReceiver(
    val eventSink: EventSink?
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            when (it.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    // From API 33 the typed getParcelableExtra overload is used. Older releases
                    // fall back to the deprecated untyped one.
                    val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            UsbManager.EXTRA_DEVICE,
                            UsbDevice::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    }
                    if (device != null) {
                        val m = c_2.S(device)
                        // Because this put happens after c_2.S builds the map, it overwrites any
                        // "event" entry already there.
                        m["event"] = UsbManager.ACTION_USB_DEVICE_ATTACHED
                        // The sink must be non-null whenever a device event arrives, since the !!
                        // throws NullPointerException otherwise.
                        eventSink!!.success(m)
                    }
                }

                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            UsbManager.EXTRA_DEVICE,
                            UsbDevice::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    }
                    if (device != null) {
                        // This is the detach counterpart of the attach branch. Only the action
                        // value stored under "event" differs.
                        val m = c_2.S(device)
                        m["event"] = UsbManager.ACTION_USB_DEVICE_DETACHED
                        eventSink!!.success(m)
                    }
                }
            }
        }
    }
}
