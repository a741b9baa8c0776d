package app.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.executor.TaskExecutor

/**
 * A [BaseConstraintTracker] fed by system broadcasts; [kind] picks the state: 0 battery charging,
 * 1 battery not low, 2 storage not low.
 */
class BroadcastConstraintTracker(context: Context, taskExecutor: TaskExecutor, val kind: Int) :
    BaseConstraintTracker<Boolean>(context, taskExecutor) {

    private val filter = IntentFilter().apply {
        when (kind) {
            0 -> { addAction(Intent.ACTION_POWER_CONNECTED); addAction(Intent.ACTION_POWER_DISCONNECTED) }
            1 -> { addAction(Intent.ACTION_BATTERY_OKAY); addAction(Intent.ACTION_BATTERY_LOW) }
            else -> { addAction(Intent.ACTION_DEVICE_STORAGE_OK); addAction(Intent.ACTION_DEVICE_STORAGE_LOW) }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED, Intent.ACTION_BATTERY_OKAY, Intent.ACTION_DEVICE_STORAGE_OK -> currentValue = true
                Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_BATTERY_LOW, Intent.ACTION_DEVICE_STORAGE_LOW -> currentValue = false
            }
        }
    }

    override fun readState(): Boolean {
        if (kind == 2) {
            val sticky = appContext.registerReceiver(null, filter) ?: return true
            return sticky.action != Intent.ACTION_DEVICE_STORAGE_LOW
        }
        val battery = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return kind == 1
        val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        if (kind == 0) {
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        }
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level.toFloat() / scale > 0.15f
    }

    override fun startTracking() {
        appContext.registerReceiver(receiver, filter)
    }

    override fun stopTracking() {
        appContext.unregisterReceiver(receiver)
    }
}
