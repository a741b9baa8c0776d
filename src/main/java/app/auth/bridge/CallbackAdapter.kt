/*
 * Adapts one object to nine callback interfaces (CameraX image readers, committed keyboard
 * content, subtitle cue consumers, deferred Firebase providers, Play services task listeners and
 * Flutter message channels) and forwards each call to the wrapped target. The constructor fixes
 * both target and kind, and most callbacks branch on kind to decide what type target is cast to
 * and what is done with the argument. Channel messages and replies travel as positional lists
 * whose element order must match the sender. A target that does not match the kind used for a call
 * fails with ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.bridge

import android.content.ClipData
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import android.util.Size
import androidx.camera.camera2.internal.t2_2
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.DispatchFunction
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import android.view.View
import app.sms.ResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import dd.DeferredProvider
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugins.camerax.p1_2
import io.flutter.plugins.camerax.s1_2
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONException
import org.json.JSONObject
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import java.io.Closeable
import shared.KeyEventResponder
import app.auth.internal.SignInResult
import unnamed.StringJoins
import util.HashUtils

// One adapter for many callbacks; kind selects which one this instance stands for.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) :
    ImageReaderProxy.OnImageAvailableListener,
    InputConnectionCompat.OnCommitContentListener,
    Consumer<Any>,
    Deferred.DeferredHandler<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCompleteListener<Any?>,
    BasicMessageChannel.Reply<Any?>, BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Unwraps two adapter layers: target must itself be a CallbackAdapter whose own target is a
     * ResultCallback, and that inner callback goes to p1_2.b together with result.
     */
    fun attachCallback(result: io.flutter.plugins.camerax.k_2) {
        p1_2.b(
            result,
            (target as CallbackAdapter).target as ResultCallback
        )
    }

    /**
     * Kind 2 encodes each cue batch into a sample for the subtitle extractor. Every other kind
     * only collects the batch into an ImmutableList.Builder.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val writer = (target as SubtitleExtractor)
                val cues = value as CuesWithTiming
                val startTimeUs = cues.startTimeUs
                // The cues are encoded together with their duration, so the stored sample carries
                // both the timing and the cue data.
                val data = CueEncoder().encode(cues.cues, cues.durationUs)
                val sample = SubtitleExtractor.Sample(startTimeUs, data)
                // The sample is always kept in the extractor's list, even when it is not written
                // now, so it stays available after a later seek.
                writer.samples.add(sample)
                val seekTimeUs = writer.seekTimeUs
                // -9223372036854775807L marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || cues.endTimeUs >= seekTimeUs) {
                    // For example, with seekTimeUs 5_000_000 and a batch ending at 4_000_000 the
                    // sample is only stored, while a batch ending at 6_000_000 is written at once.
                    writer.writeToOutput(sample)
                }
            }
            else -> {
                (target as ImmutableList.Builder<Any?>).add(value as CuesWithTiming)
            }
        }
    }

    /**
     * Hands the newest image to the session and otherwise fails the pending capture. Exactly one
     * of two things then happens: a retry is scheduled, or the error is posted to the request's
     * executor.
     */
    override fun onImageAvailable(g1: ImageReaderProxy) {
        val session = (target as t2_2)
        // Declared outside the try so the catch branch can use it. It is only ever set to 1 inside
        // that branch.
        var retrying = 0
        try {
            // Earlier images are dropped; only the latest is acquired.
            val image = g1.acquireLatestImage()
            // A non-null image ends the call here, so no pending capture is touched.
            if (image != null) {
                session.l(image)
                return
            }
            // A null image with no pending capture is silently ignored.
            val current = session.a_3 as PendingCapture?
            if (current != null) {
                val requestId = current.requestId
                val e = ImageCaptureException(
                    ImageCapture.ERROR_CAPTURE_FAILED,
                    "Failed to acquire latest image",
                    null
                )
                HashUtils.checkMainThread()
                // a_3 is read a second time, and the request id is compared, so that a capture
                // which has meanwhile been replaced by a new request is not failed by mistake.
                val latest = session.a_3 as PendingCapture?
                if (latest != null && latest.requestId == requestId) {
                    val callback = latest.callback
                    val request = callback.request
                    HashUtils.checkMainThread()
                    if (!callback.aborted) {
                        HashUtils.checkMainThread()
                        // Each failure uses up one retry. For example, remainingRetries 1 becomes
                        // 0 and a retry is queued; the next failure finds 0, so the error is
                        // reported to the executor and no retry follows.
                        val remaining = request.remainingRetries
                        val willRetry: Int
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            willRetry = 1
                        } else {
                            willRetry = 0
                        }
                        if (willRetry == 0) {
                            HashUtils.checkMainThread()
                            // The error is reported to the caller's executor only when no retries
                            // are left. The value 11 is passed through unchanged.
                            request.executor.execute(
                                com.google.firebase.crashlytics.internal.common.p_2(request, e, 11)
                            )
                        }
                        // The callback is marked complete and its completer failed in both cases,
                        // so the retried request runs under a new callback and not this one.
                        callback.markComplete()
                        callback.completer.fail(e)
                        if (willRetry != 0) {
                            callback.retryControl.retry(request)
                            return
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // Same failure path as above, but the IllegalStateException thrown while acquiring the
            // image is kept as the cause of the reported error.
            val current = session.a_3 as PendingCapture?
            if (current != null) {
                val requestId = current.requestId
                val error = ImageCaptureException(
                    ImageCapture.ERROR_CAPTURE_FAILED,
                    "Failed to acquire latest image",
                    e
                )
                HashUtils.checkMainThread()
                val latest = session.a_3 as PendingCapture?
                if (latest != null && latest.requestId == requestId) {
                    val callback = latest.callback
                    val request = callback.request
                    HashUtils.checkMainThread()
                    if (!callback.aborted) {
                        HashUtils.checkMainThread()
                        val remaining = request.remainingRetries
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            retrying = 1
                        }
                        if (retrying == 0) {
                            HashUtils.checkMainThread()
                            request.executor.execute(
                                com.google.firebase.crashlytics.internal.common.p_2(request, error, 11)
                            )
                        }
                        callback.markComplete()
                        callback.completer.fail(error)
                        if (retrying != 0) {
                            callback.retryControl.retry(request)
                        }
                    }
                }
            }
        }
    }

    /**
     * Once the deferred provider becomes available, its value is stored in the target's delegate.
     * The value is cast to DeferredProvider, so a null result is allowed and is stored as null.
     */
    override fun handle(data: Provider<Any?>) {
        (target as DeferredProvider).delegate.set(data.get() as DeferredProvider?)
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat payload and passes it to
     * the view's receive-content handling.
     */
    override fun onCommitContent(content: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = (target as View)
        var extras: Bundle?
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // On API 25 and above, when the low bit of flags is set, read permission on the
            // content URI is requested first. If that request fails, the content is refused.
            try {
                (content.mImpl as InputContentInfoCompat.InputContentInfoCompatImpl).requestPermission()
            } catch (e: Exception) {
                return false
            }
            val inputContentInfo = (content.mImpl as InputContentInfoCompat.InputContentInfoCompatImpl).getInputContentInfo()
            // The caller's bundle is copied, not changed in place, before the content info is
            // added to it.
            if (bundle == null) {
                extras = Bundle()
            } else {
                extras = Bundle(bundle)
            }
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo as Parcelable?
            )
        } else {
            // Without the permission flag, or below API 25, the caller's extras are passed on as
            // they are, null included.
            extras = bundle
        }
        val inputContentInfo =
            content.mImpl as InputContentInfoCompat.InputContentInfoCompatImpl
        // The clip is built from the content's description, with one item holding its content URI.
        val clip =
            ClipData(
                inputContentInfo.getDescription(),
                ClipData.Item(inputContentInfo.getContentUri())
            )

        val builder: ContentInfoCompat.BuilderCompat

        // API 31 and up uses BuilderCompat31Impl and older levels use BuilderCompatImpl. Both get the same clip and source 2, so
        // the payload is the same either way.
        if (Build.VERSION.SDK_INT >= 31) {
            builder =
                ContentInfoCompat.BuilderCompat31Impl(clip, 2)
        } else {
            val compatBuilder = ContentInfoCompat.BuilderCompatImpl(clip, 2)
            builder = compatBuilder
            // The clip and source are set again directly on the pre-31 builder, so its fields
            // match what was passed to its constructor.
            compatBuilder.mClip = clip
            compatBuilder.mSource = 2
        }
        // The link URI and the extras are set the same way for both builder types.
        builder.setLinkUri(inputContentInfo.getLinkUri())
        builder.setExtras(extras)
        // true is returned only when performReceiveContent returns null for the built payload.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun reply(value: Any?) {
        when (kind) {
            // Kind 14 reads the framework's key-event answer. A null reply, or JSON without a
            // boolean "handled", counts as not handled.
            14 -> {
                val adapter = (target as CallbackAdapter)
                var handled = false;
                // A JSONException is caught and ignored, so handled stays false.
                if (value != null) {
                    try {
                        val json = value as JSONObject
                        handled = json.getBoolean("handled");
                    } catch (e: JSONException) {
                        e.toString()
                    }

                }

                (adapter.target as KeyEventResponder).onHandled(handled)
            }
            else -> {
                // The remaining kinds read a Pigeon-style reply. A list with more than one element
                // is an error triple of code, message and details.
                val callback = (target as io.flutter.plugins.camerax.a_2)
                if (value is List<*>) {
                    val it = value
                    if (it.size > 1) {
                        val code = it[0] as String
                        val message = it[1] as String
                        val details = it[2] as String?
                        callback(Result.failure(CameraXError(code, message, details)))
                    } else {
                        // A list with zero or one element counts as success. The element's value
                        // is not read.
                        callback(
                            Result.success(Unit)
                        )
                    }
                } else {
                    // A reply that is not a list, null included, is reported as a channel-error
                    // failure.
                    callback(
                        Result.failure(
                            CameraXError(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                                ""
                            )
                        )
                    )
                }
            }
        }
    }


    //from OnSuccessListener
    override fun onSuccess(value: Any?) {
        // Only kind 5 goes to the scanner callback. Kind 7 and every other kind invoke DispatchFunction the same way.
        when (kind) {
            5 -> {
                val callback = (target as (Any?) -> Unit)
                // For kind 5 the target is a plain Kotlin function, invoked with the task result.
                callback.invoke(value)
            }
            7 -> {
                val callback = (target as DispatchFunction)
                callback.invoke(value)
            }
            else -> {
                val callback = (target as DispatchFunction)
                callback.invoke(value)
            }
        }

    }

    /**
     * Each kind handles one channel message. It reads arguments from the message list by position,
     * calls the host API taken from the handler, and always replies. Success replies with the
     * value from r_2.q(null); any Throwable is caught and replied through d_2.c0, so the sender is
     * never left waiting.
     */
    override fun onMessage(message: Any?, r: BasicMessageChannel.Reply<Any?>) {
        val result: List<Any?>
        when (kind) {
            17 -> {
                val handler = (target as io.flutter.plugins.camerax.d_2)
                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                // The API call sits inside the try, so a failed cast of handler.a_3.c is also sent
                // back as an error reply and not thrown.
                result = try {
                    val api = (handler.a_3.c) as io.flutter.plugins.camerax.s_2
                    api.c(
                        cameraIdArg,
                        io.flutter.plugins.camerax.c_2(handler)
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)
            }
            18 -> {
                val handler = (target as io.flutter.plugins.camerax.d_2)
                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                // The Longs from the channel are narrowed with toInt, which keeps only the low 32
                // bits. For example, lower 15 and upper 30 become Range(15, 30).
                val lowerArg = it[1] as Long
                val upperArg = it[2] as Long
                result = try {
                    val api = (handler.a_3.c) as io.flutter.plugins.camerax.s_2
                    api.c(
                        cameraIdArg,
                        Range(lowerArg.toInt(), upperArg.toInt())
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)
            }
            19 -> {
                val handler = (target as io.flutter.plugins.camerax.n_2)
                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                val widthArg = it[1] as Long
                // Width and height are narrowed to Int the same way before the Size is built.
                val heightArg = it[2] as Long
                result = try {
                    val api = (handler.a.c) as io.flutter.plugins.camerax.s_2
                    api.c(cameraIdArg,
                        Size(widthArg.toInt(), heightArg.toInt())
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)
            }
            20 -> {
                val handler = (target as io.flutter.plugins.camerax.i)
                val it = message as List<Any?>
                val identifierArg = it[0] as Long
                // Passes CaptureRequest.CONTROL_AE_LOCK as the key, together with the identifier.
                result = try {
                    with((handler.a.c) as io.flutter.plugins.camerax.s_2) {
                        a(identifierArg, CaptureRequest.CONTROL_AE_LOCK)
                    }
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)
            }
            21 -> {
                val handler = (target as io.flutter.plugins.camerax.n_2)
                val it = message as List<Any?>
                val identifierArg = it[0] as Long
                // The map is cast without checking its key or value types. n_2.b converts it
                // before the call.
                val informationArg =
                    it[1] as Map<CaptureRequest.Key<*>, Any?>

                result = try {
                    val api =
                        handler.a.c as io.flutter.plugins.camerax.s_2
                    api.c(
                        identifierArg,
                        io.flutter.plugins.camerax.n_2.b(informationArg)
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)
            }
            22 -> {
                val handler = (target as io.flutter.plugins.camerax.h)
                val it = message as List<Any?>
                val previewIdentifierArg = it[0] as Long
                val scalingArg = it[1] as CameraInfoInternal
                val xArg = it[2] as Double
                val yArg = it[3] as Double

                result =
                    try {
                        val api = (handler.a.c) as io.flutter.plugins.camerax.s_2
                        // A missing display throws inside the try, so the sender receives it as an
                        // error reply.
                        val display = handler.a.A()
                            ?: throw IllegalStateException("A Display could not be retrieved.")
                        // The metering point factory takes the display, the camera info and the x
                        // and y coordinates narrowed from Double to Float.
                        api.c(
                            previewIdentifierArg,
                            DisplayOrientedMeteringPointFactory(
                                display,
                                scalingArg,
                                xArg.toFloat(),
                                yArg.toFloat()
                            )
                        )
                        androidx.credentials.r_2.q(null)
                    } catch (e: Throwable) {
                        com.bumptech.glide.d_2.c0(e)
                    }
                r.reply(result)
            }
            23 -> {
                val handler = (target as io.flutter.plugins.camerax.d_2)
                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                result = try {

                    val api = (handler.a_3.c) as io.flutter.plugins.camerax.s_2
                    api.c(
                        cameraIdArg,
                        androidx.fragment.app.q_2(handler, 1)
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)

            }
            24 -> {

                val handler = (target as io.flutter.plugins.camerax.i)
                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                val sizeArg = it[1] as Size
                // The received Size is wrapped in l1 before it is passed on with the camera id.
                result = try {
                    val api = (handler.a.c) as io.flutter.plugins.camerax.s_2
                    api.c(cameraIdArg, io.flutter.plugins.camerax.l1(
                        sizeArg
                    ))
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                result.let { r.reply(it) }
            }
            25 -> {

                val handler = (target as io.flutter.plugins.camerax.d_2)

                val it = message as List<Any?>
                val cameraIdArg = it[0] as Long
                val strategyArg =
                    it[1] as io.flutter.plugins.camerax.l1?
                val resolutionStrategyArg =
                    it[2] as ResolutionStrategy?
                val aspectRatioStrategyArg = it[3] as AspectRatioStrategy?
                result = try {
                    val api = (handler.a_3.c) as io.flutter.plugins.camerax.s_2
                    // A null aspect-ratio strategy falls back to 4:3 with automatic fallback. Null
                    // resolution and l1 strategies are passed through unchanged.
                    val aspectRatioStrategy =
                        aspectRatioStrategyArg ?: AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
                    // The selector always prefers capture rate over higher resolution.
                    api.c(
                        cameraIdArg,
                        ResolutionSelector(
                            aspectRatioStrategy,
                            resolutionStrategyArg,
                            strategyArg,
                            ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION
                        )
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }

                r.reply(result)
            }
            else -> {
                // Any kind not listed above lands here and uses the first argument as an instance
                // identifier, with the handler wrapped in s1_2.
                val handler = (target as io.flutter.plugins.camerax.d_2)
                val it = message as List<Any?>
                val instanceIdentifierArg = it[0] as Long
                result = try {
                    val api = (handler.a_3.c) as io.flutter.plugins.camerax.s_2
                    api.c(
                        instanceIdentifierArg,
                        s1_2(handler)
                    )
                    androidx.credentials.r_2.q(null)
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.c0(e)
                }
                r.reply(result)

            }

        }

    }

    /**
     * Kinds 6 and 8 report a readable message, using the localized message when there is one and
     * toString otherwise.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            6 -> {
                (target as dev.renravex.mobile_scanner.f_2).d.invoke(
                    exception.localizedMessage ?: exception.toString()
                )
            }
            8 -> {

                (target as dev.renravex.mobile_scanner.g_2).invoke(exception.localizedMessage ?: exception.toString())

            }
            else -> {
                // Other kinds wrap the failure in a new Exception whose text joins a fixed prefix
                // with exception.message, which may be null.
                val callback = (target as ResultCallback)
                callback.invoke(
                    Result.failure(
                        Exception(
                            StringJoins.concat(
                                "Failed to get phone number hint intent: ",
                                exception.message
                            )
                        )
                    )
                )
            }

        }
    }

    /**
     * Kind 9 closes its resource whether the task succeeded or failed. Any exception from close
     * propagates to the caller.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            9 -> {
                val resource = (target as Closeable)
                resource.close()
            }
            else -> {
                val callback = (target as io.flutter.plugins.firebase.auth.s_2)
                val response = io.flutter.plugins.firebase.auth.f_2.l
                // A successful task's result is cast to SignInResult and converted to a map by
                // HashUtils.toMap before it reaches the callback.
                if (task.isSuccessful) {
                    callback.success(HashUtils.toMap(task.result as SignInResult))
                } else {
                    // A failed task's exception goes through f_2.n0 before it is passed to
                    // callback.a.
                    callback.a(androidx.work.impl.model.f_2.n0(task.exception))
                }
            }


        }
    }

}
