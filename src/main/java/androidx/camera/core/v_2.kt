package androidx.camera.core

import analytics.PlaybackEventCollector
import analytics.PlaybackEventTime
import analytics.PlaybackListener
import analytics.PlaybackMetricsListener
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.n0_2
import androidx.camera.core.processing.util.GLUtils.InputFormat
import auth.AuthUser
import onboarding.MultiCallback
import checks.GlChecks
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import components.ComponentDefinition
import components.InstanceContainer
import components.InstanceFactory
import concurrency.ResolverFutures
import conversion.UserMapper
import events.EventData
import events.EventSink
import futures.FailedFuture
import futures.FutureHelpers
import futures.FutureTransform
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import listeners.IterationDoneCallback
import listeners.ListenerEvent
import listeners.ValueConsumer
import logging.DebugLog
import media.LoadData
import media.MediaPeriodKey
import media.MediaSourceListener
import pipeline.CapturePipeline
import preview.PreviewImplementationBase
import preview.TexturePreview
import processing.GlSurfaceProcessor
import results.ResultCallback
import versions.VersionEntry

/**
 * Shared host for several small callbacks. [b] and [c] hold the captured values, and [a_3]
 * selects the body where one method serves more than one callback.
 */
class v_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a_3: Int,
) : androidx.concurrent.futures.i,
    androidx.camera.core.impl.f1_2,
    EventSink,
    SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    s1_2,
    InstanceFactory,
    h2_2,
    ListenerEvent,
    IterationDoneCallback,
    FutureTransform,
    ValueConsumer {

    /**
     * This constructor ignores the view and fixes a_3 at 21, so m() takes the waitForCaptureResult
     * branch.
     */
    constructor(
        view: PreviewImplementationBase,
        cameraControl: androidx.camera.core.impl.b0_2,
        callbacks: ArrayList<*>,
    ) : this(cameraControl, callbacks, 21)

    override fun a(request: i2_2) {
        val mobileScannerController = b as dev.renravex.mobile_scanner.f_2
        val executor = c as Executor
        val size: Size = request.b

        // If neither g nor h_2 is set, the request gets no surface at all.
        if (mobileScannerController.g == null && mobileScannerController.h_2 == null) return

        // Once g or h_2 is set, i must be non-null, or this throws.
        val surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry = mobileScannerController.i!!

        val surfaceTexture: SurfaceTexture = surfaceTextureEntry.surfaceTexture()
        // The buffer is sized to the requested resolution (for example 1280x720) before the
        // Surface wraps it, so frames arrive at that size.
        surfaceTexture.setDefaultBufferSize(size.width, size.height)

        val surface = Surface(surfaceTexture)
        val consumer = y1_2(3)

        request.b(surface, executor, consumer)
    }

    override fun apply(p: Any?): com.google.common.util.concurrent.q0_2 {
        val capturePipelineImpl = b as androidx.camera.core.impl.b_2
        val processors = c as ArrayList<*>
        val schedulingConfig = capturePipelineImpl.d as MultiCallback

        val config = (processors[0] as n0_2).b
        // If the option is absent, the IllegalArgumentException is caught and JPEG quality
        // defaults to 100.
        val jpegQuality: Int = (try {
            config.d(n0_2.j)
        } catch (_: IllegalArgumentException) {
            100
        }) as Int
        // If the option is absent, rotation defaults to 0 degrees.
        val rotationDegrees: Int = (try {
            config.d(n0_2.i)
        } catch (_: IllegalArgumentException) {
            0
        }) as Int

        // Without a processing node, this returns a failed future and starts no capture.
        val processingNode = (schedulingConfig.pipeline as CapturePipeline).node
            ?: return FailedFuture(Exception("Failed to take picture: pipeline is not ready."), 1)
        return FutureHelpers.wrap(
            ResolverFutures.fromResolver(
                androidx.camera.camera2.internal.l_2(
                    (processingNode.c as GlSurfaceProcessor),
                    jpegQuality,
                    rotationDegrees,
                ),
            ),
        )
    }

    override fun invoke(p0: Any?) {
        val eventTime = b as PlaybackEventTime
        val loadData = c as LoadData
        val impl = p0 as PlaybackMetricsListener

        // Events with no period key are dropped without recording a format.
        val periodKey = eventTime.periodKey ?: return
        // Loads that reach here must carry a track format, or this throws.
        val format = loadData.trackFormat!!
        val reason = loadData.selectionReason
        val sessionTracker = impl.sessionTracker
        val timeline = eventTime.timeline
        val sessionId = sessionTracker.sessionIdFor(timeline, periodKey)
        val pending = androidx.compose.foundation.lazy.layout.q0_2(format, reason, sessionId)
        // Track types 0 and 2 share the video slot; other types are ignored.
        when (loadData.trackType) {
            0, 2 -> impl.pendingVideoFormat = pending
            1 -> impl.pendingAudioFormat = pending
            3 -> impl.pendingTextFormat = pending
        }
    }

    override fun accept(p0: Any?) {
        val event = b as androidx.compose.foundation.lazy.layout.q0_2
        val loadData = c as LoadData
        val listener = p0 as MediaSourceListener

        listener.onMediaData(event.a, event.b as MediaPeriodKey, loadData)
    }

    override fun onIterationDone(p0: Any?, p1: androidx.media3.common.o_2) {
        val collector = b as PlaybackEventCollector
        val player = c as androidx.media3.common.p0_2
        val callback = p0 as PlaybackListener
        // Events are built from p1 and the collector's stored event times, so both must describe
        // the same iteration.
        val events = androidx.work.impl.model.v_2(p1, collector.eventTimes)
        (callback as PlaybackMetricsListener).onEvents(player, events)
    }

    /**
     * a_3 1 and every other value differ only in the session's cast type, and both forward the
     * session to c.
     */
    override fun b(event: androidx.camera.core.impl.g1_2) {
        when (a_3) {
            1 -> {
                val session = b as x1_2
                val sessionListener = c as androidx.camera.core.impl.f1_2
                sessionListener.b(session)
            }
            else -> {
                val session = b as android.support.v4.media.session.r_2
                val sessionListener = c as androidx.camera.core.impl.f1_2
                sessionListener.b(session)
            }
        }
    }

    override fun onEvent(event: EventData) {
        val first = b as EventSink
        val listener = c as EventSink
        // The first sink always receives the event before the second, and an exception from it
        // stops the second.
        first.onEvent(event)
        listener.onEvent(event)
    }

    override fun e(info: m_2) {
        val processor = b as GlSurfaceProcessor
        val surfaceRequest = c as i2_2
        var format = InputFormat.DEFAULT
        // YUV input is used only when the request flag and info.d are both true; otherwise DEFAULT
        // is used.
        if (surfaceRequest.c.a() && info.d) {
            format = InputFormat.YUV
        }
        val renderer = processor.renderer
        // The renderer must already be initialized, and this must run on its own thread.
        GlChecks.checkInitialized(renderer.c as AtomicBoolean, true)
        GlChecks.checkThread(renderer.e as Thread)
        // The renderer is reconfigured only when the format actually changes.
        if ((renderer.u as InputFormat?) != format) {
            renderer.u = format
            renderer.p(renderer.b)
        }
    }

    /**
     * a_3 5 selects e with an Iterable; any other value selects h with a HashMap.
     */
    override fun execute(): Any? = when (a_3) {
        5 -> Uploader.e(b as Uploader, c as Iterable<*>)
        else -> Uploader.h(b as Uploader, c as HashMap<*, *>)
    }

    fun f(state: io.flutter.plugins.camerax.k_2) {
        val attemptsCounter = b as com.google.firebase.b_2
        val connectOutcome = c as ResultCallback
        // The flag is cleared before the result is delivered, so the callback already sees it
        // false.
        attemptsCounter.b = false
        connectOutcome.onResult(state)
    }

    override fun create(container: InstanceContainer): Any? = when (a_3) {
        11 -> {
            val libraryName = b as String
            val valueKind = c as com.bumptech.glide.load.resource.bitmap.m_2
            val context = container.get(Context::class.java) as Context
            // valueKind.a picks the value: 11 is the target SDK, 12 is the min SDK, 13 is the
            // device type, and anything else is the installer.
            val version: String = when (valueKind.a) {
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
                    // The checks run in order and the first match wins, so a device that reports
                    // both tv and watch yields "tv".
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
                        FirebaseCommonRegistrar.a(installerPackageName)
                    } else {
                        ""
                    }
                }
            }
            VersionEntry(libraryName, version)
        }
        else -> {
            val sectionName = b as String
            val component = c as ComponentDefinition
            // endSection runs in finally, so the trace section closes even if the factory throws.
            try {
                Trace.beginSection(sectionName)
                component.factory.create(container)
            } finally {
                Trace.endSection()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun m(completer: androidx.concurrent.futures.h): Any? = when (a_3) {
        0 -> {
            val cameraX = b as x_2
            val context = c as Context
            val executor = cameraX.d
            // The timestamp is taken before the work is queued, so the queue delay counts toward
            // the measured init time.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            executor.execute(w_2(cameraX, context, executor, 1, completer, elapsedRealtime))
            "CameraX initInternal"
        }
        2 -> {
            val surfaceRequest = b as i2_2
            val completerRef = c as AtomicReference<Any?>
            // The completer is stored so the surface can be completed from outside this call.
            completerRef.set(completer)
            "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
        }
        21 -> {
            val cameraControl = b as androidx.camera.core.impl.b0_2
            val callbacks = c as ArrayList<Any?>
            val captureCallback = androidx.camera.camera2.internal.q_2(completer, cameraControl)
            // The callback is added to the list before registration, so the list already holds it
            // if a result arrives at once.
            callbacks.add(captureCallback)
            cameraControl.y(com.bumptech.glide.c_2.t(), captureCallback)
            "waitForCaptureResult"
        }
        else -> {
            val texturePreview = b as TexturePreview
            val surface = c as Surface
            DebugLog.trace("TextureViewImpl")
            texturePreview.surfaceRequest.b(
                surface,
                com.bumptech.glide.c_2.t(),
                io.flutter.embedding.android.t_2(completer, 4),
            )
            "provideSurface[request=" + texturePreview.surfaceRequest + " surface=" + surface + "]"
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val store = b as com.google.firebase.messaging.j_2
        val key = c as String
        // The key is removed under the store's lock, and the task is returned unchanged, so the
        // chain sees its original result.
        synchronized(store) {
            (store.b as androidx.collection.f_2).remove(key)
            return task
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (a_3) {
            // a_3 7 forwards the intent whether or not the task succeeded.
            7 -> (b as com.google.firebase.messaging.g_2).a(c as Intent)
            else -> {
                val result = b as io.flutter.plugins.firebase.auth.r_2
                val user = c as AuthUser
                if (task.isSuccessful) {
                    val asMapResult = UserMapper.toMap(user)
                    result.success(asMapResult)
                } else {
                    // A failed task's exception is converted before it is reported through
                    // result.a.
                    val error = androidx.work.impl.model.f_2.n0(task.exception)
                    result.a(error)
                }
            }
        }
    }
}
