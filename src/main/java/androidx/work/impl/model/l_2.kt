package androidx.work.impl.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.view.animation.Animation
import androidx.camera.camera2.internal.h0_2
import androidx.camera.core.ProcessingException
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.p1_2
import androidx.camera.core.impl.q1_2
import androidx.collection.h1_2
import androidx.collection.o0_2
import androidx.collection.s0_2
import androidx.compose.foundation.lazy.layout.z_2
import androidx.compose.runtime.y0_2
import androidx.lifecycle.u0
import androidx.media3.common.i0_2
import androidx.recyclerview.widget.d1_2
import androidx.recyclerview.widget.m1_2
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.internal.l0_2
import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.r0_2
import com.google.android.gms.measurement.internal.x1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.q0_2
import com.google.firebase.auth.internal.RecaptchaActivity
import com.india.tsfintech.R
import io.flutter.embedding.android.j0
import io.reactivex.internal.disposables.DisposableHelper
import java.io.ObjectInputStream
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import n4.x_2
import org.objenesis.ObjenesisException

/**
 * One class serving many unrelated callback interfaces; the constructor sets kind, and each method
 * casts primary and secondary to whatever that kind stored, so calling a method on the wrong kind
 * fails with ClassCastException.
 */
class l_2 : OnSuccessListener<Any?>, OnCompleteListener<Any?>, q1_2<Any?>,
    androidx.compose.foundation.gestures.snapping.e_2, x1_2, io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>, yh.g_2<Any?>,
    androidx.window.layout.f_2, f0.c_2<Any?>,
    md.a_2,
    kn.a_2<Any?> {

    // Selects which of the merged behaviours this instance serves.
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * The first argument goes into secondary and the third into primary; flag is never read.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kinds without a case here start with both fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.primary = u0<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            5 -> {
                this.primary = s0_2<Any?, Any?>()
                this.secondary = s0_2<Any?, Any?>()
            }
            9 -> {
                // Kind 9 state: primary maps holders to records, secondary tracks holders;
                // setPendingInfo, clearFlagsAndGet and removeItem rely on this.
                this.primary = h1_2<Any?, Any?>(0)
                this.secondary = androidx.collection.v_2<Any?>(null)
            }
            16 -> {
                // getOrComputeHash reads primary as its cache and secondary as its digest pool.
                this.primary = h0_2<Any?, Any?>(1000L)
                this.secondary = u8.d_2.a(10, d0.g_2())
            }
            else -> {
                this.primary = null
                this.secondary = null
            }
        }
    }

    constructor(primary: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = primary
        this.secondary = b_2(primary, 3)
    }

    /**
     * Kind 26: primary holds the trimming strategies that i() tries first, secondary the fallback.
     */
    constructor(
        primary: Array<md.a_2>
    ) {
        this.kind = 26
        this.primary = primary
        this.secondary = d0.l_2(9)
    }

    constructor(primary: androidx.window.layout.h) {
        this.kind = 23
        val a = androidx.window.java.core.a_2()
        this.primary = primary
        this.secondary = a
    }

    /**
     * Kind 28: secondary is the argument array [type, false] passed to the looked-up method by
     * newInstance(); any lookup failure surfaces as ObjenesisException.
     */
    constructor(type: Class<*>) {
        this.kind = 28
        val os = arrayOf<Any?>(null, false)
        this.secondary = os
        os[0] = type
        try {
            val cs =
                arrayOf<Class<*>?>(Class::class.java, Boolean::class.javaPrimitiveType)
            val declaredMethod: AccessibleObject =
                ObjectInputStream::class.java.getDeclaredMethod(
                    "newInstance",
                    *cs
                )
            this.primary = declaredMethod
            // Required because getDeclaredMethod may return a non-public method, which invoke
            // would otherwise reject.
            declaredMethod.isAccessible = true
        } catch (e: RuntimeException) {
            throw ObjenesisException(e)
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        }
    }

    constructor(messenger: hh.b_2) {
        this.kind = 20
        val handler = j0(this, 1)
        val channel = io.flutter.plugin.common.MethodChannel(messenger, "flutter/localization", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
        this.primary = channel
        channel.setMethodCallHandler(handler)
    }

    constructor(primary: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                l0_2.h(primary)
                val resources = primary.resources
                this.primary = resources
                // Looking up the package of a known resource lets getStringResource resolve names
                // in that same package.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            else -> {
                this.primary = primary
                this.secondary = g8.b_2(primary)
            }
        }
    }

    constructor(primary: Animation) {
        this.kind = 7
        this.primary = primary
        this.secondary = null
    }

    /**
     * Kind 7 holds either an Animation in primary or an AnimatorSet in secondary; the other field
     * stays null.
     */
    constructor(animator: Animator) {
        this.kind = 7
        this.primary = null
        val set = AnimatorSet()
        this.secondary = set
        set.play(animator)
    }

    constructor(primary: SupportMapFragment, delegate: oa.f_2) {
        this.kind = 27
        this.secondary = delegate
        l0_2.h(primary)
        this.primary = primary
    }

    /**
     * Creates the record on first use, stores info as its post-layout value and sets bit 8 so
     * clearFlagsAndGet(holder, 8) can return it.
     */
    fun setPendingInfo(holder: d1_2, info: i0_2?) {
        val map = primary as h1_2<Any?, Any?>
        var record = map.get(holder) as m1_2?
        if (record == null) {
            record = m1_2.a()
            map.put(holder, record)
        }
        record!!.c = info
        record.a = record.a or 8
    }

    override fun b(): q0_2<Any?> {
        return na.c_2.p(ak.a_2(this, 4))
    }

    /**
     * Returns the distance to snap to: the smallest offset at or ahead of the snap position
     * (distanceAfter) or the closest one behind it (distanceBefore). Items whose b() is true are
     * skipped. Example: offsets -30, 20, 80 give 20 for a slow or forward fling and -30 for a
     * backward fling.
     */
    override fun c(velocity: Float): Float {
        val state = primary as androidx.compose.foundation.lazy.s_2
        val visibleItems = state.h().k
        val snapPosition = secondary as androidx.compose.foundation.gestures.snapping.g_2
        val size: Int = visibleItems.size
        var direction = 0
        var distanceAfter = Float.POSITIVE_INFINITY
        var distanceBefore = Float.NEGATIVE_INFINITY
        var index = 0
        while (true) {
            if (index >= size) {
                break
            }
            val item = visibleItems[index] as androidx.compose.foundation.lazy.l_2
            val layoutItem = item as? z_2
            if (layoutItem == null || !layoutItem.b()) {
                val mainAxisSize = g7.a_2.r(state.h())
                val startOffset = -state.h().l
                val endOffset = state.h().q
                val itemSize = item.n
                val offset: Float = item.m.toFloat() - snapPosition.a(
                    mainAxisSize,
                    itemSize,
                    startOffset,
                    endOffset,
                    item.a,
                    state.h().n
                )
                // An offset of exactly 0 qualifies for both sides.
                if (offset <= 0.0f && offset > distanceBefore) {
                    distanceBefore = offset
                }
                if (offset >= 0.0f && offset < distanceAfter) {
                    distanceAfter = offset
                }
            }
            index++
        }
        val density = (state.e.value as androidx.compose.foundation.lazy.k_2).i
        val abs = Math.abs(velocity)
        // 0: below the snapping threshold, 1: forward, 2: backward
        if (!(abs < density.v0(androidx.compose.foundation.gestures.snapping.d_2.a))) {
            direction = if (velocity > 0.0f) 1 else 2
        }
        val target: Float =
            if (direction == 0) {
                // On a tie the forward item wins.
                if (Math.abs(distanceAfter) <= Math.abs(distanceBefore)) {
                    distanceAfter
                } else {
                    distanceBefore
                }
            } else if (direction != 1) {
                if (direction != 2) {
                    0.0f
                } else {
                    distanceBefore
                }
            } else {
                distanceAfter
            }
        // With no visible item on the chosen side the distance stays infinite; 0 is returned so no
        // snap happens.
        return if (target != Float.POSITIVE_INFINITY && target != Float.NEGATIVE_INFINITY) {
            target
        } else {
            0.0f
        }
    }

    override fun d(e: Throwable) {
        when (kind) {
            24 -> {
                val state = (primary as l0.k_2).f
                // A cancellation while state is 2 skips w1.c_2.r; any other failure passes the
                // state to it.
                if (state == 2 && e is CancellationException) {
                    a.a_2.J("SurfaceProcessorNode")
                } else {
                    w1.c_2.r(state)
                    a.a_2.J("SurfaceProcessorNode")
                }
            }
            else -> {
                val state = (primary as l0.k_2).f
                if (state == 2 && e is CancellationException) {
                    a.a_2.J("DualSurfaceProcessorNode")
                } else {
                    w1.c_2.r(state)
                    a.a_2.J("DualSurfaceProcessorNode")
                }
            }
        }
    }

    override fun reply(o: Any?) {
        val configurationQueue = secondary as m_2
        val queue = configurationQueue.b as ConcurrentLinkedQueue<Any?>
        val sent = primary as io.flutter.embedding.engine.systemchannels.j_2
        queue.remove(sent)
        if (!(configurationQueue.b as ConcurrentLinkedQueue<Any?>).isEmpty()) {
            sent.a.toString()
        }
    }

    /**
     * Registering the same observer again replaces its adapter; the old one is switched off before
     * the swap is posted, so it stops delivering even if the posted task runs later.
     */
    override fun f(executor: Executor, observer: p1_2<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val previous = observers[observer] as j1_2<*>?
            if (previous != null) {
                previous.a.set(false)
            }
            val adapter = j1_2(executor, observer)
            observers[observer] = adapter
            com.bumptech.glide.c_2.A().execute(
                androidx.camera.camera2.internal.compat.f_2(
                    this,
                    3,
                    previous,
                    adapter
                )
            )
        }
    }

    /**
     * Unknown observers are ignored; a removed adapter is switched off under the lock before its
     * cleanup is posted.
     */
    override fun g(observer: p1_2<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val adapter = observers.remove(observer) as j1_2<*>?
            if (adapter != null) {
                adapter.a.set(false)
                com.bumptech.glide.c_2.A().execute(
                    androidx.camera.core.d_2(
                        this,
                        adapter,
                        9
                    )
                )
            }
        }
    }

    /**
     * The list order is the renderer order: video, audio, text, metadata, then the rest.
     */
    fun createRenderers(
        eventHandler: Handler,
        videoListener: androidx.media3.exoplayer.z_2,
        audioListener: androidx.media3.exoplayer.z_2,
        textOutput: androidx.media3.exoplayer.z_2,
        metadataOutput: androidx.media3.exoplayer.z_2
    ): Array<androidx.media3.exoplayer.f_2> {
        val list = ArrayList<androidx.media3.exoplayer.f_2>()
        val context = primary as Context
        val videoBuilder = e5.h(context)
        val selector = secondary as g8.b_2
        videoBuilder.c = selector
        videoBuilder.d = 5000L
        videoBuilder.e = eventHandler
        videoBuilder.f = videoListener
        videoBuilder.g = 50
        // Each builder may be built only once; building marks it used.
        g4.b_2.l(!videoBuilder.b)
        val builderHandler = videoBuilder.e
        // Handler and listener must be given together or both omitted.
        g4.b_2.l(builderHandler == null && videoBuilder.f == null || builderHandler != null && videoBuilder.f != null)
        videoBuilder.b = true
        list.add(e5.j_2(videoBuilder))
        val sinkBuilder = ad.z_2(context)
        g4.b_2.l(!sinkBuilder.b)
        sinkBuilder.b = true
        if (sinkBuilder.e == null) {
            sinkBuilder.e = lc.a_2(*arrayOf<e4.f_2>())
        }
        if (sinkBuilder.g == null) {
            val contextHolder = android.support.v4.media.session.r_2()
            contextHolder.a = context.applicationContext
            sinkBuilder.g = contextHolder
        }
        val audioSink = n4.u_2(sinkBuilder)
        list.add(x_2(context, selector, eventHandler, audioListener, audioSink))
        // Text and metadata output are delivered on the event handler's looper.
        val looper: Looper = eventHandler.looper
        list.add(a5.g_2(textOutput, looper))
        val metadataLooper: Looper = eventHandler.looper
        list.add(u4.b_2(metadataOutput, metadataLooper))
        list.add(u4.b_2(metadataOutput, metadataLooper))
        list.add(f5.b_2())
        list.add(s4.e_2(g8.b_2(context)))
        return list.toTypedArray()
    }

    /**
     * Traces of up to 1024 frames are returned unchanged; longer ones go through the first
     * strategy, and if still too long, through the fallback in secondary.
     */
    override fun i(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        return if (elements.size <= 1024) {
            elements
        } else {
            val strategies = primary as Array<md.a_2>
            var trimmed = elements
            for (i in 0..0) {
                val strategy = strategies[i]
                if (trimmed.size <= 1024) {
                    break
                }
                trimmed = strategy.i(elements)
            }
            if (trimmed.size <= 1024) {
                trimmed
            } else {
                (secondary as d0.l_2).i(trimmed)
            }
        }
    }

    /**
     * A RemoteException from the binder call is rethrown unchecked as RuntimeRemoteException.
     */
    fun registerCallback(callback: na.d_2) {
        try {
            val delegate: zza = secondary as oa.f_2
            val wrapper = na.f_2(callback)
            val parcel: Parcel = delegate.zza()
            zzc.zzf(parcel, wrapper)
            delegate.zzc(12, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * The cache is read and written under its own lock, but hashing runs outside it, so two
     * threads missing on the same key may both compute it; both store the same value.
     */
    fun getOrComputeHash(key: b8.c_2): String {
        var hash: String?
        synchronized(primary as h0_2<Any?, Any?>) {
            hash = (primary as h0_2<Any?, Any?>).a(key) as String?
        }
        if (hash == null) {
            // The digest holder is borrowed from the pool and always returned in finally, even if
            // hashing throws.
            val digestHolder = (secondary as ln.a_2<Any?>).acquire() as d8.e_2
            try {
                key.b(digestHolder.a)
                val bytes = digestHolder.a.digest()
                val hexChars = t8.l_2.b
                // Hex-encodes the digest into the shared buffer.
                synchronized(hexChars) {
                    for (index in bytes.indices) {
                        // Bytes are signed, so masking with 0xff is needed before the shift; byte
                        // -1 gives indices 15 and 15, whereas -1 ushr 4 would index far out of
                        // range.
                        val value = bytes[index].toInt()
                        val charIndex = index * 2
                        val digits = t8.l_2.a
                        hexChars[charIndex] = digits[(value and 0xff) ushr 4]
                        hexChars[charIndex + 1] = digits[value and 0xf]
                    }
                    // The whole shared buffer becomes the string, so its length must be exactly
                    // twice the digest length; the lock keeps other threads from overwriting it
                    // mid-copy.
                    hash = String(hexChars)
                }
            } finally {
                (secondary as ln.a_2<Any?>).a(digestHolder)
            }
        }
        synchronized(primary as h0_2<Any?, Any?>) {
            (primary as h0_2<Any?, Any?>).f(key, hash)
            return hash!!
        }
    }

    /**
     * Shortens the decay distance by the average visible item size, keeping its sign and never
     * crossing zero. Example: decayOffset -500 with items 100, 120, 140 gives an average of 120
     * and returns -380. With no visible items the distance is unchanged.
     */
    override fun l(velocity: Float, decayOffset: Float): Float {
        val abs = Math.abs(decayOffset)
        val layoutInfo = (primary as androidx.compose.foundation.lazy.s_2).h()
        var averageSize = 0
        if (!layoutInfo.k.isEmpty()) {
            val items = layoutInfo.k
            val size: Int = items.size
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                averageSize += (iterator.next() as androidx.compose.foundation.lazy.l_2).n
            }
            // Integer division truncates: sizes 100 and 101 average to 100.
            averageSize /= size
        }
        val remaining = abs - averageSize
        return Math.signum(decayOffset) * if (remaining < 0.0f) 0.0f else remaining
    }

    fun getStringResource(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for an unknown name, reported here as null.
        return if (identifier == 0) {
            null
        } else {
            resources.getString(identifier)
        }
    }

    fun logEventToService(origin: String, name: String, params: Bundle, timestamp: Long) {
        try {
            (primary as zzda).zze(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            // Interceptor failures are only logged, never rethrown; if the service field is null
            // they are dropped silently.
            val service = (secondary as AppMeasurementDynamiteService).a
            if (service != null) {
                val logger: r0_2 = service.f
                com.google.android.gms.measurement.internal.m1_2.k(logger)
                logger.l.b(e, "Event interceptor threw exception")
            }
        }
    }

    override fun newInstance(): Any? {
        try {
            val method = primary as Method
            // The method is invoked statically with the argument array prepared in the
            // constructor.
            return method.invoke(null, *(secondary as Array<Any?>))
        } catch (e: Exception) {
            throw ObjenesisException(e)
        }
    }

    /**
     * Clears one flag and returns the matching info: 4 gives b, 8 gives c. Returns null if the
     * holder is unknown or the bit is not set; any other flag throws, but only when its bit is
     * set.
     */
    fun clearFlagsAndGet(holder: d1_2, flag: Int): i0_2? {
        val map = primary as h1_2<Any?, Any?>
        val index = map.d(holder)
        if (index >= 0) {
            val record = map.j(index) as m1_2?
            if (record != null) {
                val oldFlags = record.a
                if ((oldFlags and flag) != 0) {
                    val newFlags = oldFlags and flag.inv()
                    record.a = newFlags
                    val info: i0_2? =
                        if (flag == 4) {
                            record.b
                        } else if (flag == 8) {
                            record.c
                        } else {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                    // Recycle the record once neither flag 4 nor flag 8 remains.
                    if ((newFlags and 0xc) == 0) {
                        map.h(index)
                        record.a = 0
                        record.b = null
                        record.c = null
                        m1_2.d.a(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Opens the task's Uri. Custom Tabs are used when some activity handles VIEW and some service
     * offers Custom Tabs; otherwise a plain VIEW intent is used. If nothing handles VIEW, the
     * fallback zzaem.zzb runs.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            2 -> {
                val activity = primary as RecaptchaActivity
                val applicationId = secondary as String
                val intent = Intent("android.intent.action.VIEW")
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    val services: List<ResolveInfo>? =
                        activity.packageManager.queryIntentServices(
                            Intent("android.support.customtabs.action.CustomTabsService"),
                            0
                        )
                    if (services != null && !services.isEmpty()) {
                        val customTabs = q.l_2().a()
                        val tabsIntent: Intent = customTabs.a
                        // These are FLAG_ACTIVITY_NO_HISTORY and FLAG_ACTIVITY_NEW_TASK.
                        tabsIntent.addFlags(1073741824)
                        tabsIntent.addFlags(268435456)
                        tabsIntent.data = task.result as Uri?
                        t2.a_2.startActivity(activity, tabsIntent, customTabs.b)
                    } else {
                        val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
                        // The application id extra lets the browser reuse one window for this app.
                        viewIntent.putExtra("com.android.browser.application_id", applicationId)
                        viewIntent.addFlags(1073741824)
                        viewIntent.addFlags(268435456)
                        activity.startActivity(viewIntent)
                    }
                } else {
                    zzaem.zzb(activity, applicationId)
                }
            }
            else -> {
                val tracker = primary as ec.e_2
                val source = secondary as TaskCompletionSource<*>
                // The finished source is removed under the tracker's lock so it is no longer
                // tracked.
                synchronized(tracker.f) {
                    tracker.e.remove(source)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        (primary as yh.g_2<Any?>).onError(e)
    }

    override fun onSubscribe(disposable: io.reactivex.disposables.b_2) {
        // setOnce keeps only the first disposable; a later one is disposed.
        DisposableHelper.setOnce(secondary as AtomicReference<io.reactivex.disposables.b_2>, disposable)
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> {
                val result = o as ad.q0_2
                (primary as TaskCompletionSource<ad.q0_2>).setResult(result)
                ad.q_2.u(secondary as Context)
            }
            22 -> {
                (primary as yh.g_2<Any?>).onSuccess(o)
            }
            24 -> {
                val output = o as l0.l_2
                try {
                    (((secondary as com.google.common.reflect.x_2).c) as l0.e_2).b(output)
                } catch (e: ProcessingException) {
                    a.a_2.J("SurfaceProcessorNode")
                }
            }
            else -> {
                val output = o as l0.l_2
                try {
                    (((secondary as ah.b_2).a) as l0.m_2).b(output)
                } catch (e: ProcessingException) {
                    a.a_2.J("DualSurfaceProcessorNode")
                }
            }
        }
    }

    /**
     * Clears only bit 1; unknown holders are ignored, and the record is not recycled even if no
     * flags remain.
     */
    fun clearPreAnimationFlag(holder: d1_2) {
        val record = (primary as h1_2<Any?, Any?>).get(holder) as m1_2? ?: return
        record.a = record.a and 1.inv()
    }

    /**
     * Only the last matching slot is replaced by the shared deleted marker; entries are not
     * shifted.
     */
    fun removeItem(holder: d1_2) {
        val trackedHolders = secondary as androidx.collection.v_2<Any?>
        var i = trackedHolders.h() - 1
        while (i >= 0) {
            if (holder !== trackedHolders.i(i)) {
                i--
                continue
            }
            val values = trackedHolders.c
            val value = values[i]
            val deleted: Any = androidx.collection.w_2.a
            if (value !== deleted) {
                values[i] = deleted
                trackedHolders.a = true
            }
            break
        }
        // The record is reset before it goes back to the pool, so a reused record starts with no
        // flags or info.
        val record = (primary as h1_2<Any?, Any?>).remove(holder) as m1_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            m1_2.d.a(record)
        }
    }

    /**
     * Returns only when the key is absent or its stored list is empty; every other case throws.
     */
    fun validateMultiValue(key: y0_2) {
        val value = (secondary as s0_2<Any?, Any?>).g(key) ?: return
        if (value is o0_2<*>) {
            val list = value as androidx.collection.y0_2<*>
            val content = list.a
            if (list.b > 0) {
                content[0] ?: throw NullPointerException(
                    "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                )
                throw ClassCastException()
            } else {
                return
            }
        } else {
            throw ClassCastException()
        }
    }

    override fun onComplete() {
        (primary as yh.g_2<Any?>).onComplete()
    }
}
