/*
 * Supplies looping animation timing, seek positions for media extraction, user-engagement timing,
 * and a disk-cache-backed data source, depending on which constructor built the instance. The
 * untyped fields context and holder hold different objects per role, and each method casts them to
 * the type it expects, so a method called on an instance built for another role fails with a
 * ClassCastException. loopLength and offset likewise change meaning per role: animation period and
 * start shift, pending seek position, last event times, or cache size and sink setting.
 */
package app.delegate

import android.content.Context
import android.os.Bundle

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.h1_2
import androidx.compose.animation.core.j1_2
import androidx.compose.animation.core.m_2

import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.i4_2
import com.google.android.gms.measurement.internal.m1_2
import com.google.android.gms.measurement.internal.n3_2
import com.google.android.gms.measurement.internal.o3_2

import app.cache.CacheSink
import app.cache.CacheSource
import app.cache.DiskCache
import app.cache.SizeEvictor
import app.database.DatabaseHelper
import app.datasource.FileSource
import app.datasource.SourceFactory
import app.dispatch2.AppConstants
import app.dispatch2.Checks
import app.extractor.InputSource
import app.extractor.SeekMap
import app.extractor.SeekTableMap
import app.extractor.StreamMetadata
import app.media.Seeker
import app.media.UpstreamFactory
import app.player.CacheHolder
import app.upstream.Allocation
import app.upstream.BandwidthMeter

import java.io.File
import java.util.HashMap

class LoopingMediaSource : h1_2, Seeker, SourceFactory {
    var loopLength: Long = 0
    var offset: Long = 0
    var context: Any? = null
    var holder: Any? = null

    constructor()

    /**
     * context is still null on a fresh instance, so this check always passes; offset becomes
     * interval plus shift.
     */
    constructor(interval: Long, shift: Int) {
        Checks.checkState(context as Allocation? == null)
        loopLength = interval.toLong()
        offset = interval + shift
    }

    constructor(name: String, data: ByteArray, loopLength: Long, offset: Long) {
        this.context = name
        this.holder = data
        this.loopLength = loopLength
        this.offset = offset
    }

    constructor(context: Context, loopLength: Long, offset: Long, callback: UpstreamFactory) {
        this.context = context
        this.loopLength = loopLength
        this.offset = offset
        // Marker for an unset time value
        val negotiation: Long = -9223372036854775807L
        val prioritySource = BandwidthMeter(
            context.applicationContext,
            HashMap<Int, Long>(8).apply {
                put(0, 1_000_000L)
                put(2, negotiation)
                put(3, negotiation)
                put(4, negotiation)
                put(5, negotiation)
                put(10, negotiation)
                put(9, negotiation)
                put(7, negotiation)
            }
        )
        this.holder = androidx.work.impl.model.m_2(context, callback).apply { d = prioritySource }
    }

    /**
     * Maps the play time into the current repetition and swaps the start velocity once past the
     * first repetition, then delegates to the wrapped spec.
     */
    override fun I(fraction: Long, value: m_2, interpolator: m_2, rate: m_2): m_2 {
        return (this.context as j1_2).I(
            repetitionPlayTime(fraction),
            value,
            interpolator,
            repetitionStartVelocity(fraction, value, rate, interpolator)
        )
    }

    override fun S(fraction: Long, value: m_2, interpolator: m_2, rate: m_2): m_2 {
        return (this.context as j1_2).S(
            repetitionPlayTime(fraction),
            value,
            interpolator,
            repetitionStartVelocity(fraction, value, rate, interpolator)
        )
    }

    override fun a(): Boolean {
        return true
    }

    override fun f(
        value: m_2,
        sensitivity: m_2,
        interpolator: m_2
    ): Long {
        // Returns Long.MAX_VALUE whatever the arguments.
        return Long.MAX_VALUE
    }

    // Returns a pending seek position encoded as -(position + 2), or -1 when none is pending.
    override fun read(
        cancelableScope: InputSource
    ): Long {
        val pending = offset
        return if (pending >= 0) {
            // Clearing offset makes each pending seek reported once: offset 500 yields -502, and
            // the next call yields -1.
            offset = -1L
            -(pending + 2L)
        } else -1L
    }

    override fun createSeekMap(): SeekMap {
        // Requires loopLength to have been set to something other than -1.
        Checks.checkState(loopLength != -1L)
        return SeekTableMap(context as StreamMetadata, loopLength, 0)
    }

