/*
 * Bridges a Flutter app to external RD service apps through the "rd_service" method channel, and
 * streams USB attach and detach events through the "rd_service/usb_events" event channel. The
 * capture and info calls resolve a device from the "app" argument, check that its package is
 * installed, launch its intent for a result, and park the Flutter result in pendingResult.
 * onActivityResult later answers that result by parsing the reply with currentService. Only one
 * pending result and one current service are held, so a second launch made before the first
 * returns replaces both. The activity is held weakly and refreshed on attach and reattach, while
 * the application context from the engine binding serves the USB receiver.
 */
package app.dallavan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.os.Build
import app.lantanor.FaceAuthDevice
import app.lantanor.FingerprintDallaVan
import app.lantanor.IrisDallaVan
import app.lantanor.DallaVanDevice
import app.usb.UsbAttachReceiver
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.lang.ref.WeakReference
import util.HashUtils

class DallaVanPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener,
    EventChannel.StreamHandler {
    /**
     * Assigned in onAttachedToEngine, which must run before onDetachedFromEngine reads it.
     */
    private lateinit var channel: MethodChannel
    /**
     * The single Flutter result still awaiting an answer; each branch that answers it sets it back
     * to null, so a stray later activity result finds nothing to answer.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Device chosen by the last capture or info call; onActivityResult parses replies with it, so
     * it is set before the intent is launched.
     */
    private var currentService: DallaVanDevice? = null
    private var usbReceiver: UsbAttachReceiver? = null
    private var usbEventChannel: EventChannel? = null
    /**
     * Application context from the engine binding; onListen dereferences it with !!, so listening
     * requires an attached engine.
     */
    private var context: Context? = null
    /**
     * Held weakly so the plugin does not keep the activity alive; get() yields null after detach
     * or collection.
     */
    private var activityRef = WeakReference<Activity?>(null)

    /**
     * Every listen creates a fresh receiver that forwards USB intents to this sink; onCancel
     * unregisters it.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        usbReceiver = UsbAttachReceiver(events)
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        }
        context!!.registerReceiver(usbReceiver, filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // 102 pairs with the capture launch and 202 with the info launch; other codes leave
        // pendingResult unanswered, and a non-OK result is answered with null.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            try {
                // If no device was chosen, currentService is null, and Flutter receives
                // success(null) instead of a map.
                val capture = currentService?.parseResponse(data)
                pendingResult?.success(capture?.let {
                    hashMapOf(
                        "pidData" to it.pidData,
                        "code" to it.code,
                        "message" to it.message
                    )
                })

                pendingResult = null
            } catch (e: Exception) {
                pendingResult?.error("111", "Error Occurred", null)
                pendingResult = null
            }
        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // An OK info reply is dereferenced with !!, and this branch has no try, so a parse
            // failure propagates instead of being answered.
            val info = currentService?.parseDeviceInfo(data!!)
            pendingResult?.success(info?.let {
                hashMapOf(
                    "status" to it.status,
                    "rdsVer" to it.rdsVer,
                    "rdsId" to it.rdsId,
                    "srNo" to it.srno,
                    "code" to it.code,
                )
            })
            pendingResult = null
        } else if (requestCode == 102 || requestCode == 202) {
            pendingResult?.success(null)
            pendingResult = null
        }
        // Returning false reports the result as not consumed, so other registered listeners still
        // receive it.
        return false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityRef = WeakReference(binding.activity)
        // Registering here routes results of launches made through this activity back to
        // onActivityResult.
        binding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        context = flutterPluginBinding.applicationContext
        val usbManager = context!!.getSystemService(Context.USB_SERVICE) as UsbManager
        usbEventChannel = EventChannel(binaryMessenger, "rd_service/usb_events")
        usbEventChannel!!.setStreamHandler(this)
        channel = MethodChannel(binaryMessenger, "rd_service")
        channel.setMethodCallHandler(this)

    }

    override fun onCancel(arguments: Any?) { //For the EventChannel
        // Clearing the field after unregistering stops onDetachedFromEngine from unregistering the
        // same receiver again.
        usbReceiver?.let { context?.unregisterReceiver(it) }
        usbReceiver = null
    }


    override fun onDetachedFromActivity() {
        // Later capture and info calls then answer NO_ACTIVITY.
        activityRef = WeakReference(null)
    }

    /**
     * Left empty, so the stale activity stays referenced until
     * onReattachedToActivityForConfigChanges replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Handlers are removed before the context is cleared, because the receiver unregister
        // needs the context.
        channel.setMethodCallHandler(null)
        usbReceiver?.let { context?.unregisterReceiver(it) }
        usbEventChannel!!.setStreamHandler(null)
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // Build.VERSION.RELEASE "13" gives "Android 13"; this call never launches
                // anything.
                result.success("Android ${Build.VERSION.RELEASE}")
                pendingResult = null
            }

            "capture" -> {
                // Stored before the argument check; with no app argument the call is answered
                // RD_NOT_FOUND.
                pendingResult = result

                // Extract args from Flutter
                val deviceCode = call.argument<String>("app")
                val options = call.argument<String>("options")

                if (deviceCode == null) {
                    pendingResult?.error("RD_NOT_FOUND", "Selected RD Service not found!", null)
                    pendingResult = null
                    return
                }

                // The resolved device becomes currentService before the activity and package
                // checks, so it stays set even when those checks answer an error.
                val device = HashUtils.deviceFromCode(deviceCode)
                currentService = device

                // The activity is needed both for the package lookup and for
                // startActivityForResult.
                val context = activityRef.get() ?: run {
                    pendingResult?.error("NO_ACTIVITY", "No activity attached", null)
                    pendingResult = null
                    return
                }
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // it serves only as an installed check.
                    context.packageManager.getPackageInfo(device.getPackageName(), PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException){
                    pendingResult?.error("RD_NOT_FOUND", "Selected RD Service not found!", null)
                    pendingResult = null
                    return
                }

                val intent = device.captureIntent()
                if (options != null) {
                    // FaceAuthDevice takes the options under "request"; every other device takes
                    // them under "PID_OPTIONS".
                    val extraKey = if (device is FaceAuthDevice) "request" else "PID_OPTIONS"
                    intent.putExtra(extraKey, options)
                }
                // Request code 102 routes the reply to the capture branch of onActivityResult; if
                // the activity is gone here, nothing launches and pendingResult stays set.
                activityRef.get()?.startActivityForResult(intent, 102)
            }


            "device" -> {
                pendingResult = result
                // Falls back to the application context when no activity is attached.
                val usbManager =
                    (activityRef.get() ?: context)?.getSystemService(Context.USB_SERVICE) as UsbManager
                // Map keys are dropped, giving one element per attached device, and a null entry
                // stays null.
                val devices = usbManager.deviceList.map { (_, device) ->
                    device?.let { com.bumptech.glide.c_2.S(it) }
                }
                pendingResult?.success(devices.toList())
                pendingResult = null
            }

            "info" -> {
                pendingResult = result
                val deviceCode = call.argument<String>("app")
                val options = call.argument<String>("options")

                if (deviceCode == null) {
                    pendingResult?.error("RD_NOT_FOUND", "Selected RD Service not found!", null)
                    pendingResult = null
                    return
                }

                val device = HashUtils.deviceFromCode(deviceCode)
                // Face devices are answered "ready" at once, without a package check, a launch, or
                // a change to currentService.
                if (device is FaceAuthDevice) {
                    pendingResult?.success(mapOf("status" to "ready"))
                    pendingResult = null
                    return
                }
                currentService = device

                val context = activityRef.get() ?: run {
                    pendingResult?.error("NO_ACTIVITY", "No activity attached", null)
                    pendingResult = null
                    return
                }
                try {
                    context.packageManager.getPackageInfo(device.getPackageName(), PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException){
                    pendingResult?.error("RD_NOT_FOUND", "Selected RD Service not found!", null)
                    pendingResult = null
                    return
                }

                val intent = device.infoIntent()
                if (options != null) {
                    intent.putExtra("PID_OPTIONS", options)
                }
                // Request code 202 routes the reply to the info branch of onActivityResult.
                activityRef.get()?.startActivityForResult(intent, 202)
            }


            "list" -> {
                pendingResult = result

                // A null argument map or a missing flag falls back to false.
                val args = call.arguments as HashMap<String, Any?>?

                val includeIris = args?.get("includeIris") as Boolean? ?: false
                val includeFace = args?.get("includeFace") as Boolean? ?: false

                // With no attached activity, installed stays null and the reply is an empty int
                // array.
                val context = activityRef.get()
                val appContext = context?.applicationContext

                val installed: ArrayList<DallaVanDevice>? = if (context != null && appContext != null) {
                    val pm = appContext.packageManager

                    val list = ArrayList<DallaVanDevice>()

                    // baseline devices always included
                    val baseDevices = arrayListOf<DallaVanDevice>(
                        FingerprintDallaVan(3),
                        FingerprintDallaVan(2),
                        FingerprintDallaVan(5),
                        FingerprintDallaVan(8),
                        FingerprintDallaVan(4),
                        FingerprintDallaVan(7),
                        FingerprintDallaVan(9),
                        FingerprintDallaVan(6),
                        FingerprintDallaVan(1),
                        FingerprintDallaVan(0),
                        FaceAuthDevice(),
                        IrisDallaVan(),
                    )

                    // With a flag set, that device is probed again; distinct() below keeps its type once.
                    if (includeFace) baseDevices.add(FaceAuthDevice())
                    if (includeIris) baseDevices.add(IrisDallaVan())

                    // Every candidate is probed in list order, and only those whose package is
                    // installed are kept.
                    for (device in baseDevices) {
                        try {
                            pm.getPackageInfo(device.getPackageName(), PackageManager.GET_ACTIVITIES)
                            list.add(device)
                        } catch (e: PackageManager.NameNotFoundException) {
                            // skip
                        }
                    }
                    list
                } else {
                    null
                }

                // distinct() keeps the first occurrence of each type; if two installed fingerprint
                // entries report the same type, that type appears once.
                val installedTypes = installed?.map { it.getDeviceType() }?.distinct()

                if (installedTypes == null) {
                    result.success(intArrayOf())
                    pendingResult = null
                } else {
                    result.success(installedTypes)
                    pendingResult = null
                }
            }


            else -> {
                // Unknown methods leave pendingResult untouched.
                result.notImplemented()
            }
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityRef = WeakReference(binding.activity)
        // Re-registers the listener with the recreated activity so results keep reaching
        // onActivityResult.
        binding.addActivityResultListener(this)
    }

}
