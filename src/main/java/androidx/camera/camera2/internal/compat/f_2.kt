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

import androidx.camera.camera2.internal.t2_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.b0_2
import androidx.camera.core.impl.j1_2
import androidx.fragment.app.d1_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.u0
import androidx.lifecycle.v0_2
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.t0_2
import androidx.media3.exoplayer.q0_2
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException
import androidx.media3.exoplayer.x0_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.collect.b3_2
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.AnalyticsEvent
import com.razorpay.c0_2
import com.razorpay.e1_2
import com.razorpay.o0_2

import e5.f0_2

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
     * Builds a mode 8 task; the third slot gets an empty map, though mode 8 reads its own empty
     * map.
     */
    constructor(crashlytics: com.google.firebase.crashlytics.internal.common.t_2, fatalException: FlutterError) : this(
        crashlytics,
        8,
        fatalException,
        Collections.EMPTY_MAP
    )

    /**
     * Each branch casts first, second and third to the types its mode expects, so a mode paired
     * with the wrong values fails with ClassCastException here.
     */
    override fun run() {
        when (mode) {
            0 -> {
                (first as g_2).a.onSurfacePrepared(second as CameraCaptureSession, third as Surface)
                return
            }
            1 -> {
                val error = first as Throwable?
                val callback = second as androidx.camera.core.impl.a_2
                val list = third as List<*>?
                if (error != null)
                    callback.b.onError(error)
                else
                    callback.b.a(list)
                return
            }
            2 -> {
                val list = first as ArrayList<*>
                val observer = second as v0_2
                val name = third as String?
                try {
                    var match: b0_2? = null
                    // The first entry whose e() equals name wins; a null name matches only an
                    // entry whose e() is null.
                    for (entry in list) {
                        if ((entry as b0_2).e() == name) {
                            match = entry
                            break
                        }
                    }
                    if (match != null) {
                        val liveData: p0_2? = match.c()
                        if (liveData != null) {
                            liveData.j(observer)
                            return
                        }
                    }
                } catch (ignored: IllegalArgumentException) {
                }
                return
            }
            3 -> {
                val source = first as androidx.work.impl.model.l_2
                val previous = second as j1_2?
                val next = third as j1_2?
                val liveData: p0_2 = source.b as u0
                // previous is passed to j only when non-null; next always goes to f, even when
                // null.
                if (previous != null) {
                    liveData.j(previous)
                }
                liveData.f(next)
                return
            }
            4 -> {
                val parent = first as ViewGroup
                val view = second as View?
                val info = third as androidx.fragment.app.f_2
                // Ends the parent's view transition before notifying, so the view is released from
                // the parent first.
                parent.endViewTransition(view)
                (info.c.a as d1_2).c(info)
                return
            }
            5 -> {
                val player = first as q0_2
                val result = second as b3_2
                val currentPeriodId = third as y4.u_2?
                val handler = player.c
                val newTracks = result.b()
                val mediaPeriodHolder: t2_2 = handler.d
                val playbackInfo: androidx.media3.common.p0_2 = handler.g
                mediaPeriodHolder.b = ImmutableList.copyOf(newTracks)
                // The head and period id are set only for a non-empty list; currentPeriodId must
                // then be non-null or !! throws.
                if (!newTracks.isEmpty()) {
                    mediaPeriodHolder.e = newTracks[0] as y4.u_2?
                    mediaPeriodHolder.f = currentPeriodId!!
                }
                // d is rebuilt only when unset, from the playback info, the list and e.
                if (mediaPeriodHolder.d as y4.u_2? == null) {
                    mediaPeriodHolder.d = t2_2.e(
                        playbackInfo,
                        mediaPeriodHolder.b as ImmutableList<*>?,
                        mediaPeriodHolder.e as y4.u_2?,
                        mediaPeriodHolder.a_3 as t0_2?
                    )
                }
                mediaPeriodHolder.o(playbackInfo.A())
                return
            }
            6 -> {
                val mediaLoadData = first as x0_2
                val eventDispatcherPair = second as Pair<*, *>
                val e = third as Exception?
                (mediaLoadData.b.i as m4.e_2).z(eventDispatcherPair.first as Int?, eventDispatcherPair.second as y4.u_2?, e)
                return
            }
            7 -> {
                val processor = first as androidx.work.impl.g_2
                val result: Future<*> = second as com.google.common.util.concurrent.q0_2<*>
                val wrapper = third as androidx.work.impl.t_2
                // Defaults to true, so an interrupted or failed future still reports that
                // rescheduling is needed.
                var needsReschedule = true
                try {
                    needsReschedule = result.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // Removal and listener notification happen under processor.k, so other holders of
                // that lock see them together.
                synchronized(processor.k) {
                    val generationalId = oa.c_2.i(wrapper.c)
                    val workSpecId = generationalId.a
                    // Identity check: the entry is removed only if it is this very wrapper, so a
                    // newer wrapper for the same id stays.
                    if (processor.c(workSpecId) === wrapper)
                        processor.b(workSpecId)
                    androidx.work.p_2.a()
                    for (listener in processor.j) {
                        (listener as androidx.work.impl.c_2).c(generationalId, needsReschedule)
                    }
                }
                return
            }
            8 -> {
                val crashlytics = first as com.google.firebase.crashlytics.internal.common.t_2
                val fatalException = second as FlutterError
                val additionalSessionEventData = Collections.EMPTY_MAP
                val controller = crashlytics.h
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val exceptionHandler = controller.n
                // The event is recorded only when there is no handler or its flag e is false.
                if (exceptionHandler == null || !exceptionHandler.e.get()) {
                    // Milliseconds are truncated to whole seconds, e.g. 12345 ms gives 12.
                    val timeInSeconds = timestamp / 1000L
                    val currentSessionId = controller.d()
                    // Without a current session the event is dropped.
                    if (currentSessionId != null) {
                        val currentSessionEvent: gd.c_2 = gd.c_2(currentSessionId, timeInSeconds, additionalSessionEventData)
                        controller.m_3.j(fatalException, thread, "error", currentSessionEvent, false)
                    }
                }
                return
            }
            9 -> {
                val service = first as com.google.firebase.messaging.g_2
                val intent = second as Intent?
                val source = third as TaskCompletionSource<Any?>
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
                // An autoflushing PrintWriter ensures the whole trace is in sw before it is read.
                e.printStackTrace(PrintWriter(sw, true))
                val stackTrace = sw.buffer.toString()
                // Only traces mentioning that package prefix are logged as errors; saved events
                // are persisted for every crash.
                if (stackTrace.contains("com.razorpay")) {
                    val params = c0_2.j("S0", e.message)
                    val errorProperties = HashMap<Any?, Any?>(params)
                    errorProperties["stackTrace"] = c0_2.B(stackTrace)
                    c0_2.M(AnalyticsEvent.ERROR_LOGGED, c0_2.m(errorProperties))
                }
                val applicationContext = crashHandler.b.applicationContext
                // Locked on the shared JSON object so it is not changed while being serialized and
                // saved.
                synchronized(o0_2.l) {
                    val eventData: JSONObject = o0_2.l
                    o0_2.h(eventData)
                    c0_2.D("SavedEventsData", applicationContext, eventData.toString(), o0_2.p)
                }
                val previousHandler = crashHandler.a
                // Chains to the handler captured earlier so its crash handling still runs; skipped
                // when none was set.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e)
                }
                return
            }
            11 -> {
                val renderer = first as e5.q_2
                val sink = second as f0_2
                val e = third as VideoFrameProcessingException?
                val format = renderer.c
                g4.b_2.m(format)
                // The processing error is wrapped with the current format before it reaches the
                // sink.
                sink.c(VideoSinkException(e, format))
                return
            }
            12 -> {
                val request = first as io.flutter.plugins.firebase.auth.o_2
                val result = second as io.flutter.plugins.firebase.auth.r_2
                val forceRefresh = third as Boolean?
                val currentUser = y_2.n(request)
                // With no signed-in user an error is reported without touching FirebaseAuth.
                if (currentUser == null) {
                    result.a(androidx.work.impl.model.f_2.i0())
                } else {
                    try {
                        // forceRefresh must be non-null; a null throws, and the catch reports it.
                        val refresh: Boolean = forceRefresh!!
                        val auth = FirebaseAuth.getInstance(com.google.firebase.f_2.f((currentUser as ad.g_2).c))
                        // Tasks.await blocks and throws when called on the main thread, so this
                        // mode must run on a background thread; any failure goes to result.a.
                        result.success(bm.b_2.f0(Tasks.await(auth.i(currentUser, refresh)) as zc.i))
                    } catch (e: Exception) {
                        result.a(androidx.work.impl.model.f_2.n0(e))
                    }
                }
                return
            }
            13 -> {
                val listeners = first as l0.e_2
                val success = second as Runnable
                val error = third as Runnable
                // Exactly one of the two runnables runs, chosen by flag p.
                if (listeners.p)
                    success.run()
                else
                    error.run()
                return
            }
            14 -> {
                (first as com.google.common.reflect.x_2).t(second as l0.k_2?, third as Map.Entry<*, *>?)
                return
            }
            15 -> {
                val listeners = first as m0.d_2
                val success = second as Runnable
                val error = third as Runnable
                if (listeners.f)
                    success.run()
                else
                    error.run()
                return
            }
            16 -> {
                val loader = first as f8.k_2
                val callback = second as androidx.work.x_2
                val executorService = third as ThreadPoolExecutor
                try {
                    val provider = androidx.credentials.r_2.f(loader.a)
                    // A missing provider is thrown so the catch below reports it and shuts the
                    // executor down.
                    if (provider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val connection = provider.b as p3.p_2
                    // The executor is assigned under connection.d before the request is issued.
                    synchronized(connection.d) {
                        connection.f = executorService
                    }
                    (provider.b as p3.g_2).a(p3.j_2(callback, executorService))
                } catch (t: Throwable) {
                    callback.v(t)
                    // After a failed load the pool is shut down and accepts no further tasks.
                    executorService.shutdown()
                }
                return
            }
            17 -> {
                val info = first as q4.l_2
                val e = third as Exception?
                (second as q4.m_2).z(info.a, info.b, e)
                return
            }
            18 -> {
                val wrapper = first as retrofit2.k_2
                val callback = second as retrofit2.f_2
                val response = third as retrofit2.q0_2?
                val call = wrapper.b as retrofit2.l_2
                // A canceled call is reported as an IOException through the failure path, even if
                // a response arrived.
                if (call.b.j()) {
                    callback.w(call, IOException("Canceled"))
                } else {
                    callback.C(call, response)
                }
                return
            }
            19 -> {
                val wrapper = first as retrofit2.k_2
                val callback = second as retrofit2.f_2
                val t = third as Throwable?
                callback.w(wrapper.b as retrofit2.l_2, t)
                return
            }
            20 -> {
                val client = first as vh.x0_2
                val webView = second as WebView
                val request = third as ClientCertRequest
                val api = client.a
                val reply = io.flutter.plugins.camerax.a_2(15)
                val registrar = api.a
                val messenger = registrar.b as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.r()
                val identifier = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
                // The channel name must match the one the Dart side listens on, or the message is
                // not delivered.
                io.flutter.plugin.common.BasicMessageChannel(messenger, identifier, codec, null)
                    .send(androidx.credentials.r_2.r(client, webView, request), vh.f0_2(reply, 6))
                return
            }
            21 -> {
                val client = first as vh.x0_2
                val webView = second as WebView
                val request = third as WebResourceRequest
                val api = client.a
                val reply = io.flutter.plugins.camerax.a_2(15)
                val registrar = api.a
                val messenger = registrar.b as io.flutter.plugin.common.BinaryMessenger
                val codec = registrar.r()
                val identifier = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"
                // The channel name must match the one the Dart side listens on, or the message is
                // not delivered.
                io.flutter.plugin.common.BasicMessageChannel(messenger, identifier, codec, null)
                    .send(androidx.credentials.r_2.r(client, webView, request), vh.f0_2(reply, 7))
                return
            }
            22 -> {
                val tracker = first as ad.q_2
                val session = second as androidx.camera.camera2.internal.r_2?
                val future = third as com.google.common.util.concurrent.q0_2<*>?
                Objects.toString(session)
                (tracker.b as MutableList<Any?>).remove(future)
                return
            }
            else -> {
                val surfaceView = first as z0.o_2
                val surfaceRequest = second as SurfaceRequest
                val surfaceListener = third as a9.b_2?
                val callback = surfaceView.f
                val previousRequest = callback.b
                // Any earlier request is finished with d() before the new one is handled.
                if (previousRequest != null) {
                    Objects.toString(previousRequest)
                    a.a_2.J("SurfaceViewImpl")
                    callback.b.d()
                }
                // While g is set the new request is not kept: it is finished, its k completed with
                // null, and g cleared, so only one request is skipped.
                if (callback.g) {
                    callback.g = false
                    surfaceRequest.d()
                    surfaceRequest.k.b(null)
                } else {
                    callback.b = surfaceRequest
                    callback.d = surfaceListener
                    val size = surfaceRequest.b
                    callback.a_3 = size
                    callback.f = false
                    // The fixed size is set only when a() is false; e.g. a 1920x1080 request sets
                    // the holder to 1920x1080.
                    if (!callback.a()) {
                        a.a_2.J("SurfaceViewImpl")
                        callback.i.e.holder.setFixedSize(size.width, size.height)
                    }
                }
                return
            }
        }
    }
}