    override fun startSeek(positionUs: Long) {
        val points = (holder as androidx.work.impl.model.l_2).b as LongArray
        // offset takes the entry at the index binarySearchFloor returns, and the next read hands
        // it out.
        offset =
            points[AppConstants.binarySearchFloor(points, positionUs, true)]
    }

    /**
     * loopLength holds the time of the last recorded event and offset the last time used for
     * non-app-initiated deltas; both advance only when the event is recorded.
     */
    fun recordEngagement(eventParams: Long, isUserInitiatedLogout: Boolean, isInitiatedByApp: Boolean): Boolean {
        val service = this.holder as o3_2
        service.E0()
        service.F0()
        val ok = service.a as m1_2
        val canCollect = ok.b()
        val containerEventEmitter = ok.f
        if (canCollect) {
            val embed = ok.e
            m1_2.h(embed)
            embed.x.h(System.currentTimeMillis())
        }
        var engagementTime =
            eventParams - loopLength
        // With loopLength 5000 and eventParams 5600 the 600 ms gap is logged and false returned,
        // leaving loopLength unchanged so the gap keeps accumulating.
        if (!isUserInitiatedLogout && engagementTime < 1000L) {
            m1_2.k(containerEventEmitter)
            containerEventEmitter.v.b(
                engagementTime,
                "Screen exposed for less than 1000 ms. Event not sent. time"
            )
            return false
        }
        // Here the reported time is measured from offset instead, and offset moves forward to this
        // event.
        if (!isInitiatedByApp) {
            engagementTime = eventParams - this.offset
            this.offset = eventParams
        }
        m1_2.k(containerEventEmitter)
        containerEventEmitter.v.b(engagementTime, "Recording user engagement, ms")
        val bundleId = Bundle()
        bundleId.putLong("_et", engagementTime)
        val screenFlag = !ok.d.S0()
        val interval = ok.s
        m1_2.i(interval)
        i4_2.w1(
            interval.K0(screenFlag),
            bundleId,
            true
        )
        // The "_e" event is logged only when the app did not initiate the call; otherwise only the
        // bundle is filled.
        if (!isInitiatedByApp) {
            val adapter = ok.u
            m1_2.i(adapter)
            adapter.L0("auto", "_e", bundleId)
        }
        // Starting the next interval here; the timer is then cleared and rescheduled with the
        // value read from b0_2.q0.
        this.loopLength = eventParams
        val timer = this.context as n3_2
        timer.c()
        timer.b(b0_2.q0.a(null) as Long)
        return true
    }

    fun repetitionPlayTime(value: Long): Long {
        val shift = offset
        // A non-positive total play time clamps to 0.
        if (value + shift <= 0L) {
            return 0L
        }
        val total = value + shift
        val div = total / loopLength
        // Reverse mode plays every odd repetition backwards
        return if ((holder as RepeatMode) == RepeatMode.Restart || div % 2 == 0L) {
            total - div * loopLength
        } else {
            (div + 1L) * loopLength - total
        }
    }

    fun repetitionStartVelocity(fraction: Long, value: m_2, sensitivity: m_2, interpolator: m_2): m_2 {
        // Past the first repetition, the velocity is the wrapped spec's velocity at its end,
        // loopLength - offset; otherwise the given velocity is used.
        return if (offset + fraction > loopLength) {
            (context as j1_2).I(
                loopLength - offset,
                value,
                interpolator,
                sensitivity
            )
        } else {
            sensitivity
        }
    }

    override fun createSource(): CacheSource {
        val cacheContext = context as Context
        val maxSize = loopLength
        // Double-checked locking creates the shared DiskCache once; loopLength only sizes it on
        // first creation, and later instances reuse that cache whatever their loopLength.
        if (CacheHolder.cache == null) {
            synchronized(CacheHolder::class.java) {
                if (CacheHolder.cache == null) {
                    CacheHolder.cache = DiskCache(
                        File(cacheContext.cacheDir, "betterPlayerCache"),
                        SizeEvictor(maxSize),
                        DatabaseHelper(cacheContext.applicationContext, "exoplayer_internal.db", null, 1, 0)
                    )
                }
            }
        }
        val cache = CacheHolder.cache ?: throw IllegalStateException("Cache can't be null.")
        // holder's m() supplies the upstream source, null when holder is null, and offset is
        // passed to the CacheSink.
        return CacheSource(
            cache,
            (holder as androidx.work.impl.model.m_2?)?.m(),
            FileSource(false),
            CacheSink(cache, offset)
        )
    }
}
