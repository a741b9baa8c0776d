@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch2

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.view.Surface

import androidx.camera.camera2.internal.compat.f_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.util.Consumer
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.media3.exoplayer.z_2
import androidx.window.layout.adapter.sidecar.d_2
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.e_2
import androidx.work.impl.model.v_2

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.gms.measurement.internal.l4_2
import com.google.android.gms.measurement.internal.z0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.send.ReportQueue

import io.flutter.embedding.android.j0
import io.flutter.plugins.camerax.g1_2
import io.flutter.plugins.camerax.p1_2

import kotlinx.coroutines.selects.OnTimeout
import kotlinx.coroutines.selects.SelectInstance

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import app.runner.PreferenceStore
import app.sms.ResultCallback
import app.tracking.BaseConstraintTracker

import app.analytics.PlaybackCallback
import app.analytics.PlaybackEventDispatcher
import app.frames.ErrorReportingRunnable
import app.frames.EventDispatcher
import app.frames.FrameProcessingListener
import app.frames.FrameProcessorHolder
import app.frames.ThrowingRunnable
import app.host.ImageInfoHolder
import app.host.SurfaceHost
import app.host.ViewUpdateTask
import app.registry.SessionRegistry
import app.session.SessionRequest
import app.session.SessionTokenHolder
import app.session.SessionValidator
import app.surface.QueuedTask
import app.surface.SurfaceCleanupCallback
import garteto.TextLabelHolder

/**
 * Runs one of several small tasks, selected by [opcode], on [target] with [argument].
 */
