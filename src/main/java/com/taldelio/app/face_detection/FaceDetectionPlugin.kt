/*
 * Exposes the "face_detection" channel to Flutter. getPlatformVersion answers at once. liveCapture
 * starts FaceDetectionActivity with request code 414 and keeps the Result until onActivityResult
 * replies with the "file_path" extra or null. The activity is held weakly, set on attach and
 * cleared on detach, so liveCapture works only between those two calls.
 */
package com.taldelio.app.face_detection

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import java.lang.ref.WeakReference

/** FaceDetectionPlugin */
class FaceDetectionPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
  PluginRegistry.ActivityResultListener {

  private lateinit var channel: MethodChannel
  /**
   * Starts empty, so a liveCapture before any activity attaches answers NO_ACTIVITY.
   */
  private var activityRef: WeakReference<Activity?> = WeakReference(null)
  /**
   * Cleared after every reply, so each call is answered at most once.
   */
  private var pendingResult: Result? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel =
      MethodChannel(flutterPluginBinding.getBinaryMessenger(), "face_detection")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else if (call.method == "liveCapture") {
      // Stored before launching so that onActivityResult can reply later.
      pendingResult = result
      val activity = activityRef.get()
      if (activity != null) {
        val intent = Intent(activity, FaceDetectionActivity::class.java)
        activity.startActivityForResult(intent, 414)
      } else {
        // Dropped here so a later activity result is not sent to a call that has already failed.
        pendingResult = null
        result.error("NO_ACTIVITY", "liveCapture requires an attached activity", null)
      }
    } else {
      result.notImplemented()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    if (requestCode == 414) {
      if (data != null) {
        // resultCode is not checked; only the presence of data matters. Missing extras or a
        // missing key reply with null.
        val filePath = data.extras?.getString("file_path")
        pendingResult?.success(filePath)
        pendingResult = null
      } else {
        pendingResult?.success(null)
        pendingResult = null
      }
    }

    // Returning false for other codes leaves those results to other listeners.
    return requestCode == 414
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activityRef = WeakReference(binding.activity)
    binding.addActivityResultListener(this)
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivity() {
    // After this, liveCapture answers NO_ACTIVITY until an activity attaches again.
    activityRef = WeakReference(null)
  }
}
