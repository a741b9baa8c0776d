package io.flutter.plugins.camerax

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BasicMessageChannel
import java.io.File

/**
 * The ImageCapture API's channel handlers; kind picks the call: 0 creates an ImageCapture under the
 * given identifier, 1 sets its flash mode, 2 takes a picture into a file of the cache directory and
 * replies with its path, 3 sets its target rotation.
 */
class u0(@JvmField val api: d_2, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    try {
      when (kind) {
        0 -> {
          val builder = ImageCapture.Builder()
          (args[1] as ResolutionSelector?)?.let { builder.setResolutionSelector(it) }
          (args[2] as Long?)?.let { builder.setTargetRotation(it.toInt()) }
          (args[3] as Long?)?.let { builder.setFlashMode(it.toInt()) }
          (api.a_3.c as s_2).c(args[0] as Long, builder.build())
          reply.reply(listOf(null))
        }
        1 -> {
          capture(args).flashMode = (args[1] as Long).toInt()
          reply.reply(listOf(null))
        }
        2 -> {
          val context = api.a_3.context!!
          val file = File.createTempFile("CAP", ".jpg", context.cacheDir)
          capture(args).takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
              override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                reply.reply(listOf(file.absolutePath))
              }

              override fun onError(exception: ImageCaptureException) {
                reply.reply(wrapError(exception))
              }
            })
        }
        else -> {
          capture(args).targetRotation = (args[1] as Long).toInt()
          reply.reply(listOf(null))
        }
      }
    } catch (exception: Throwable) {
      reply.reply(wrapError(exception))
    }
  }

  private fun capture(args: List<*>): ImageCapture = args[0] as ImageCapture

  private fun wrapError(exception: Throwable): List<Any?> =
    listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
}
