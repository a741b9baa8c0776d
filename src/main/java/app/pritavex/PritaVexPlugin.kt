/*
 * Bridges a Flutter method channel to a native onboarding activity. An "init" call builds an
 * Intent from its string arguments, stores the caller's Result and launches HostActivity for a
 * result. When that activity finishes, onActivityResult turns its extras, or their absence, into a
 * map and answers the stored Result once, then clears it so another init can run. Only one call
 * can be pending at a time. The activity is held weakly and refreshed on each attach or reattach,
 * and the plugin registers itself as a result listener at those points.
 */
package app.pritavex

import android.app.Activity
import android.content.Intent

import androidx.annotation.NonNull

import com.paysprint.onboardinglib.activities.HostActivity

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

import java.lang.ref.WeakReference

/** PritaVexPlugin */
class PritaVexPlugin :
    FlutterPlugin,
    MethodCallHandler,
    ActivityAware,
    PluginRegistry.ActivityResultListener {
    private lateinit var channel: MethodChannel
    private var activity: WeakReference<Activity> = WeakReference(null)
    /**
     * Tag checked in onActivityResult, so results for other requests are left to other listeners
     * by returning false.
     */
    private val requestCode: Int = 1111
    /**
     * Result of the outstanding init call. Non-null means a transaction is in progress; it is
     * answered once and then set back to null.
     */
    private var eventSink: Result? = null

    override fun onAttachedToEngine(
        @NonNull binding: FlutterPlugin.FlutterPluginBinding,
    ) {
        // The channel name must match the one used on the Dart side.
        channel = MethodChannel(binding.binaryMessenger, "fino_dmt")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(
        @NonNull call: MethodCall,
        @NonNull result: Result,
    ) {
        if (call.method == "init") {
            // A second init while one is pending gets an ALREADY_RUNNING error rather than
            // replacing the stored Result, which would leave the first caller unanswered.
            if (eventSink != null) {
                result.error("ALREADY_RUNNING", "Transaction already in progress", null)
                return
            }
            // The arguments must be a map in which each of the nine keys holds a String; a missing
            // key or another type makes the cast throw.
            val args = call.arguments as Map<*, *>

            val intent =
                Intent(activity.get(), HostActivity::class.java).apply {
                    putExtra("pId", args["pId"] as String)
                    putExtra("pApiKey", args["pApiKey"] as String)
                    putExtra("mCode", args["mCode"] as String)
                    putExtra("mobile", args["mobile"] as String)
                    putExtra("pipe", args["pipe"] as String)
                    putExtra("firm", args["firm"] as String)
                    putExtra("email", args["email"] as String)
                    putExtra("lat", args["lat"] as String)
                    putExtra("lng", args["lng"] as String)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

            // Stored before launch so that onActivityResult can reply to this call.
            eventSink = result
            activity.get()?.startActivityForResult(intent, requestCode)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(
        @NonNull binding: FlutterPlugin.FlutterPluginBinding,
    ) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(
        @NonNull binding: ActivityPluginBinding,
    ) {
        // Held weakly so the plugin does not keep the activity alive beyond its lifecycle.
        activity = WeakReference(binding.activity)
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(
        @NonNull binding: ActivityPluginBinding,
    ) {
        activity = WeakReference(binding.activity)
        binding.addActivityResultListener(this)
    }

    override fun onDetachedFromActivity() {
        activity.clear()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        if (requestCode == this.requestCode) {
            val result =
                if (data != null) {
                    // Missing extras fall back to false, 0 and "", so Dart always receives the
                    // same four keys with fixed types.
                    mapOf(
                        "status" to data.getBooleanExtra("status", false),
                        "response" to data.getIntExtra("response", 0),
                        "message" to (data.getStringExtra("message") ?: ""),
                        "statuscode" to data.getIntExtra("statuscode", 0),
                    )
                } else {
                    // A null Intent, such as when the user leaves the activity without a result,
                    // is reported as a failure map.
                    mapOf(
                        "status" to false,
                        "response" to 0,
                        "message" to "User cancelled or no data returned",
                        "statuscode" to 0,
                    )
                }

            eventSink?.success(result)
            // Cleared after the single reply, because a Flutter Result may be answered only once;
            // this also lets the next init through.
            eventSink = null
            return true
        }
        return false
    }
}
