package io.flutter.plugins.camerax

import androidx.camera.core.impl.utils.GeneralUtils
import app.hashing.BaseHasher
import app.util.AppUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import w1.PluginSupport
import androidx.camera.core.impl.utils.executor.i as Executors

/**
 * camera_android_camerax: one registrar for the engine's messenger and context, handed to the ProcessCameraProvider,
 * ResolutionStrategy, ImageCapture, DeviceOrientationManager and Recording APIs, whose channels are set up on attach
 * and cleared on detach.
 */
class CameraAndroidCameraxPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val registrar = ProxyApiRegistrar()
        registrar.b = binding.binaryMessenger
        registrar.context = binding.applicationContext
        AppUtils.setUpProcessCameraProvider(binding.binaryMessenger, i(registrar, binding.applicationContext))
        Executors.setUpResolutionStrategy(binding.binaryMessenger, h(registrar))
        PluginSupport.setUpImageCapture(binding.binaryMessenger, d_2(registrar))
        BaseHasher.setUpDeviceOrientationChannels(binding.binaryMessenger, d_2(registrar))
        GeneralUtils.setUpRecordingMessages(binding.binaryMessenger, n_2(registrar))
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        AppUtils.setUpProcessCameraProvider(binding.binaryMessenger, null)
        Executors.setUpResolutionStrategy(binding.binaryMessenger, null)
        PluginSupport.setUpImageCapture(binding.binaryMessenger, null)
        BaseHasher.setUpDeviceOrientationChannels(binding.binaryMessenger, null)
        GeneralUtils.setUpRecordingMessages(binding.binaryMessenger, null)
    }
}
