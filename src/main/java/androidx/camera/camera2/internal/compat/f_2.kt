/*
 * Bundles many unrelated deferred actions into one Runnable. Each instance captures a mode number
 * and up to three values, and run() casts those values to the types that mode expects before
 * performing a single action with them. Modes 0 through 22 have their own branches, and any other
 * mode goes to the surface-request handling in the else branch. Instances share no state of their
 * own: everything lives in the captured objects. A caller must pair each mode with arguments of
 * the matching types, or the casts in run() throw ClassCastException. The secondary constructor
 * fixes the mode to 8 for a Crashlytics error report.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.camera2.internal.compat

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.MediaPeriodQueueTracker
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.j1_2
import androidx.fragment.app.d1_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.MediaPeriodQueue
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException
import androidx.media3.exoplayer.x0_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import androidx.work.impl.model.generationalId
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.AnalyticsEvent
import com.razorpay.c0_2
import com.razorpay.e1_2
import com.razorpay.o0_2

import androidx.media3.exoplayer.video.VideoSink

import app.bridge.y_2

import io.flutter.plugins.firebase.crashlytics.FlutterError

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred tasks, selected by [mode], on up to three captured values.
 */
class f_2(
    @JvmField val first: Any?,
    @JvmField val mode: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Builds a mode 8 instance with the empty map in the third slot, although the mode 8 branch
     * reads its own Collections.EMPTY_MAP rather than third.
     */
    constructor(crashlytics: com.google.firebase.crashlytics.internal.common.CrashlyticsCore, fatalException: FlutterError) : this(
        crashlytics,
        8,
        fatalException,
        Collections.EMPTY_MAP
    )

    /**
     * Dispatches on mode, and each branch returns after its one action, so at most one action runs
     * per call.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (first as CameraCaptureSessionCompat.StateCallbackExecutorWrapper).mWrappedCallback.onSurfacePrepared(second as CameraCaptureSession, third as Surface)
                return
            }
            1 -> {
                // A non-null error takes priority: onError receives it and the list is ignored;
                // otherwise onNewData receives the list, which may itself be null.
                val error = first as Throwable?
                val callback = second as androidx.camera.core.impl.a_2
                val list = third as List<*>?
                if (error != null)
                    callback.b.onError(error)
                else
                    callback.b.onNewData(list)
                return
            }
            2 -> {
                val list = first as ArrayList<*>
                val observer = second as Observer<Any?>
                val name = third as String?
                try {
                    var match: CameraInfoInternal? = null
                    // The first entry whose cameraId equals name wins; a null name matches only an
                    // entry whose cameraId is null.
                    for (entry in list) {
                        if ((entry as CameraInfoInternal).cameraId == name) {
                            match = entry
                            break
                        }
                    }
                    if (match != null) {
                        val liveData: LiveData<Any?>? = match.cameraState as LiveData<Any?>?
                        if (liveData != null) {
                            liveData.removeObserver(observer)
                            return
                        }
                    }
                } catch (ignored: IllegalArgumentException) {
                }
                return
            }
            3 -> {
                // Moves observation of the source's LiveData from previous to next; observeForever
                // keeps next attached without any lifecycle until something removes it.
                val source = first as androidx.work.impl.model.l_2
                val previous = second as j1_2<Any?>?
                val next = third as j1_2<Any?>?
                val liveData: LiveData<LiveDataObservable.Result<Any?>> = source.b as MutableLiveData<LiveDataObservable.Result<Any?>>
                // previous is removed only when non-null; next is always observed, and a null next
                // throws.
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(next!!)
                return
            }
            4 -> {
                val parent = first as ViewGroup
                val view = second as View?
                val info = third as androidx.fragment.app.f_2
                // The parent's pending transition for view is ended first, and only then is
                // c(info) called on info.c.a.
                parent.endViewTransition(view)
                (info.c.a as d1_2).c(info)
                return
            }
            5 -> {
                val player = first as MediaPeriodQueue
                val result = second as ImmutableList.Builder<androidx.media3.exoplayer.source.MediaSource.MediaPeriodId>
                val currentPeriodId = third as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?
                val handler = player.analyticsCollector as androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
                // Rebuilds the analytics collector's media period tracking from the finished queue
                // list.
                val newTracks = result.build()
                val mediaPeriodHolder: MediaPeriodQueueTracker = handler.mediaPeriodQueueTracker
                val playbackInfo: androidx.media3.common.Player = handler.player
                // The tracker keeps an immutable copy; for an empty list the playing and reading
                // periods keep their earlier values.
                mediaPeriodHolder.mediaPeriodQueue = ImmutableList.copyOf(newTracks)
                if (!newTracks.isEmpty()) {
                    // The head of the queue becomes the playing period and the captured id becomes
                    // the reading period; a null currentPeriodId throws here when the list is
                    // non-empty.
                    mediaPeriodHolder.playingMediaPeriod = newTracks[0] as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
                    mediaPeriodHolder.readingMediaPeriod = currentPeriodId!!
                }
                // currentPlayerMediaPeriod is rebuilt only when unset, from the player, the list and the
                // playing period.
                if (mediaPeriodHolder.currentPlayerMediaPeriod as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId? == null) {
                    mediaPeriodHolder.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(
                        playbackInfo,
                        mediaPeriodHolder.mediaPeriodQueue as ImmutableList<androidx.media3.exoplayer.source.MediaSource.MediaPeriodId>?,
                        mediaPeriodHolder.playingMediaPeriod as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?,
                        mediaPeriodHolder.period as Timeline.Period?
                    )
                }
                // Timelines are refreshed from the player's current timeline whether or not the
                // queue was empty.
                mediaPeriodHolder.updateMediaPeriodTimelines(playbackInfo.currentTimeline)
                return
            }
            6 -> {
                val mediaLoadData = first as x0_2
                val eventDispatcherPair = second as Pair<*, *>
                // The pair is read as window index, then media period id; a null exception throws
                // at e!! before the listener is called.
                val e = third as Exception?
                (mediaLoadData.b.eventListener as androidx.media3.exoplayer.analytics.AnalyticsCollector).onDrmSessionManagerError(eventDispatcherPair.first as Int, eventDispatcherPair.second as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, e!!)
                return
            }
            7 -> {
                val processor = first as androidx.work.impl.Processor
                val result: Future<*> = second as com.google.common.util.concurrent.ListenableFuture<*>
                val wrapper = third as androidx.work.impl.WorkerWrapper
                // Starts at true, and stays true when get() is interrupted or the future failed,
                // so a failed worker is reported as needing a reschedule.
                var needsReschedule = true
                try {
                    needsReschedule = result.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // Removal and listener notification happen under processor.mLock, so other holders of
                // that lock see them together.
                synchronized(processor.mLock) {
                    val generationalId = wrapper.mWorkSpec.generationalId()
                    val workSpecId = generationalId.workSpecId
                    // The worker is cleaned up only if the processor still maps this id to this
                    // exact wrapper, so a newer wrapper registered under the same id is left in
                    // place.
                    if (processor.getWorkerWrapperUnsafe(workSpecId) === wrapper)
                        processor.cleanUpWorkerUnsafe(workSpecId)
                    androidx.work.Logger.get()
                    // Each outer listener is told the generational id and the reschedule flag,
                    // even when the wrapper was no longer the current one.
                    for (listener in processor.mOuterListeners) {
                        (listener as androidx.work.impl.ExecutionListener).onExecuted(generationalId, needsReschedule)
                    }
                }
                return
            }
            8 -> {
                // Persists the captured FlutterError as an "error" event for the current session,
                // tagged with the running thread and the current time.
                val crashlytics = first as com.google.firebase.crashlytics.internal.common.CrashlyticsCore
                val fatalException = second as FlutterError
                val additionalSessionEventData = Collections.EMPTY_MAP
                val controller = crashlytics.controller
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val exceptionHandler = controller.crashHandler
                // The event is recorded only when there is no handler or it is not handling an exception.
                if (exceptionHandler == null || !exceptionHandler.isHandlingException.get()) {
                    // Converts milliseconds to whole seconds by integer division, e.g. 12345 ms
                    // becomes 12.
                    val timeInSeconds = timestamp / 1000L
                    val currentSessionId = controller.getCurrentSessionId()
                    // Without a current session id nothing is persisted and the error is dropped.
                    if (currentSessionId != null) {
                        val currentSessionEvent: gd.c_2 = gd.c_2(currentSessionId, timeInSeconds, additionalSessionEventData)
                        controller.reportingCoordinator.persistEvent(fatalException, thread, "error", currentSessionEvent.sessionId, currentSessionEvent.timestamp, false)
                    }
                }
                return
            }
            9 -> {
                val service = first as com.google.firebase.messaging.EnhancedIntentService
                val intent = second as Intent?
                val source = third as TaskCompletionSource<Any?>
                // The finally block completes the task with null even when handleIntent throws, so
                // anything waiting on the task is released; the exception still leaves run().
                try {
                    service.handleIntent(intent)
                } finally {
                    source.setResult(null)
                }
                return
            }
            10 -> {
                val crashHandler = first as e1_2
                val e = second as Throwable
                val t = third as Thread?
                val sw = StringWriter()
                // The full stack trace is rendered to text so that it can be searched for a
                // package name.
                e.printStackTrace(PrintWriter(sw, true))
                val stackTrace = sw.buffer.toString()
                // Only traces that mention the package prefix checked here are logged as an error
                // analytics event, with the message and the processed trace.
                if (stackTrace.contains("com.razorpay")) {
                    val params = c0_2.j("S0", e.message)
                    val errorProperties = HashMap<Any?, Any?>(params)
                    errorProperties["stackTrace"] = c0_2.B(stackTrace)
                    c0_2.M(AnalyticsEvent.ERROR_LOGGED, c0_2.m(errorProperties))
                }
                val applicationContext = crashHandler.b.applicationContext
                // The saved event data is processed and written to storage while holding the lock
                // on that same object, so no other holder of the lock changes it mid-write.
                synchronized(o0_2.l) {
                    val eventData: JSONObject = o0_2.l
                    o0_2.h(eventData)
                    c0_2.D("SavedEventsData", applicationContext, eventData.toString(), o0_2.p)
                }
                // After saving, the exception is passed on to the earlier handler when one exists,
                // so the chained handling still runs.
                val previousHandler = crashHandler.a
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e)
                }
                return
            }
            11 -> {
                val renderer = first as androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper.InputVideoSink
                val sink = second as VideoSink.Listener
                val e = third as VideoFrameProcessingException?
                val format = renderer.inputFormat
                // Throws when no input format has been set; otherwise the error and that format
                // are wrapped in a VideoSinkException for the listener, and a null e throws at
                // e!!.
                androidx.media3.common.util.Assertions.checkStateNotNull(format)
                sink.onError(VideoSinkException(e!!, format!!))
                return
            }
            12 -> {
                val request = first as io.flutter.plugins.firebase.auth.o_2
                val result = second as io.flutter.plugins.firebase.auth.r_2
                val forceRefresh = third as Boolean?
                val currentUser = y_2.n(request)
                if (currentUser == null) {
                    result.a(androidx.work.impl.model.f_2.i0())
                } else {
                    try {
                        val refresh: Boolean = forceRefresh!!
                        val auth = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance((currentUser as ad.g_2).c))
                        result.success(bm.b_2.f0(Tasks.await(auth.getAccessToken(currentUser, refresh)) as com.google.firebase.auth.GetTokenResult))
                    } catch (e: Exception) {
                        result.a(androidx.work.impl.model.f_2.n0(e))
                    }
                }
                return
            }
            13 -> {
                val listeners = first as androidx.camera.core.processing.DefaultSurfaceProcessor
                val success = second as Runnable
                val error = third as Runnable
                // Exactly one of the two runnables runs, chosen by mIsReleased.
                if (listeners.mIsReleased)
                    success.run()
                else
                    error.run()
                return
            }
            14 -> {
                (first as androidx.camera.core.processing.SurfaceProcessorNode).createAndSendSurfaceOutput(second as androidx.camera.core.processing.SurfaceEdge, third as Map.Entry<androidx.camera.core.processing.util.OutConfig, androidx.camera.core.processing.SurfaceEdge>)
                return
            }
            15 -> {
                val listeners = first as androidx.camera.core.processing.concurrent.DualSurfaceProcessor
                val success = second as Runnable
                val error = third as Runnable
                // Makes the same choice as mode 13 for the dual processor: the second value runs
                // only when mIsReleased is set, otherwise the third does.
                if (listeners.mIsReleased)
                    success.run()
                else
                    error.run()
                return
            }
            16 -> {
                val loader = first as androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader
                val callback = second as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executorService = third as ThreadPoolExecutor
                // Any failure, including a missing font provider, is reported through
                // callback.onFailed, and the executor is then shut down so its threads end.
                try {
                    val provider = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loader.mContext)
                    if (provider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val connection = provider.mMetadataLoader as androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                    // The executor is assigned under connection.mLock before the request is issued.
                    synchronized(connection.mLock) {
                        connection.mExecutor = executorService
                    }
                    (provider.mMetadataLoader as androidx.emoji2.text.EmojiCompat.MetadataRepoLoader).load(p3.j_2(callback, executorService))
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    executorService.shutdown()
                }
                return
            }
            17 -> {
                val info = first as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
                val e = third as Exception?
                (second as androidx.media3.exoplayer.drm.DrmSessionEventListener).onDrmSessionManagerError(info.windowIndex, info.mediaPeriodId, e!!)
                return
            }
            18 -> {
                val wrapper = first as retrofit2.k_2
                val callback = second as retrofit2.Callback<Any?>
                val response = third as retrofit2.Response<Any?>?
                val call = wrapper.b as retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall<Any?>
                // A call cancelled before delivery reports IOException("Canceled") to onFailure,
                // and the response is then never passed on.
                if (call.delegate.isCanceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
                return
            }
            19 -> {
                val wrapper = first as retrofit2.k_2
                val callback = second as retrofit2.Callback<Any?>
                val t = third as Throwable?
                callback.onFailure(wrapper.b as retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall<Any?>, t)
                return
            }
            20 -> {
                val client = first as vh.x0_2
                val webView = second as WebView
                val request = third as ClientCertRequest
                // A new message channel is built for each send from the registrar's messenger and
                // codec, carrying the client, web view and request as a three-item list.
                val api = client.a
                val reply = io.flutter.plugins.camerax.a_2(15)
                val registrar = api.a
                val messenger = registrar.b as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.r()
                val identifier = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                io.flutter.plugin.common.BasicMessageChannel(messenger, identifier, codec, null)
                    .send(listOf(client, webView, request), vh.f0_2(reply, 6))
                return
            }
            21 -> {
                val client = first as vh.x0_2
                val webView = second as WebView
                val request = third as WebResourceRequest
                // Works like mode 20 but on the requestLoading channel, with the resource request
                // and 7 instead of 6 passed to f0_2.
                val api = client.a
                val reply = io.flutter.plugins.camerax.a_2(15)
                val registrar = api.a
                val messenger = registrar.b as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.r()
                val identifier = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"
                io.flutter.plugin.common.BasicMessageChannel(messenger, identifier, codec, null)
                    .send(listOf(client, webView, request), vh.f0_2(reply, 7))
                return
            }
            22 -> {
                val tracker = first as ad.q_2
                val session = second as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper?
                val future = third as com.google.common.util.concurrent.ListenableFuture<*>?
                Objects.toString(session)
                (tracker.b as MutableList<Any?>).remove(future)
                return
            }
            else -> {
                val surfaceView = first as androidx.camera.view.SurfaceViewImplementation
                val surfaceRequest = second as SurfaceRequest
                val surfaceListener = third as androidx.camera.view.PreviewViewImplementation.OnSurfaceNotInUseListener?
                val callback = surfaceView.mSurfaceRequestCallback
                val previousRequest = callback.mSurfaceRequest
                // Any earlier request is finished with willNotProvideSurface() before the new one is handled.
                if (previousRequest != null) {
                    Objects.toString(previousRequest)
                    a.a_2.J("SurfaceViewImpl")
                    callback.mSurfaceRequest!!.willNotProvideSurface()
                }
                // While mNeedToInvalidate is set the new request is not kept: it is finished, its
                // recreation completed with null, and the flag cleared, so only one request is skipped.
                if (callback.mNeedToInvalidate) {
                    callback.mNeedToInvalidate = false
                    surfaceRequest.willNotProvideSurface()
                    surfaceRequest.mSurfaceRecreationCompleter.set(null)
                } else {
                    // The new request, its listener and its resolution are stored, and
                    // mWasSurfaceProvided is reset, before tryToComplete() checks whether a
                    // surface can be handed over right away.
                    callback.mSurfaceRequest = surfaceRequest
                    callback.mOnSurfaceNotInUseListener = surfaceListener
                    val size = surfaceRequest.resolution
                    callback.mTargetSize = size
                    callback.mWasSurfaceProvided = false
                    // The fixed size is set only when tryToComplete() is false; e.g. a 1920x1080 request sets
                    // the holder to 1920x1080.
                    if (!callback.tryToComplete()) {
                        a.a_2.J("SurfaceViewImpl")
                        surfaceView.mSurfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
                return
            }
        }
    }
}
