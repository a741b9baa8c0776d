/*
 * Adapts one wrapped object to many unrelated roles: the int-kind constructor picks a registry,
 * collection, state flow or accessibility node provider, and most methods cast wrapped to the
 * single type they need, so calling one on a holder built for another role fails at the cast.
 * Methods form groups over a shared wrapped type. updateState and currentState use a
 * MutableStateFlow of datastore states. The use-case methods read and replace entries of a
 * LinkedHashMap of attach info. f, b and skip consume a ByteBuffer, inset, rotateAround,
 * scaleAround and translate change a DrawContext, and subscribeToLayoutInfo builds on
 * consumerClass, both treating wrapped as a ClassLoader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "OPT_IN_USAGE_ERROR")

package support

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy

import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.camera.core.impl.UseCaseAttachState
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InputBufferImpl
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.AnimationResult
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import androidx.compose.foundation.lazy.layout.MutableIntervalList
import androidx.compose.material3.carousel.CarouselPageSize
import androidx.compose.material3.carousel.getSnapPositionOffset
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.throwIllegalArgumentException
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.core.util.Preconditions
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import androidx.emoji2.text.EmojiCompat
import androidx.window.core.ConsumerAdapter
import androidx.work.impl.model.l_2

import callbacks.DispatchCallback
import callbacks.PendingCallback

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.TypeResolver
import com.mazenrashed.printooth.ui.ScanningActivity

import contracts.Contract
import fido.TaskCallback
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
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

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlin.reflect.KClass

/**
 * Wraps a single object whose type depends on the constructor used; each method
 * works on the one type it expects that object to be.
 */
