/*
 * Bundles many unrelated callback and helper roles in one class. The kind field, fixed by
 * whichever constructor runs, decides which role an instance plays, and b and c (also reached as
 * primary and secondary) hold the two objects that role needs. Every method casts these fields to
 * the types its role expects, so calling a method on an instance built for another kind fails at
 * the cast. onFailure, onSuccess and the task form of onComplete branch on kind themselves; the
 * other methods assume one constructor, such as the ViewHolder record methods needing kind 9's
 * maps or getOrComputeHash needing kind 16's cache and pool. The fields themselves are
 * unsynchronized; only some methods lock the shared object they work on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")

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
import androidx.camera.core.ProcessingException
import androidx.camera.core.impl.j1_2
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorInternal
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.TargetUtils
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.collection.LongSparseArray
import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.SimpleArrayMap
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.MinFlingVelocityDp
import androidx.compose.foundation.gestures.snapping.singleAxisViewportSize
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.runtime.MovableContent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Pools
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ViewInfoStore.InfoRecord
import androidx.window.java.core.CallbackToFlowAdapter
import androidx.window.layout.WindowInfoTracker
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.DefaultAudioOffloadSupportProvider
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.image.ImageRenderer
import androidx.media3.exoplayer.metadata.MetadataRenderer
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer
import androidx.work.impl.WorkDatabase_Impl
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator.PoolableDigestContainer
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.Util
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.measurement.zzcy
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.zzk
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.auth.internal.RecaptchaActivity
import com.india.tsfintech.R
import io.flutter.embedding.android.j0
import io.flutter.plugin.common.BinaryMessenger
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.io.ObjectInputStream
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import org.objenesis.ObjenesisException

class l_2 : OnSuccessListener<Any?>, OnCompleteListener<Any?>, Observable<Any?>,
    SnapLayoutInfoProvider, zzjp, io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>, MaybeObserver<Any?>,
    WindowInfoTracker, FutureCallback<Any?>,
    StackTraceTrimmingStrategy,
    org.objenesis.instantiator.ObjectInstantiator<Any?> {

    // Selects which of the merged behaviours this instance serves.
    @JvmField
    val kind: Int

    /**
     * First per-kind slot; what it holds depends on the constructor, for example a LazyListState
     * for the snapping methods or a SimpleArrayMap of ViewHolder records for kind 9.
     */
    @JvmField
    var b: Any? = null

    /**
     * Second per-kind slot; some roles, such as kind 7 built from an Animator, use only this one
     * and leave b null.
     */
    @JvmField
    var c: Any? = null

    // Callers outside this file use the two fields as b and c.
    var primary: Any?
        get() = b
        set(value) { b = value }

    var secondary: Any?
        get() = c
        set(value) { c = value }

    /**
     * Stores the arguments crosswise: the first lands in secondary and the third in primary.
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
     * Builds the empty containers each kind's methods expect: kind 3 for addObserver and
     * removeObserver, kind 9 for the ViewHolder record methods, kind 5 for validateMultiValue and
     * kind 16 for getOrComputeHash; any other kind starts with both fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.primary = MutableLiveData<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
            5 -> {
                this.primary = MutableScatterMap<Any?, Any?>()
                this.secondary = MutableScatterMap<Any?, Any?>()
            }
            9 -> {
                this.primary = SimpleArrayMap<Any?, Any?>(0)
                this.secondary = LongSparseArray<Any?>()
            }
            16 -> {
                // The cache keeps up to 1000 key-to-hash entries, and the pool keeps up to 10
                // reusable objects from the given factory.
                this.primary = LruCache<Any?, Any?>(1000L)
                this.secondary = FactoryPools.threadSafe(10, d0.g_2())
            }
            else -> {
                this.primary = null
                this.secondary = null
            }
        }
    }

    /**
     * Kind 0 keeps the database in primary and a b_2 built from it with argument 3 in secondary.
     */
    constructor(primary: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = primary
        this.secondary = b_2(primary, 3)
    }

    /**
     * Kind 26: primary holds the trimming strategies that getTrimmedStackTrace tries first, secondary the fallback.
     */
    constructor(
        primary: Array<StackTraceTrimmingStrategy>
    ) {
        this.kind = 26
        this.primary = primary
        // Fallback limit of 1024 frames, the same threshold getTrimmedStackTrace checks.
        this.secondary = MiddleOutStrategy(1024)
    }

    // Kind 23 hands windowLayoutInfo on to the tracker it wraps.
    override fun windowLayoutInfo(activity: android.app.Activity) = (primary as WindowInfoTracker).windowLayoutInfo(activity)

    /**
     * Kind 23 keeps the wrapped tracker for windowLayoutInfo and a fresh CallbackToFlowAdapter in
     * secondary.
     */
    constructor(primary: WindowInfoTracker) {
        this.kind = 23
        val a = CallbackToFlowAdapter()
        this.primary = primary
        this.secondary = a
    }

    /**
     * Kind 28 prepares a reflective call to ObjectInputStream.newInstance(Class, boolean);
     * secondary becomes the argument array [type, false] that every newInstance call reuses.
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
            // Lets the later invoke in newInstance reach the method. A missing or inaccessible
            // method surfaces as an ObjenesisException here, at construction, rather than on first
            // use.
            declaredMethod.isAccessible = true
        } catch (e: RuntimeException) {
            throw ObjenesisException(e)
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        }
    }

    /**
     * Kind 20 opens a JSON-coded method channel named flutter/localization and installs a j0 bound
     * to this instance as its call handler.
     */
    constructor(messenger: BinaryMessenger) {
        this.kind = 20
        val handler = j0(this, 1)
        val channel = io.flutter.plugin.common.MethodChannel(messenger, "flutter/localization", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
        this.primary = channel
        channel.setMethodCallHandler(handler)
    }

    /**
     * Kind 12 keeps the Resources and the package name that getStringResource needs. Every other
     * kind keeps the context and g8.b_2(context), the pair that createRenderers reads.
     */
    constructor(primary: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                Preconditions.checkNotNull(primary)
                val resources = primary.resources
                this.primary = resources
                // The package that owns a string resource bundled with the app becomes the package
                // getIdentifier searches later.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            else -> {
                this.primary = primary
                this.secondary = g8.b_2(primary)
            }
        }
    }

    /**
     * Kind 7 has two forms: a view Animation kept in primary, or an Animator kept in secondary.
     * The field a form does not use stays null.
     */
    constructor(primary: Animation) {
        this.kind = 7
        this.primary = primary
        this.secondary = null
    }

    /**
     * The single animator is played inside a new AnimatorSet, so secondary always holds a set.
     */
    constructor(animator: Animator) {
        this.kind = 7
        this.primary = null
        val set = AnimatorSet()
        this.secondary = set
        set.play(animator)
    }

    /**
     * Kind 27 keeps the zzk delegate that registerCallback sends transactions to. The fragment
     * must be non-null.
     */
    constructor(primary: SupportMapFragment, delegate: zzk) {
        this.kind = 27
        this.secondary = delegate
        Preconditions.checkNotNull(primary)
        this.primary = primary
    }

    /**
     * Records post-layout info for holder and sets bit 8 on its record, taking a pooled InfoRecord
     * when the holder has none; clearFlagsAndGet with flag 8 later reads and clears it. Needs a
     * kind 9 instance.
     */
    fun setPendingInfo(holder: ViewHolder, info: ItemHolderInfo?) {
        val map = primary as SimpleArrayMap<Any?, Any?>
        var record = map.get(holder) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            map.put(holder, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Returns a future that CallbackToFutureAdapter completes through the resolver ak.a_2(this,
     * 4).
     */
    override fun fetchData(): ListenableFuture<Any?> {
        return CallbackToFutureAdapter.getFuture(ak.a_2(this, 4))
    }

    /**
     * Returns the distance to snap to: the smallest offset at or ahead of the snap position
     * (distanceAfter) or the closest one behind it (distanceBefore). Non-scrollable items are
     * skipped. Example: offsets -30, 20, 80 give 20 for a slow or forward fling and -30 for a
     * backward fling.
     */
    override fun calculateSnapOffset(velocity: Float): Float {
        val state = primary as LazyListState
        val visibleItems = state.layoutInfo.visibleItemsInfo
        val snapPosition = secondary as SnapPosition
        val size: Int = visibleItems.size
        var direction = 0
        var distanceAfter = Float.POSITIVE_INFINITY
        var distanceBefore = Float.NEGATIVE_INFINITY
        var index = 0
        while (true) {
            if (index >= size) {
                break
            }
            val item = visibleItems[index] as LazyListItemInfo
            val layoutItem = item as? LazyLayoutMeasuredItem
            if (layoutItem == null || !layoutItem.nonScrollableItem) {
                // Content padding goes in as a negative start and a positive end, so snapPosition
                // places each item within the padded viewport.
                val mainAxisSize = state.layoutInfo.singleAxisViewportSize
                val startOffset = -state.layoutInfo.beforeContentPadding
                val endOffset = state.layoutInfo.afterContentPadding
                val itemSize = item.size
                val offset: Float = item.offset.toFloat() - snapPosition.position(
                    mainAxisSize,
                    itemSize,
                    startOffset,
                    endOffset,
                    item.index,
                    state.layoutInfo.totalItemsCount
                )
                // Zero passes both tests, so an item sitting exactly on the snap position makes
                // both candidates 0.
                if (offset <= 0.0f && offset > distanceBefore) {
                    distanceBefore = offset
                }
                if (offset >= 0.0f && offset < distanceAfter) {
                    distanceAfter = offset
                }
            }
            index++
        }
        val density = state.density
        val abs = Math.abs(velocity)
        // 0: below the snapping threshold, 1: forward, 2: backward
        if (!(abs < with(density) { MinFlingVelocityDp.toPx() })) {
            direction = if (velocity > 0.0f) 1 else 2
        }
        // Without a fling the nearer candidate wins and ties go to distanceAfter. Example: -30 and
        // 20 give 20, while -10 and 20 give -10.
        val target: Float =
            if (direction == 0) {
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
        // A candidate still infinite means no scrollable item lay on that side, or none was
        // visible, so 0 is returned.
        return if (target != Float.POSITIVE_INFINITY && target != Float.NEGATIVE_INFINITY) {
            target
        } else {
            0.0f
        }
    }

    override fun onFailure(e: Throwable) {
        // Kind 24 uses the SurfaceProcessorNode tag and every other kind uses
        // DualSurfaceProcessorNode; both read the same targets value from the edge.
        when (kind) {
            24 -> {
                val state = (primary as SurfaceEdge).targets
                // A cancellation while state is 2 skips getHumanReadableName; any other failure passes the
                // state to it.
                if (state == 2 && e is CancellationException) {
                    a.a_2.J("SurfaceProcessorNode")
                } else {
                    TargetUtils.getHumanReadableName(state)
                    a.a_2.J("SurfaceProcessorNode")
                }
            }
            else -> {
                val state = (primary as SurfaceEdge).targets
                if (state == 2 && e is CancellationException) {
                    a.a_2.J("DualSurfaceProcessorNode")
                } else {
                    TargetUtils.getHumanReadableName(state)
                    a.a_2.J("DualSurfaceProcessorNode")
                }
            }
        }
    }

    /**
     * Once a reply arrives, the sent entry is dropped from the queue in secondary's b.
     * ConcurrentLinkedQueue.remove takes out only one equal entry.
     */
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
     * Replaces any wrapper already registered for observer. The old wrapper's a flag is cleared,
     * and the swap is queued on the main-thread executor with both wrappers. Every map change
     * happens under the map's own lock, so concurrent add and remove calls stay ordered. Needs a
     * kind 3 instance.
     */
    override fun addObserver(executor: Executor, observer: Observable.Observer<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val previous = observers[observer] as j1_2<*>?
            if (previous != null) {
                previous.a.set(false)
            }
            val adapter = j1_2(executor, observer)
            observers[observer] = adapter
            CameraXExecutors.mainThreadExecutor().execute(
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
     * An unknown observer is ignored. For a known one, the wrapper's a flag is cleared at once
     * under the lock, and the rest of the work runs later on the main thread.
     */
    override fun removeObserver(observer: Observable.Observer<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val adapter = observers.remove(observer) as j1_2<*>?
            if (adapter != null) {
                adapter.a.set(false)
                CameraXExecutors.mainThreadExecutor().execute(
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
     * Builds the renderers in a fixed order: video, audio, text, metadata, camera motion and
     * image. Needs an instance from the default branch of the Context constructor, because
     * secondary supplies the codec selector shared by the video and audio renderers.
     */
    fun createRenderers(
        eventHandler: Handler,
        videoListener: ComponentListener,
        audioListener: ComponentListener,
        textOutput: ComponentListener,
        metadataOutput: ComponentListener
    ): Array<Renderer> {
        val list = ArrayList<Renderer>()
        val context = primary as Context
        val videoBuilder = MediaCodecVideoRenderer.Builder(context)
        val selector = secondary as g8.b_2
        videoBuilder.mediaCodecSelector = selector
        videoBuilder.allowedJoiningTimeMs = 5000L
        videoBuilder.eventHandler = eventHandler
        videoBuilder.eventListener = videoListener
        videoBuilder.maxDroppedFramesToNotify = 50
        // Each builder may be used only once, and its handler and listener must be both set or
        // both null. Both are set above, so the second check passes.
        Assertions.checkState(!videoBuilder.buildCalled)
        val builderHandler = videoBuilder.eventHandler
        Assertions.checkState(builderHandler == null && videoBuilder.eventListener == null || builderHandler != null && videoBuilder.eventListener != null)
        videoBuilder.buildCalled = true
        list.add(MediaCodecVideoRenderer(videoBuilder))
        val sinkBuilder = DefaultAudioSink.Builder(context)
        Assertions.checkState(!sinkBuilder.buildCalled)
        sinkBuilder.buildCalled = true
        // A sink still lacking a processor chain or an offload provider gets an empty processing
        // chain and a provider built on the application context.
        if (sinkBuilder.audioProcessorChain == null) {
            sinkBuilder.audioProcessorChain = DefaultAudioSink.DefaultAudioProcessorChain(*arrayOf<AudioProcessor>())
        }
        if (sinkBuilder.audioOffloadSupportProvider == null) {
            val contextHolder = DefaultAudioOffloadSupportProvider(context.applicationContext)
            sinkBuilder.audioOffloadSupportProvider = contextHolder
        }
        val audioSink = DefaultAudioSink(sinkBuilder)
        list.add(MediaCodecAudioRenderer(context, selector, eventHandler, audioListener, audioSink))
        // The text and metadata renderers deliver their output on the event handler's looper.
        val looper: Looper = eventHandler.looper
        list.add(TextRenderer(textOutput, looper))
        val metadataLooper: Looper = eventHandler.looper
        list.add(MetadataRenderer(metadataOutput, metadataLooper))
        list.add(MetadataRenderer(metadataOutput, metadataLooper))
        list.add(CameraMotionRenderer())
        list.add(ImageRenderer(g8.b_2(context), null))
        return list.toTypedArray()
    }

    /**
     * Traces of up to 1024 frames come back unchanged. A longer trace goes to the first configured
     * strategy, and if its result still exceeds 1024 frames, the MiddleOutStrategy is applied to
     * that result. Example: 3000 frames that the first strategy cuts to 1500 are then trimmed
     * middle-out.
     */
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        return if (elements.size <= 1024) {
            elements
        } else {
            // The strategy array must hold at least one entry whenever a trace exceeds 1024
            // frames, or the index read fails.
            val strategies = primary as Array<StackTraceTrimmingStrategy>
            var trimmed = elements
            for (i in 0..0) {
                val strategy = strategies[i]
                if (trimmed.size <= 1024) {
                    break
                }
                trimmed = strategy.getTrimmedStackTrace(elements)
            }
            if (trimmed.size <= 1024) {
                trimmed
            } else {
                (secondary as MiddleOutStrategy).getTrimmedStackTrace(trimmed)
            }
        }
    }

    /**
     * Wraps callback with na.f_2, writes the wrapper into a parcel and sends it to the delegate as
     * transaction 12. A RemoteException is rethrown unchecked as RuntimeRemoteException.
     */
    fun registerCallback(callback: OnMapReadyCallback) {
        try {
            val delegate: zza = secondary as zzk
            val wrapper = na.f_2(callback)
            val parcel: Parcel = delegate.zza()
            zzc.zzg(parcel, wrapper)
            delegate.zzc(12, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Returns the hex string of the digest of key's disk-cache bytes and caches it per key. The
     * cache lock is released while hashing, so two threads that miss on the same key may both
     * compute it, and the later put overwrites the earlier one.
     */
    fun getOrComputeHash(key: Key): String {
        var hash: String?
        synchronized(primary as LruCache<Any?, Any?>) {
            hash = (primary as LruCache<Any?, Any?>).get(key) as String?
        }
        if (hash == null) {
            // The holder is borrowed from the pool and returned in the finally block even if
            // updateDiskCacheKey throws. digest() also resets the MessageDigest, so the holder is
            // ready for its next borrower.
            val digestHolder = (secondary as Pools.Pool<Any?>).acquire() as PoolableDigestContainer
            try {
                key.updateDiskCacheKey(digestHolder.messageDigest)
                val bytes = digestHolder.messageDigest.digest()
                val hexChars = Util.SHA_256_CHARS
                // Hex-encodes the digest into the shared buffer.
                synchronized(hexChars) {
                    for (index in bytes.indices) {
                        val value = bytes[index].toInt()
                        // Each byte fills two chars, high nibble first. Example: byte 0xA3, read
                        // as -93, gives digits[10] and then digits[3]; the & 0xff drops the
                        // sign-extended bits before the shift.
                        val charIndex = index * 2
                        val digits = Util.HEX_CHAR_ARRAY
                        hexChars[charIndex] = digits[(value and 0xff) ushr 4]
                        hexChars[charIndex + 1] = digits[value and 0xf]
                    }
                    hash = String(hexChars)
                }
            } finally {
                (secondary as Pools.Pool<Any?>).release(digestHolder)
            }
        }
        // Writes back on a cache hit as well as on a miss.
        synchronized(primary as LruCache<Any?, Any?>) {
            (primary as LruCache<Any?, Any?>).put(key, hash)
            return hash!!
        }
    }

    /**
     * Shrinks the decay distance by one average visible item size, never past zero, and keeps its
     * sign. Example: decayOffset -500 with visible sizes 100 and 200 gives an average of 150 and
     * returns -350. With no visible items the average stays 0 and the offset comes back unchanged.
     */
    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
        val abs = Math.abs(decayOffset)
        val layoutInfo = (primary as LazyListState).layoutInfo
        var averageSize = 0
        if (!layoutInfo.visibleItemsInfo.isEmpty()) {
            val items = layoutInfo.visibleItemsInfo
            val size: Int = items.size
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                averageSize += (iterator.next() as LazyListItemInfo).size
            }
            // Integer division drops the remainder, so sizes 100 and 101 average to 100.
            averageSize /= size
        }
        val remaining = abs - averageSize
        return Math.signum(decayOffset) * if (remaining < 0.0f) 0.0f else remaining
    }

    /**
     * Looks up a string resource by name in the stored package. getIdentifier returns 0 for an
     * unknown name, which gives null. Needs a kind 12 instance.
     */
    fun getStringResource(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        return if (identifier == 0) {
            null
        } else {
            resources.getString(identifier)
        }
    }

    /**
     * Forwards the event to the zzcy in primary. A RemoteException is not rethrown; when the
     * service's zza is set, the exception is passed with a fixed message through its zzi, after
     * zzic.zzP is called on that object.
     */
    override fun interceptEvent(origin: String, name: String, params: Bundle, timestamp: Long) {
        try {
            (primary as zzcy).zze(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val service = (secondary as AppMeasurementDynamiteService).zza
            if (service != null) {
                val logger: zzgu = service.zzi
                zzic.zzP(logger)
                logger.zze().zzb("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Invokes the method prepared by the kind 28 constructor with no receiver and the [type,
     * false] arguments. Any failure, including an exception thrown inside the method, becomes an
     * ObjenesisException.
     */
    override fun newInstance(): Any? {
        try {
            val method = primary as Method
            return method.invoke(null, *(secondary as Array<Any?>))
        } catch (e: Exception) {
            throw ObjenesisException(e)
        }
    }

    /**
     * Clears one flag and returns the matching info: 4 gives preInfo, 8 gives postInfo. Returns null if the
     * holder is unknown or the bit is not set; any other flag throws, but only when its bit is
     * set.
     */
    fun clearFlagsAndGet(holder: ViewHolder, flag: Int): ItemHolderInfo? {
        val map = primary as SimpleArrayMap<Any?, Any?>
        val index = map.indexOfKey(holder)
        if (index >= 0) {
            val record = map.valueAt(index) as InfoRecord?
            if (record != null) {
                val oldFlags = record.flags
                if ((oldFlags and flag) != 0) {
                    // Example: flags 12 with flag 4 leaves 8, so the record stays and preInfo is
                    // returned. Clearing 8 next leaves 0 and recycles the record.
                    val newFlags = oldFlags and flag.inv()
                    record.flags = newFlags
                    val info: ItemHolderInfo? =
                        if (flag == 4) {
                            record.preInfo
                        } else if (flag == 8) {
                            record.postInfo
                        } else {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                    // Recycle the record once neither flag 4 nor flag 8 remains.
                    if ((newFlags and 0xc) == 0) {
                        map.removeAt(index)
                        // info was read before these resets, so the returned value survives the
                        // recycling.
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.sPool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Kind 2 opens the task's Uri. It uses a Custom Tab when an activity handles VIEW and some
     * service answers the Custom Tabs action, and otherwise a plain VIEW intent tagged with the
     * application id. If nothing handles VIEW, zzaem.zzb gets the activity and the id. Other kinds
     * remove the source from tracker.e while holding tracker.f's lock.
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
                        val customTabs = androidx.browser.customtabs.CustomTabsIntent.Builder().build()
                        val tabsIntent: Intent = customTabs.intent
                        tabsIntent.addFlags(1073741824)
                        tabsIntent.addFlags(268435456)
                        // Task.getResult throws when the task failed, so this role expects a
                        // successful task.
                        tabsIntent.data = task.result as Uri?
                        androidx.core.content.ContextCompat.startActivity(activity, tabsIntent, customTabs.startAnimationBundle)
                    } else {
                        val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri?)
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
                synchronized(tracker.f) {
                    tracker.e.remove(source)
                }
            }
        }
    }

    /**
     * Kind 22 passes errors, successes and completion straight to the MaybeObserver in primary.
     */
    override fun onError(e: Throwable) {
        (primary as MaybeObserver<Any?>).onError(e)
    }

    /**
     * setOnce keeps only the first disposable in secondary; a later one is disposed instead of
     * stored.
     */
    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.setOnce(secondary as AtomicReference<Disposable>, disposable)
    }

    /**
     * Kind 1 completes the task source with the result and then calls ad.q_2.u with the context.
     * Kind 22 forwards the value, and a null throws at the !!. Kind 24 and the remaining kinds
     * give the surface output to their node's processor; a ProcessingException is caught and
     * a.a_2.J is called with the node's tag.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> {
                val result = o as ad.q0_2
                (primary as TaskCompletionSource<ad.q0_2>).setResult(result)
                ad.q_2.u(secondary as Context)
            }
            22 -> {
                (primary as MaybeObserver<Any?>).onSuccess(o!!)
            }
            24 -> {
                val output = o as SurfaceOutput
                try {
                    (((secondary as SurfaceProcessorNode).mSurfaceProcessor) as SurfaceProcessorInternal).onOutputSurface(output)
                } catch (e: ProcessingException) {
                    a.a_2.J("SurfaceProcessorNode")
                }
            }
            else -> {
                val output = o as SurfaceOutput
                try {
                    (((secondary as DualSurfaceProcessorNode).mSurfaceProcessor) as SurfaceProcessorInternal).onOutputSurface(output)
                } catch (e: ProcessingException) {
                    a.a_2.J("DualSurfaceProcessorNode")
                }
            }
        }
    }

    /**
     * Clears bit 1 on the holder's record. A holder with no record is left alone.
     */
    fun clearPreAnimationFlag(holder: ViewHolder) {
        val record = (primary as SimpleArrayMap<Any?, Any?>).get(holder) as InfoRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Removes holder from both containers. It scans the LongSparseArray from the end for the same
     * instance and marks only that last matching slot DELETED. Setting garbage lets the array
     * compact later. It then removes the holder's InfoRecord and returns it to the pool.
     */
    fun removeItem(holder: ViewHolder) {
        val trackedHolders = secondary as LongSparseArray<Any?>
        var i = trackedHolders.size() - 1
        while (i >= 0) {
            if (holder !== trackedHolders.valueAt(i)) {
                i--
                continue
            }
            val values = trackedHolders.values
            val value = values[i]
            val deleted: Any = androidx.collection.DELETED
            if (value !== deleted) {
                values[i] = deleted
                trackedHolders.garbage = true
            }
            break
        }
        val record = (primary as SimpleArrayMap<Any?, Any?>).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.sPool.release(record)
        }
    }

    /**
     * Returns without effect when key has no entry or maps to an empty MutableObjectList.
     */
    fun validateMultiValue(key: MovableContent<Any?>) {
        val value = (secondary as MutableScatterMap<Any?, Any?>).get(key) ?: return
        if (value is MutableObjectList<*>) {
            val list = value as ObjectList<*>
            val content = list.content
            if (list._size > 0) {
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
        (primary as MaybeObserver<Any?>).onComplete()
    }
}
