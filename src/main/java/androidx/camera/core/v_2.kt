/*
 * Gathers many unrelated one-method callbacks from camera, media playback, Firebase and Flutter
 * plugin code into one class. Each instance keeps two captured values, b and c, plus an int a_3.
 * The interface method that the caller invokes casts b and c to the types that method expects.
 * Where one method serves several callbacks, as in onImageAvailable, execute, create,
 * attachCompleter and onComplete, a_3 picks the branch, so b and c must match the branch that a_3
 * selects. All three fields are vals, and a mismatched pairing shows up as a ClassCastException
 * when the callback runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.core

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.processing.util.GLUtils.InputFormat
import app.auth.internal.AuthUser
import androidx.camera.core.processing.util.GLUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.LibraryVersion
import conversion.UserMapper
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.imagecapture.NoMetadataImageReader
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.Observable
import androidx.camera.view.TextureViewImplementation
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.RequestDeduplicator
import logging.DebugLog
import results.ResultCallback

/**
 * Shared host for several small callbacks. [b] and [c] hold the captured values, and [a_3]
 * selects the body where one method serves more than one callback.
 */
class v_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a_3: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    ImageReaderProxy.OnImageAvailableListener,
    Deferred.DeferredHandler<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    Preview.SurfaceProvider,
    ComponentFactory<Any?>,
    SurfaceRequest.TransformationInfoListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    AsyncFunction<Any?, Void>,
    Consumer<Any?> {

    /**
     * Fixes a_3 at 21, which attachCompleter reads to register a capture callback; the camera info
     * becomes b and the list becomes c.
     */
    constructor(
        view: Observable.Observer<CameraInternal.State>,
        cameraControl: CameraInfoInternal,
        callbacks: ArrayList<*>,
    ) : this(cameraControl, callbacks, 21)

    /**
     * Answers a preview surface request by wrapping the controller's Flutter texture. The
     * SurfaceTexture buffer is sized to the requested resolution before the Surface is built, so a
     * 1280x720 request yields a 1280x720 buffer for the camera to write into.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val mobileScannerController = b as dev.renravex.mobile_scanner.f_2
        val executor = c as Executor
        val size: Size = request.resolution

        // When the controller has neither g nor h_2 set, the method returns before reading i, and
        // the request gets no surface from this provider.
        if (mobileScannerController.g == null && mobileScannerController.h_2 == null) return

        // i is force-unwrapped, so reaching this line while i is null throws NullPointerException.
        val surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry = mobileScannerController.i!!

        val surfaceTexture: SurfaceTexture = surfaceTextureEntry.surfaceTexture()
        surfaceTexture.setDefaultBufferSize(size.width, size.height)

        val surface = Surface(surfaceTexture)
        // provideSurface runs this result callback on executor once the camera no longer uses the
        // surface.
        val consumer = y1_2<SurfaceRequest.Result>(3)

        request.provideSurface(surface, executor, consumer)
    }

    /**
     * Reads JPEG quality and rotation from the first CaptureConfig's options and forwards them to
     * the stream-sharing control's snapshot. processors must hold at least one CaptureConfig,
     * because index 0 is read without a size check.
     */
    override fun apply(p: Any?): ListenableFuture<Void> {
        val capturePipelineImpl = b as VirtualCameraControl
        val processors = c as ArrayList<*>
        val schedulingConfig = capturePipelineImpl.mStreamSharingControl

        val config = (processors[0] as CaptureConfig).implementationOptions
        // retrieveOption throws IllegalArgumentException for an absent option, and this catch
        // turns that into quality 100; rotation below falls back to 0 in the same way.
        val jpegQuality: Int = (try {
            config.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY)
        } catch (_: IllegalArgumentException) {
            100
        }) as Int
        val rotationDegrees: Int = (try {
            config.retrieveOption(CaptureConfig.OPTION_ROTATION)
        } catch (_: IllegalArgumentException) {
            0
        }) as Int

        // Without a processing node, the stream-sharing control returns a failed future and starts
        // no capture.
        return schedulingConfig.jpegSnapshot(jpegQuality, rotationDegrees)
    }

    /**
     * Queues a pending format update on the metrics listener for the playback session that owns
     * the loaded period. An event time with no media period id is dropped, and trackFormat must be
     * non-null or the force-unwrap throws.
     */
    override fun invoke(p0: Any) {
        val eventTime = b as AnalyticsListener.EventTime
        val loadData = c as MediaLoadData
        val impl = p0 as MediaMetricsListener

        val periodKey = eventTime.mediaPeriodId ?: return
        val format = loadData.trackFormat!!
        val reason = loadData.trackSelectionReason
        val sessionTracker = impl.sessionManager
        val timeline = eventTime.timeline
        // The session is resolved from the event's timeline together with the period id, so the
        // update is attributed to the session that loaded the data.
        val sessionId = sessionTracker.getSessionForMediaPeriodId(timeline, periodKey)
        val pending = MediaMetricsListener.PendingFormatUpdate(format, reason, sessionId)
        // Track types 0 and 2 share the video slot; other types are ignored.
        when (loadData.trackType) {
            0, 2 -> impl.pendingVideoFormat = pending
            1 -> impl.pendingAudioFormat = pending
            3 -> impl.pendingTextFormat = pending
        }
    }

    /**
     * Forwards a downstream format change to one listener, using the dispatcher's window index and
     * period id; the cast fails if the dispatcher's period id is null.
     */
    override fun accept(p0: Any) {
        val event = b as MediaSourceEventListener.EventDispatcher
        val loadData = c as MediaLoadData
        val listener = p0 as MediaSourceEventListener

        listener.onDownstreamFormatChanged(event.windowIndex, event.mediaPeriodId as MediaSource.MediaPeriodId, loadData)
    }

    /**
     * Runs after a batch of listener events. It wraps the flags that fired together with the
     * collector's stored event times, so onEvents receives one Events object for the whole batch.
     */
    override fun invoke(p0: Any, p1: FlagSet) {
        val collector = b as DefaultAnalyticsCollector
        val player = c as Player
        val callback = p0 as AnalyticsListener
        val events = AnalyticsListener.Events(p1, collector.eventTimes)
        callback.onEvents(player, events)
    }

    /**
     * When a_3 is 1, the listener receives a SafeCloseImageReaderProxy; any other value passes a
     * NoMetadataImageReader. In both branches the listener gets b, the wrapping reader, rather
     * than the reader the event came from.
     */
    override fun onImageAvailable(event: ImageReaderProxy) {
        when (a_3) {
            1 -> {
                val session = b as SafeCloseImageReaderProxy
                val sessionListener = c as ImageReaderProxy.OnImageAvailableListener
                sessionListener.onImageAvailable(session)
            }
            else -> {
                val session = b as NoMetadataImageReader
                val sessionListener = c as ImageReaderProxy.OnImageAvailableListener
                sessionListener.onImageAvailable(session)
            }
        }
    }

    /**
     * Chains two deferred handlers. first runs before listener with the same provider, so an
     * exception thrown by first prevents listener from running.
     */
    override fun handle(event: Provider<Any?>) {
        val first = b as Deferred.DeferredHandler<Any?>
        val listener = c as Deferred.DeferredHandler<Any?>
        first.handle(event)
        listener.handle(event)
    }

    /**
     * Picks the shader input format from the new transformation info. The format is YUV only when
     * the request is 10-bit HDR and a camera transform is present, and DEFAULT otherwise.
     */
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        val processor = b as DefaultSurfaceProcessor
        val surfaceRequest = c as SurfaceRequest
        var format = InputFormat.DEFAULT
        if (surfaceRequest.dynamicRange.is10BitHdr && info.hasCameraTransform()) {
            format = InputFormat.YUV
        }
        val renderer = processor.mGlRenderer
        // The renderer must already be initialized, and this call must run on its GL thread.
        // Either check throws before any renderer state changes.
        GLUtils.checkInitializedOrThrow(renderer.mInitialized as AtomicBoolean, true)
        GLUtils.checkGlThreadOrThrow(renderer.mGlThread as Thread)
        // The program is reconfigured for the external texture only when the format differs, so
        // repeated updates with an unchanged format do no GL work.
        if ((renderer.mCurrentInputformat as InputFormat?) != format) {
            renderer.mCurrentInputformat = format
            renderer.useAndConfigureProgramWithTexture(renderer.mExternalTextureId)
        }
    }

    /**
     * a_3 5 records the Iterable's events as sent; any other value records the HashMap's dropped-event
     * counts by log source.
     */
    override fun execute(): Any? = when (a_3) {
        // For 5, execute returns whatever recordSuccess returns. The other branch returns Unit
        // from forEach, after widening each map entry's Int count to Long.
        5 -> (b as Uploader).eventStore.recordSuccess(c as Iterable<PersistedEvent>)
        else -> (c as HashMap<String, Int>).forEach { (b as Uploader).clientHealthMetricsStore.recordLogEventDropped(it.value.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, it.key) }
    }

    /**
     * Sets field b of the first captured object to false before passing state to onResult, so the
     * reset is already visible inside the callback.
     */
    fun f(state: io.flutter.plugins.camerax.k_2) {
        val attemptsCounter = b as com.google.firebase.b_2
        val connectOutcome = c as ResultCallback
        attemptsCounter.b = false
        connectOutcome.onResult(state)
    }

    /**
     * When a_3 is 11, builds a LibraryVersion whose version string depends on the captured value's
     * kind. Any other a_3 runs the wrapped component's factory inside a trace section named by b.
     */
    override fun create(container: ComponentContainer): Any? = when (a_3) {
        11 -> {
            val libraryName = b as String
            val valueKind = c as com.bumptech.glide.load.resource.bitmap.m_2
            val context = container.get(Context::class.java) as Context
            // Kinds 11 and 12 report the target and minimum SDK, 13 reports a device form factor,
            // and any other kind reports the installer package name. Each of these yields an empty
            // string when its source is missing or nothing matches.
            val version: String = when (valueKind.kind) {
                11 -> {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                }
                12 -> {
                    val applicationInfo = context.applicationInfo
                    if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                }
                13 -> {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The feature checks run in order, so a device that reports both television
                    // and watch features is labeled tv.
                    if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        "tv"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        "watch"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        "auto"
                    } else if (sdkInt >= 26 &&
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                    ) {
                        "embedded"
                    } else {
                        ""
                    }
                }
                else -> {
                    val installerPackageName =
                        context.packageManager.getInstallerPackageName(context.packageName)
                    if (installerPackageName != null) {
                        FirebaseCommonRegistrar.safeValue(installerPackageName)
                    } else {
                        ""
                    }
                }
            }
            LibraryVersion.create(libraryName, version)
        }
        else -> {
            val sectionName = b as String
            val component = c as Component<*>
            try {
                // endSection sits in finally, so the trace begin and end calls stay balanced even
                // when the factory throws.
                Trace.beginSection(sectionName)
                component.factory.create(container)
            } finally {
                Trace.endSection()
            }
        }
    }

    /**
     * Each branch hands the completer to the code that will finish the future. It then returns a
     * label string, which CallbackToFutureAdapter uses to describe that future.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (a_3) {
        0 -> {
            val cameraX = b as CameraX
            val context = c as Context
            val executor = cameraX.mCameraExecutor
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The completer is cast to a Void completer and handed to the recursive initializer,
            // along with the camera executor, the value 1 and the current elapsed realtime.
            cameraX.initAndRetryRecursively(executor, elapsedRealtime, 1, context, completer as CallbackToFutureAdapter.Completer<Void>)
            "CameraX initInternal"
        }
        2 -> {
            val surfaceRequest = b as SurfaceRequest
            val completerRef = c as AtomicReference<Any?>
            // The completer is only stored here, so the future stays pending until code holding
            // completerRef completes it. The label includes the request's hash code to tell
            // requests apart.
            completerRef.set(completer)
            "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
        }
        21 -> {
            val cameraControl = b as CameraInfoInternal
            val callbacks = c as ArrayList<Any?>
            // The callback is added to callbacks before it is registered with the camera on the
            // direct executor. The list therefore already holds it when the first capture result
            // can arrive.
            val captureCallback = androidx.camera.camera2.internal.q_2(completer, cameraControl)
            callbacks.add(captureCallback)
            cameraControl.addSessionCaptureCallback(CameraXExecutors.directExecutor(), captureCallback)
            "waitForCaptureResult"
        }
        else -> {
            val texturePreview = b as TextureViewImplementation
            val surface = c as Surface
            // The surface goes to the view's current surface request on the direct executor. The
            // result callback receives the completer, so the future's outcome depends on that
            // callback.
            DebugLog.trace("TextureViewImpl")
            texturePreview.mSurfaceRequest.provideSurface(
                surface,
                CameraXExecutors.directExecutor(),
                io.flutter.embedding.android.t_2(completer, 4),
            )
            "provideSurface[request=" + texturePreview.mSurfaceRequest + " surface=" + surface + "]"
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val store = b as RequestDeduplicator
        val key = c as String
        // The key is removed under the store's lock, so a later lookup of the same key finds no
        // entry. The task is then returned unchanged as the continuation's result.
        synchronized(store) {
            (store.getTokenRequests as androidx.collection.ArrayMap<String, *>).remove(key)
            return task
        }
    }

    /**
     * When a_3 is 7, the intent's work is finished on the service whether or not the task
     * succeeded. Any other a_3 reports the auth user as a map on success, or a mapped error built
     * from the task's exception on failure.
     */
    override fun onComplete(task: Task<Any?>) {
        when (a_3) {
            7 -> (b as EnhancedIntentService).finishTask(c as Intent)
            else -> {
                val result = b as io.flutter.plugins.firebase.auth.r_2
                val user = c as AuthUser
                if (task.isSuccessful) {
                    val asMapResult = UserMapper.toMap(user)
                    result.success(asMapResult)
                } else {
                    val error = androidx.work.impl.model.f_2.n0(task.exception)
                    result.a(error)
                }
            }
        }
    }
}
