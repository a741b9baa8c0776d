/*
 * Packs many unrelated single-method callbacks from media playback, camera, Play services tasks
 * and Flutter message channels into one class, where the object in target and the kind number
 * together pick what each interface method does. Each method casts target to the type its branch
 * expects. A MultiCallback must therefore be built with the target type that matches the interface
 * it is handed to, and with the kind that method switches on; a mismatch fails with
 * ClassCastException when the callback fires. Several methods ignore kind and use target alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package onboarding

import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.location.Location
import android.net.http.SslError
import android.webkit.WebStorage
import androidx.camera.core.impl.utils.DispatchFunction
import androidx.media3.common.PlaybackException
import androidx.media3.common.Format
import androidx.media3.container.ReorderingBufferQueue
import auth.AuthorizeError
import androidx.media3.extractor.ts.SeiReader
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import codec.CodecScorer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.baseflow.geolocator.errors.ErrorCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.paysprint.onboardinglib.activities.AddressUpdateActivity
import com.paysprint.onboardinglib.activities.PanActivity
import com.paysprint.onboardinglib.activities.PanImageActivity
import androidx.media3.common.util.Util
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.BinarySearchSeeker
import androidx.camera.core.impl.utils.futures.AsyncFunction
import io.flutter.plugins.googlesignin.AuthorizeFailureType
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.flutter.plugins.webviewflutter.SslErrorType
import java.io.IOException
import kotlin.Result
import location.LocationClient
import com.google.android.gms.location.LocationSettingsResponse
import io.flutter.plugin.common.BasicMessageChannel
import androidx.media3.extractor.ts.UserDataReader
import w1.PluginSupport
import androidx.camera.core.processing.SurfaceOutputImpl
import androidx.camera.core.processing.SurfaceEdge
import androidx.media3.common.util.Consumer
import app.sms.ResultCallback
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.LoadEventInfo
import tasks.ResultHandler
import tasks.TaskPlugin
import tasks.VoidResultHandler
import webview.ClientProxy
import webview.JsChannel
import webview.JsChannelApi
import webview.RegistrarHolderA
import webview.RegistrarHolderB

class MultiCallback(val target: Any?, val kind: Int) : Consumer<Any>, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, BinarySearchSeeker.SeekTimestampConverter, ListenerSet.Event<Any>, ReorderingBufferQueue.OutputConsumer, AsyncFunction<Any?, Any?>, OnCompleteListener<Any?>, CodecScorer, OnFailureListener, BasicMessageChannel.MessageHandler<Any?>, BasicMessageChannel.Reply<Any?>, OnSuccessListener<Any?> {

    /**
     * Drops the event time and keeps only the target and kind.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Keeps only the load data as target and fixes kind at 11, which the default branch of invoke
     * reads as MediaLoadData; the other arguments are discarded.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, loadInfo: LoadEventInfo?, loadData: MediaLoadData?, error: IOException?, wasCanceled: Boolean) : this(loadData, 11)

    /**
     * Converts a time in microseconds to a FLAC sample index, clamped to 0 through totalSamples -
     * 1. For example, at 44100 Hz a time of 2,000,000 us gives 88200, and with 50000 total samples
     * that clamps to 49999.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as FlacStreamMetadata
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Kinds 1, 3 and the default hand the value to an AddressErrorCallback or
     * ActivityErrorCallback. Kinds 0, 2 and 4 pass it to a ProgressDismissCallback.
     */
    override fun accept(value: Any) {
        val callback = target
        when (kind) {
            0 -> {
                val dismissCallback = callback as ProgressDismissCallback
                val activityState = AddressUpdateActivity.z
                dismissCallback.invoke(value)
                throw NullPointerException()
            }

            1 -> {
                val errorCallback = callback as AddressErrorCallback
                val activityState = AddressUpdateActivity.z
                errorCallback.invoke(value)
                return
            }

            2 -> {
                val dismissCallback = callback as ProgressDismissCallback
                val activityState = PanActivity.f
                dismissCallback.invoke(value)
                throw NullPointerException()
            }

            3 -> {
                val errorCallback = callback as ActivityErrorCallback
                val activityState = PanActivity.f
                errorCallback.invoke(value)
                return
            }

            4 -> {
                val dismissCallback = callback as ProgressDismissCallback
                val activityState = PanImageActivity.p
                dismissCallback.invoke(value)
                throw NullPointerException()
            }

            else -> {
                val errorCallback = callback as ActivityErrorCallback
                val activityState = PanImageActivity.p
                errorCallback.invoke(value)
                return
            }
        }
    }

    /**
     * Delegates to the DispatchFunction held in target and returns its result as the future.
     */
    override fun apply(value: Any?): ListenableFuture<Any?> {
        return (target as DispatchFunction).invoke(value) as ListenableFuture<Any?>
    }

    override fun consume(presentationTimeUs: Long, buffer: ParsableByteArray) {
        when (kind) {
            // Kind 13 reads its outputs from a SeiReader. Every other kind expects a
            // UserDataReader and uses consumeCcData.
            13 -> CeaUtil.consume(presentationTimeUs, buffer, (target as SeiReader).outputs as Array<TrackOutput>)
            else -> CeaUtil.consumeCcData(presentationTimeUs, buffer, (target as UserDataReader).outputs as Array<TrackOutput>)
        }
    }

    /**
     * Scores a codec for the target format. The score is 0 when the codec's MIME type matches
     * neither the format's sample MIME type nor its alternative MIME type. Otherwise it is 1 only
     * if both the profile-and-level check and the functional support check pass. For example, a
     * codec whose MIME type matches but which fails the profile-and-level check scores 0.
     */
    override fun score(value: Any?): Int {
        val format = target as Format
        val codecInfo = value as MediaCodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType != format.sampleMimeType && mimeType != MediaCodecUtil.getAlternativeCodecMimeType(format)) {
            return 0
        }
        return if (!codecInfo.isCodecProfileAndLevelSupported(
                format,
                false
            ) || !codecInfo.isFormatFunctionallySupported(format)
        ) 0 else 1
    }

    /**
     * Decodes a channel reply. A list with more than one element becomes a failure built from its
     * code, message and details, and any other list becomes success. A non-list, null included,
     * becomes a channel-error failure.
     */
    override fun reply(value: Any?) {
        val callback = target as io.flutter.plugins.camerax.a_2
        if (value is List<*>) {
            if (value.size > 1) {
                val code = value[0] as String
                val message = value[1] as String
                val details = value[2] as String?
                callback.invoke(Result.failure<Unit>(AndroidWebKitError(code, message, details)))
                return
            }
            callback.invoke(Result.success(Unit))
            return
        } else {
            callback.invoke(Result.failure<Unit>(AndroidWebKitError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "")))
            return
        }
    }

    /**
     * Handles an incoming channel message by kind. Each branch casts its arguments from the
     * message list before its try block and performs its action inside it. It then replies with
     * the value from androidx.credentials.r_2.q, or, when the try block throws, with
     * PluginSupport.toErrorList of the throwable, so failures inside the try become an error reply
     * instead of propagating.
     */
    override fun onMessage(message: Any?, responder: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            // Kind 22 passes the identifier from the first argument and a new ClientProxy for the
            // api to the instance manager's c.
            22 -> {
                val api = target as RegistrarHolderA
                val arg = (message as List<*>)[0]
                val longValue = arg as Long
                val list = try {
                    val instanceManager = api.pigeonRegistrar.instanceManager as io.flutter.plugins.camerax.s_2
                    val proxy = ClientProxy(api)
                    instanceManager.c(longValue, proxy)
                    androidx.credentials.r_2.q(null)
                } catch (th: Throwable) {
                    PluginSupport.toErrorList(th)
                }
                responder.reply(list)
                return
            }
            // Kind 23 reads an identifier and a channel name, then passes the identifier and a new
            // JsChannel built from that name to the instance manager.
            23 -> {
                val api = target as JsChannelApi
                val args = message as List<*>
                val arg = args[0]
                val longValue = arg as Long
                val nameArg = args[1]
                val s = nameArg as String
                val list = try {
                    val instanceManager = api.registrar.instanceManager as io.flutter.plugins.camerax.s_2
                    val channel = JsChannel(s, api)
                    instanceManager.c(longValue, channel)
                    androidx.credentials.r_2.q(null)
                } catch (th: Throwable) {
                    PluginSupport.toErrorList(th)
                }
                responder.reply(list)
                return
            }

            24 -> {
                val api = target as RegistrarHolderB
                val args = message as List<*>
                val errorArg = args[0]
                val error = errorArg as SslError
                val typeArg = args[1]
                val type = typeArg as SslErrorType
                val list = try {
                    // Maps each SslErrorType to the integer passed to SslError.hasError. UNKNOWN
                    // throws inside the try, so the caller gets an error list rather than a
                    // result.
                    val code = when (type) {
                        SslErrorType.DATE_INVALID -> 4
                        SslErrorType.EXPIRED -> 1
                        SslErrorType.ID_MISMATCH -> 2
                        SslErrorType.INVALID -> 5
                        SslErrorType.NOT_YET_VALID -> 0
                        SslErrorType.UNTRUSTED -> 3
                        SslErrorType.UNKNOWN -> throw IllegalArgumentException("$type doesn't represent a native value.")
                        else -> -1
                    }
                    androidx.credentials.r_2.q(error.hasError(code))
                } catch (th: Throwable) {
                    PluginSupport.toErrorList(th)
                }
                responder.reply(list)
                return
            }

            else -> {
                // The default kind passes the identifier and the process-wide WebStorage instance
                // to the instance manager.
                val api = target as RegistrarHolderB
                val arg = (message as List<*>)[0]
                val longValue = arg as Long
                val list = try {
                    val instanceManager = api.pigeonRegistrar.instanceManager as io.flutter.plugins.camerax.s_2
                    val instance = WebStorage.getInstance()
                    instanceManager.c(longValue, instance)
                    androidx.credentials.r_2.q(null)
                } catch (th: Throwable) {
                    PluginSupport.toErrorList(th)
                }
                responder.reply(list)
                return
            }
        }
    }

    /**
     * Applies one playback event to a MediaMetricsListener. Kind 9 stores a pending player error,
     * kind 10 adds decoder counts, and any other kind records the load data's type as the I/O
     * error type.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            9 -> {
                val error = target as PlaybackException
                (listener as MediaMetricsListener).pendingPlayerError = error
                return
            }

            10 -> {
                val counters = target as androidx.media3.exoplayer.DecoderCounters
                val metrics = listener as MediaMetricsListener
                // The counts are added, not assigned, so each call accumulates; two calls
                // reporting 3 and 2 dropped buffers leave droppedFrames 5 higher.
                metrics.droppedFrames += counters.droppedBufferCount
                metrics.playedFrames += counters.renderedOutputBufferCount
                return
            }

            else -> {
                val loadData = target as MediaLoadData
                val metrics = listener as MediaMetricsListener
                metrics.ioErrorType = loadData.dataType
                return
            }
        }
    }

    /**
     * Stores the completer in the target, which can settle the future through it later. The
     * returned string is the label CallbackToFutureAdapter uses when describing that future.
     */
    override fun attachCompleter(p: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            6 -> {
                val surface = target as SurfaceEdge.SettableSurface
                surface.mCompleter = p as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<android.view.Surface>
                return "SettableFuture hashCode: " + surface.hashCode()
            }

            7 -> {
                val output = target as SurfaceOutputImpl
                output.mCloseFutureCompleter = p as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>
                return "SurfaceOutputImpl close future complete"
            }
            else -> {
                val listener = target as androidx.camera.camera2.internal.compat.workaround.RequestMonitor.RequestCompleteListener
                listener.mStartRequestCompleter = p as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * Kinds 17 and 18 forward either success or the task's exception to a result handler; kind 18
     * also passes the task's result.
     */
    override fun onComplete(task: Task<Any?>) {
        val handler = target
        when (kind) {
            17 -> {
                val resultHandler = handler as VoidResultHandler
                val registry = TaskPlugin.registry
                if (task.isSuccessful()) {
                    resultHandler.success()
                } else {
                    resultHandler.error(task.getException())
                }
                return
            }

            18 -> {
                val resultHandler = handler as ResultHandler
                val registry = TaskPlugin.registry
                if (task.isSuccessful()) {
                    resultHandler.success(task.getResult())
                } else {
                    resultHandler.error(task.getException())
                }
                return
            }

            else -> {
                val methodResult = (handler as dev.renravex.mobile_scanner.j_2).a
                // Reports success with true when either GPS or network location is usable. A
                // failed task or a null response is reported as the location-services-disabled
                // error. Null settings states count as neither usable, which gives false.
                if (!task.isSuccessful()) {
                    val locationServicesDisabled = ErrorCodes.locationServicesDisabled
                    methodResult.error(locationServicesDisabled.toString(), locationServicesDisabled.toDescription(), null)
                } else {
                    val response = task.getResult() as LocationSettingsResponse?
                    if (response != null) {
                        val states = response.locationSettingsStates
                        var gpsEnabled = if (states != null && states.isGpsUsable) 1 else 0
                        var networkEnabled = if (states != null && states.isNetworkLocationUsable) 1 else 0
                        methodResult.success(gpsEnabled != 0 || networkEnabled != 0)
                    } else {
                        val locationServicesDisabled = ErrorCodes.locationServicesDisabled
                        methodResult.error(locationServicesDisabled.toString(), locationServicesDisabled.toDescription(), null)
                    }
                }
                return
            }
        }
    }

    /**
     * Wraps the failure's message in an AuthorizeError of type AUTHORIZE_FAILURE with no details.
     * It hands that error, with the ResultCallback in target, to androidx.camera.core.e_2.g.
     */
    override fun onFailure(e: Exception) {
        androidx.camera.core.e_2.g(target as ResultCallback, AuthorizeError(AuthorizeFailureType.AUTHORIZE_FAILURE, e.message, null))
    }

    /**
     * Kind 28 calls startUpdates with the client's own request and does not read the settings
     * response. Any other kind passes the value, read as a nullable Location, to the target's a.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            28 -> {
                val client = target as LocationClient
                val response = value as LocationSettingsResponse?
                client.startUpdates(client.request)
                return

            }

            else -> {
                (target as io.flutter.embedding.engine.systemchannels.d_2).a(value as Location?)
                return
            }
        }
    }
}
