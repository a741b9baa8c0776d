package support

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import androidx.camera.core.f1_2
import androidx.camera.core.impl.c2_2
import androidx.camera.core.impl.d2_2
import androidx.camera.core.impl.i1_2
import androidx.camera.core.impl.m2_2
import androidx.camera.core.impl.p2_2
import androidx.camera.video.internal.encoder.e0
import androidx.camera.video.internal.encoder.t_2
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.y_2
import androidx.compose.foundation.gestures.c1_2
import androidx.compose.foundation.lazy.layout.q0_2
import androidx.compose.material3.carousel.q_2
import androidx.compose.runtime.k1
import androidx.compose.runtime.s2_2
import androidx.datastore.core.f0_2
import androidx.datastore.core.h0_2
import androidx.datastore.core.r_2
import androidx.datastore.core.z_2
import androidx.work.impl.model.l_2

import callbacks.DispatchCallback
import callbacks.PendingCallback
import callbacks.ValueCallback

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.x_2
import com.mazenrashed.printooth.ui.ScanningActivity

import contracts.Contract
import fido.TaskCallback
import fonts.FontLoader
import futures.FutureTools
import futures.ResultCallback
import logging.DebugLog
import registry.Registry

import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.LinkedList

import kotlinx.coroutines.flow.q2_2

/**
 * Wraps a single object whose type depends on the constructor used; each method
 * works on the one type it expects that object to be.
 */
