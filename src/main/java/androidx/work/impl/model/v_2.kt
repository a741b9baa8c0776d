/*
 * Holds two untyped slots, b and c, whose contents are fixed by the type code a_3 that each
 * constructor sets, and implements many callback interfaces by casting those slots to whatever the
 * chosen role needs. Roles in the code include a grouped linked map of pooled values (L adds, H
 * looks up and moves forward, M evicts from the tail), forwarding of fragment lifecycle events to
 * a parent manager, a Room tag query, ConstraintSet parsing from XML, Compose slot reuse, task and
 * RxJava observers that pass results on to b, a camera audio read loop, bottom-sheet inset
 * handling, action-mode callbacks and Flutter channel setup. The members cast b or c without
 * checks, so a method called on an instance built for another role can fail at the cast. The
 * companion object holds stateless helpers that turn Flutter platform-channel JSON into enums and
 * styles, build a text-editing state map, and dispatch global-position callbacks down a layout
 * tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.work.impl.model

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.camera.core.Logger
import androidx.camera.core.imagecapture.CaptureNode
import androidx.camera.core.imagecapture.NoMetadataImageReader
import androidx.camera.core.imagecapture.ProcessingRequest
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.encoder.InputBufferImpl
import androidx.cardview.widget.CardView
import androidx.collection.MutableObjectIntMap
import androidx.collection.emptyObjectIntMap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.requireCoordinator
import androidx.constraintlayout.core.SolverVariable
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.FlagSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.work.impl.WorkDatabase_Impl

import com.bumptech.glide.load.engine.bitmap_recycle.GroupedLinkedMap
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.common.base.Splitter
import com.google.common.base.Strings
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.internal.RecaptchaSession
import com.google.firebase.auth.internal.zzbu

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ShortBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/** Multi-purpose callback holder; [a_3] selects the behaviour of the shared members. */
class v_2 : OnFailureListener, Continuation<Any?, Any?>, FutureCallback<Any?>, SubcomposeSlotReusePolicy,
    Saver<Any?, Any>, OnApplyWindowInsetsListener, ActionMode.Callback, MaybeObserver<Any?>,
    p3.l_2<Any?> {
    /**
     * Type code set once by each constructor; onFailure, onSuccess and toString branch on it, and
     * the constructors that take a type also use it to choose what goes into b and c. For example
     * 11 sets up the linked-map state and 3 selects the audio-source branches.
     */
    @JvmField
    val a_3: Int

    /**
     * Primary slot. Its type depends on the role: the head sentinel for the linked map, a
     * FragmentManager for the lifecycle methods, a delegate observer or callback for the
     * forwarding methods, a Room database for J, a HashMap for I. g() returns it and k() clears
     * it.
     */
    @JvmField
    var b: Any? = null

    /**
     * Secondary slot, usually state paired with b: the key-to-entry HashMap of the linked map, the
     * listener list of the fragment role, the per-content-type counts used by slot reuse, the
     * SparseArray that K fills, or the snapshot cached by I.
     */
    @JvmField
    var c: Any? = null

    /**
     * Sets only the type code; b and c stay null, and a() fills b lazily on its first span.
     */
    constructor(type: Int, unused: Boolean) {
        a_3 = type
    }

    /**
     * Only c is set here; b stays null.
     */
    constructor(secondary: Any?, type: Int) {
        a_3 = type
        c = secondary
    }

    /**
     * Argument order differs from the three-argument constructor below: the secondary object comes
     * first and the primary third.
     */
    constructor(secondary: Any?, type: Int, primary: Any?, flag: Boolean) {
        a_3 = type
        b = primary
        c = secondary
    }

    /**
     * Stores both slots in the order given, primary first.
     */
    constructor(primary: Any?, secondary: Any?, type: Int) {
        a_3 = type
        b = primary
        c = secondary
    }

    /**
     * Builds default state for codes that need no outside input. 11 puts a head sentinel in b and
     * an empty key-to-entry map in c, the state H, L, M and toString expect. 12 pairs a
     * SparseIntArray with the shared GoogleApiAvailability instance. 14 holds two counters
     * starting at 0. 19 puts a HashMap in b and leaves c null so I() builds its snapshot on first
     * call. Any other code gets an empty MutableVector of LayoutNode with an initial array of 16.
     */
    constructor(type: Int) {
        a_3 = type
        when (type) {
            11 -> {
                b = GroupedLinkedMap.LinkedEntry<Any?, Any?>(null)
                c = HashMap<Any?, Any?>()
            }
            12 -> {
                val defaultInstance = GoogleApiAvailability.getInstance()
                b = SparseIntArray()
                c = defaultInstance
            }
            14 -> {
                b = AtomicInteger()
                c = AtomicInteger()
            }
            19 -> {
                b = HashMap<Any?, Any?>()
            }
            else -> {
                b = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
            }
        }
    }

    /**
     * Lifecycle-forwarding role, code 7. b is the manager whose parent the dispatch methods read.
     * c is copy-on-write, so an iterator sees a snapshot and a change made during a dispatch does
     * not disturb an iteration in progress.
     */
    constructor(manager: FragmentManager) {
        a_3 = 7
        b = manager
        c = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Code 9 pairs the database with a set backed by IdentityHashMap, so membership compares
     * references rather than equals(), and two equal but distinct objects are both kept. Any other
     * code stores the database in b and a second object built from it in c.
     */
    constructor(database: WorkDatabase_Impl, type: Int) {
        a_3 = type
        when (type) {
            9 -> {
                b = database
                val set: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
                c = set
            }
            else -> {
                b = database
                c = b_2(database, 6)
                androidx.work.impl.model.h(database, 20)
            }
        }
    }

    /**
     * Code 4 for lazy-layout slot reuse. b answers content types for slot ids, and c is the
     * scratch count map that getSlotsToRetain clears and refills on each call.
     */
    constructor(itemProvider: LazyLayoutItemContentFactory) {
        a_3 = 4
        b = itemProvider
        val emptyMap = emptyObjectIntMap<Any?>()
        c = MutableObjectIntMap<Any?>()
    }

    /**
     * Code 25. For each flag in the set, the EventTime stored under that flag in array is copied
     * into a new SparseArray sized to the flag count. Example: flags {3, 7} give entries under
     * keys 3 and 7. Every flag needs a non-null entry in array, because a missing one makes the
     * non-null cast throw.
     */
    constructor(flags: FlagSet, array: SparseArray<*>) {
        a_3 = 25
        b = flags
        val bits = flags
        val result = SparseArray<Any?>(bits.size())
        var index = 0
        while (index < bits.size()) {
            val key = flags.get(index)
            val value = array.get(key) as AnalyticsListener.EventTime
            result.append(key, value)
            index++
        }
        c = result
    }

    /**
     * Code 23 keeps the CryptoInfo in b and a fresh pattern of 0 encrypted and 0 skipped blocks in
     * c.
     */
    constructor(info: MediaCodec.CryptoInfo) {
        a_3 = 23
        b = info
        c = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Opens a Flutter method channel over the executor with the JSON codec and keeps it in b. Code
     * 21 uses "flutter/textinput" and any other code uses "flutter/platform". The handler is built
     * around this instance and set before the constructor returns, so it is already in place once
     * the channel is stored.
     */
    constructor(executor: DartExecutor, type: Int) {
        a_3 = type
        when (type) {
            21 -> {
                val handler = e6.i(this, 16)
                val channel = io.flutter.plugin.common.MethodChannel(executor, "flutter/textinput", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
                b = channel
                channel.setMethodCallHandler(handler)
            }
            else -> {
                val handler = e6.i(this, 2)
                val channel = io.flutter.plugin.common.MethodChannel(executor, "flutter/platform", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
                b = channel
                channel.setMethodCallHandler(handler)
            }
        }
    }

    /**
     * Forwards the pre-create event to the dispatcher of the parent fragment's manager with a null
     * saved state and true as the last flag. A manager without a parent skips the forwarding.
     */
    fun A(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentPreCreated(f, null, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the resumed event to the dispatcher of the parent fragment's manager. A top-level
     * manager, whose parent is null, skips it.
     */
    fun B(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentResumed(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the save-state event with the bundle. The bundle must be non-null whenever the
     * manager has a parent, because the !! throws before anything is dispatched.
     */
    fun C(f: Fragment, bundle: Bundle?, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentSaveInstanceState(f, bundle!!, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the started event one level up through the parent fragment's manager. Nothing is
     * forwarded when there is no parent.
     */
    fun D(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentStarted(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the stopped event to the parent fragment's manager's dispatcher. Nothing is
     * forwarded when there is no parent.
     */
    fun E(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentStopped(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the view-created event with the new view and a null saved state. This happens only
     * when the manager has a parent fragment.
     */
    fun F(f: Fragment, v: View, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentViewCreated(f, v, null, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the view-destroyed event to the parent fragment's manager's dispatcher when a
     * parent exists.
     */
    fun G(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentViewDestroyed(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Lookup step of the grouped linked map. It finds or creates the entry for key, relinks it
     * right after the head and pops its last value. Example: values [a, b] return b and leave [a].
     * An entry with no values returns null but stays in the map and list, and M() later unlinks it
     * when it reaches it empty.
     */
    fun H(key: Poolable): Any? {
        val keyToEntry = c as HashMap<Any?, Any?>
        var entry = keyToEntry[key] as GroupedLinkedMap.LinkedEntry<Any?, Any?>?
        if (entry == null) {
            entry = GroupedLinkedMap.LinkedEntry<Any?, Any?>(key)
            keyToEntry[key] = entry
        } else {
            // The map keeps the key instance it stored first, so the duplicate passed in goes to
            // key.offer().
            key.offer()
        }
        // Unlink the entry and re-insert it right after the head.
        val previous = entry.prev
        // prev is the previous link and next the next. The entry is unlinked here and then re-linked
        // after the head, so accessed entries drift toward the front.
        previous.next = entry.next
        entry.next.prev = previous
        val head = b as GroupedLinkedMap.LinkedEntry<Any?, Any?>
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        // A null list counts as size 0, so an entry that never got a value and one whose values
        // were all taken behave alike.
        val size = if (values != null) values.size else 0
        // Taking the last element keeps the pop cheap on an ArrayList, and values for one key come
        // back in reverse order of L's adds: after L(k, a) and L(k, c), H(k) returns c and then a.
        return if (size > 0) entry.values!!.removeAt(size - 1) else null
    }

    /**
     * Returns a read-only copy of b, built on the first call and cached in c. Entries put into b
     * afterwards are not visible, because later calls return the cached copy. The lock serialises
     * concurrent first calls, so only one copy is built.
     */
    @Synchronized
    fun I(): Map<*, *> {
        if (c == null) {
            c = Collections.unmodifiableMap(HashMap<Any?, Any?>(b as HashMap<Any?, Any?>))
        }
        return c as Map<*, *>
    }

    /**
     * Returns the distinct tags stored for one work spec, in cursor order. A null id binds SQL
     * NULL, and because a comparison with NULL is never true in SQL, the result is then empty.
     */
    fun J(workSpecId: String?): ArrayList<String?> {
        val database: androidx.room.RoomDatabase = b as WorkDatabase_Impl
        val statement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, statement, false, null)
        return try {
            // The list is pre-sized from the cursor's row count, and a NULL tag column is added as
            // null.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            // The cursor is closed and the statement released even when reading throws, so neither
            // is left open by a failed read.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Reads one ConstraintSet starting at the parser's current position and stores it in c under
     * the id taken from the current tag's attributes. Only the first "id" attribute is used, and
     * the method returns right after storing. With no id attribute nothing is parsed or stored.
     */
    fun K(context: Context?, parser: XmlPullParser) {
        val constraintSet = ConstraintSet()
        val attributeCount = parser.attributeCount
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // A value with a slash is resolved by name through the resources of context's
                // package, e.g. "@id/start" looks up "start". context must be non-null on this
                // path, or the !! throws.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context!!.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // The fallback runs only while identifier is still -1, so a resolved resource id
                // is not replaced. It drops the first character and parses the rest, e.g. "#12"
                // gives 12. A one-character value keeps -1, and a non-numeric rest throws
                // NumberFormatException, which the catches below do not cover.
                if (identifier == -1 && attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                }
                try {
                    var eventType = parser.eventType
                    var constraint: ConstraintSet.Constraint? = null
                    // The codes are XmlPullParser's event types: 0 START_DOCUMENT, 1 END_DOCUMENT,
                    // 2 START_TAG, 3 END_TAG. The loop starts from the current event, so reaching
                    // the end of the document also ends it.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> parser.name
                            // constraint is the element currently open. Constraint, Guideline,
                            // Barrier and ConstraintOverride open a new one and overwrite any
                            // unclosed one. The section tags fill parts of the open one and throw
                            // a RuntimeException naming the line when none is open. Start tags are
                            // matched case-sensitively.
                            2 -> when (parser.name) {
                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.layout.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.motion.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" ->
                                    constraint = constraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.propertySet.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.transform.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    constraint = constraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                    // A Guideline is stored as an ordinary constraint whose layout
                                    // is marked as a guideline.
                                    constraint.layout.mIsGuideline = true
                                }
                                "Barrier" -> {
                                    constraint = constraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                    constraint.layout.mHelperType = 1
                                }
                                "Constraint" ->
                                    constraint = constraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    ConstraintAttribute.parse(context, parser, constraint.mCustomConstraints)
                                }
                            }
                            // End tags are lowercased with Locale.ROOT, so "Constraint" and
                            // "constraint" both close the open element, unlike the start-tag
                            // matching above.
                            3 -> when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    // Closing a constraint tag stores it under its mViewId key and
                                    // clears it. A closing tag with no open constraint throws at
                                    // the non-null assertion.
                                    constraintSet.mConstraints.put(constraint!!.mViewId, constraint)
                                    constraint = null
                                }
                                "constraintset" -> break@loop
                            }
                        }
                        // If next() throws XmlPullParserException or IOException, control leaves
                        // the loop for the catches, and the partly filled set is still stored
                        // under identifier.
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parsing stops at the first error; what was read so far is kept.
                } catch (e: IOException) {
                    // Parsing stops at the first error; what was read so far is kept.
                }
                (c as SparseArray<Any?>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Appends value to key's entry. A missing entry is created at the tail, and an existing entry
     * keeps its place, so only H moves entries forward. Example: L(k1, a) then L(k2, b) give head,
     * k1, k2, and M() starts at k2 and returns b. A later L(k1, c) makes k1's values [a, c]
     * without moving it.
     */
    fun L(key: Poolable, value: Any?) {
        val keyToEntry = c as HashMap<Any?, Any?>
        var entry = keyToEntry[key] as GroupedLinkedMap.LinkedEntry<Any?, Any?>?
        if (entry == null) {
            // Link a new entry just before the head.
            entry = GroupedLinkedMap.LinkedEntry<Any?, Any?>(key)
            entry.prev = entry
            val head = b as GroupedLinkedMap.LinkedEntry<Any?, Any?>
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        // The value list is created only when the first value arrives, so entries created by H
        // hold no list until then.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values!!.add(value)
    }

    /**
     * Walks from the tail (head.prev) toward the front. It returns the first value it can pop, so the
     * least recently touched key gives up its value first. Returns null when every entry is empty.
     */
    fun M(): Any? {
        val head = b as GroupedLinkedMap.LinkedEntry<Any?, Any?>
        var last = head.prev
        // Walk from the tail and drop empty entries until a value is found.
        while (last != head) {
            // Example: head, k1[a], k2[]. k2 is empty, so it is unlinked, removed from c and
            // offered; the walk moves on to k1 and returns a.
            val key = last.key
            val values = last.values
            val size = if (values != null) values.size else 0
            val removed = if (size > 0) last.values!!.removeAt(size - 1) else null
            if (removed != null) {
                return removed
            }
            // An empty entry is unlinked, dropped from the map and its key passed to offer(). Later
            // calls never revisit it.
            val previous = last.prev
            previous.next = last.next
            last.next.prev = previous
            (c as HashMap<Any?, Any?>).remove(key)
            (key as Poolable).offer()
            // Unlinking did not change last.prev, so this still steps toward the head.
            last = last.prev
        }
        // This is reached only after every entry seen was empty. By then each one has been
        // unlinked and removed from the map, so the list holds just the head.
        return null
    }

    /**
     * Keeps the raw padding in mShadowBounds and applies it plus the content padding. For example, left 4 with
     * a content padding of 8 gives 12.
     */
    fun N(left: Int, top: Int, right: Int, bottom: Int) {
        // c must hold the CardView.
        val cardView = c as CardView
        cardView.mShadowBounds.set(left, top, right, bottom)
        // The reflective call is not guarded. getDeclaredMethod throws NoSuchMethodException when
        // the helper is absent, and invoke wraps a failure inside it in InvocationTargetException;
        // neither is caught here.
        val contentPadding: Rect = cardView.mContentPadding
        // CardView's own setPadding does nothing; its synthetic access$001 reaches FrameLayout's.
        CardView::class.java.getDeclaredMethod("access\$001", CardView::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(
            null,
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * Adds one TypefaceEmojiSpan over [start, end) and always returns true. Emoji the metadata
     * marks for system rendering get no span. b is created on the first span: a Spannable input is
     * wrapped as is, and anything else first becomes a SpannableString. Later calls add to that
     * same wrapper even for another sequence, until k() clears b; g() returns the wrapper.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        if (metadata.isPreferredSystemRender) {
            return true
        }
        if (b == null) {
            b = UnprecomputeTextOnModificationSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // span is not covered by it.
        val span = TypefaceEmojiSpan(metadata)
        (b as UnprecomputeTextOnModificationSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Example: slotIds holding 9 slots of content type A and 2 of type B. The first 7 A slots are
     * counted and kept, the 8th and 9th are removed, and both B slots are kept. The counts are
     * cleared first, so each call starts from zero.
     */
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        val counts = c as MutableObjectIntMap<Any?>
        counts.clear()
        val iterator = slotIds.iterator()
        // Keep at most 7 slots per content type.
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (b as LazyLayoutItemContentFactory).getContentType(slotId)
            val index = counts.findKeyIndex(contentType)
            // A negative index means the type has not been counted yet, so its count starts at 0.
            val count = if (index >= 0) counts.values[index] else 0
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                counts.set(contentType, count + 1)
            }
        }
    }

    /**
     * b must be a two-argument function that receives the SaverScope and the value. Its result is
     * the saved form.
     */
    override fun SaverScope.save(value: Any?): Any? {
        return (b as Function2<Any?, Any?, Any?>).invoke(this, value)
    }

    /**
     * Code 3 acts only while b is still the source's current buffer provider, so a failure from a
     * replaced provider is dropped. An IllegalStateException is not reported. Other errors are
     * posted to the callback on its executor, and only when both are set. Any other code takes the
     * capture-node branch, which requires the main thread.
     */
    override fun onFailure(t: Throwable) {
        when (a_3) {
            3 -> {
                val audioSource = c as AudioSource
                if (audioSource.mBufferProvider === b) {
                    Logger.isDebugEnabled("AudioSource")
                    if (t !is IllegalStateException) {
                        val executor = audioSource.mCallbackExecutor
                        val callback = audioSource.mAudioSourceCallback
                        if (executor != null && callback != null) {
                            executor.execute(androidx.camera.video.internal.audio.d_2(callback, t, 2))
                        }
                    }
                }
                return
            }
            else -> {
                Threads.checkMainThread()
                val request = b as ProcessingRequest?
                val captureNode = c as CaptureNode
                val current = captureNode.mCurrentRequest as ProcessingRequest?
                if (request === current) {
                    val requestId = current!!.requestId
                    Logger.isDebugEnabled("CaptureNode")
                    val pending = captureNode.mNoMetadataImageReader as NoMetadataImageReader?
                    if (pending != null) {
                        pending.mPendingRequest = null
                    }
                    captureNode.mCurrentRequest = null
                }
                return
            }
        }
    }

    /**
     * c must be a one-argument function that turns a saved form back into a value, the inverse of
     * b in save().
     */
    override fun restore(value: Any): Any? {
        return (c as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Two slots may reuse each other's composition only when their content types are equal by
     * equals(); two null types also match.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val itemProvider = b as LazyLayoutItemContentFactory
        return itemProvider.getContentType(slotId) == itemProvider.getContentType(reusableSlotId)
    }

    /**
     * Returns b unchanged. In the emoji role this is the wrapper built by a(), or null when no
     * span was added.
     */
    override fun g(): Any? {
        return b
    }

    /**
     * Drops both references. A later call that casts b or c to a non-null type then throws.
     */
    fun k() {
        b = null
        c = null
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return (b as ActionMode.Callback).onActionItemClicked(mode, item)
    }

    /**
     * True when the FlagSet in b contains index.
     */
    fun m(index: Int): Boolean {
        return (b as FlagSet).contains(index)
    }

    /**
     * Posts onAudioDisabled to the listener in c on the handler in b. With a null handler nothing
     * is posted.
     */
    fun o(counters: DecoderCounters) {
        synchronized(counters) {}
        val handler = b as Handler?
        handler?.post { (c as AudioRendererEventListener).onAudioDisabled(counters) }
    }

    /**
     * Applies window insets to a bottom sheet: padding is rebuilt from the initial padding kept in
     * c plus the insets, margins are taken straight from the insets, and the peek height is
     * refreshed when needed. callback.b must hold the BottomSheetBehavior, and callback.a turns
     * gesture-inset handling on.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val callback = b as ad.q_2
        val initialPadding = c as ViewUtils.RelativePadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = insets
        val barInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = callback.b as BottomSheetBehavior<*>
        val insetTop = barInsets.top
        val insetRight = barInsets.right
        val insetLeft = barInsets.left
        behavior.insetTop = insetTop
        // In RTL the left padding builds on the initial end padding and the right on the start.
        // Example: start 16, end 8, left inset 24 give a left padding of 40 in LTR and 32 in RTL.
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // The bottom inset is stored on the behavior before being used. Example: a system window
        // bottom inset of 48 and an initial bottom of 8 give 56.
        val adjustBottom = behavior.paddingBottomSystemWindowInsets
        if (adjustBottom) {
            behavior.insetBottom = insets.systemWindowInsetBottom
            paddingBottom = behavior.insetBottom + bottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (isRtl) start else end) + insetRight
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when a margin actually changed, which avoids a layout
        // request on every inset pass.
        var changed = 0
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            changed = 1
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            changed = 1
        }
        if (behavior.marginTopSystemWindowInsets) {
            val topMargin = layoutParams.topMargin
            val top = barInsets.top
            if (topMargin != top) {
                layoutParams.topMargin = top
                changed = 1
            }
        }
        if (changed != 0) {
            view.layoutParams = layoutParams
        }
        // Each side that follows insets is rebuilt from the initial values in c, not from the
        // current padding, so repeated calls do not add the inset twice. Sides whose flag is off
        // keep the view's current padding, and the top padding is always kept.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val adjustGestures = callback.a
        if (adjustGestures) {
            // The gesture inset is recorded only when callback.a is true.
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // updatePeekHeight() is called only when the bottom or gesture insets were applied. The insets are
        // returned unconsumed either way.
        if (!adjustBottom && !adjustGestures) {
            return insets
        }
        behavior.updatePeekHeight(false)
        return insets
    }

    override fun onComplete() {
        (b as MaybeObserver<Any?>).onComplete()
    }

    override fun onError(e: Throwable) {
        (b as MaybeObserver<Any?>).onError(e)
    }

    /**
     * The exception completes b's task, then c, which may be null, is passed on.
     */
    override fun onFailure(e: Exception) {
        (b as TaskCompletionSource<*>).setException(e)
        ad.q_2.u(c as Context?)
    }

    /**
     * setOnce stores only the first disposable in c's reference. A second one is disposed and
     * reported as an error rather than replacing the first.
     */
    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.setOnce(c as AtomicReference<Disposable>, disposable)
    }

    /**
     * Code 3 runs one step of the audio read loop for the source in c, code 15 ignores the value,
     * and any other code passes it on to the observer in b.
     */
    override fun onSuccess(o: Any?) {
        when (a_3) {
            3 -> {
                val inputBuffer = o as InputBufferImpl
                val audioSource = c as AudioSource
                val started = audioSource.mIsSendingAudio
                val silentStream = audioSource.mSilentAudioStream
                var stream: AudioStream = silentStream
                val audioStream = audioSource.mAudioStream
                // A callback whose b is no longer the source's current mBufferProvider is stale. Its buffer
                // is handed back through cancel() without being read.
                if (started && audioSource.mBufferProvider === b) {
                    if (audioSource.mInSilentStartState) {
                        // Precondition: while mInSilentStartState is set, mLatestFailedStartTimeNs holds
                        // the time of the last failed start and must be positive.
                        androidx.core.util.Preconditions.checkState(audioSource.mLatestFailedStartTimeNs > 0L, null)
                        // Another start is attempted only after at least mStartRetryIntervalNs
                        // nanoseconds since the last failure. A failure stamps mLatestFailedStartTimeNs
                        // again and restarts the wait.
                        if (System.nanoTime() - audioSource.mLatestFailedStartTimeNs >= audioSource.mStartRetryIntervalNs) {
                            androidx.core.util.Preconditions.checkState(audioSource.mInSilentStartState, null)
                            try {
                                audioStream.start()
                                Logger.isDebugEnabled("AudioSource")
                                silentStream.checkNotReleasedOrThrow()
                                (silentStream.mIsStarted as AtomicBoolean).set(false)
                                audioSource.mInSilentStartState = false
                            } catch (e: AudioStream.AudioStreamException) {
                                Logger.isDebugEnabled("AudioSource")
                                audioSource.mLatestFailedStartTimeNs = System.nanoTime()
                            }
                        }
                    }
                    // While mInSilentStartState is still set, reads come from the silent stream instead of the real
                    // one.
                    if (!audioSource.mInSilentStartState) {
                        stream = audioStream
                    }
                    // A buffer that was already submitted or canceled cannot be read into, so this
                    // throws before any read.
                    if (inputBuffer.mTerminated.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    val byteBuffer: ByteBuffer = inputBuffer.byteBuffer
                    val packetInfo = stream.read(byteBuffer)
                    val sizeInBytes = packetInfo.sizeInBytes
                    val timestampNs = packetInfo.timestampNs
                    if (sizeInBytes > 0) {
                        if (audioSource.mMuted) {
                            val zeroBytes = audioSource.mZeroBytes
                            // The zero array is reused when it is long enough and regrown only
                            // when too short. Example: a 4096-byte array serves a 2048-byte read.
                            if (zeroBytes == null || zeroBytes.size < sizeInBytes) {
                                audioSource.mZeroBytes = ByteArray(sizeInBytes)
                            }
                            // Zeros overwrite the bytes just read. The start position is saved,
                            // the zeros are written, then the limit is set to the end of the write
                            // and the position restored, so the buffer still covers the same
                            // range.
                            val position = byteBuffer.position()
                            byteBuffer.put(audioSource.mZeroBytes, 0, sizeInBytes)
                            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position)
                        }
                        val executor = audioSource.mCallbackExecutor
                        // The amplitude is measured only when a callback executor exists and at
                        // least 200 units of timestampNs have passed since the last measurement.
                        if (executor != null && timestampNs - audioSource.mAmplitudeTimestamp >= 200L) {
                            audioSource.mAmplitudeTimestamp = timestampNs
                            val callback = audioSource.mAudioSourceCallback
                            // Format 2 is AudioFormat.ENCODING_PCM_16BIT, which is why samples are
                            // read as shorts. The short view has its own position, so reading it
                            // does not move byteBuffer.
                            if (audioSource.mAudioFormat == 2) {
                                val shorts: ShortBuffer = byteBuffer.asShortBuffer()
                                var maxAmplitude = 0.0
                                while (shorts.hasRemaining()) {
                                    maxAmplitude = Math.max(maxAmplitude, Math.abs(shorts.get().toDouble()))
                                }
                                // The peak absolute sample is scaled by 32767. Example: a peak of
                                // -16384 gives about 0.5, and -32768 gives slightly more than 1.0.
                                audioSource.mAudioAmplitude = maxAmplitude / 32767.0
                                if (callback != null) {
                                    executor.execute(androidx.camera.video.internal.audio.d_2(audioSource, callback, 3))
                                }
                            }
                        }
                        (byteBuffer as Buffer).limit(byteBuffer.position() + sizeInBytes)
                        // Nanoseconds become microseconds by truncation, e.g. 1_234_567 ns gives
                        // 1234 µs.
                        inputBuffer.setPresentationTimeUs(TimeUnit.NANOSECONDS.toMicros(timestampNs))
                        inputBuffer.submit()
                    } else {
                        Logger.isDebugEnabled("AudioSource")
                        // A read of zero bytes returns the buffer through cancel() instead of
                        // submitting it empty.
                        inputBuffer.cancel()
                    }
                    // The next read is requested after both submit and cancel, which keeps the
                    // loop running. The stopped or stale path below only cancels and does not
                    // request another read.
                    audioSource.sendNextAudio()
                } else {
                    inputBuffer.cancel()
                }
            }
            15 -> {
                // Nothing to do for this callback.
            }
            else -> (b as MaybeObserver<Any?>).onSuccess(o)
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return (b as ActionMode.Callback).onCreateActionMode(mode, menu)
    }

    /**
     * Insets are requested again on the sub-decor before the wrapped callback prepares the menu.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val subDecor = (c as AppCompatDelegateImpl).mSubDecor
        val weakMap = ViewCompat.sViewPropertyAnimatorMap
        ViewCompat.requestApplyInsets(subDecor)
        return (b as ActionMode.Callback).onPrepareActionMode(mode, menu)
    }

    /**
     * Finishes the wrapped callback first, then cancels any running animator before fading to 0. mActionMode
     * is cleared only after it has been passed to onSupportActionModeFinished.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        (b as ActionMode.Callback).onDestroyActionMode(mode)
        val delegate = c as AppCompatDelegateImpl
        // Removes any pending popup-show runnable from the decor view, so the popup is not shown
        // after the mode has ended.
        if (delegate.mActionModePopup != null) {
            delegate.mWindow.decorView.removeCallbacks(delegate.mShowActionModePopup)
        }
        if (delegate.mActionModeView != null) {
            // The previous fade is canceled before a new one starts, so two animators never drive
            // the alpha of the same view at once.
            val previousAnimator = delegate.mFadeAnim
            previousAnimator?.cancel()
            val animator = ViewCompat.animate(delegate.mActionModeView)
            animator.alpha(0.0f)
            delegate.mFadeAnim = animator
            animator.setListener(g.s_2(this, 2))
        }
        (delegate.mAppCompatCallback as AppCompatCallback?)?.onSupportActionModeFinished(delegate.mActionMode)
        delegate.mActionMode = null
        val subDecor = delegate.mSubDecor
        val weakMap = ViewCompat.sViewPropertyAnimatorMap
        ViewCompat.requestApplyInsets(subDecor)
        // The back-invoked callback state is updated last, after mActionMode has been cleared.
        delegate.updateBackInvokedCallbackState()
    }

    /**
     * Forwards the activity-created event with a null saved state to the parent fragment's
     * manager's dispatcher, and only when a parent exists.
     */
    fun t(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentActivityCreated(f, null, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Turns the fetched project configuration into a reCAPTCHA client task for tenant b. A failed
     * task must carry an exception with a message, because checkNotNull throws otherwise; that
     * message is wrapped in a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            val message = exception!!.message
            Preconditions.checkNotNull(message)
            return Tasks.forException<Any?>(zzbu(message))
        }
        val result = task.result as zzahk
        val siteKeyPath = result.zza()
        if (Strings.isNullOrEmpty(siteKeyPath)) {
            val text = "No Recaptcha Enterprise siteKey configured for tenant/project " + (b as String?)
            return Tasks.forException<Any?>(zzbu(text))
        }
        // The site key path must split into exactly four parts, and the fourth is the key.
        // Example: "projects/p/keys/abc" gives "abc". "a/b/c" has three parts and is rejected.
        // "projects/p/keys/" has four parts but an empty last one, so it is rejected too.
        val parts: List<String> = Splitter.on('/').splitToList(siteKeyPath as CharSequence)
        val siteKey: String?
        if (parts.size != 4) {
            siteKey = null
        } else {
            siteKey = parts[3]
        }
        if (TextUtils.isEmpty(siteKey)) {
            val text = "Invalid siteKey format " + siteKeyPath
            return Tasks.forException<Any?>(Exception(text))
        }
        val session = c as RecaptchaSession
        val firebaseApp = session.firebaseApp as FirebaseApp
        // checkNotDeleted throws when the FirebaseApp has been deleted, before any client is
        // fetched.
        firebaseApp.checkNotDeleted()
        val application = firebaseApp.applicationContext as Application
        // The client task is returned unawaited. It is cached per tenant and stored together with
        // the result under c's lock, so concurrent callers see both updated together.
        val clientTask: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val lockOwner = c as RecaptchaSession
        val tenant = b as String?
        synchronized(lockOwner.lock) {
            lockOwner.providerData = result
            (lockOwner.clientTasks as HashMap<Any?, Any?>).put(tenant, clientTask)
            return clientTask
        }
    }

    /**
     * Code 11 lists entries from the front, each as key and value count; code 24 prints a solver
     * row; any other code uses the default text.
     */
    override fun toString(): String {
        when (a_3) {
            11 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = b as GroupedLinkedMap.LinkedEntry<Any?, Any?>
                var current = head.next
                var hasEntries = 0
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = 1
                }
                if (hasEntries != 0) {
                    // The trailing ", " after the last entry is removed. Example:
                    // "GroupedLinkedMap( {k1:2}, {k2:0} )". An empty map gives "GroupedLinkedMap(
                    // )".
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            24 -> {
                val row = b as SolverVariable?
                var text = "[ "
                if (row != null) {
                    var index = 0
                    // Prints nine values of goalStrengthVector, or just "[ " when the row is null.
                    while (index < 9) {
                        text = StringBuilder(text).append((b as SolverVariable).goalStrengthVector[index]).append(" ").toString()
                        index++
                    }
                }
                // Example for a non-null row: "[ " followed by nine numbers, each with a trailing
                // space, then "] " and the row's own text.
                return StringBuilder(text).append("] ").append(b as SolverVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Forwards the attached event to the parent fragment's manager's dispatcher when a parent
     * exists. manager.host is read first, so it must already be set.
     */
    fun u(f: Fragment, recursive: Boolean) {
        val manager = b as FragmentManager
        val host = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentAttached(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the created event with a null saved state to the parent fragment's manager's
     * dispatcher when a parent exists.
     */
    fun v(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentCreated(f, null, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the destroyed event one level up when the manager has a parent fragment.
     */
    fun w(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentDestroyed(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the detached event to the parent fragment's manager's dispatcher when a parent
     * exists.
     */
    fun x(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentDetached(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the paused event to the parent fragment's manager's dispatcher when a parent
     * exists.
     */
    fun y(f: Fragment, recursive: Boolean) {
        val parent = (b as FragmentManager).parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentPaused(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the pre-attached event upward when a parent exists. manager.host must already be
     * set, because its context is read before the check.
     */
    fun z(f: Fragment, recursive: Boolean) {
        val manager = b as FragmentManager
        val host = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.parentFragmentManager.lifecycleCallbacksDispatcher.dispatchOnFragmentPreAttached(f, true)
        }
        val iterator = (c as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    companion object {
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun h(holder: v_2?, array: JSONArray): ArrayList<PlatformChannel.SystemUiOverlay> {
            val list = ArrayList<PlatformChannel.SystemUiOverlay>()
            var index = 0
            while (index < array.length()) {
                when (PlatformChannel.SystemUiOverlay.fromValue(array.getString(index))) {
                    PlatformChannel.SystemUiOverlay.TOP_OVERLAYS -> list.add(PlatformChannel.SystemUiOverlay.TOP_OVERLAYS)
                    PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS -> list.add(PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS)
                    else -> {}
                }
                index += 1
            }
            return list
        }

        @JvmStatic
        @Throws(NoSuchFieldException::class)
        fun i(holder: v_2?, value: String?): PlatformChannel.SystemUiMode {
            when (PlatformChannel.SystemUiMode.fromValue(value)) {
                PlatformChannel.SystemUiMode.LEAN_BACK -> return PlatformChannel.SystemUiMode.LEAN_BACK
                PlatformChannel.SystemUiMode.IMMERSIVE -> return PlatformChannel.SystemUiMode.IMMERSIVE
                PlatformChannel.SystemUiMode.IMMERSIVE_STICKY -> return PlatformChannel.SystemUiMode.IMMERSIVE_STICKY
                PlatformChannel.SystemUiMode.EDGE_TO_EDGE -> return PlatformChannel.SystemUiMode.EDGE_TO_EDGE
                else -> return PlatformChannel.SystemUiMode.EDGE_TO_EDGE
            }
        }

        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun j(holder: v_2?, json: JSONObject): PlatformChannel.SystemChromeStyle {
            val statusBarColor: Int? =
                if (!json.isNull("statusBarColor")) json.getInt("statusBarColor") else null
            val statusBarIconBrightness: PlatformChannel.Brightness? =
                if (!json.isNull("statusBarIconBrightness")) PlatformChannel.Brightness.fromValue(
                    json.getString("statusBarIconBrightness")
                ) else null
            val systemStatusBarContrastEnforced: Boolean? =
                if (!json.isNull("systemStatusBarContrastEnforced")) json.getBoolean(
                    "systemStatusBarContrastEnforced"
                ) else null
            val systemNavigationBarColor: Int? =
                if (!json.isNull("systemNavigationBarColor")) json.getInt("systemNavigationBarColor") else null
            val systemNavigationBarIconBrightness: PlatformChannel.Brightness? =
                if (!json.isNull("systemNavigationBarIconBrightness")) PlatformChannel.Brightness.fromValue(
                    json.getString("systemNavigationBarIconBrightness")
                ) else null
            val systemNavigationBarDividerColor: Int? =
                if (!json.isNull("systemNavigationBarDividerColor")) json.getInt(
                    "systemNavigationBarDividerColor"
                ) else null
            val systemNavigationBarContrastEnforced: Boolean? =
                if (!json.isNull("systemNavigationBarContrastEnforced")) json.getBoolean(
                    "systemNavigationBarContrastEnforced"
                ) else null
            return PlatformChannel.SystemChromeStyle(
                statusBarColor,
                statusBarIconBrightness,
                systemStatusBarContrastEnforced,
                systemNavigationBarColor,
                systemNavigationBarIconBrightness,
                systemNavigationBarDividerColor,
                systemNavigationBarContrastEnforced
            )
        }

        @JvmStatic
        fun n(
            text: String?,
            selectionBase: Int,
            selectionExtent: Int,
            composingBase: Int,
            composingExtent: Int
        ): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            map["text"] = text
            map["selectionBase"] = selectionBase
            map["selectionExtent"] = selectionExtent
            map["composingBase"] = composingBase
            map["composingExtent"] = composingExtent
            return map
        }

        /**
         * Modifier nodes are visited only for an idle node meeting the other checks. needsOnPositionedDispatch is cleared
         * and every child visited in all cases.
         */
        @JvmStatic
        fun s(node: LayoutNode) {
            val layoutState = node.layoutDelegate.layoutState
            val idle = LayoutNode.LayoutState.Idle
            // Callbacks go only to placed, active nodes with no pending measure or layout, so a
            // node still being measured or laid out gets none in this pass.
            if (layoutState == idle && !node.measurePending && !node.layoutPending && !node.isDeactivated && node.isPlaced) {
                // Visit modifier nodes carrying kind bit 0x100, then recurse into the children.
                var modifier = node.nodes.head as Modifier.Node?
                if ((modifier!!.aggregateChildKindSet and 0x100) != 0) {
                    // aggregateChildKindSet is checked before moving on, and the walk stops where the bit is clear
                    // there.
                    while (modifier != null) {
                        if ((modifier.kindSet and 0x100) != 0) {
                            var current: Modifier.Node? = modifier
                            var stack: MutableVector<Modifier.Node>? = null
                            // Inner walk over one modifier node and its delegates. Position-aware
                            // nodes get their callback, and delegating nodes are searched for
                            // delegates that carry the bit.
                            while (current != null) {
                                if (current is GlobalPositionAwareModifierNode) {
                                    current.onGloballyPositioned(current.requireCoordinator(NodeKind<Any>(256)))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                    var child = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 0x100) != 0) {
                                            // The first matching delegate is continued in current
                                            // without any stack. From the second match on, current
                                            // and each later match are pushed. Example: delegates
                                            // d1, d2 and d3 all match, the stack becomes [d1, d2,
                                            // d3], and they are visited d3, d2, d1.
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(
                                                        arrayOfNulls<Modifier.Node>(16),
                                                        0
                                                    )
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // With exactly one match the loop goes on with that delegate
                                    // directly and leaves the stack untouched.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Pops the most recently pushed node. An empty or missing stack
                                // gives null, which ends the inner walk.
                                current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                            }
                        }
                        if ((modifier.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        modifier = modifier.child
                    }
                }
            }
            // The flag is cleared whether or not any callback ran, so a node skipped by the state
            // check is not retried from this flag.
            node.needsOnPositionedDispatch = false
            val children = node._children
            val content = children.content
            val size = children.size
            var index = 0
            // Each child is handled by a recursive call, so the stack depth grows with the depth
            // of the layout tree.
            while (index < size) {
                s(content[index] as LayoutNode)
                index++
            }
        }
    }
}
