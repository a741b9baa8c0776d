/*
 * Holds four untyped values and an integer kind, and when run casts the values to the types that
 * kind expects and performs one deferred action. The actions are scheduling a transport event,
 * forwarding camera capture callbacks, taking a picture, rescheduling work, writing session
 * metadata files, initializing a GL renderer, releasing an audio track, initializing a Firebase
 * app, reporting a method-channel error, sending WebView client events, or releasing a texture
 * surface. The kind fixes what first through fourth mean, so callers must fill them to match that
 * branch's casts. Some branches change shared static state, such as the audio sink's release
 * counter. The file-level suppression lets the code reach members that are otherwise not visible
 * from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.SurfaceRequest
import androidx.work.impl.WorkDatabase
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.model.WorkGenerationalId

import androidx.media3.exoplayer.audio.DefaultAudioSink
import app.host.ImageInfoHolder

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CommonUtils

import app.dispatch2.TaskRunnable

import events.SessionMetadataStore

import firebasecore.FirebaseCoreHandler
import firebasecore.FirebaseOptionsData
import firebasecore.InitializeResult

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference

import metadata.SessionMetadata

import androidx.camera.view.TextureViewImplementation

import app.runner.PreferenceStore

import androidx.camera.core.processing.DefaultSurfaceProcessor

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor

import app.util.AppUtils

import webview.ReplyHandler
import webview.ChannelHandler
import webview.WebViewClientState

/**
 * Runs one of several deferred callbacks, chosen by [kind], on the values it was built with.
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Builds a kind 7 task; the third slot gets Collections.EMPTY_MAP only as a filler, since the
     * kind 7 branch never reads third.
     */
    constructor(controller: DefaultSurfaceProcessor, request: DynamicRange, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>) :
        this(controller, request, Collections.EMPTY_MAP, completer, 7)

    /**
     * Same as the constructor above but for DualSurfaceProcessor, producing a kind 8 task whose
     * third slot is likewise unread.
     */
    constructor(controller: DualSurfaceProcessor, request: DynamicRange, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>) :
        this(controller, request, Collections.EMPTY_MAP, completer, 8)

    /**
     * Picks the branch by kind and casts first through fourth to that branch's types; a value of
     * the wrong type throws ClassCastException before the action runs, and any kind outside 0 to
     * 15 falls to the texture surface release at the end.
     */
    override fun run() {
        when (kind) {
            // The slot order differs from the call order here: second is the context, fourth the
            // event and third the callback.
            0 -> (first as DefaultScheduler).schedule(second as TransportContext, fourth as EventInternal, third as TransportScheduleCallback)
            // Kinds 1 to 3 unwrap the callback held by the executor wrapper and deliver a
            // completed, progressed or failed capture to it, with the session and request in
            // second and third.
            1 -> ((first as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper).mWrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(second as CameraCaptureSession, third as CaptureRequest, fourth as TotalCaptureResult)
            2 -> ((first as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper).mWrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureResult)
            3 -> ((first as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper).mWrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureFailed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureFailure)
            4 -> (first as ImageCapture).takePicture(second as ImageCapture.OutputFileOptions, third as Executor, fourth as ImageCapture.OnImageSavedCallback)
            5 -> {
                val schedulers = first as List<Scheduler>
                val generation = second as WorkGenerationalId
                val configuration = third as androidx.work.Configuration
                val database = fourth as WorkDatabase
                // Every scheduler cancels generation.workSpecId before Schedulers.schedule is given the same list.
                for (scheduler in schedulers) {
                    scheduler.cancel(generation.workSpecId)
                }
                // The full list, including the schedulers that just cancelled, is handed back so
                // the cancelled work spec can be scheduled again through the same schedulers.
                Schedulers.schedule(configuration, database, schedulers)
            }
            6 -> {
                val sessionMetadata = first as SessionMetadata
                val sessionId = second as String
                val resourceMap = third as Map<String, String>
                val resourceList = fourth as List<*>

                // The store does the file writes; the user id is read from the markable reference
                // held in the metadata.
                val targetManager = sessionMetadata.store as SessionMetadataStore
                val crashEvent = sessionMetadata.userId as AtomicMarkableReference<*>

                // A null user id writes nothing, so no user id file is touched for the session.
                if ((crashEvent.reference as String?) != null) {
                    targetManager.writeUserId(sessionId, crashEvent.reference as String)
                }

                if (!resourceMap.isEmpty()) {
                    targetManager.writeKeyData(sessionId, resourceMap, false)
                }
                if (!resourceList.isEmpty()) {
                    // The rollouts go to a per-session file named rollouts-state, serialized to
                    // JSON and written with the store's charset.
                    val rolloutsFile = targetManager.files.getSessionFile(sessionId, "rollouts-state")
                    if (resourceList.isEmpty()) {
                        SessionMetadataStore.handleEmptyFile(rolloutsFile, "Rollout state is empty for session: $sessionId")
                    } else {
                        var rolloutsStream: BufferedWriter? = null
                        try {
                            val rollout = SessionMetadataStore.rolloutsToJson(resourceList)
                            // If opening the stream throws, rolloutsStream stays null, so the
                            // finally block has nothing to close but the catch still deletes the
                            // file.
                            rolloutsStream = BufferedWriter(OutputStreamWriter(FileOutputStream(rolloutsFile), SessionMetadataStore.CHARSET))
                            rolloutsStream.write(rollout)
                            rolloutsStream.flush()
                        } catch (e: Exception) {
                            // Any failure while serializing or writing deletes the file so no
                            // partial rollout state is left for the session.
                            SessionMetadataStore.deleteFile(rolloutsFile)
                        } finally {
                            // Runs in every outcome; closeQuietly keeps a failed close from
                            // throwing out of run.
                            CommonUtils.closeQuietly(rolloutsStream)
                        }
                    }
                }
            }
            7 -> {
                val controller = first as DefaultSurfaceProcessor
                val request = second as DynamicRange
                val completer = fourth as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                // set(null) runs only after init returns. Only a RuntimeException
                // reaches setException(e). Any other Throwable escapes run() and leaves the completer unset.
                try {
                    controller.mGlRenderer.init(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            8 -> {
                val controller = first as DualSurfaceProcessor
                val request = second as DynamicRange
                val completer = fourth as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                try {
                    // Same rule as kind 7: the completer succeeds only after init returns and
                    // fails only with a RuntimeException.
                    controller.mGlRenderer.init(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            9 -> {
                // The finally block below runs even if flush or release throws, or if track is
                // null, so the listener post and the counter decrement are not skipped.
                val track = first as AudioTrack?
                val streamHandler = second as PreferenceStore?
                val handler = third as Handler?
                val codecInfo = fourth as ImageInfoHolder?
                try {
                    track!!.flush()
                    track.release()
                } finally {
                    // The post happens only when there is a listener and the handler's looper
                    // thread is still alive; handler is dereferenced only when streamHandler is
                    // non-null.
                    if (streamHandler != null && handler!!.looper.thread.isAlive) {
                        handler.post(TaskRunnable(streamHandler, codecInfo, 26))
                    }
                    synchronized(DefaultAudioSink.releaseExecutorLock) {
                        // Under the shared lock each finished release lowers the count; for
                        // example two pending releases go 2 to 1 and then 1 to 0, and only the one
                        // reaching 0 shuts the executor down and clears the reference.
                        DefaultAudioSink.pendingReleaseCount -= 1
                        if (DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor!!.shutdown()
                            DefaultAudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            10 -> {
                val callbackRegistry = first as FirebaseCoreHandler
                val optionsBinder = second as FirebaseOptionsData
                val appNameRef = third as String
                val taskCompleter = fourth as TaskCompletionSource<Any>

                // Auth domains are kept in a static map shared across calls, keyed by app name.
                val callbackMap = FirebaseCoreHandler.authDomains

                try {
                    // An empty or missing api key or app id throws here; the outer catch turns
                    // that into a failed task instead of an exception from run.
                    Preconditions.checkNotEmpty(optionsBinder.apiKey, "ApiKey must be set.")
                    Preconditions.checkNotEmpty(optionsBinder.appId, "ApplicationId must be set.")

                    val options = com.google.firebase.FirebaseOptions(
                        optionsBinder.appId, optionsBinder.apiKey,
                        optionsBinder.databaseUrl, optionsBinder.trackingId,
                        optionsBinder.messagingSenderId, optionsBinder.storageBucket, optionsBinder.projectId
                    )

                    // Looper.prepare throws if this thread already has a looper; that exception is
                    // ignored so the branch works on threads with or without one.
                    try {
                        Looper.prepare()
                    } catch (e: Exception) {
                    }

                    // The auth domain is recorded only when set; a null value leaves any earlier
                    // entry for this app name in place.
                    optionsBinder.authDomain?.let { callbackMap[appNameRef] = it }

                    val firebaseApp = com.google.firebase.FirebaseApp.initializeApp(callbackRegistry.context, options, appNameRef)
                    val continuationTask = TaskCompletionSource<Any>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(
                        io.flutter.plugins.firebase.auth.e_2(callbackRegistry, firebaseApp, continuationTask)
                    )
                    // Blocks this thread until the follow-up task on the cached pool completes; a
                    // failure there surfaces as an exception from await and goes to setException,
                    // as does a result that is not an InitializeResult.
                    val result = Tasks.await(continuationTask.task)
                    taskCompleter.setResult(result as InitializeResult)
                } catch (e: Exception) {
                    taskCompleter.setException(e)
                }
            }
            11 -> {
                // Forwards second as the error code, third as the message and fourth as the
                // details to MethodChannel.Result.error.
                val resultWrapper = first as io.flutter.embedding.engine.systemchannels.h
                (resultWrapper.b as io.flutter.plugin.common.MethodChannel.Result).error(second as String?, third as String?, fourth)
            }
            12 -> {
                // Kinds 12 to 15 each pack the client state, the view and the two callback values,
                // in that order, into a four-element list and send it as one message on the named
                // channel.
                val os = arrayOfNulls<Any>(4)
                val clientState = first as WebViewClientState
                val view = second as WebView
                val dontResend = third as Message
                val resend = fourth as Message
                val webViewFlutterApiImpl = clientState.api
                os[0] = clientState
                os[1] = view
                os[2] = dontResend
                os[3] = resend
                val resultCallback = io.flutter.plugins.camerax.a_2(15)
                val registrar = webViewFlutterApiImpl.registrar
                val messenger = registrar.binaryMessenger as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.getCodec()
                // A new channel object is built for each send from the registrar's messenger and
                // codec, so nothing about the channel is kept between events.
                io.flutter.plugin.common.BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null
                ).send(listOf(*os), ReplyHandler(resultCallback, 12))
            }
            13 -> {
                val os = arrayOfNulls<Any>(4)
                val clientState = first as WebViewClientState
                val view = second as WebView
                val sslHandler = third as SslErrorHandler
                val sslError = fourth as SslError
                val webViewFlutterApiImpl = clientState.api
                os[0] = clientState
                os[1] = view
                os[2] = sslHandler
                // The SSL error handler itself is sent along; this branch neither proceeds nor
                // cancels it.
                os[3] = sslError
                val resultCallback = io.flutter.plugins.camerax.a_2(15)
                val registrar = webViewFlutterApiImpl.registrar
                val messenger = registrar.binaryMessenger as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.getCodec()
                io.flutter.plugin.common.BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null
                ).send(listOf(*os), ReplyHandler(resultCallback, 13))
            }
            14 -> {
                val os = arrayOfNulls<Any>(4)
                val clientState = first as WebViewClientState
                val webView = second as WebView
                val request = third as WebResourceRequest
                val error = fourth as WebResourceError
                val webViewFlutterApiImpl = clientState.api
                os[0] = clientState
                os[1] = webView
                os[2] = request
                os[3] = error
                val resultCallback = io.flutter.plugins.camerax.a_2(15)
                val registrar = webViewFlutterApiImpl.registrar
                val messenger = registrar.binaryMessenger as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.getCodec()
                io.flutter.plugin.common.BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null
                ).send(listOf(*os), ChannelHandler(resultCallback, 0))
            }
            15 -> {
                val os = arrayOfNulls<Any>(4)
                val clientState = first as WebViewClientState
                val webView = second as WebView
                val request = third as WebResourceRequest
                val response = fourth as WebResourceResponse
                val webViewFlutterApiImpl = clientState.api
                os[0] = clientState
                os[1] = webView
                os[2] = request
                os[3] = response
                val resultCallback = io.flutter.plugins.camerax.a_2(15)
                val registrar = webViewFlutterApiImpl.registrar
                val messenger = registrar.binaryMessenger as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.getCodec()
                io.flutter.plugin.common.BasicMessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null
                ).send(listOf(*os), ReplyHandler(resultCallback, 2))
            }
            else -> {
                val texturePlugin = first as TextureViewImplementation
                val surface = second as Surface?
                val requestWeakReference = third as androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture<*>?
                val surfaceRequest = fourth as SurfaceRequest?

                AppUtils.truncateLogTag("TextureViewImpl")

                // The not-in-use listener is called once and then cleared, so a later release does
                // not call it again unless it is set anew.
                texturePlugin.mOnSurfaceNotInUseListener?.let {
                    it.onSurfaceNotInUse()
                    texturePlugin.mOnSurfaceNotInUseListener = null
                }
                // A null surface throws here, after the listener has already been notified.
                surface!!.release()
                // The future and request are cleared only when they are still the ones this task
                // was built with; if a newer one has replaced them, it is kept.
                if (texturePlugin.mSurfaceReleaseFuture === requestWeakReference) {
                    texturePlugin.mSurfaceReleaseFuture = null
                }
                if (texturePlugin.mSurfaceRequest === surfaceRequest) {
                    texturePlugin.mSurfaceRequest = null
                }
            }
        }
    }
}