class TaskRunnable(
        val target: Any?,
        val argument: Any?,
        val opcode: Int
                  ) : Runnable {

    /**
     * Each branch casts target and argument to the types its opcode expects, so a mismatched pair
     * throws ClassCastException. Every opcode not listed, including negative ones, falls through
     * to the else branch.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                target as l4_2
                argument as Context
                val callback: NetworkTypeObserver = target.b as NetworkTypeObserver

                // Classifies the active network into a network type code.
                val systemService = argument.getSystemService("connectivity") as ConnectivityManager?
                val networkType: Int
                if (systemService == null
                    ) {
                    networkType = 0
                } else {
                    var activeNetworkInfo: NetworkInfo? = null
                    var lookupDenied = false
                    // Reading activeNetworkInfo can throw SecurityException when network-state
                    // permission is missing. That case gives code 0, the same as a missing
                    // service.
                    try {
                        activeNetworkInfo = systemService.activeNetworkInfo
                    } catch (e: SecurityException) {
                        lookupDenied = true
                    }
                    if (lookupDenied) {
                        networkType = 0
                    } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // ConnectivityManager types: 1 is Wi-Fi; 0, 4 and 5 are mobile variants
                        // that are resolved by subtype; 6 is WiMAX; 9 is Ethernet.
                        when (activeNetworkInfo.type) {
                            1 -> networkType = 2
                            0, 4, 5 -> {
                                // Subtypes are TelephonyManager network types. 18 (IWLAN) gets the
                                // same code as Wi-Fi. 20 (NR) is recognised only from API 29;
                                // below that it gives 0.
                                when (activeNetworkInfo.subtype) {
                                    1, 2 -> networkType = 3

                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> networkType = 4

                                    13 -> networkType = 5

                                    18 -> networkType = 2

                                    20 -> {
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9
                                        } else {
                                            networkType = 0
                                        }
                                    }

                                    else -> networkType = 6
                                }
                            }

                            6 -> networkType = 5
                            9 -> networkType = 7
                            else -> networkType = 8
                        }
                    } else {
                        // No active network, or one that is not connected, gives 1. This keeps it
                        // apart from 0, which covers unknown and denied lookups.
                        networkType = 1
                    }
                }

                // From API 31, code 5 is not reported directly; PermissionHelper decides what the
                // callback receives.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    NetworkTypeObserver.Api31.disambiguate4gAnd5gNsa(argument, callback)
                } else {
                    callback.updateNetworkType(networkType)
                }
            }
            1 -> (target as ImageWriter.OnImageReleasedListener).onImageReleased(argument as ImageWriter)
            2 -> {
                target as ListenableFuture<*>
                argument as ResultCallback
                // get() blocks until the future completes. Interruption and execution failure both
                // go to p1_2.a with the same callback, so either outcome reaches it.
                try {
                    p1_2.b(target.get() as ProcessCameraProvider, argument)
                } catch (e: InterruptedException) {
                    p1_2.a(e, argument)
                } catch (e: ExecutionException) {
                    p1_2.a(e, argument)
                }
            }
            3 -> {
                target as io.flutter.plugins.firebase.auth.f_2
                argument as TaskCompletionSource<Any?>
                // The task is completed with a result only if c() and the clear both succeed. Any
                // Exception from either one completes it with that exception instead.
                try {
                    target.c()
                    io.flutter.plugins.firebase.auth.f_2.l.clear()
                    argument.setResult(null)
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }
            4 -> (target as SelectInstance<*>).trySelect(argument as OnTimeout, Unit)
            5 -> {
                target as DefaultSurfaceProcessor
                val listener: DefaultSurfaceProcessor.PendingSnapshot = argument as DefaultSurfaceProcessor.PendingSnapshot
                target.mPendingSnapshots.add(listener)
            }
            6 -> {
                target as DefaultSurfaceProcessor
                val provider: SurfaceOutput = argument as SurfaceOutput
                val callback: d_2 =
                        d_2(target, provider, 2)
                val surface = provider.getSurface(target.mGlExecutor, callback)
                target.mGlRenderer.registerOutputSurface(surface)
                // The surface is registered with textureHolder before it is stored under its
                // provider.
                target.mOutputSurfaces[provider] = surface
            }
            7 -> {
                target as DefaultSurfaceProcessor
                val request: SurfaceRequest = argument as SurfaceRequest

                // The counter goes up before the checks below, so it also counts calls that then
                // throw.
                target.mInputSurfaceCount++

                val textureHolder = target.mGlRenderer
                // Both checks run before any SurfaceTexture exists, so a failing check leaves
                // nothing to release.
                GLUtils.checkInitializedOrThrow(textureHolder.mInitialized as AtomicBoolean, true)
                GLUtils.checkGlThreadOrThrow(textureHolder.mGlThread as Thread)
                val textureId = textureHolder.mExternalTextureId
                val surfaceTexture = SurfaceTexture(textureId)

                val resolution = request.resolution
                // Producer buffers are sized to the requested resolution, for example 1920x1080,
                // rather than the texture's default.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)

                val surface = Surface(surfaceTexture)
                val executor = target.mGlExecutor

                request.setTransformationInfoListener(executor, androidx.camera.core.v_2(target, request, 15))
                request.provideSurface(
                        surface,
                        executor,
                        SurfaceCleanupCallback(target, request, surfaceTexture, surface)
                         )

                // The frame listener is attached after the surface is handed over. Callbacks
                // arrive on target.handler's thread.
                surfaceTexture.setOnFrameAvailableListener(target, target.mGlHandler)
            }
            8 -> {
                target as SurfaceOutput
                argument as AtomicReference<Consumer<SurfaceOutput.Event>>
                // The reference must already hold a consumer, otherwise accept is called on null.
                argument.get().accept(SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, target))
            }
            9 -> (target as FrameProcessorHolder).listener.onError(VideoFrameProcessingException.from(argument as Exception))
            10 -> {
                val target = target as FrameProcessingListener
                val argument = argument as IntPair
                val frameInfo = target.store
                val first: Int = argument.first
                // Both values are read on the calling thread, then the work is queued on the
                // dispatcher's executor.
                val second: Int = argument.second
                (frameInfo.holder as EventDispatcher).executor.execute(
                        QueuedTask(
                                first, frameInfo, second, 1
                         )
                                                                      )
            }
            11 -> {
                (target as FrameProcessingListener).store.reportError(VideoFrameProcessingException.from(argument as InterruptedException))
            }
            12 -> {
                (target as FrameProcessingListener).store.reportError(VideoFrameProcessingException.from(argument as GlUtil.GlException))
            }
            13 -> {

                // vfpe may be null. Every listener is passed the same value on its own executor.
                val vfpe: VideoFrameProcessingException? =
                        argument as VideoFrameProcessingException?

                val dispatcher = (target as PreferenceStore).holder as EventDispatcher
                // CopyOnWriteArraySet iterates over a snapshot. Listeners added or removed during
                // the loop do not change this pass and cause no ConcurrentModificationException.
                for (listener: PlaybackVideoGraphWrapper.InputVideoSink in dispatcher.registry.listeners as CopyOnWriteArraySet<PlaybackVideoGraphWrapper.InputVideoSink>) {
                    listener.listenerExecutor.execute(
                            f_2(
                                    listener, 11, listener.listener, vfpe
                                             )
                                             )
                }
            }
            14 -> {
                target as ErrorReportingRunnable
                val task = argument as ThrowingRunnable
                try {
                    // Only Exception is caught and reported; Errors thrown by the task propagate.
                    task.run()
                } catch (ex: Exception) {
                    target.reportError(ex)
                }
            }
            15 -> {
                target as ReportQueue
                argument as CountDownLatch
                try {
                    // This blocks the current thread until the send returns or throws.
                    ForcedSender.sendBlocking(target.transport, Priority.HIGHEST)
                } catch (e: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                argument.countDown()
            }
            16 -> {
                target as DualSurfaceProcessor
                argument as SurfaceRequest
                target.mInputSurfaceCount++


                val holder = target.mGlRenderer
                val isSecondary: Boolean = !argument.isPrimary
                val resolution = argument.resolution
                GLUtils.checkInitializedOrThrow(holder.mInitialized as AtomicBoolean, true)
                GLUtils.checkGlThreadOrThrow(holder.mGlThread as Thread)
                val textureId: Int
                // argument.isPrimary selects which texture backs the new surface.
                if(isSecondary) {
                    textureId = holder.mSecondaryExternalTextureId
                   }
                else {
                    textureId = holder.mPrimaryExternalTextureId
                     }

                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                argument.provideSurface(surface,  target.mGlExecutor,
                               g1_2(target, surfaceTexture, surface)
                           )


                // Only the primary texture gets a frame listener, so frames on the secondary
                // texture trigger no callback here.
                if (isSecondary) {
                    target.mSecondarySurfaceTexture = surfaceTexture
                } else {
                    target.mPrimarySurfaceTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(target, target.mGlHandler)
                }

            }
            17 -> {
                target as DualSurfaceProcessor
                argument as SurfaceOutput

                val callback1: d_2 =
                        d_2(
                                target, argument, 3
                         )
                val surface = argument.getSurface(target.mGlExecutor, callback1)

                target.mGlRenderer.registerOutputSurface(surface)

                target.mOutputSurfaces[argument] = surface
            }
            18 -> PlaybackEventDispatcher.reportTrackChange(target as PlaybackEventDispatcher, argument as TrackChangeEvent)
            19 -> PlaybackEventDispatcher.reportNetwork(target as PlaybackEventDispatcher, argument as NetworkEvent)
            20 -> PlaybackEventDispatcher.reportError(target as PlaybackEventDispatcher, argument as PlaybackErrorEvent)
            21 -> PlaybackEventDispatcher.reportMetrics(target as PlaybackEventDispatcher, argument as PlaybackMetrics)
            22 -> PlaybackEventDispatcher.reportState(target as PlaybackEventDispatcher, argument as PlaybackStateEvent)
            23 -> {
                val dispatch = target as z0_2
                val token = argument as StartStopToken
                (dispatch.c as e_2).stopWork(token, 3)
            }
            24 -> (target as TextLabelHolder).label.setText(argument as String)
            25 -> {
                val playerHolder = target as v_2
                // Waits for any current holder of the lock to release it.
                synchronized(argument as DecoderCounters) {}

                val player = playerHolder.c as z_2
                val analytics: DefaultAnalyticsCollector = player.a.z
                val eventTime = analytics.generateEventTime(analytics.mediaPeriodQueueTracker.playingMediaPeriod as MediaSource.MediaPeriodId?)
                analytics.sendEvent(
                        eventTime,
                        1013,
                        PlaybackCallback(
                                eventTime, argument, 17
                         )
                                                     )
            }
            26 -> {
                val imageInfoHolder = target as PreferenceStore
                val state: ImageInfoHolder = argument as ImageInfoHolder
                val callbackHolder = (imageInfoHolder.holder as SurfaceHost).callbackHolder
                val handler = callbackHolder.b as Handler?
                if (handler != null) {
                    handler.post(
                            ViewUpdateTask(
                                    callbackHolder, state, 2
                                          )
                                                 )
                }
            }
            27 -> {
                val request = target as SessionRequest
                val token = argument as SessionTokenHolder
                // onReceived runs before request.token is assigned, so it still sees the old
                // token. onComplete runs after and sees the new one.
                token.onReceived.run()
                request.token = token
                request.onComplete.run()
            }
            28 -> {
                val registry = target as SessionRegistry
                val request = argument as SessionRequest
                synchronized(registry) {
                    // The snapshot is copied before request is added, so previous holds the other
                    // active requests but also request itself if it was already active, which then
                    // gets dispatched twice.
                    val previous = HashSet(registry.active as HashSet<SessionRequest>)
                    (registry.pending as HashSet<SessionRequest>).remove(request)
                    (registry.active as HashSet<SessionRequest>).add(request)
                    val token: SessionTokenHolder? = request.token
                    val host: j0? = token?.host
                    // The byKey entry is dropped when there is no token, no host, or an inactive
                    // host. With a null token the key is null and nothing is removed.
                    if (token == null || host == null || !(host.b as SessionValidator).isActive()) {
                        if (request.token?.key() != null) {
                            (registry.byKey as HashMap<Any?, Any?>).remove(request.token?.key())
                        }
                    }
                    // Dispatch runs while the registry lock is held: the new request first, then
                    // each previously active one.
                    registry.dispatch(request)
                    for (other: SessionRequest in previous) {
                        registry.dispatch(other)
                    }
                }
            }
            else -> {
                // state.currentValue is read anew for each controller.
                val iterator: List<ConstraintListener<Any?>> = target as List<ConstraintListener<Any?>>
                val state: BaseConstraintTracker<*> = argument as BaseConstraintTracker<*>
                for (controller: ConstraintListener<Any?> in iterator) {
                    controller.onConstraintChanged(state.currentValue)
                }
            }
        }
    }
}
