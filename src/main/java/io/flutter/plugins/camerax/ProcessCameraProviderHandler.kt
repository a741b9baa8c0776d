package io.flutter.plugins.camerax

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers one ProcessCameraProvider channel: kind 0 getInstance, 1 getAvailableCameraInfos, 2 bindToLifecycle,
 * 3 isBound, 4 unbind, anything else unbindAll. Instances are passed by their identifier in the instance manager.
 */
class ProcessCameraProviderHandler(@JvmField val api: i, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val instances = api.a.c as s_2
    if (kind == 0) {
      // The provider comes asynchronously; it is registered under the identifier Dart sent.
      val future = ProcessCameraProvider.getInstance(api.context)
      future.addListener({
        reply.reply(wrap { instances.c(args[0] as Long, future.get()); null })
      }, ContextCompat.getMainExecutor(api.context))
      return
    }
    val provider = instances.getInstance(args[0] as Long) as ProcessCameraProvider
    reply.reply(wrap {
      when (kind) {
        1 -> provider.availableCameraInfos
        2 -> provider.bindToLifecycle(
          instances.getInstance(args[1] as Long) as LifecycleOwner,
          instances.getInstance(args[2] as Long) as CameraSelector,
          *useCases(instances, args[3] as List<*>))
        3 -> provider.isBound(instances.getInstance(args[1] as Long) as UseCase)
        4 -> { provider.unbind(*useCases(instances, args[1] as List<*>)); null }
        else -> { provider.unbindAll(); null }
      }
    })
  }

  private fun useCases(instances: s_2, ids: List<*>): Array<UseCase> =
    ids.map { instances.getInstance(it as Long) as UseCase }.toTypedArray()

  private fun wrap(call: () -> Any?): List<Any?> =
    try {
      listOf(call())
    } catch (exception: Throwable) {
      listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
    }
}