open class StateHolder : Contract, FutureCallback<Any?>, Animations,
    androidx.compose.foundation.gestures.snapping.b_2,
    SnapPosition,
    com.bumptech.glide.load.resource.bitmap.j_2,
    com.google.android.gms.common.internal.e_2, RemoteCall<Any?, Any?> {

    /**
     * Left null by the no-argument constructor; as a public JvmField var it can also be reassigned
     * from outside after construction.
     */
    @JvmField
    var wrapped:Any? = null

    constructor(wrapped:Any?){
        this.wrapped = wrapped
    }

    /**
     * Any kind without a branch, including 0 and negative values, gets an empty HashMap; no kind
     * yields the LinkedHashMap the use-case methods expect, so those need the Any constructor.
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
                // Starting at UnInitialized lets the first updateState call install whatever state
                // it is given.
                MutableStateFlow(UnInitialized)
            }
            17->{
                SparseArray<Any?>()
            }
            21->{
                // Both providers receive this holder; API 26 and later get NodeProviderApi26,
                // earlier releases NodeProviderLegacy.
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
     * Leaves wrapped null, so every method that casts wrapped fails until it is assigned.
     */
    constructor()

    fun performAccessibilityAction(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        // Reports every action on every virtual view as not handled.
        return false
    }

    fun updateState(newState: androidx.datastore.core.State<Any?>) {
        val lValue = wrapped as MutableStateFlow<Any?>
        // This retries until compareAndSet accepts the swap from the value read at the top of the loop. A
        // concurrent writer causes a re-read rather than a lost update.
        while (true) {
            val prevValue = lValue.value as androidx.datastore.core.State<Any?>?
            val nextValue: Any = if (prevValue !is ReadException && prevValue != UnInitialized) {
                when(prevValue){
                    is Data->{
                        // The state is replaced only when newState.version is strictly greater. An equal
                        // value keeps prevValue.
                        if (newState.version > prevValue.version) newState else prevValue
                    }
                    is Final->{
                        // A Final state is final here: newState is ignored.
                        prevValue
                    }
                    else->{
                        // Also reached when the flow holds null, because null passes both checks
                        // above, so the update aborts instead of storing newState.
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else {
                newState
            }
            // The flow stores null as a shared marker object.
            val prevState = prevValue ?: NULL
            if (lValue.compareAndSet(prevState, nextValue)) return
        }
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        // Throws ClassNotFoundException when the wrapped loader cannot load
        // java.util.function.Consumer.
        return (wrapped as ClassLoader).loadClass("java.util.function.Consumer")
    }

    /**
     * Animates from 0 with the given velocity using wrapped as the spec; the first target is the
     * magnitude of offset signed like velocity, so offset -40 with positive velocity gives 40, and
     * zero velocity gives 0.
     */
    override suspend fun c(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, androidx.compose.animation.core.AnimationVector1D> {
        val animationState = AnimationState(0.0f, velocity)
        val abs = Math.abs(offset)
        return scope.animateWithTarget(
            Math.signum(velocity) * abs,
            offset,
            animationState,
            wrapped as AnimationSpec<Float>,
            onAnimationStep
        )
    }

    /**
     * Every failure goes to the wrapped encoder's error handler with code 0 and a fixed message
     * about acquiring the input buffer.
     */
    override fun onFailure(e: Throwable) {
        (wrapped as EncoderImpl).handleEncodeError(0, "Unable to acquire InputBuffer.", e)
    }

    fun addExtraDataToNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfoCompat?,
        extraDataKey: String?,
        arguments: Bundle?
    ) {
        // No extra data is provided.
    }

    @Throws(EndOfFileException::class)
    override fun f(): Short {
        // Reads one byte as unsigned, so a stored 0xFF yields 255 rather than -1; an empty buffer
        // throws EndOfFileException, not ByteBuffer's own underflow exception.
        val buffer = wrapped as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (buffer.get().toInt() and 0xff).toShort()
    }

    fun createNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        // No node is created for any virtual view id.
        return null
    }

    fun findFocus(focus: Int): AccessibilityNodeInfoCompat? {
        // No focused node is reported for any focus argument.
        return null
    }

    fun currentState(): androidx.datastore.core.State<Any?> {
        // Reads the flow without waiting on updateState; a null value fails the non-null cast.
        return (wrapped as MutableStateFlow<Any?>).value as androidx.datastore.core.State<Any?>
    }

    fun addLensFacing(lensFacing: Int) {
        // A lens facing of -1 is rejected with IllegalStateException before anything is added;
        // other values are appended as filters in insertion order.
        Preconditions.checkState(
            lensFacing != -1,
            "The specified lens facing is invalid."
        )
        (wrapped as LinkedHashSet<LensFacingCameraFilter>).add(LensFacingCameraFilter(lensFacing))
    }

    fun resolveTypeVariable(variable: TypeVariable<*>, context: TypeResolver.TypeTable): Type {
        // The variable is looked up through a TypeVariableKey wrapper; a mapped type is resolved
        // again through context, while an unmapped one is returned as is or rebuilt with resolved
        // bounds.
        val type: Type? = (wrapped as ImmutableMap<Any, Type>)[TypeResolver.TypeVariableKey(variable)]
        if (type == null) {
            val bounds = variable.bounds
            // A variable with an empty bounds array is returned unchanged.
            if (bounds.isNotEmpty()) {
                val newBounds = TypeResolver(context).resolveTypes(bounds)
                // A new variable is built when NATIVE_TYPE_VARIABLE_ONLY is false or any bound resolves differently.
                // Otherwise the variable itself is returned.
                if (!com.google.common.reflect.Types.NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY || !Arrays.equals(bounds, newBounds)) {
                    return com.google.common.reflect.Types.newArtificialTypeVariable(
                        variable.genericDeclaration,
                        variable.name,
                        *newBounds
                    )
                }
            }
            return variable
        }
        // The mapped type may itself mention type variables, so it is resolved through a resolver
        // built on context.
        return TypeResolver(context).resolveType(type)
    }

    fun updateUseCase(
        injectedUsecaseId: String,
        p1: SessionConfig,
        p2: UseCaseConfig<*>,
        p3: StreamSpec,
        p4: List<*>
    ) {
        val states = wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>
        // An unknown id is ignored rather than added, so this only replaces existing entries;
        // replacing a present key keeps its place in the LinkedHashMap's iteration order.
        if (!states.containsKey(injectedUsecaseId)) {
            return
        }
        // p4 is cast unchecked to a list of capture types, so its elements are not checked here.
        var attachState = UseCaseAttachState.UseCaseAttachInfo(p1, p2, p3, p4 as List<androidx.camera.core.impl.UseCaseConfigFactory.CaptureType>)

        val previous = states[injectedUsecaseId]!!
        // Flags mAttached and mActive carry over from the old entry, so replacing the configs keeps
        // its current flags.
        attachState.mAttached = previous.mAttached
        attachState.mActive = previous.mActive
        states[injectedUsecaseId] = attachState
    }

    override fun accept(p0: Any, p1: Any) {
        // p0 must be a GmsClient whose service is a zzs and p1 a TaskCompletionSource; the wrapped
        // creation options go to zzc together with a TaskCallback around that source.
        val client = p0 as GmsClient<*>
        val source = p1 as TaskCompletionSource<*>
        val callback = TaskCallback(source)
        (client.service as zzs).zzc(
            callback,
            wrapped as com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
        )
    }

    /**
     * Returns flag mAttached of the given use case, or false if the use case is unknown.
     */
    fun apply(cameraUseCaseAdapterId: String): Boolean {
        val states = wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>
        if (!states.containsKey(cameraUseCaseAdapterId)) {
            return false
        }
        return states[cameraUseCaseAdapterId]!!.mAttached
    }

    fun getConsumedUseCases(): Collection<SessionConfig> {
        // Session configs of attached entries, in insertion order, returned as a read-only view
        // that callers cannot change.
        val activeSurfaces: MutableList<SessionConfig> = ArrayList()
        for ((_, value) in wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            if (value.mAttached) {
                activeSurfaces.add(value.mSessionConfig)
            }
        }
        return Collections.unmodifiableCollection(activeSurfaces)
    }

    /**
     * Example: entries A attached and active, B attached only, C active only give a builder with
     * A's config alone, while collectAttached would add A and B.
     */
    fun collectAttachedAndActive(): SessionConfig.ValidatingBuilder {
        val resultBuilder = SessionConfig.ValidatingBuilder()
        val activeUseCasesIds: MutableList<String?> = ArrayList()
        for ((key, value) in wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            // Both mActive and mAttached must be set. collectAttached below needs only mAttached.
            if (value.mActive && value.mAttached) {
                val useCaseId = key
                resultBuilder.add(value.mSessionConfig)
                activeUseCasesIds.add(useCaseId)
            }
        }
        activeUseCasesIds.toString()
        DebugLog.trace("UseCaseAttachState")
        return resultBuilder
    }

    fun collectAttached(): SessionConfig.ValidatingBuilder {
        // Same scan as collectAttachedAndActive but with only the mAttached check.
        val resultBuilder = SessionConfig.ValidatingBuilder()
        val activeUseCasesIds:MutableCollection<String?> =
            ArrayList<String?>()
        for ((key, value) in wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            if (value.mAttached) {
                resultBuilder.add(value.mSessionConfig)
                activeUseCasesIds.add(key)
            }
        }
        activeUseCasesIds.toString()
        DebugLog.trace("UseCaseAttachState")
        return resultBuilder
    }

    /**
     * Configs (field mUseCaseConfig) of the entries whose flag mAttached is set, in insertion order.
     */
    val list: Collection<UseCaseConfig<*>>
        get() {
            val activeStreamSpecs: MutableList<UseCaseConfig<*>> = ArrayList()
            for ((_, value) in wrapped as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
                if (value.mAttached) {
                    activeStreamSpecs.add(value.mUseCaseConfig)
                }
            }
            return Collections.unmodifiableCollection(activeStreamSpecs)
        }

    @Throws(EndOfFileException::class)
    override fun b(): Int {
        // Reads two bytes big-endian, so bytes 0x12 then 0x34 give 0x1234; Kotlin evaluates the
        // left f() first, and with one byte left that byte is consumed before EndOfFileException
        // is thrown.
        return (f().toInt() shl 8)  or f().toInt()
    }

    /**
     * Marks the acquired buffer as end of stream: it stamps the encoder's current uptime, submits
     * the buffer and attaches a DispatchCallback built with this holder and 3 to run on the
     * encoder executor once the termination future completes.
     */
    override fun onSuccess(p0: Any?) {
        var buffer = (p0 as InputBufferImpl)
        (wrapped as EncoderImpl).apply {
            buffer.setPresentationTimeUs(mTimeProvider.uptimeUs())
            // mTerminated is checked before mIsEndOfStream is marked, so a buffer already
            // submitted or canceled is rejected rather than re-marked.
            if (buffer.mTerminated.get()) {
                throw IllegalStateException("The buffer is submitted or canceled.")
            }
            buffer.mIsEndOfStream = true
            buffer.submit()
            // Wrapping with nonCancellationPropagating means cancelling the future the callback is
            // attached to does not cancel the buffer's own termination future.
            Futures.addCallback(
                Futures.nonCancellationPropagating(buffer.mTerminationFuture),
                DispatchCallback(this@StateHolder, 3),
                mEncoderExecutor
            )
        }
    }

    override fun skip(count: Long) = let{
        val b: ByteBuffer = (wrapped as ByteBuffer)
        // Skips at most the remaining bytes and returns the number skipped: 10 remaining with
        // count 25 moves the position by 10 and returns 10; taking the minimum first keeps the
        // value within Int range before toInt.
        Math.min(b.remaining().toLong(), count).toInt().apply {
            b.position(b.position() + this)
        }.toLong()
    }

    fun setTarget(
        onBlockStartVisibilityChanged:l_2
    ) {
        (wrapped as androidx.compose.foundation.text.input.internal.f_2)
            .apply {
            // Callbacks in d are dispatched only after b is assigned, and the list is cleared only
            // after every dispatch returns, so an exception from one leaves all of them queued.
            this.b = onBlockStartVisibilityChanged
            (d as LinkedList<*>).forEach {
                (it as PendingCallback).dispatch()
            }
            (d as LinkedList<*>).clear()
            c = null
        }
    }

    override fun get(index: Int): FloatAnimationSpec {
        // The index is ignored; every index gets the same wrapped spec.
        return wrapped as FloatAnimationSpec
    }

    fun inset(x:Float, y:Float, right:Float, bottom:Float) {
        (wrapped as DrawContext).run s@{
            val r = canvas
            // Width is read from the high 32 bits of the packed size and height from the low 32;
            // for a 100 by 80 size with insets 10, 5, 20 and 15 the new size is 70 by 60 and the
            // origin moves by (10, 5).
            val dw = Float.fromBits((size.packedValue shr 32).toInt()) -
                (right + x)
            val dh = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) -
                (bottom + y)
            // The new width and height are packed in the same layout they were read from.
            val size = (dh.toRawBits().toLong() and 0xffffffffL) or (dw.toRawBits().toLong() shl 32)
            // Insets larger than the size give a negative dimension and throw before size or
            // canvas change; a NaN dimension also fails the comparison and throws.
            if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f &&
                    Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
                throwIllegalArgumentException("Width and height must be greater than or equal to zero")
            }
            this.size = Size(size)
            r.translate(x, y)
        }
    }

    fun checkItemAt(index: Int) {
        // Negative indices and indices at or past items.size return without throwing.
        if (index >= 0) {
            val items = wrapped as MutableIntervalList<*>
            if (index < items.size) {
                items.get(index).value
                // Items in range are never of the expected type.
                throw ClassCastException()
            }
        }
    }

    fun createLoadedState(): State<Boolean> {
        // EmojiCompat.get throws if EmojiCompat has not been initialized; load state 1 returns a
        // constant true state, any other value a false state that the registered init callback,
        // built with that state and this holder, can update later.
        val loader = EmojiCompat.get()
        if (loader.getLoadState() == 1) {
            return ImmutableBool(true)
        }
        val state: MutableState<Boolean> = mutableStateOf(false)
        loader.registerInitCallback(androidx.compose.ui.text.platform.f_2(state, this))
        return state
    }

    fun onPairingError(message:String) {
        (wrapped as ScanningActivity).apply{
            // message is ignored and a fixed text is shown; showing a Toast and notifying the
            // adapter belong on the main thread.
            Toast.makeText(this, "Error while pairing", Toast.LENGTH_SHORT).show()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * rootView must be non-null and have public methods with these exact parameter types; the
     * remove method is looked up only after the listener is added, so a missing remove method
     * throws NoSuchMethodException with the listener still registered.
     */
    fun subscribeToLayoutInfo(
        rootView: Any?,
        serviceInfo: KClass<Any>,
        runner: Activity,
        observer: (Any) -> Unit
    ): androidx.window.core.e_2 {
        // Create a consumer with the callback implementation
        val permissionConsumerInterface = consumerClass()

        // The proxy implements Consumer as defined by the wrapped loader and hands its calls to a
        // ConsumerHandler built from serviceInfo and observer; the same proxy instance is later
        // passed to the returned object with the remove method.
        val proxyConsumer =
            Proxy.newProxyInstance(wrapped as ClassLoader,
                arrayOf<Class<*>>(permissionConsumerInterface),
                ConsumerAdapter.ConsumerHandler(serviceInfo, observer)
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

        return androidx.window.core.e_2(removeMethod, rootView, proxyConsumer)
    }

    override fun position(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int
    ): Int {
        // Only itemIndex, itemCount and the wrapped page size's strategy affect the result; layout
        // size, item size and both paddings are ignored.
        return getSnapPositionOffset(
            (wrapped as CarouselPageSize).strategy,
            itemIndex,
            itemCount
        )
    }

    fun applyPendingValue() {
        val owner = wrapped as ImageCapture
        // The pending value is read and cleared under the lock of mLockedFlashMode.
        // trySetFlashModeToCameraControl runs only when it differs from flashMode.
        synchronized(owner.mLockedFlashMode) {
            // getAndSet(null) clears the pending value, so a second call finds nothing pending and
            // does nothing.
            val pending = owner.mLockedFlashMode.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != owner.flashMode) {
                    owner.trySetFlashModeToCameraControl()
                }
                return
            }
        }
    }

    fun rotateAround(degrees: Float, pivot: Long) {
        // The pivot packs x in its high 32 bits and y in the low 32 as float bits; translating to
        // the pivot, rotating and translating back turns about that point instead of the origin,
        // and the three steps must stay in this order.
        val canvas = (wrapped as DrawContext).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun scaleAround(scaleX: Float, pivot: Long, scaleY: Float) {
        // The pivot sits between scaleX and scaleY in the argument order; with pivot (50, 50) and
        // scale 2 the pivot stays fixed while a point at (60, 50) draws at (70, 50).
        val canvas = (wrapped as DrawContext).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translate(dx: Float, dy: Float) {
        (wrapped as DrawContext).canvas.translate(dx, dy)
    }

    companion object {
        /**
         * Volatile makes a holder stored by one thread visible to reads on others, but gives no
         * atomic check-then-set.
         */
        @Volatile
        @JvmField
        var instance: StateHolder? = null
    }
}
