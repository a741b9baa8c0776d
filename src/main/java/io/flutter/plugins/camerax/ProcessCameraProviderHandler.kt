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
 * 3 isBound, 4 unbind, anything else unbindAll.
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
    val provider = args[0] as ProcessCameraProvider
    reply.reply(wrap {
      when (kind) {
        1 -> provider.availableCameraInfos
        2 -> provider.bindToLifecycle(args[1] as LifecycleOwner, args[2] as CameraSelector, *useCases(args[3] as List<*>))
        3 -> provider.isBound(args[1] as UseCase)
        4 -> { provider.unbind(*useCases(args[1] as List<*>)); null }
        else -> { provider.unbindAll(); null }
      }
    })
  }

  private fun useCases(useCases: List<*>): Array<UseCase> = useCases.map { it as UseCase }.toTypedArray()

  private fun wrap(call: () -> Any?): List<Any?> =
    try {
      listOf(call())
    } catch (exception: Throwable) {
      listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
    }
}