open class StateHolder : Contract, ResultCallback, n_2,
    androidx.compose.foundation.gestures.snapping.b_2,
    androidx.compose.foundation.gestures.snapping.g_2,
    com.bumptech.glide.load.resource.bitmap.j_2,
    com.google.android.gms.common.internal.e_2, v_2 {

    /**
     * Each method casts this to the one type it needs, so a call meant for another kind fails with
     * a cast exception.
     */
    @JvmField
    var wrapped:Any? = null

    constructor(wrapped:Any?){
        this.wrapped = wrapped
    }

    /**
     * Kinds that are not listed get an empty HashMap. Kind 21 passes this before construction has
     * finished.
     */
    constructor(kind:Int) {
        wrapped = when(kind){
            1->{
                Registry(1)
            }
            4->{
                LinkedHashSet<Any?>()
            }
            15->{
                kotlinx.coroutines.flow.j_2.b(h0_2.b)
            }
            17->{
                SparseArray<Any?>()
            }
            21->{
                // The provider is picked by SDK level: 26 and above get NodeProviderApi26.
                if (Build.VERSION.SDK_INT >= 26) {
                    NodeProviderApi26(this)
                } else {
                    NodeProviderLegacy(this)
                }
            }
            25->{
                ImmutableMap.of<Any, Any>()
            }
            28->{
                ArrayDeque<Any?>()
            }

            else->{
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * This leaves wrapped null, so every method that casts it fails until it is set.
     */
    constructor()

    fun performAccessibilityAction(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        return false
    }

    fun updateState(newState: f0_2) {
        val lValue = wrapped as q2_2
        // This retries until k accepts the swap from the value read at the top of the loop. A
        // concurrent writer causes a re-read rather than a lost update.
        while (true) {
            val prevValue = lValue.value as f0_2?
            val nextValue: Any = if (prevValue !is z_2 && prevValue != h0_2.b) {
                when(prevValue){
                    is androidx.datastore.core.d_2->{
                        // The state is replaced only when newState.a is strictly greater. An equal
                        // value keeps prevValue.
                        if (newState.a > prevValue.a) newState else prevValue
                    }
                    is r_2->{
                        // An r_2 state is final here: newState is ignored.
                        prevValue
                    }
                    else->{
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else {
                newState
            }
            // The flow stores null as a shared marker object.
            val prevState = prevValue ?: kotlinx.coroutines.flow.internal.b_2.b
            if (lValue.k(prevState, nextValue)) return
        }
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        // This throws ClassNotFoundException when the wrapped loader cannot find the class.
        return (wrapped as ClassLoader).loadClass("java.util.function.Consumer")
    }

    override suspend fun c(
        scope: c1_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: ValueCallback
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val animationState = androidx.compose.animation.core.b_2.b(0.0f, velocity, 28)
        val abs = Math.abs(offset)
        // The offset's magnitude takes the velocity's sign: offset -30 with velocity 500 gives 30.
        return androidx.compose.foundation.gestures.snapping.d_2.c(
            scope,
            Math.signum(velocity) * abs,
            offset,
            animationState,
            wrapped as androidx.compose.animation.core.g_2,
            onAnimationStep
        ) as androidx.compose.foundation.gestures.snapping.a_2
    }

    override fun onFailure(e: Throwable) {
        (wrapped as e0).b(0, "Unable to acquire InputBuffer.", e)
    }

    fun addExtraDataToNodeInfo(
        virtualViewId: Int,
        info: NodeInfo?,
        extraDataKey: String?,
        arguments: Bundle?
    ) {
        // No extra data is provided.
    }

    @Throws(EndOfFileException::class)
    override fun f(): Short {
        val buffer = wrapped as ByteBuffer
        // An empty buffer throws instead of returning a value, so callers cannot mistake the end
        // of input for a byte.
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // This masks to an unsigned 0..255, so byte -1 reads as 255.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    fun currentState(): f0_2 {
        return (wrapped as q2_2).value as f0_2
    }

    fun addLensFacing(lensFacing: Int) {
        // A lens facing of -1 is rejected before anything is added.
        androidx.core.util.g_2.h(
            "The specified lens facing is invalid.",
            lensFacing != -1
        )
        (wrapped as LinkedHashSet<i1_2>).add(i1_2(lensFacing))
    }

    fun resolveTypeVariable(variable: TypeVariable<*>, context: com.google.common.reflect.f_2): Type {
        // A mapped variable is resolved further against context. An unmapped one is resolved
        // through its bounds.
        val type: Type? = (wrapped as ImmutableMap<Any, Type>)[com.google.common.reflect.g_2(variable)]
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.isNotEmpty()) {
                val newBounds = com.google.common.reflect.j_2(context).c(bounds)
                // A new variable is built when v_2.a is false or any bound resolves differently.
                // Otherwise the variable itself is returned.
                if (!com.google.common.reflect.v_2.a || !Arrays.equals(bounds, newBounds)) {
                    return com.google.common.reflect.z_2.e(
                        variable.genericDeclaration,
                        variable.name,
                        *newBounds
                    )
                }
            }
            return variable
        }
        return com.google.common.reflect.j_2(context).b(type)
    }

    fun updateUseCase(
        injectedUsecaseId: String,
        p1: d2_2,
        p2: p2_2,
        p3: androidx.camera.core.impl.n_2,
        p4: List<*>
    ) {
        val states = wrapped as LinkedHashMap<String, m2_2>
        // Unknown ids are ignored; no entry is created.
        if (!states.containsKey(injectedUsecaseId)) {
            return
        }
        var attachState = m2_2(p1, p2, p3, p4)

        val previous = states[injectedUsecaseId]!!
        // Flags e and f carry over from the old entry, so replacing the configs keeps its current
        // flags.
        attachState.e = previous.e
        attachState.f = previous.f
        states[injectedUsecaseId] = attachState
    }

    override fun accept(p0: Any?, p1: Any?) {
        val client = p0 as zzp
        val source = p1 as TaskCompletionSource<*>
        val callback = TaskCallback(source)
        (client.service as zzs).zzc(
            callback,
            wrapped as com.google.android.gms.fido.fido2.api.common.c_2
        )
    }

    /**
     * Returns flag e of the given use case, or false if the use case is unknown.
     */
    fun apply(cameraUseCaseAdapterId: String): Boolean {
        val states = wrapped as LinkedHashMap<String, m2_2>
        if (!states.containsKey(cameraUseCaseAdapterId)) {
            return false
        }
        return states[cameraUseCaseAdapterId]!!.e
    }

    fun getConsumedUseCases(): Collection<d2_2> {
        val activeSurfaces: MutableList<d2_2> = ArrayList()
        // LinkedHashMap iteration keeps insertion order in the result.
        for ((_, value) in wrapped as LinkedHashMap<String, m2_2>) {
            if (value.e) {
                activeSurfaces.add(value.a)
            }
        }
        return Collections.unmodifiableCollection(activeSurfaces)
    }

    fun collectAttachedAndActive(): c2_2 {
        val resultBuilder = c2_2()
        val activeUseCasesIds: MutableList<String?> = ArrayList()
        for ((key, value) in wrapped as LinkedHashMap<String, m2_2>) {
            // Both f and e must be set. collectAttached below needs only e.
            if (value.f && value.e) {
                val useCaseId = key
                resultBuilder.a(value.a)
                activeUseCasesIds.add(useCaseId)
            }
        }
        activeUseCasesIds.toString()
        DebugLog.debug("UseCaseAttachState")
        return resultBuilder
    }

    fun collectAttached(): c2_2 {
        val resultBuilder = c2_2()
        val activeUseCasesIds:MutableCollection<String?> =
            ArrayList<String?>()
        for ((key, value) in wrapped as LinkedHashMap<String, m2_2>) {
            if (value.e) {
                resultBuilder.a(value.a)
                activeUseCasesIds.add(key)
            }
        }
        activeUseCasesIds.toString()
        DebugLog.debug("UseCaseAttachState")
        return resultBuilder
    }

    /**
     * Configs (field b) of the entries whose flag e is set, in insertion order.
     */
    val list: Collection<p2_2>
        get() {
            val activeStreamSpecs: MutableList<p2_2> = ArrayList()
            for ((_, value) in wrapped as LinkedHashMap<String, m2_2>) {
                if (value.e) {
                    activeStreamSpecs.add(value.b)
                }
            }
            return Collections.unmodifiableCollection(activeStreamSpecs)
        }

    @Throws(EndOfFileException::class)
    override fun b(): Int {
        // This reads two bytes big-endian, first byte high: 0x12 then 0x34 gives 0x1234 = 4660.
        // Kotlin evaluates left to right, so the order holds.
        return (f().toInt() shl 8)  or f().toInt()
    }

    override fun onSuccess(p0: Any?) {
        var buffer = (p0 as t_2)
        (wrapped as e0).apply {
            buffer.b(r.o())
            // f is checked before h is marked, so a buffer already submitted or canceled is
            // rejected rather than re-marked.
            if (buffer.f.get()) {
                throw IllegalStateException("The buffer is submitted or canceled.")
            }
            buffer.h = true
            buffer.c()
            FutureTools.addCallback(
                FutureTools.wrap(buffer.d),
                DispatchCallback(this@StateHolder, 3),
                i
            )
        }
    }

    /**
     * The skip is clamped to what remains, and the count actually skipped is returned: remaining
     * 10 and count 100 moves 10 and returns 10.
     */
    override fun skip(count: Long) = let{
        val b: ByteBuffer = (wrapped as ByteBuffer)
        Math.min(b.remaining().toLong(), count).toInt().apply {
            b.position(b.position() + this)
        }.toLong()
    }

    fun setTarget(
        onBlockStartVisibilityChanged:l_2
    ) {
        (wrapped as androidx.compose.foundation.text.input.internal.f_2)
            .apply {
            // b is set before the queued callbacks run so they see it. The list is then cleared so
            // each runs only once.
            this.b = onBlockStartVisibilityChanged
            (d as LinkedList<*>).forEach {
                (it as PendingCallback).dispatch()
            }
            (d as LinkedList<*>).clear()
            c = null
        }
    }

    override fun get(index: Int): y_2 {
        return wrapped as a0_2
    }

    fun inset(x:Float, y:Float, right:Float, bottom:Float) {
        (wrapped as x_2).run s@{
            val r = F()
            // The packed size holds width bits in the high 32 and height bits in the low 32. A
            // width of 100 with x 10 and right 20 leaves 70.
            val dw = Float.fromBits((P() shr 32).toInt()) -
                (right + x)
            val dh = Float.fromBits((P() and 0xffffffffL).toInt()) -
                (bottom + y)
            val size = (dh.toRawBits().toLong() and 0xffffffffL) or (dw.toRawBits().toLong() shl 32)
            // Written as a negated >= test, this also reports NaN sizes along with negative ones.
            if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f &&
                    Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
                androidx.compose.ui.graphics.f0_2.a("Width and height must be greater than or equal to zero")
            }
            // The new size is applied before the origin is shifted by x and y.
            this.e0(size)
            r.e(x, y)
        }
    }

    fun checkItemAt(index: Int) {
        // Negative indices and indices at or past items.a return without throwing.
        if (index >= 0) {
            val items = wrapped as q0_2
            if (index < items.a) {
                items.u(index).c
                // Items in range are never of the expected type.
                throw ClassCastException()
            }
        }
    }

    fun createLoadedState(): s2_2 {
        val loader = FontLoader.getInstance()
        // At load state 1, an already-true state is returned. Otherwise the state starts false and
        // f_2 updates it later.
        if (loader.getLoadState() == 1) {
            return androidx.compose.ui.text.platform.j_2(true)
        }
        val state: k1 = androidx.compose.runtime.b_2.s(false)
        loader.addCallback(androidx.compose.ui.text.platform.f_2(state, this))
        return state
    }

    fun onPairingError(message:String) {
        (wrapped as ScanningActivity).apply{
            Toast.makeText(this, "Error while pairing", Toast.LENGTH_SHORT).show()
            adapter.notifyDataSetChanged()
        }
    }

    fun subscribeToLayoutInfo(
        rootView: Any?,
        serviceInfo: kotlin.jvm.internal.c_2,
        runner: Activity,
        observer: ValueCallback
    ): androidx.window.core.e_2 {
        // Create a consumer with the callback implementation
        val permissionConsumerInterface = consumerClass()

        // The proxy uses the same loader as the interface. Otherwise the proxy would not match the
        // parameter type looked up below.
        val proxyConsumer =
            Proxy.newProxyInstance(wrapped as ClassLoader,
                arrayOf<Class<*>>(permissionConsumerInterface),
                androidx.window.core.d_2(serviceInfo, observer)
            )

        // Get the method to add the listener
        val addMethod = rootView!!.javaClass.getMethod(
                "addWindowLayoutInfoListener",
                Activity::class.java,
                permissionConsumerInterface
            )

        // Add the listener
        addMethod.invoke(rootView, runner, proxyConsumer)

        // Return a subscription holding the remove method
        val removeMethod =
            rootView.javaClass.getMethod(
                "removeWindowLayoutInfoListener",
                permissionConsumerInterface
            )

        // The same proxy instance is kept so that removal can find the registered listener.
        return androidx.window.core.e_2(removeMethod, rootView, proxyConsumer)
    }

    override fun a(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int
    ): Int {
        return androidx.compose.material3.carousel.h.f(
            (wrapped as androidx.compose.material3.carousel.i).d.value as q_2,
            itemIndex,
            itemCount
        )
    }

    fun applyPendingValue() {
        val owner = wrapped as f1_2
        // The pending value is read and cleared under the lock of r. N runs only when it differs
        // from K().
        synchronized(owner.r) {
            val pending = owner.r.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != owner.K()) {
                    owner.N()
                }
                return
            }
        }
    }

    /**
     * Translate to the pivot, rotate, then translate back, so the rotation centres on the pivot.
     * The pivot packs x in the high 32 bits and y in the low 32.
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val canvas = (wrapped as x_2).F()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.e(pivotX, Float.fromBits(yBits))
        canvas.l(degrees)
        canvas.e(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    /**
     * The same pivot steps as rotateAround apply, with a scale in place of the rotation.
     */
    fun scaleAround(scaleX: Float, pivot: Long, scaleY: Float) {
        val canvas = (wrapped as x_2).F()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.e(pivotX, Float.fromBits(yBits))
        canvas.a(scaleX, scaleY)
        canvas.e(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translate(dx: Float, dy: Float) {
        (wrapped as x_2).F().e(dx, dy)
    }

    companion object {
        /**
         * Volatile makes a new instance visible to other threads without locking.
         */
        @Volatile
        @JvmField
        var instance: StateHolder? = null
    }
}
