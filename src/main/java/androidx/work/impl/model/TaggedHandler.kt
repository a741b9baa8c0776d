/*
 * Bundles many unrelated callbacks and helpers into one class. An integer kind, fixed by the
 * constructor, picks the behaviour, and two untyped slots, primary and secondary, hold that
 * behaviour's state. Each constructor sets kind and fills the slots with what one role needs, such
 * as a WorkManager database, a camera capture session, a file and its backup, or a pair of
 * depth-sorted node sets. onSuccess, onFailure and toString switch on kind. Most other methods
 * just cast the slots to the types their role expects, so each method must be called on an
 * instance built by the matching constructor, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.work.impl.model

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.media.MediaCodec
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.LongSparseArray
import android.view.MotionEvent
import android.widget.Toast

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.compose.foundation.text.input.internal.ChangeTracker.Change
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.TreeSet
import androidx.compose.ui.node.LayoutNode
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.measurement.internal.a1_2
import com.google.android.gms.measurement.internal.a2_2
import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.m1_2
import com.google.android.gms.measurement.internal.n2_2
import com.google.android.gms.measurement.internal.r0_2
import com.google.android.gms.measurement.internal.r3_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.FutureCallback
import com.taldelio.app.face_detection.FaceDetectionActivity
import com.paysprint.onboardinglib.activities.HostActivity

import androidx.camera.core.imagecapture.TakePictureManagerImpl

import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.common.util.ParsableByteArray

import io.flutter.embedding.android.i0_2
import io.flutter.plugins.camerax.i1_2

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Enumeration
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/** Shared callback and helper object; [kind] selects which behaviour applies. */
class TaggedHandler: androidx.camera.core.impl.utils.futures.FutureCallback<Any?>, com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks,
    FutureCallback<Any?>, SuccessContinuation<Any?, Void>, OnImageSavedCallback, retrofit2.Callback<Any?>, androidx.media3.extractor.BinarySearchSeeker.TimestampSeeker,
    io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler, retrofit2.CallAdapter<Any?, Any?> {

    /**
     * Fixed at construction. onSuccess, onFailure(Throwable) and toString branch on it: 2 for
     * encoder data, 11 for trigger registration and 3 for the change list.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot, whose type depends on the role: for example the lock object for kind 8,
     * the IntArray lookup that ensureCapacity grows, or the current change vector for kind 3.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot: for example the token map guarded by primary, the change vector that
     * mergeRange appends to, or the FullSpanItem list that the span methods shift.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 0 keeps the WorkManager database, which getDependentIds reads back from primary.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        this.primary = database
        this.secondary = b_2(database, 0)
    }

    /**
     * Builds the containers a kind needs up front. Kinds other than 5, 8, 18 and 26 get two empty
     * DepthSortedSet instances, which addOrRemove and hasChanges treat as the lookahead set in
     * primary and the main set in secondary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                // Kind 5: a growable vector of references with room for 16 entries and size 0,
                // paired with a ReferenceQueue on which references registered with it are enqueued
                // after collection.
                primary = MutableVector<Reference<*>>(
                    arrayOfNulls(16),
                    0
                )
                secondary = ReferenceQueue<Any>()
            }
            8 -> {
                // Kind 8: a plain object used only as the monitor for the synchronized token
                // methods, and the map from WorkGenerationalId to StartStopToken that it guards.
                // LinkedHashMap keeps insertion order, so removeByWorkSpecId returns tokens in the
                // order they were added.
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            18 -> {
                // Kind 18: events keyed by id for pollEvent, with a min-heap of pending ids so
                // that pollEvent can discard older ids in ascending order.
                primary = LongSparseArray<MotionEvent>()
                secondary = PriorityQueue<Long>()
            }
            26 -> {
                primary = AtomicReference<Any>()
                secondary = androidx.collection.ArrayMap<Any?, Any?>(0)
            }
            else -> {
                primary = androidx.compose.ui.node.DepthSortedSet(false)
                secondary = androidx.compose.ui.node.DepthSortedSet(false)
            }
        }
    }

    /**
     * Kind 16 sets only secondary, so primary stays null.
     */
    constructor(target: e5.c_2) {
        kind = 16
        secondary = target
    }

    /**
     * Kind 19 creates a method channel on the fixed platform-views name with the standard codec,
     * stores it in primary, and only then attaches the handler that was built around this
     * instance.
     */
    constructor(messenger: io.flutter.plugin.common.BinaryMessenger) {
        kind = 19
        val handler = f8.y_2(this, 9)
        val channel = io.flutter.plugin.common.MethodChannel(messenger,
            "flutter/platform_views", io.flutter.plugin.common.StandardMethodCodec.INSTANCE, null
        )
        primary = channel
        channel.setMethodCallHandler(handler)
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        // Kind 23 accepts only binders whose descriptor names one of the two messenger interfaces.
        // Exactly one of primary and secondary ends up non-null, which shows the wrapper in use.
        // Any other descriptor throws RemoteException, so no instance is created.
        kind = 23
        val descriptor = binder.interfaceDescriptor
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: $descriptor".toString()
                throw RemoteException()
            }
            secondary = com.google.android.gms.cloudmessaging.IMessengerCompat.Proxy(binder)
            primary = null
        }
    }

    constructor(context: Context?) {
        // Kind 15 holds a Context in primary, which may be null.
        kind = 15
        primary = context
        secondary = null
    }

    constructor(list: ImmutableList<*>, indices: IntArray?) {
        // Kind 6: copyOf yields an immutable list, so later changes to a mutable source list do
        // not show here. indices is kept as passed and may be null.
        kind = 6
        primary = ImmutableList.copyOf(list)
        secondary = indices
    }

    constructor(plugin: i1_2) {
        // Kind 20 keeps the plugin together with an empty HashMap in secondary.
        kind = 20
        primary = plugin
        secondary = HashMap<Any?, Any?>()
    }

    constructor(switcher: org.mockito.plugins.PluginSwitch,
                aliases: Set<*>,
                defaults: org.mockito.internal.configuration.plugins.DefaultMockitoPlugins) {
        // Kind 27: the switch feeds the PluginFinder in loadImplementation and
        // loadAllImplementations. aliases decides which of the names found are swapped for their
        // DEFAULT_PLUGINS entries.
        kind = 27
        primary = switcher
        secondary = aliases
    }


    constructor(adjuster: TimestampAdjuster) {
        // Kind 24: the adjuster converts SCR values in searchForTimestamp. The ParsableByteArray
        // is the reusable scan buffer that searchForTimestamp refills and onSeekFinished empties.
        kind = 24
        primary = adjuster
        secondary = ParsableByteArray()
    }

    constructor(
        session: CameraCaptureSession,
        compat: androidx.camera.camera2.internal.compat.CameraCaptureSessionCompatBaseImpl.CameraCaptureSessionCompatParamsApi21
    ) {
        // Kind 1: the session and its compat parameters. The three capture methods take their
        // callback handler from the compat parameters.
        kind = 1
        primary = session
        secondary = compat
    }

    constructor(baseFile: File) {
        // Kind 17 pairs the target file with a sibling named by appending .bak, which
        // openAtomicFile uses as the backup. For example, /data/x.bin is paired with
        // /data/x.bin.bak.
        kind = 17
        primary = baseFile
        secondary = File(baseFile.path + ".bak")
    }



    /**
     * Each change is copied into a new Change because mergeRange mutates entries in place. Sharing
     * them would let edits here alter other. Only other's primary list is copied, and secondary
     * starts empty.
     */
    constructor(other: TaggedHandler?) {
        kind = 3
        primary = MutableVector<Change>(arrayOfNulls(16), 0)
        secondary = MutableVector<Change>(arrayOfNulls(16), 0)
        // With no source instance, both vectors stay empty.
        if (other == null) return
        @Suppress("UNCHECKED_CAST")
        val changes = other.primary as MutableVector<Change>? ?: return
        val content = changes.content
        val size = changes.size
        for (index in 0 until size) {
            // Only the first size slots of content are live, and slots beyond them may hold null,
            // so the loop is bounded by size and not by the array length.
            val change = content[index] as Change
            @Suppress("UNCHECKED_CAST")
            (primary as MutableVector<Change>).add(Change(change.preStart, change.preEnd, change.originalStart, change.originalEnd))
        }
    }

    /**
     * Lets callers set any kind with ready-made slot values for roles that need no setup, taking
     * the first slot before the kind.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Does the same as the four-argument form with the arguments in the order second, first, kind.
     */
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Leaves both slots null, so any method that casts a slot to a non-null type fails until the
     * slot is set.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    fun logSearchCanceled() {
        val client = primary as qf.c_2
        StringBuilder().append(client).append(" onSearchCanceled")
    }

    /**
     * Posts a message with code 18 and result attached through the object in field d of secondary.
     * sendToTarget queues it instead of handling it inline.
     */
    fun sendMessage(result: qf.g_2?) {
        Objects.toString(result)
        (secondary as qf.b_2).d.obtainMessage(18, result).sendToTarget()
    }

    fun logSearchStarted() {
        val client = primary as qf.c_2
        StringBuilder().append(client).append(" onSearchStarted")
    }

    /**
     * After building the text, posts an empty message with code 17 through the same field d of
     * secondary, to be delivered 100 ms later.
     */
    fun logSearchStopped() {
        val client = primary as qf.c_2
        StringBuilder().append(client).append(" onSearchStopped")
        (secondary as qf.b_2).d.sendEmptyMessageDelayed(17, 100L)
    }

    /**
     * Events without a name are dropped. A missing params bundle is replaced by an empty one so
     * the origin check still runs. When params has origin "clx" under key _o, the event goes to
     * the blocking logger in primary; otherwise it goes to the breadcrumb receiver in secondary. A
     * null receiver is skipped.
     */
    fun dispatchEvent(eventId: Int, bundle: Bundle) {
        val locale = Locale.US
        bundle.toString()
        val name: String? = bundle.getString("name")
        if (name != null) {
            val params = bundle.getBundle("params") ?: Bundle()
            val listener: com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver? = if ("clx" == params.getString("_o")) {
                primary as com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger?
            } else {
                secondary as com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver?
            }
            listener?.onEvent(name, params)
        }
    }

    /**
     * Empties the vector in primary. For kind 3 this is the change list that toString prints.
     */
    fun clearChanges() {
        val changes = primary as MutableVector<*>
        changes.clear()

    }

    /**
     * Decides which depth-sorted sets track node. With lookahead, the node goes into both sets.
     * Without it, the node is added to the main set only when the lookahead set does not already
     * hold it. For example, a node already in the lookahead set and passed with lookahead false is
     * left unchanged.
     */
    fun addOrRemove(node: LayoutNode, lookahead: Boolean) {
        val nodes = secondary as androidx.compose.ui.node.DepthSortedSet

        val lookaheadNodes = primary as androidx.compose.ui.node.DepthSortedSet
        if(!lookahead){
            @Suppress("UNCHECKED_CAST")
            if(!(lookaheadNodes.set as TreeSet<LayoutNode>).contains(node)){
                nodes.add(node)
                return
            }
        }else{
            lookaheadNodes.add(node)
            nodes.add(node)

        }
    }

    /**
     * Returns true when either set is non-empty; only two empty sets give false.
     */
    fun hasChanges(): Boolean {
        val lookaheadNodes = primary as androidx.compose.ui.node.DepthSortedSet
        val nodes = secondary as androidx.compose.ui.node.DepthSortedSet
        return !((nodes.set as TreeSet<*>).isEmpty() && (lookaheadNodes.set as TreeSet<*>).isEmpty())
    }

    /**
     * Resets every lookup slot to -1, the value this lookup uses for no entry, and drops the
     * full-span list. A null lookup stays null.
     */
    inline fun clearIndices() {
        val lookup = primary as IntArray?
        if (lookup != null) Arrays.fill(lookup, -1)
        secondary = null
    }

    /**
     * Grows the lookup so that index position is valid. A missing array is created with
     * max(position, 10) + 1 slots, all set to -1. An existing array doubles until it is longer
     * than position; old values are copied and new slots set to -1. For example, size 11 and
     * position 30 grow through 22 to 44 slots.
     */
    fun ensureCapacity(position: Int) {
        val lookup = primary as IntArray?
        if (lookup == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= lookup.size) {
            var length = lookup.size
            while (length <= position) length *= 2
            val grown = IntArray(length)
            primary = grown
            System.arraycopy(
                lookup, 0, grown, 0,
                lookup.size
            )
            Arrays.fill(grown, lookup.size, grown.size, -1)
        }
    }

    /**
     * Opens itemCount empty slots at position, shifts later entries right, and moves full-span
     * items at or after position forward by itemCount. Does nothing when there is no lookup or
     * position lies past its end. For example, position 3 and itemCount 2 set slots 3 and 4 to -1,
     * and a span item at 5 moves to 7.
     */
    fun insertGap(position: Int, itemCount: Int) {
        val lookup = primary as IntArray?
        if (lookup == null || position >= lookup.size) return
        val end = position + itemCount
        ensureCapacity(end)
        val grown = primary as IntArray
        // The copy length stops at the array end, so entries pushed past the end are not kept.
        System.arraycopy(grown, position, grown, end, grown.size - position - itemCount)
        Arrays.fill(primary as IntArray, position, end, -1)
        @Suppress("UNCHECKED_CAST")
        val spans = secondary as ArrayList<FullSpanItem>? ?: return
        // Walks the span list from the end, matching the order removeRange needs when it removes
        // items.
        for (index in spans.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            val span = (secondary as ArrayList<FullSpanItem>)[index]
            val spanPosition = span.mPosition
            if (spanPosition >= position) span.mPosition = spanPosition + itemCount
        }
    }

    /**
     * Removes itemCount slots starting at position, shifts later entries left and fills the freed
     * tail with -1. Full-span items inside [position, end) are removed, and later ones move back
     * by itemCount. For example, with position 3 and itemCount 2, an item at 4 is dropped and one
     * at 6 moves to 4.
     */
    fun removeRange(position: Int, itemCount: Int) {
        val lookup = primary as IntArray?
        if (lookup == null || position >= lookup.size) return
        val end = position + itemCount
        // Ensuring capacity for end keeps the copy source index within the array.
        ensureCapacity(end)
        val grown = primary as IntArray
        System.arraycopy(grown, end, grown, position, grown.size - position - itemCount)
        val resized = primary as IntArray
        Arrays.fill(resized, resized.size - itemCount, resized.size, -1)
        @Suppress("UNCHECKED_CAST")
        val spans = secondary as ArrayList<FullSpanItem>? ?: return
        // Iterating from the end lets removeAt drop an item without shifting the items not yet
        // visited.
        for (index in spans.indices.reversed()) {
            @Suppress("UNCHECKED_CAST")
            val span = (secondary as ArrayList<FullSpanItem>)[index]
            val spanPosition = span.mPosition
            if (spanPosition >= position) {
                @Suppress("UNCHECKED_CAST")
                if (spanPosition < end) (secondary as ArrayList<FullSpanItem>).removeAt(index) else span.mPosition =
                    spanPosition - itemCount
            }
        }
    }

    /**
     * Entries hold (preStart,preEnd) as the current range and (originalStart,originalEnd) as the original range, as toString prints.
     * The shift between the two comes from the last entry's end: offset = preEnd - originalEnd.
     */
    fun mergeRange(change: Change?, start: Int, end: Int, lengthDelta: Int){
        @Suppress("UNCHECKED_CAST")
        val changes = secondary as MutableVector<Change>
        val size = changes.size
        val offset: Int
        // With no earlier entry the offset is 0, so original and current positions coincide.
        if (size == 0) {
            offset = 0
        } else {
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            val last = changes.content[size - 1] as Change
            offset = last.preEnd - last.originalEnd
        }

        val merged: Change
        if (change == null) {
            // A new change maps start back by offset. Its original length equals end - start, and
            // its current end adds lengthDelta. Example: a last entry with preEnd 12 and
            // originalEnd 10 gives offset 2, so start 20, end 25 and lengthDelta 3 yield current
            // (20,28) and original (18,23).
            val originalStart = start - offset
            merged = Change(
                start,
                end + lengthDelta,
                originalStart,
                (end - start) + originalStart
            )
        } else {
            // When start lies before the change's start, both starts are set to start itself,
            // without applying any offset.
            if (change.preStart > start) {
                change.preStart = start
                change.originalStart = start
            }
            val currentEnd = change.preEnd
            // Extending the end keeps the existing shift preEnd - originalEnd, so the original end moves by the
            // same amount as the current end.
            if (end > currentEnd) {
                val shift = currentEnd - change.originalEnd
                change.preEnd = end
                change.originalEnd = end - shift
            }
            // lengthDelta is applied only to the current end, so net growth of the text shows as
            // preEnd exceeding originalEnd.
            change.preEnd += lengthDelta
            merged = change
        }
        // The result is appended to secondary, so the next call reads its offset from this entry.
        changes.add(merged)
    }

    /**
     * Every token method locks on the object in primary, so these methods exclude one another.
     * Returns null when id had no token.
     */
    fun removeWork(id: WorkGenerationalId): androidx.work.impl.StartStopToken? {
        synchronized(primary!!) {
            @Suppress("UNCHECKED_CAST")
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken>
            val removed = tokens.remove(id)
            return removed
        }

    }

    /**
     * Membership check made under the same lock as the other token methods.
     */
    fun containsWork(id: WorkGenerationalId): Boolean {
        synchronized(primary!!) {
            @Suppress("UNCHECKED_CAST")
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken>
            val contained = tokens.containsKey(id)
            return contained
        }

    }

    /**
     * Collects the tokens of every generation whose id has this workSpecId, then removes them in a
     * second pass; removing while iterating over entries would throw
     * ConcurrentModificationException. Returns the tokens in insertion order, or an empty list for
     * an unknown id.
     */
    fun removeByWorkSpecId(workSpecId: String): List<androidx.work.impl.StartStopToken> {
        synchronized(primary!!) {
            @Suppress("UNCHECKED_CAST")
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken>
            val matching: LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken> = LinkedHashMap()
            for (entry  in tokens.entries) {
                    val id = entry.key
                    if (id.workSpecId == workSpecId) {
                        matching[id] = entry.value
                    }
            }
            for (id  in matching.keys) {
                @Suppress("UNCHECKED_CAST")
                val data = secondary as LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken>
                data.remove(id)
            }
            return matching.values.toList()
        }

    }

    /**
     * Returns the stored token for id, or creates, stores and returns a new one, so repeated calls
     * with the same id get the same token for as long as the entry exists.
     */
    fun getOrCreateTracker(id: WorkGenerationalId): androidx.work.impl.StartStopToken {
        synchronized(primary!!) {
            @Suppress("UNCHECKED_CAST")
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, androidx.work.impl.StartStopToken>
            var token = tokens[id]
            if (token == null) {
                token = androidx.work.impl.StartStopToken(id)
                tokens[id] = token
            }
            return token
        }

    }

    /**
     * Lists the work_spec_id of every dependency row whose prerequisite_id matches, that is, the
     * work that depends on workSpecId. The query runs on the calling thread, and
     * assertNotSuspendingTransaction checks that no suspending transaction is open.
     */
    fun getDependentIds(workSpecId: String?): ArrayList<String?> {
        val database: androidx.room.RoomDatabase = primary as WorkDatabase_Impl
        val statement = androidx.room.RoomSQLiteQuery.acquire(
            argumentCount = 1,
            query = "SELECT work_spec_id FROM dependency " + "WHERE prerequisite_id=?"
        )
        // A null id is bound through bindNull rather than as a string.
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, statement, false)
        try {
            // Null column values are kept as null entries, so the list size always equals the row
            // count.
            val resultIds = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                resultIds.add(if ((cursor.isNull(0))) null else cursor.getString(0))
            }
            return resultIds
        } finally {
            // The cursor is closed and the pooled statement released even when reading throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Wraps callback so that it runs on executor, then starts the repeating request using the
     * compat handler. Returns the session's sequence id. Any failure, including
     * CameraAccessException, is rethrown unchanged.
     */
    fun setRepeatingRequest(request: CaptureRequest,
                            executor: Executor,
                            callback: CameraCaptureSession.CaptureCallback): Int {
        try {
            val wrapper = androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper(executor, callback)
            val compat = secondary as androidx.camera.camera2.internal.compat.CameraCaptureSessionCompatBaseImpl.CameraCaptureSessionCompatParamsApi21
            val session = primary as CameraCaptureSession
            return session.setRepeatingRequest(request, wrapper, compat.mCompatHandler)
        } catch (t: Throwable) {
            throw t
        }
    }

    /**
     * Uses the same wrapping as setRepeatingRequest but submits requests once, as a burst.
     */
    @Throws(CameraAccessException::class)
    fun captureBurstRequests(requests: List<CaptureRequest>,
                             executor: Executor,
                             listener: CameraCaptureSession.CaptureCallback): Int {
        val wrapper = androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper(executor, listener)
        val compat = secondary as androidx.camera.camera2.internal.compat.CameraCaptureSessionCompatBaseImpl.CameraCaptureSessionCompatParamsApi21
        val session = primary as CameraCaptureSession
        return session.captureBurst(requests, wrapper, compat.mCompatHandler)
    }

    /**
     * Repeating-burst form of the same wrapping, returning the session's sequence id.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingBurstRequests(requests: List<CaptureRequest>,
                                  executor: Executor,
                                  callback: CameraCaptureSession.CaptureCallback
                                  ): Int {
        val wrapper = androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper(executor, callback)
        val compat = secondary as androidx.camera.camera2.internal.compat.CameraCaptureSessionCompatBaseImpl.CameraCaptureSessionCompatParamsApi21
        val session = this.primary as CameraCaptureSession
        return session.setRepeatingBurst(requests, wrapper, compat.mCompatHandler)
    }

    /**
     * Prepares the base file for writing while a backup stays available. If base exists and no
     * backup does, base is renamed to the backup; a failed rename is only logged. If a backup
     * already exists, it is kept and base is deleted. When opening fails with
     * FileNotFoundException, parent directories are created and the open is tried once more.
     */
    @Throws(IOException::class)
    fun openAtomicFile(): androidx.media3.common.util.AtomicFile.AtomicFileOutputStream {
        val backupFile = secondary as File
        val baseFile = primary as File
        if (baseFile.exists()) {

            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    g4.b_2.N("Couldn't rename file $baseFile to backup file $backupFile")
                }
            } else {
                baseFile.delete()
            }
        }
        try {
            return androidx.media3.common.util.AtomicFile.AtomicFileOutputStream(baseFile)
        }catch (e: FileNotFoundException) {
            val parent = baseFile.parentFile
            // mkdirs returns false both when the directories cannot be made and when they already
            // exist, and either case ends in IOException here.
            if (parent == null || !parent.mkdirs()) {
                throw (IOException("Couldn't create $baseFile",  e))
            }
            try {
                return androidx.media3.common.util.AtomicFile.AtomicFileOutputStream(baseFile)
            } catch (e2: FileNotFoundException) {
                throw (IOException("Couldn't create $baseFile", e2))
            }
        }
    }

    /**
     * Uses the thread's context class loader, or the system loader when there is none. A name
     * listed in aliases is replaced by its mapping in DefaultMockitoPlugins.DEFAULT_PLUGINS before loading. Returns null when
     * finder.findPluginClass declares nothing.
     */
    fun loadImplementation(type: Class<*>): Any? {
        val contextLoader = Thread.currentThread().contextClassLoader
        val classLoader = if (contextLoader != null) contextLoader else ClassLoader.getSystemClassLoader()
        val resources: Enumeration<*>
        try {
            // Looks up every resource named mockito-extensions/ followed by the type name that the
            // chosen loader can see.
            resources = classLoader.getResources("mockito-extensions/" + type.name)
        } catch (e: IOException) {
            throw IllegalStateException(androidx.compose.foundation.m_2.j(type, "Failed to load "), e)
        }
        try {
            val finder = org.mockito.internal.configuration.plugins.PluginFinder(primary as org.mockito.plugins.PluginSwitch)
            val urls = ArrayList<Any?>()
            while (resources.hasMoreElements()) {
                urls.add(resources.nextElement())
            }
            // The finder, configured with the switch from primary, picks at most one class name
            // from the resources.
            val name = finder.findPluginClass(urls as Iterable<java.net.URL>)
            if (name != null) {
                // The class must have a no-argument constructor, and the cast throws if the
                // instance does not implement type.
                return type.cast(
                    classLoader.loadClass(
                        if ((secondary as Set<*>).contains(name)) org.mockito.internal.configuration.plugins.DefaultMockitoPlugins.DEFAULT_PLUGINS.get(name) as String? else name
                    ).getDeclaredConstructor().newInstance()
                )
            }
            return null
        } catch (e: Exception) {
            throw IllegalStateException("Failed to load $type implementation declared in $resources", e)
        }
    }

    /**
     * Works like loadImplementation but is fixed to MockResolver. Returns one instance for every
     * class the finder lists, in the finder's order, with the same alias substitution, and an
     * empty list when none are declared.
     */
    fun loadAllImplementations(): ArrayList<org.mockito.plugins.MockResolver>  {
        val contextLoader = Thread.currentThread().contextClassLoader
        val classLoader = if (contextLoader != null) contextLoader else ClassLoader.getSystemClassLoader()
        val resources: Enumeration<*>
        try {
            resources = classLoader.getResources("mockito-extensions/" + org.mockito.plugins.MockResolver::class.java.name)
        } catch (e: IOException) {
            throw IllegalStateException(androidx.compose.foundation.m_2.j(org.mockito.plugins.MockResolver::class.java, "Failed to load "), e)
        }
        try {
            val finder = org.mockito.internal.configuration.plugins.PluginFinder(primary as org.mockito.plugins.PluginSwitch)
            val urls = ArrayList<Any?>()
            while (resources.hasMoreElements()) {
                urls.add(resources.nextElement())
            }
            val names = finder.findPluginClasses(urls as Iterable<java.net.URL>)
            val plugins = ArrayList<org.mockito.plugins.MockResolver>()
            for (entry in names) {
                var name = entry as String?
                if ((secondary as Set<*>).contains(name)) {
                    name = org.mockito.internal.configuration.plugins.DefaultMockitoPlugins.DEFAULT_PLUGINS.get(name) as String?
                }
                plugins.add(
                    org.mockito.plugins.MockResolver::class.java.cast(
                        classLoader.loadClass(name).getDeclaredConstructor().newInstance()
                    )
                )
            }
            return plugins
        } catch (e: Exception) {
            throw IllegalStateException("Failed to load " + org.mockito.plugins.MockResolver::class.java
                    + " implementation declared in " + resources, e)
        }
    }


    /**
     * Stores trigger.b under key trigger.c in the sparse array returned by prefs.K0. It then
     * copies all keys and values into two parallel arrays, which go into a bundle passed to
     * prefs.v.w.
     */
    fun sendUriSources() {
        val scion = (secondary as n2_2).a as m1_2
        val prefs: a1_2 = scion.e
        m1_2.h(prefs)
        val sources = prefs.K0()
        val trigger = primary as r3_2
        sources.put(trigger.c, trigger.b)
        val prefsAgain: a1_2 = scion.e
        m1_2.h(prefsAgain)

        // SparseArray keeps keys in ascending order. For example, the entries {3: 1000, 7: 2000}
        // give ids [3, 7] and timestamps [1000, 2000]. Each value must be a Long or the cast
        // throws.
        val ids = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        // Split SparseArray into two parallel arrays for the bundle
        for (index in 0 until sources.size()) {
            ids[index] = sources.keyAt(index)
            timestamps[index] = sources.valueAt(index) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", ids)
        bundle.putLongArray("uriTimestamps", timestamps)
        prefsAgain.v.w(bundle)
    }

    /**
     * A null settings result yields a task that is already complete. Otherwise the method starts
     * logging app exception events and sends reports on the background executor. It passes the
     * session id from primary only when controller.e is true, and the returned task completes when
     * both tasks do.
     */
    override fun then(o: Any?): Task<Void> {

        val settings = o as com.google.firebase.crashlytics.internal.settings.Settings?
        val controller = secondary as com.google.firebase.crashlytics.internal.common.k_2
        val core = controller.f

        if (settings == null) {
            return Tasks.forResult(null)
        } else {
            val reportsTask = core.logAnalyticsAppExceptionEvents()
            val sessionId = if (controller.e) primary as String? else null
            val sendTask = core.reportingCoordinator.sendReports(
                core.backgroundWorker.executor,
                sessionId
            )
            return Tasks.whenAll(reportsTask, sendTask)
        }
    }

    @Throws(IOException::class)
    override fun onDecodeComplete(
        pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool,
        bitmap: Bitmap?
    ) {
        // If the wrapped stream recorded an exception, the decoded bitmap is handed back to the
        // pool and the exception is rethrown. With no exception, nothing happens.
        val exception = (secondary as com.bumptech.glide.util.ExceptionPassthroughInputStream).exception
        if(exception != null){
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }

    }

    override fun onSuccess(o: Any?){
        // Kind 2 removes the encoded data in primary from its encoder's set. Kind 11 completes a
        // trigger registration. Every other kind unlocks the flash mode of the picture manager in
        // secondary.
        when(kind){
            2 -> (secondary as androidx.camera.video.internal.encoder.c0_2).l.mEncodedDataSet
                .remove(primary as androidx.camera.video.internal.encoder.EncodedDataImpl)
            11 -> {
                val trigger = primary as r3_2
                val service = secondary as n2_2
                service.E0()
                // Records the trigger's source before resetting state. Then l is set to false and
                // p back to 1; p is the delay in seconds that onFailure doubles on each backoff.
                sendUriSources()
                service.l = false
                service.p = 1
                val log = (service.a as m1_2).f
                m1_2.k(log)
                log.u.b(trigger.a,"Successfully registered trigger URI")
                service.c1()
            }
            else -> {
                val pipeline = secondary as TakePictureManagerImpl
                pipeline.mImageCaptureControl.unlockFlashMode()
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        // Branches like onSuccess. Kind 2 removes the entry and reports code 1 for
        // MediaCodec.CodecException and 0 for any other throwable. Kind 11 sorts the failure and
        // then retries, reports or drops it. Other kinds report an image capture error unless the
        // request was aborted.
        when(kind){
            // In both outcomes the entry is removed from encoder.mEncodedDataSet before the error is reported.
            2 -> {
                val encoder: EncoderImpl = (secondary as androidx.camera.video.internal.encoder.c0_2).l
                encoder.mEncodedDataSet.remove(primary as androidx.camera.video.internal.encoder.EncodedDataImpl)
                if(throwable is MediaCodec.CodecException) encoder.handleEncodeError(
                    1,
                    throwable.message,
                    throwable
                ) else {
                    encoder.handleEncodeError(0, throwable.message, throwable)
                }
            }
            11 -> {
                // 1: retry with backoff, 2: retriable error, otherwise drop the URI
                var errorType = 1
                val trigger = primary as r3_2
                val service = secondary as n2_2
                service.E0()
                service.l = false
                val scion = service.a as m1_2
                val config = scion.d
                val log = scion.f
                // The failure is sorted only when config.O0 with b0_2.T0 returns true and the
                // throwable has a message; otherwise the type stays 1.
                if (config.O0(null,b0_2.T0)) {
                    val message = throwable.message
                    service.v = false
                    if (message != null) {
                        // IllegalStateException, a message about garbage collection, or a class
                        // simply named ServiceUnavailableException counts as retriable, and
                        // Background in the message also sets v. A SecurityException whose message
                        // does not end in READ_DEVICE_CONFIG is dropped.
                        if(throwable is IllegalStateException ||
                            message.contains("garbage collected") ||
                            "ServiceUnavailableException".equals(throwable.javaClass.simpleName) ){
                            if (message.contains("Background")) {
                                service.v = true
                            }
                            errorType = 2
                        }else if((throwable is SecurityException) && !message.endsWith("READ_DEVICE_CONFIG") ){
                            errorType = 3
                        }
                    }
                }

                when(errorType){
                    // Backoff: the trigger is queued again. Once p exceeds the limit from b0_2.w0,
                    // p resets to 1 and only a log line is written. Otherwise service.q.b gets p
                    // in milliseconds and p doubles, so p runs 1, 2, 4, 8 seconds until the limit
                    // is passed.
                    1 -> {
                        service.b1().add(trigger)
                        if(service.p > (b0_2.w0.a(null) as Int)) {
                            service.p = 1
                            m1_2.k(log)

                            log.l.c("registerTriggerAsync failed. May try later. App ID, throwable",
                                r0_2.M0(scion.q().K0()),
                                r0_2.M0(throwable.toString())
                            )
                        }else {
                            m1_2.k(log)
                            log.l.d("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                                r0_2.M0(scion.q().K0()),
                                r0_2.M0(service.p.toString()),
                                r0_2.M0(throwable.toString()))
                            val delaySeconds = service.p
                            if (service.q == null) {
                                // service.q is created only on the first backoff and is reused
                                // after that.
                                service.q = a2_2(service, scion, 1)
                            }
                            service.q.b(delaySeconds * 1000L)
                            val current = service.p
                            service.p = current + current
                        }

                    }
                    2 -> {
                        m1_2.k(log)
                        log.l.c("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                            r0_2.M0(
                                scion.q().K0()
                            ),
                            r0_2.M0(
                                throwable.toString()
                            )
                        )
                        // Retriable: p resets to 1 and the trigger is queued again, without the
                        // delayed call made on backoff.
                        service.p = 1
                        service.b1().add(trigger)
                    }

                    else -> {
                        // Drop: the trigger is not queued again, but its source is still recorded
                        // through sendUriSources; then p resets and c1 is called, as on success.
                        m1_2.k(log)
                        log.f.c("registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                            r0_2.M0(scion.q().K0()),
                            throwable
                        )
                        sendUriSources()
                        service.p = 1
                        service.c1()
                    }
                }

            }
            else -> {
                val pipeline = secondary as TakePictureManagerImpl
                // primary holds the request, whose field c is the RequestWithCallback and whose
                // field b holds the capture configs.
                val request = primary as l_2
                // Nothing is reported when flag mIsAborted of request.c is set. Only the first item of
                // request.b supplies the id.
                if (!(request.c as androidx.camera.core.imagecapture.RequestWithCallback).mIsAborted) {
                    val requestId = ((request.b as ArrayList<*>)[0] as CaptureConfig).id
                    // An ImageCaptureException passes through unchanged. Any other throwable is
                    // wrapped with error code 2, so the pipeline always receives an
                    // ImageCaptureException.
                    if (throwable is ImageCaptureException) {
                        val listener = pipeline.mImagePipeline
                        val error = androidx.camera.core.imagecapture.AutoValue_TakePictureManager_CaptureError(requestId, throwable)
                        // checkMainThread throws when not on the main thread, so this callback
                        // must run there.
                        androidx.camera.core.impl.utils.Threads.checkMainThread()
                        (listener.mPipelineIn as androidx.camera.core.imagecapture.AutoValue_CaptureNode_In).errorEdge.accept(error)
                    } else {
                        val listener = pipeline.mImagePipeline
                        val captureException = ImageCaptureException(2, "Failed to submit capture request",
                            throwable)
                        val error = androidx.camera.core.imagecapture.AutoValue_TakePictureManager_CaptureError(requestId, captureException)
                        androidx.camera.core.impl.utils.Threads.checkMainThread()
                        (listener.mPipelineIn as androidx.camera.core.imagecapture.AutoValue_CaptureNode_In).errorEdge.accept(error)
                    }
                    // The flash mode is unlocked only after a failure that was not aborted has
                    // been reported.
                    pipeline.mImageCaptureControl.unlockFlashMode()
                }
            }

        }

    }
    override fun onObtainBounds() {
        // Raises the stream's mark limit to the whole buffer length while holding the stream's
        // lock, so bytes already buffered stay within the mark limit after reset.
        val stream = primary as com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
        synchronized(stream) { stream.marklimit = stream.buf.size }
    }

    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
        val activity = primary as HostActivity
        val dialog: Dialog = secondary as Dialog

        // Any response where isSuccessful on response.raw() is false ends the activity with status false and
        // the text of response.errorBody().
        if (response.raw().isSuccessful) {
          try {
              // The body's toString is parsed as JSON. Bad JSON or a missing key goes to the
              // JSONException branch, which finishes the activity with status false, response 0
              // and the exception text.
              val jsonObject = JSONObject(response.body().toString())
              val responseCode = jsonObject.getInt("response")
              val status: Boolean = jsonObject.getBoolean("status")
              val message = jsonObject.getString("message")
              // A response code other than 1, or a false status, ends the activity with status,
              // response and message. RESULT_OK is used even for failures, so callers must read
              // the status extra.
              if (responseCode != 1 || !status) {
                  dialog.dismiss()
                  val intent = Intent()
                  intent.putExtra("status", status)
                  intent.putExtra("response", responseCode)
                  intent.putExtra("message", message)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                  activity.setResult(Activity.RESULT_OK, intent)
                  activity.finish()
                  return
              }
              // The dialog is dismissed only while the activity is neither finishing nor destroyed
              // and the dialog is still showing.
              if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                  dialog.dismiss()
              }
              val stage = jsonObject.getString("stage")
              // Stage 6 shows an alert that cannot be cancelled, with showmodal as its text.
              // is_finish 0 offers activate and next-time buttons; any other value gives one OK
              // button. is_pipe must be present, or JSONException is thrown.
              if (stage == "6") {
                  jsonObject.getString("is_pipe")
                  val showModal = jsonObject.getString("showmodal")
                  activity.q = showModal
                  val isFinish = jsonObject.getString("is_finish")
                  activity.s = isFinish
                  val builder = AlertDialog.Builder(activity)
                  builder.setMessage(activity.q)
                  builder.setCancelable(false)
                  if (activity.s == "0") {
                      val activateListener = onboarding.HostFinishClickListener(activity, stage, message)
                      builder.setPositiveButton("YES ACTIVATE", activateListener)
                      val laterListener = onboarding.HostJsonDialogListener(
                          jsonObject,
                          activity,
                          stage,
                          message,
                          0
                      )
                      builder.setNegativeButton("NO NEXT TIME", laterListener)
                  } else {
                      val okListener = onboarding.HostJsonDialogListener(
                          jsonObject,
                          activity,
                          stage,
                          message,
                          1
                      )
                      builder.setNegativeButton("OK", okListener)
                  }
                  val create = builder.create()
                  create.show()
                  return
              }
              // Any stage other than 6 goes to HostActivity.h with the stage and message.
              HostActivity.h(activity, stage, message)
              return
          }catch (e: JSONException){
              e.printStackTrace()
              if (!activity.isFinishing && !activity.isDestroyed && dialog.isShowing) {
                  dialog.dismiss()
              }
              val errorIntent = Intent()
              errorIntent.putExtra("status", false)
              errorIntent.putExtra("response", 0)
              errorIntent.putExtra("message", e.message)
              activity.setResult(Activity.RESULT_OK, errorIntent)
              errorIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
              activity.finish()
              return
          }

        }
        // Reached only when the raw response is not successful. A missing error body gives a null
        // message.
        val intent = Intent()
        intent.putExtra("status", false)
        intent.putExtra("response", 0)
        intent.putExtra("message", response.errorBody()?.string())
        activity.setResult(Activity.RESULT_OK, intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.finish()
    }

    /**
     * A network or conversion failure gives the same status false, response 0 result as an
     * unsuccessful response, with the throwable's message.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, throwable: Throwable) {
        val intent = Intent()
        intent.putExtra("status", false)
        intent.putExtra("response", 0)
        intent.putExtra("message", throwable.message)
        val activity: Activity = primary as HostActivity
        activity.setResult(Activity.RESULT_OK, intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.finish()
    }

    override fun onMessage(buffer: ByteBuffer,
                   reply: io.flutter.plugin.common.BinaryMessenger.BinaryReply
    ) {
        // Decodes the buffer into a method call with the codec in field c of secondary, and hands
        // it to the handler in primary with a reply wrapper. A RuntimeException thrown while
        // decoding or handling results in a null reply.
        val channel = secondary as i
        try {
            val handler = primary as io.flutter.plugin.common.MethodChannel.MethodCallHandler
            handler.onMethodCall((channel.c as io.flutter.plugin.common.MethodCodec).decodeMethodCall(buffer),
                android.support.v4.media.session.r_2(this, reply,  false
                )
            )
        } catch (unused: RuntimeException) {
            reply.reply(null)
        }
    }

    override fun onImageSaved(outputFileResults: androidx.camera.core.ImageCapture.OutputFileResults) {
        // Marks the photo as captured and returns the file path with RESULT_OK. Files longer than
        // 1.572864E06 bytes are first passed to compressImage. A compression failure is caught,
        // and the path is returned anyway.
        val activity = primary as FaceDetectionActivity
        Toast.makeText(activity.applicationContext, "Photo Captured", Toast.LENGTH_SHORT).show()
        activity.photoCaptured = true
        val intent = Intent()
        val file = secondary as File
        file.length().toString()
        if (file.length() > 1.572864E06) {
            try {
                FaceDetectionActivity.compressImage(activity, file)
                file.length().toString()
            } catch (e: Exception) {
                e.message
            }

        }
        intent.putExtra("file_path", file.absolutePath)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onError(e: ImageCaptureException) {

        // Shows the failure text only; the activity is not finished.
        Toast.makeText(
            (primary as FaceDetectionActivity).applicationContext, "Capture failed: ${e.message}",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSeekFinished() {
        // Points the scan buffer at the shared empty array, so it no longer holds the bytes of the
        // last search.
        val buffer = secondary as ParsableByteArray
        val empty = Util.EMPTY_BYTE_ARRAY
        buffer.reset(empty, empty.size)
    }

    override fun adapt(call: retrofit2.Call<Any?>): Any? {
        // Without an executor the call is returned as it is; with one, it is wrapped so that
        // callbacks are delivered through that executor.
        val executor = secondary as Executor?
        return if (executor == null) call else retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall(executor, call)
    }

    override fun responseType(): Type? {
        // Returns the type in primary, which may be null.
        val type = primary as Type?
        return type
    }

     /**
      * Returns and removes the event stored for trackedEvent.a, or null if none was stored.
      * Pending ids smaller than it are first removed from both the heap and the map, and an equal
      * id is removed from the heap. For example, with pending ids [3, 5, 8], polling 5 removes 3
      * and 5 and leaves 8.
      */
     fun pollEvent(trackedEvent: i0_2): MotionEvent? {
        val eventId = trackedEvent.a
        @Suppress("UNCHECKED_CAST")
        val events = primary as LongSparseArray<MotionEvent?>
        @Suppress("UNCHECKED_CAST")
        val pendingIds = secondary as PriorityQueue<Long>
        while (!pendingIds.isEmpty() && pendingIds.peek() < eventId) {
            events.remove(pendingIds.poll())
        }
        if (!pendingIds.isEmpty() && pendingIds.peek() == eventId) {
            pendingIds.poll()
        }
        val event = events[eventId]
        events.remove(eventId)
        return event
    }

    override fun toString(): String {
        // Kind 3 prints each change as (originalStart,originalEnd)->(preStart,preEnd), separated
        // by commas, for example ChangeList(changes=[(0,2)->(0,5)]); other kinds use the default
        // text.
        return when (kind){
            3 ->{
                val builder = StringBuilder("ChangeList(changes=[")
                @Suppress("UNCHECKED_CAST")
                val changes = primary as MutableVector<Change>
                val content = changes.content
                val size = changes.size
                var index = 0
                while (index < size) {
                    val change = content[index] as Change
                    builder.append("(" + change.originalStart + "," + change.originalEnd + ")->(" + change.preStart + "," + change.preEnd + ")")
                    @Suppress("UNCHECKED_CAST")
                    if (index < (primary as MutableVector<Change>).size - 1) {
                        builder.append(", ")
                    }
                    index++
                }
                builder.append("])").toString()
            }
            else ->{ super.toString()
            }
        }
    }

    /**
     * Seeks within a window of at most 20000 bytes from the current position. The SCR of each pack
     * header found is converted to microseconds by primary and compared with the target. With no
     * SCR in the window, the no-match result NO_TIMESTAMP_IN_RANGE_RESULT is returned. Otherwise the position after the
     * last scanned pack is returned with that pack's SCR.
     */
    override fun searchForTimestamp(input: androidx.media3.extractor.ExtractorInput, targetTimestampUs: Long): androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult {
        val position: Long = input.position
        // The window is the smaller of 20000 and the bytes remaining before the input's end, so
        // near the end fewer bytes are peeked.
        val bytesToSearch = Math.min(20000L, input.length - position).toInt()
        val buffer =  secondary as ParsableByteArray

        buffer.reset(bytesToSearch)

        // peekFully reads ahead without advancing the input's read position.
        input.peekFully(buffer.data, 0, bytesToSearch)
        var lastPackEnd: Int = -1
        var lastScrOffset: Int = -1
        var lastScrUs: Long = TIME_UNSET

        while (buffer.bytesLeft() >= 4) {
            // Moves forward one byte at a time until a 4-byte word equal to 442 starts at the
            // buffer position.
            if (androidx.media3.extractor.ts.PsBinarySearchSeeker.peekIntAtPosition(buffer.data, buffer.position) != 442) {
                buffer.skipBytes(1)
                continue
            }

            buffer.skipBytes(4)
            val scr = androidx.media3.extractor.ts.PsDurationReader.readScrValueFromPack(buffer)
            if (scr != TIME_UNSET) {
                val scrUs = (primary as TimestampAdjuster).adjustTsTimestamp(scr)

                // A pack beyond the target ends the search. If it carries the first SCR seen, the
                // window is reported as overestimated; otherwise the result points at the offset
                // after the previous SCR.
                if (scrUs > targetTimestampUs) {
                    if (lastScrUs == TIME_UNSET) {
                        return androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult.overestimatedResult(scrUs, position)
                    }
                    return androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + lastScrOffset)
                }
                // An SCR less than 100000 microseconds below the target counts as found at the
                // current position. For example, with target 5000000, an SCR of 4950000 is found,
                // while 4800000 is remembered and scanning goes on.
                if (scrUs + 100000L > targetTimestampUs) {
                    return androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + buffer.position)
                }
                lastScrOffset = buffer.position
                lastScrUs = scrUs
            }

            // Skip the rest of the pack: pack header stuffing, optional system header and PES packets
            val limit = buffer.limit()
            run skip@{
                // Every truncated field moves the buffer to its limit, so the outer loop ends
                // instead of reading past the window.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skip
                }
                buffer.skipBytes(9)
                // The low three bits of this byte give a stuffing length from 0 to 7 bytes.
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skip
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skip
                }
                // A word equal to 443 is followed by a two-byte length, and that many bytes are
                // skipped.
                if (androidx.media3.extractor.ts.PsBinarySearchSeeker.peekIntAtPosition(buffer.data, buffer.position) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skip
                    }
                    buffer.skipBytes(headerLength)
                }
                while (buffer.bytesLeft() >= 4) {
                    val startCode = androidx.media3.extractor.ts.PsBinarySearchSeeker.peekIntAtPosition(buffer.data, buffer.position)
                    // Stops at a word equal to 442 or 441, or at any word whose top 24 bits are
                    // not 1. Each other packet is skipped by its two-byte length, clamped to the
                    // limit.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.setPosition(Math.min(buffer.limit(), buffer.position + packetLength))
                }
            }
            // Records where this pack ended, so an underestimated result points just past it.
            lastPackEnd = buffer.position
        }

        return if(lastScrUs != TIME_UNSET) androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastScrUs, position + lastPackEnd) else androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT

    }

    companion object {
        @JvmField
        var instance: TaggedHandler? = null

        /** Marks an unset time. */
        private const val TIME_UNSET = Long.MIN_VALUE + 1
    }
}
