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

import androidx.camera.camera2.internal.t2_2
import androidx.camera.video.internal.audio.AudioStream
import androidx.cardview.widget.CardView
import androidx.collection.n0_2
import androidx.collection.x0_2
import androidx.compose.ui.layout.h1_2
import androidx.compose.ui.layout.i1_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.c0_2
import androidx.core.view.f2_2
import androidx.core.view.o0_2
import androidx.core.view.y0_2
import androidx.fragment.app.p0_2
import androidx.work.impl.WorkDatabase_Impl

import com.bumptech.glide.load.engine.bitmap_recycle.c_2
import com.google.android.gms.common.internal.l0_2
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.firebase_auth_api.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbu

import io.flutter.embedding.engine.systemchannels.PlatformChannel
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
class v_2 : OnFailureListener, Continuation<Any?, Any?>, f0.c_2<Any?>, i1_2,
    androidx.compose.runtime.saveable.i<Any?, Any>, androidx.core.view.x_2, k.a_2, yh.g_2<Any?>,
    p3.l_2<Any?> {
    /**
     * Fixed by the constructor. It selects which behaviour the shared members follow.
     */
    @JvmField
    val a_3: Int

    /**
     * Its meaning depends on a_3.
     */
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    constructor(type: Int, unused: Boolean) {
        a_3 = type
    }

    constructor(secondary: Any?, type: Int) {
        a_3 = type
        c = secondary
    }

    constructor(secondary: Any?, type: Int, primary: Any?, flag: Boolean) {
        a_3 = type
        b = primary
        c = secondary
    }

    constructor(primary: Any?, secondary: Any?, type: Int) {
        a_3 = type
        b = primary
        c = secondary
    }

    /**
     * Type 11 starts the linked map with a null-key head and an empty key map. The default case
     * starts a vector with capacity 16.
     */
    constructor(type: Int) {
        a_3 = type
        when (type) {
            11 -> {
                b = c_2<Any?, Any?>(null)
                c = HashMap<Any?, Any?>()
            }
            12 -> {
                val defaultInstance = n9.e_2.d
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
                b = androidx.compose.runtime.collection.e_2(arrayOfNulls<c0_2>(16), 0)
            }
        }
    }

    /**
     * Type 7 wraps a fragment manager and an empty listener list safe for iteration while it
     * changes.
     */
    constructor(manager: p0_2) {
        a_3 = 7
        b = manager
        c = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Type 9 tracks members by identity, so equal but distinct objects count separately.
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

    constructor(itemProvider: androidx.compose.foundation.lazy.layout.v_2) {
        a_3 = 4
        b = itemProvider
        val emptyMap = x0_2.a
        c = n0_2<Any?>()
    }

    /**
     * Copies, in the flags' key order, the entries of array for each key present in flags. Every
     * such key must exist in array, or the non-null cast throws.
     */
    constructor(flags: androidx.media3.common.o_2, array: SparseArray<*>) {
        a_3 = 25
        b = flags
        val bits: SparseBooleanArray = flags.a
        val result = SparseArray<Any?>(bits.size())
        var index = 0
        while (index < bits.size()) {
            val key = flags.a(index)
            val value = array.get(key) as m4.a_2
            // Keys come in index order from the flag set, so append keeps the result sorted.
            result.append(key, value)
            index++
        }
        c = result
    }

    constructor(info: MediaCodec.CryptoInfo) {
        a_3 = 23
        b = info
        c = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Registers this as the handler of the "flutter/textinput" channel for type 21, and of
     * "flutter/platform" otherwise.
     */
    constructor(executor: hh.b_2, type: Int) {
        a_3 = type
        when (type) {
            21 -> {
                val handler = e6.i(this, 16)
                val channel = io.flutter.plugin.common.MethodChannel(executor, "flutter/textinput", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
                b = channel
                channel.setMethodCallHandler(handler)
            }
            else -> {
                val handler = io.flutter.embedding.android.j0(this, 2)
                val channel = io.flutter.plugin.common.MethodChannel(executor, "flutter/platform", io.flutter.plugin.common.JSONMethodCodec.INSTANCE, null)
                b = channel
                channel.setMethodCallHandler(handler)
            }
        }
    }

    /**
     * Ancestor managers are notified first, always with recursive set to true.
     */
    fun A(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.A(f, true)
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

    fun B(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.B(f, true)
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

    fun C(f: androidx.fragment.app.x_2, bundle: Bundle?, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.C(f, bundle, true)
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

    fun D(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.D(f, true)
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

    fun E(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.E(f, true)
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

    fun F(f: androidx.fragment.app.x_2, v: View, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.F(f, v, true)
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

    fun G(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.G(f, true)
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
     * Looks up or creates the entry for key, moves it to the front (just after the head) and pops
     * the last value from its list. Returns null when the entry has no values, so a miss still
     * marks the key as recently used.
     */
    fun H(key: com.bumptech.glide.load.engine.bitmap_recycle.h): Any? {
        val keyToEntry = c as HashMap<Any?, Any?>
        var entry = keyToEntry[key] as c_2<Any?, Any?>?
        if (entry == null) {
            entry = c_2<Any?, Any?>(key)
            keyToEntry[key] = entry
        } else {
            // The map keeps the key instance it stored first, so the duplicate passed in goes to
            // key.a().
            key.a()
        }
        // Unlink the entry and re-insert it right after the head.
        val previous = entry.d
        // d is the previous link and c the next. The entry is unlinked here and then re-linked
        // after the head, so accessed entries drift toward the front.
        previous.c = entry.c
        entry.c.d = previous
        val head = b as c_2<Any?, Any?>
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size = if (values != null) values.size else 0
        return if (size > 0) entry.b!!.removeAt(size - 1) else null
    }

    /**
     * Builds the read-only snapshot lazily, once per holder. Later changes to b are not seen until
     * c is cleared by k().
     */
    @Synchronized
    fun I(): Map<*, *> {
        if (c == null) {
            c = Collections.unmodifiableMap(HashMap<Any?, Any?>(b as HashMap<Any?, Any?>))
        }
        return c as Map<*, *>
    }

    /**
     * Returns the distinct tags of one work spec. A null id binds SQL NULL, and since "=" never
     * matches NULL the list is then empty.
     */
    fun J(workSpecId: String?): ArrayList<String?> {
        val database: androidx.room.q_2 = b as WorkDatabase_Impl
        val statement = androidx.room.t_2.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.J0(1)
        } else {
            statement.m0(1, workSpecId)
        }
        database.b()
        val cursor: Cursor = a.a_2.B(database, statement, false)
        return try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            statement.f()
        }
    }

    /**
     * Only the first "id" attribute is used. The method returns after storing one constraint set
     * and stores nothing when no "id" attribute exists.
     */
    fun K(context: Context?, parser: XmlPullParser) {
        val constraintSet = o2.o_2()
        val attributeCount = parser.attributeCount
        for (index in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                if (attributeValue.contains("/")) {
                    // For "@id/foo" this resolves "foo" through the app's resources.
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context!!.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // The numeric fallback runs only when the value has no '/'. For example, "x42"
                // yields 42. A value whose tail is not a number throws NumberFormatException.
                if (identifier == -1 && attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                }
                try {
                    var eventType = parser.eventType
                    var constraint: o2.j_2? = null
                    // Parsing starts at the parser's current event. Event 1 is
                    // XmlPullParser.END_DOCUMENT, so the loop stops at the end of input or at a
                    // closing constraintset tag, whichever comes first.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> parser.name
                            2 -> when (parser.name) {
                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" ->
                                    constraint = o2.o_2.d(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    constraint = o2.o_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.a = true
                                }
                                "Barrier" -> {
                                    constraint = o2.o_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.h0 = 1
                                }
                                "Constraint" ->
                                    constraint = o2.o_2.d(context, Xml.asAttributeSet(parser), false)
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    o2.b_2.a(context, parser, constraint.f)
                                }
                            }
                            // Closing tags are lowercased with Locale.ROOT, so the match does not
                            // vary with the device locale. Opening tags, by contrast, match
                            // case-sensitively.
                            3 -> when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    // Closing a constraint tag stores it under its a key and
                                    // clears it. A closing tag with no open constraint throws at
                                    // the non-null assertion.
                                    constraintSet.c.put(constraint!!.a, constraint)
                                    constraint = null
                                }
                                "constraintset" -> break@loop
                            }
                        }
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
     * New keys are linked just before the head, at the tail, and value is appended to the key's
     * list. Repeated keys keep their list position.
     */
    fun L(key: com.bumptech.glide.load.engine.bitmap_recycle.h, value: Any?) {
        val keyToEntry = c as HashMap<Any?, Any?>
        var entry = keyToEntry[key] as c_2<Any?, Any?>?
        if (entry == null) {
            // Link a new entry just before the head.
            entry = c_2<Any?, Any?>(key)
            entry.d = entry
            val head = b as c_2<Any?, Any?>
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b!!.add(value)
    }

    /**
     * Walks from the tail (head.d) toward the front. It returns the first value it can pop, so the
     * least recently touched key gives up its value first. Returns null when every entry is empty.
     */
    fun M(): Any? {
        val head = b as c_2<Any?, Any?>
        var last = head.d
        // Walk from the tail and drop empty entries until a value is found.
        while (last != head) {
            val key = last.a
            val values = last.b
            val size = if (values != null) values.size else 0
            val removed = if (size > 0) last.b!!.removeAt(size - 1) else null
            if (removed != null) {
                return removed
            }
            // An empty entry is unlinked, dropped from the map and its key passed to a(). Later
            // calls never revisit it.
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            (c as HashMap<Any?, Any?>).remove(key)
            (key as com.bumptech.glide.load.engine.bitmap_recycle.h).a()
            // Unlinking did not change last.d, so this still steps toward the head.
            last = last.d
        }
        return null
    }

    /**
     * Keeps the raw padding in d and applies it plus the content padding. For example, left 4 with
     * a content padding of 8 gives 12.
     */
    fun N(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = c as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * Entries whose metadata has bit 4 set get no span. The spannable is created only when the
     * first span is needed. An existing Spannable is wrapped, and any other text is copied into a
     * SpannableString.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, metadata: p3.u_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (b == null) {
            b = p3.x_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = p3.v_2(metadata)
        (b as p3.x_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Caps retained slots at 7 per content type. For example, of 10 slots sharing one type, the
     * first 7 are kept and 3 removed. The counts are rebuilt on every call.
     */
    override fun b(slotIds: h1_2) {
        val counts = c as n0_2<Any?>
        counts.a()
        val iterator = slotIds.iterator()
        // Keep at most 7 slots per content type.
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (b as androidx.compose.foundation.lazy.layout.v_2).b(slotId)
            val index = counts.d(contentType)
            val count = if (index >= 0) counts.c[index] else 0
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                counts.g(count + 1, contentType)
            }
        }
    }

    override fun androidx.compose.runtime.saveable.k_2.c(value: Any?): Any? {
        return (b as pi.n_2<Any?, Any?, Any?>).invoke(this, value)
    }

    /**
     * Type 3 reports an error only if b is still the source's current request.
     * IllegalStateException is never forwarded to the callback.
     */
    override fun d(t: Throwable?) {
        when (a_3) {
            3 -> {
                val audioSource = c as androidx.camera.video.internal.audio.g_2
                if (audioSource.l === b) {
                    a.a_2.J("AudioSource")
                    if (t !is IllegalStateException) {
                        val executor = audioSource.j
                        val callback = audioSource.k
                        if (executor != null && callback != null) {
                            executor.execute(androidx.camera.video.internal.audio.d_2(callback, t, 2))
                        }
                    }
                }
                return
            }
            else -> {
                bm.b_2.m()
                // Only a failure of the request still current on the capture node clears it.
                // Failures of older requests leave the node untouched.
                val request = b as d0.t_2?
                val captureNode = c as t2_2
                val current = captureNode.a_3 as d0.t_2?
                if (request === current) {
                    val requestId = current!!.a
                    a.a_2.J("CaptureNode")
                    val pending = captureNode.f as android.support.v4.media.session.r_2?
                    if (pending != null) {
                        pending.b = null
                    }
                    captureNode.a_3 = null
                }
                return
            }
        }
    }

    override fun e(value: Any): Any? {
        return (c as pi.k_2<Any?, Any?>).invoke(value)
    }

    /**
     * A slot can be reused only for an item of the same content type.
     */
    override fun f(slotId: Any?, reusableSlotId: Any?): Boolean {
        val itemProvider = b as androidx.compose.foundation.lazy.layout.v_2
        return itemProvider.b(slotId) == itemProvider.b(reusableSlotId)
    }

    override fun g(): Any? {
        return b
    }

    fun k() {
        b = null
        c = null
    }

    override fun l(mode: k.b_2?, item: MenuItem?): Boolean {
        return (b as k.a_2).l(mode, item)
    }

    fun m(index: Int): Boolean {
        return (b as androidx.media3.common.o_2).a.get(index)
    }

    fun o(counters: androidx.media3.exoplayer.g_2) {
        synchronized(counters) {}
        // With no handler, nothing is posted.
        val handler = b as Handler?
        handler?.post(g4.w_2(this, counters, 25))
    }

    /**
     * Padding is rebuilt from the initial values in c plus the current insets, so repeated calls
     * do not accumulate.
     */
    override fun onApplyWindowInsets(view: View, insets: f2_2): f2_2 {
        val callback = b as ad.q_2
        val initialPadding = c as androidx.media3.container.j_2
        val start = initialPadding.b
        val end = initialPadding.c
        val bottom = initialPadding.d
        val impl = insets.a
        val barInsets = impl.g(519)
        val gestureInsets = impl.g(32)
        val behavior = callback.b as BottomSheetBehavior<*>
        val insetTop = barInsets.b
        val insetRight = barInsets.c
        val insetLeft = barInsets.a
        behavior.w = insetTop
        val isRtl = com.google.android.material.internal.k_2.e(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val adjustBottom = behavior.o
        if (adjustBottom) {
            behavior.v = insets.a()
            paddingBottom = behavior.v + bottom
        }
        if (behavior.p) {
            // Under RTL the left edge takes the initial end padding. For example, with start 16,
            // end 8, inset 24 and RTL, left padding is 8 + 24 = 32.
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) start else end) + insetRight
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = 0
        if (behavior.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            changed = 1
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            changed = 1
        }
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val top = barInsets.b
            if (topMargin != top) {
                layoutParams.topMargin = top
                changed = 1
            }
        }
        // Layout params are reassigned only when a margin actually changed, because setting them
        // requests a new layout.
        if (changed != 0) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val adjustGestures = callback.a
        if (adjustGestures) {
            behavior.m = gestureInsets.d
        }
        // P() is called only when the bottom or gesture insets were applied. The insets are
        // returned unconsumed either way.
        if (!adjustBottom && !adjustGestures) {
            return insets
        }
        behavior.P()
        return insets
    }

    override fun onComplete() {
        (b as yh.g_2<Any?>).onComplete()
    }

    override fun onError(e: Throwable) {
        (b as yh.g_2<Any?>).onError(e)
    }

    /**
     * Fails the task source before calling u with the stored context.
     */
    override fun onFailure(e: Exception) {
        (b as TaskCompletionSource<*>).setException(e)
        ad.q_2.u(c as Context?)
    }

    /**
     * setOnce accepts a single disposable. A second one is disposed rather than replacing the
     * first.
     */
    override fun onSubscribe(disposable: io.reactivex.disposables.b_2) {
        DisposableHelper.setOnce(c as AtomicReference<io.reactivex.disposables.b_2>, disposable)
    }

    /**
     * Type 3 fills an encoder input buffer from the audio source. Other types either ignore the
     * value (15) or forward it to the wrapped observer.
     */
    override fun onSuccess(o: Any?) {
        when (a_3) {
            3 -> {
                val inputBuffer = o as androidx.camera.video.internal.encoder.t_2
                val audioSource = c as androidx.camera.video.internal.audio.g_2
                val started = audioSource.i
                val silentStream = audioSource.e
                var stream: androidx.camera.video.internal.audio.h = silentStream
                val audioStream = audioSource.d
                // A callback whose b is no longer the source's current l is stale. Its buffer is
                // handed back through a() without being read.
                if (started && audioSource.l === b) {
                    if (audioSource.o) {
                        // Precondition: while o is set, p holds the time of the last failed start
                        // and must be positive.
                        androidx.core.util.g_2.h(null, audioSource.p > 0L)
                        // Another start is attempted only after at least f nanoseconds since the
                        // last failure. A failure stamps p again and restarts the wait.
                        if (System.nanoTime() - audioSource.p >= audioSource.f) {
                            androidx.core.util.g_2.h(null, audioSource.o)
                            try {
                                audioStream.c()
                                a.a_2.J("AudioSource")
                                silentStream.a()
                                (silentStream.d as AtomicBoolean).set(false)
                                audioSource.o = false
                            } catch (e: AudioStream.AudioStreamException) {
                                a.a_2.J("AudioSource")
                                audioSource.p = System.nanoTime()
                            }
                        }
                    }
                    // While o is still set, reads come from the silent stream instead of the real
                    // one.
                    if (!audioSource.o) {
                        stream = audioStream
                    }
                    if (inputBuffer.f.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    val byteBuffer: ByteBuffer = inputBuffer.c
                    val packetInfo = stream.read(byteBuffer)
                    val sizeInBytes = packetInfo.a
                    val timestampNs = packetInfo.b
                    if (sizeInBytes > 0) {
                        if (audioSource.r) {
                            val zeroBytes = audioSource.s
                            // The zero array is reused and only grows when it is shorter than the
                            // packet.
                            if (zeroBytes == null || zeroBytes.size < sizeInBytes) {
                                audioSource.s = ByteArray(sizeInBytes)
                            }
                            // The zeros overwrite the bytes just read. The position is then
                            // restored so the packet still starts where the read put it.
                            val position = byteBuffer.position()
                            byteBuffer.put(audioSource.s, 0, sizeInBytes)
                            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position)
                        }
                        val executor = audioSource.j
                        // The level is recomputed at most once per 200 units of the packet
                        // timestamp, which throttles the amplitude callback.
                        if (executor != null && timestampNs - audioSource.u >= 200L) {
                            audioSource.u = timestampNs
                            val callback = audioSource.k
                            if (audioSource.v == 2) {
                                val shorts: ShortBuffer = byteBuffer.asShortBuffer()
                                var maxAmplitude = 0.0
                                while (shorts.hasRemaining()) {
                                    maxAmplitude = Math.max(maxAmplitude, Math.abs(shorts.get().toDouble()))
                                }
                                // The peak sample is scaled to 0..1. For example, a peak of 16384
                                // gives 16384 / 32767 ≈ 0.5.
                                audioSource.t = maxAmplitude / 32767.0
                                if (callback != null) {
                                    executor.execute(androidx.camera.video.internal.audio.d_2(audioSource, callback, 3))
                                }
                            }
                        }
                        (byteBuffer as Buffer).limit(byteBuffer.position() + sizeInBytes)
                        // The buffer takes microseconds. For example, 1,500,000 ns becomes 1500
                        // µs.
                        inputBuffer.b(TimeUnit.NANOSECONDS.toMicros(timestampNs))
                        inputBuffer.c()
                    } else {
                        // An empty or failed read releases the buffer instead of submitting it.
                        a.a_2.J("AudioSource")
                        inputBuffer.a()
                    }
                    audioSource.c()
                } else {
                    inputBuffer.a()
                }
            }
            15 -> {
                // Nothing to do for this callback.
            }
            else -> (b as yh.g_2<Any?>).onSuccess(o)
        }
    }

    override fun p(mode: k.b_2?, menu: Menu?): Boolean {
        return (b as k.a_2).p(mode, menu)
    }

    override fun q(mode: k.b_2?, menu: Menu?): Boolean {
        val subDecor = (c as g.a0_2).k0
        val weakMap = y0_2.a
        o0_2.c(subDecor)
        return (b as k.a_2).q(mode, menu)
    }

    /**
     * Finishes the wrapped callback first, then cancels any running animator before fading to 0. C
     * is cleared only after it has been passed to onSupportActionModeFinished.
     */
    override fun r(mode: k.b_2?) {
        (b as k.a_2).r(mode)
        val delegate = c as g.a0_2
        if (delegate.K != null) {
            delegate.s.decorView.removeCallbacks(delegate.X)
        }
        if (delegate.D != null) {
            val previousAnimator = delegate.Y
            previousAnimator?.b()
            val animator = y0_2.a(delegate.D)
            animator.a(0.0f)
            delegate.Y = animator
            animator.d(g.s_2(this, 2))
        }
        (delegate.v as g.n_2).onSupportActionModeFinished(delegate.C)
        delegate.C = null
        val subDecor = delegate.k0
        val weakMap = y0_2.a
        o0_2.c(subDecor)
        delegate.G()
    }

    fun t(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.t(f, true)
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
     * Maps a failed task to a zzbu failure carrying the same message. The message must be
     * non-null, or the assertion throws.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            l0_2.h(exception)
            val message = exception!!.message
            l0_2.h(message)
            return Tasks.forException<Any?>(zzbu(message))
        }
        val result = task.result as zzahk
        val siteKeyPath = result.zza()
        if (zzae.zzc(siteKeyPath)) {
            val text = unnamed.e_2.l("No Recaptcha Enterprise siteKey configured for tenant/project ", b as String?)
            return Tasks.forException<Any?>(zzbu(text))
        }
        // The site key path must split on '/' into exactly four parts, and the key is the fourth.
        // For example, "projects/p/keys/k" gives "k".
        val parts: List<String> = zzv.zza('/').zza(siteKeyPath as CharSequence)
        val siteKey: String?
        if (parts.size != 4) {
            siteKey = null
        } else {
            siteKey = parts[3]
        }
        if (TextUtils.isEmpty(siteKey)) {
            val text = unnamed.e_2.l("Invalid siteKey format ", siteKeyPath)
            return Tasks.forException<Any?>(Exception(text))
        }
        val session = c as t2_2
        val firebaseApp = session.d as com.google.firebase.f_2
        firebaseApp.a()
        val application = firebaseApp.a as Application
        // The client task is returned unawaited. It is cached per tenant and stored together with
        // the result under c's a_3 lock, so concurrent callers see both updated together.
        val clientTask: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val lockOwner = c as t2_2
        val tenant = b as String?
        synchronized(lockOwner.a_3) {
            lockOwner.c = result
            (lockOwner.b as HashMap<Any?, Any?>).put(tenant, clientTask)
            return clientTask
        }
    }

    /**
     * Type 11 lists entries head to tail as {key:count}, dropping the trailing ", ". For example:
     * "GroupedLinkedMap( {k1:2}, {k2:0} )".
     */
    override fun toString(): String {
        when (a_3) {
            11 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = b as c_2<Any?, Any?>
                var current = head.c
                var hasEntries = 0
                while (current != head) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = 1
                }
                if (hasEntries != 0) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            24 -> {
                val row = b as l2.e_2?
                var text = "[ "
                if (row != null) {
                    var index = 0
                    // Prints nine values of i, or just "[ " when the row is null.
                    while (index < 9) {
                        text = androidx.compose.foundation.m_2.q(text).append((b as l2.e_2).i[index]).append(" ").toString()
                        index++
                    }
                }
                return com.google.firebase.crashlytics.internal.common.j_2.o(text, "] ").append(b as l2.e_2?).toString()
            }
            else -> return super.toString()
        }
    }

    fun u(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val manager = b as p0_2
        val host = manager.w.e
        val parent = manager.y
        if (parent != null) {
            parent.n().o.u(f, true)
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

    fun v(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.v(f, true)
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

    fun w(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.w(f, true)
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

    fun x(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.x(f, true)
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

    fun y(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val parent = (b as p0_2).y
        if (parent != null) {
            parent.n().o.y(f, true)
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

    fun z(f: androidx.fragment.app.x_2, recursive: Boolean) {
        val manager = b as p0_2
        val host = manager.w.e
        val parent = manager.y
        if (parent != null) {
            parent.n().o.z(f, true)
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
                // Values other than the two overlays are skipped. Strings fromValue rejects throw
                // NoSuchFieldException, as declared.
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
            // Any other mode falls back to EDGE_TO_EDGE.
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
        fun j(holder: v_2?, json: JSONObject): m.d3_2 {
            // isNull is true for both a missing key and JSON null, so each yields null here.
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
            return m.d3_2(
                statusBarColor,
                statusBarIconBrightness,
                systemStatusBarContrastEnforced,
                systemNavigationBarColor,
                systemNavigationBarIconBrightness,
                systemNavigationBarDividerColor,
                systemNavigationBarContrastEnforced
            )
        }

        /**
         * Builds the editing-state map with the text and both selection and composing ranges.
         */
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
            com.google.firebase.crashlytics.internal.common.j_2.s(selectionBase, map, "selectionBase", selectionExtent, "selectionExtent")
            com.google.firebase.crashlytics.internal.common.j_2.s(composingBase, map, "composingBase", composingExtent, "composingExtent")
            return map
        }

        /**
         * Modifier nodes are visited only for an idle node meeting the other checks. q1 is cleared
         * and every child visited in all cases.
         */
        @JvmStatic
        fun s(node: c0_2) {
            val layoutState = node.i1.d
            val idle = LayoutNode.LayoutState.Idle
            if (layoutState == idle && !node.q() && !node.r() && !node.r1 && node.H()) {
                // Visit modifier nodes carrying kind bit 0x100, then recurse into the children.
                var modifier = node.h1.f as androidx.compose.ui.q_2?
                if ((modifier!!.d and 0x100) != 0) {
                    // d is checked before moving on, and the walk stops where the bit is clear
                    // there.
                    while (modifier != null) {
                        if ((modifier.c and 0x100) != 0) {
                            var current: androidx.compose.ui.q_2? = modifier
                            var stack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.q_2>? = null
                            // Delegates are walked with an explicit stack instead of recursion. A
                            // lone matching child is entered directly without touching the stack.
                            while (current != null) {
                                if (current is androidx.compose.ui.node.o_2) {
                                    current.n(androidx.compose.ui.node.l_2.u(current, 256))
                                } else if ((current.c and 0x100) != 0 && current is androidx.compose.ui.node.k_2) {
                                    var child = current.x
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = androidx.compose.runtime.collection.e_2(
                                                        arrayOfNulls<androidx.compose.ui.q_2>(16),
                                                        0
                                                    )
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    // With exactly one matching child, current already holds it,
                                    // so the loop goes on without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = androidx.compose.ui.node.l_2.e(stack)
                            }
                        }
                        if ((modifier.d and 0x100) == 0) {
                            break
                        }
                        modifier = modifier.f
                    }
                }
            }
            node.q1 = false
            val children = node.y()
            val content = children.a
            val size = children.c
            var index = 0
            while (index < size) {
                s(content[index] as c0_2)
                index++
            }
        }
    }
}
