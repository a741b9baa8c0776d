/*
 * Lets Flutter keep the screen on by toggling FLAG_KEEP_SCREEN_ON on the current activity's window
 * through the WakelockApi channel. Engine attachment registers the API and creates the
 * ActivityHolder; activity attachment then fills in its activity and detaching clears it.
 * setWakelock therefore only works between activity attach and detach.
 */
package app.wakelock

import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import unnamed.ToggleMessage
import unnamed.WakelockApi
import unnamed.WakelockPlusApiSetup

class WakelockPlugin : FlutterPlugin, WakelockApi, ActivityAware {

    @JvmField
    var handler: ActivityHolder? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {

        WakelockPlusApiSetup.setUp(flutterPluginBinding.binaryMessenger, this)
        handler = ActivityHolder()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        WakelockPlusApiSetup.setUp(binding.binaryMessenger, null)
        handler = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.handler?.activity = binding.activity
    }

    /**
     * A configuration change is handled as a full detach followed by a reattach, so the activity
     * stays cleared until the new one arrives.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding);
    }

    override fun onDetachedFromActivity() {
        handler?.activity = null
    }

    @Throws(NoActivityException::class)
    override fun setWakelock(arg: ToggleMessage) {
        // handler!! throws if the engine is detached, a missing activity raises
        // NoActivityException, and enable must be non-null. The flag is only added or cleared when
        // its current state differs.
        val activity = this.handler!!.activity ?: throw NoActivityException()
        val isActive = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        if (arg.enable!!) {
            if (!isActive) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            if (isActive) activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
