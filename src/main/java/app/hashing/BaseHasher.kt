/*
 * Collects unrelated static helpers in BaseHasher's companion: Material elevation syncing, Flutter
 * channel registration for device orientation, boolean and hex encoding, next-run times for
 * scheduled work, camera callback merging, Maps SDK setup, Rx terminal-event helpers and theme
 * attribute lookup. The only companion state the helpers read or write is initialized, which
 * initialize sets once its delegates are installed and checks to return early on later calls. The
 * Rx helpers coordinate through a caller-owned wip counter and AtomicThrowable, which must be the
 * same objects across drainOnNext and both terminate helpers for one subscriber. On the instance
 * side, character input is encoded with a charset into bytes, and all byte input goes through
 * hashBytesFully.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashing

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.os.RemoteException
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.camera.camera2.internal.CameraDeviceStateCallbacks
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.view.ViewCompat
import androidx.compose.ui.text.AnnotatedString
import androidx.credentials.r_2
import android.app.Activity
import androidx.work.BackoffPolicy
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzh
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.common.hash.l_2
import com.google.common.hash.z_2
import io.reactivex.internal.util.AtomicThrowable
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.v_2
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import com.google.android.gms.maps.CameraUpdateFactory
import kotlin.sequences.SequenceBuilderIterator
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zze
import io.reactivex.plugins.RxJavaPlugins
import androidx.appcompat.widget.AppCompatDrawableManager
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.share.DatabaseHelper
import org.reactivestreams.Subscriber
import com.google.android.material.shape.MaterialShapeDrawable
import charrange.PrimarySerializer
import charrange.SecondarySerializer
import unnamed.DefaultMessageCodec
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Instances encode text with a charset and funnel every byte input through hashBytesFully;
 * subclasses supply dispatchCallbacks and putChar.
 */
abstract class BaseHasher : l_2 {

    companion object {
        /**
         * Only initialize sets this, and only after both delegates are installed; once it is true,
         * initialize returns at once.
         */
        @JvmField
        var initialized = false

        @JvmField
        var appContext: Context? = null

        @JvmField
        var fragmentManager: Activity? = null

        @JvmField
        var dispatcher: DatabaseHelper? = null

        /**
         * Adds up the elevations of every View ancestor of bottomSheet and stores the total as the
         * drawable's parent elevation. Nothing happens unless the overlay provider exists and has
         * theme elevation overlay enabled. For example, parents with elevations 2 and 4 store 6.0.
         */
        @JvmStatic
        fun updateElevationOffset(bottomSheet: View, authUser: MaterialShapeDrawable) {
            val shapeAppearanceModel = authUser.drawableState.elevationOverlayProvider
            if (shapeAppearanceModel != null && shapeAppearanceModel.isThemeElevationOverlayEnabled) {
                var sum = 0.0f
                var ancestor: ViewParent? = bottomSheet.getParent()
                // The walk ends at the first parent that is not a View, such as the view root, so
                // only real views add to the sum.
                while (ancestor is View) {
                    val view = ancestor as View
                    val animatorMap: WeakHashMap<*, *> = ViewCompat.sViewPropertyAnimatorMap
                    sum += ViewCompat.getElevation(view)
                    ancestor = ancestor.getParent()
                }
                val materialShapeDrawable = authUser.drawableState
                // Comparing first means updateZ runs only when the total actually changed.
                if (materialShapeDrawable.parentAbsoluteElevation != sum) {
                    materialShapeDrawable.parentAbsoluteElevation = sum
                    authUser.updateZ()
                }
            }
        }

        /**
         * Registers five channels, one per DeviceOrientationManager call name, all sharing one
         * codec. With a non-null api, the only argument that differs between the q0_2 handlers is
         * the integer 0 to 4, given in registration order.
         */
        @JvmStatic
        fun setUpDeviceOrientationChannels(
            binaryMessenger: BinaryMessenger,
            deviceOrientationManagerHostApi: io.flutter.plugins.camerax.d_2?
        ) {
            // Without an api a DefaultMessageCodec(2) codec is used, and every channel gets a null
            // handler.
            val messageCodec = if (deviceOrientationManagerHostApi != null) deviceOrientationManagerHostApi.a_3.a() else DefaultMessageCodec(2)

            run {
                val pigeonVar_channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.pigeon_defaultConstructor",
                        messageCodec,
                        null
                    )
                if (deviceOrientationManagerHostApi != null) {
                    pigeonVar_channel.setMessageHandler(io.flutter.plugins.camerax.q0_2(deviceOrientationManagerHostApi, 0))
                } else {
                    pigeonVar_channel.setMessageHandler(null)
                }
            }


            run {
                val pigeonVar_channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.startListeningForDeviceOrientationChange",
                        messageCodec,
                        null
                    )
                if (deviceOrientationManagerHostApi != null) {
                    pigeonVar_channel.setMessageHandler(io.flutter.plugins.camerax.q0_2(deviceOrientationManagerHostApi, 1))
                } else {
                    pigeonVar_channel.setMessageHandler(null)
                }
            }


            run {
                val pigeonVar_channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.stopListeningForDeviceOrientationChange",
                        messageCodec,
                        null
                    )
                if (deviceOrientationManagerHostApi != null) {
                    pigeonVar_channel.setMessageHandler(io.flutter.plugins.camerax.q0_2(deviceOrientationManagerHostApi, 2))
                } else {
                    pigeonVar_channel.setMessageHandler(null)
                }
            }


            run {
                val pigeonVar_channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getDefaultDisplayRotation",
                        messageCodec,
                        null
                    )
                if (deviceOrientationManagerHostApi != null) {
                    pigeonVar_channel.setMessageHandler(io.flutter.plugins.camerax.q0_2(deviceOrientationManagerHostApi, 3))
                } else {
                    pigeonVar_channel.setMessageHandler(null)
                }
            }


            run {
                val pigeonVar_channel =
                    BasicMessageChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getUiOrientation",
                        messageCodec,
                        null
                    )
                if (deviceOrientationManagerHostApi != null) {
                    pigeonVar_channel.setMessageHandler(io.flutter.plugins.camerax.q0_2(deviceOrientationManagerHostApi, 4))
                } else {
                    pigeonVar_channel.setMessageHandler(null)
                }
            }
        }

        /**
         * Returns rotation + 1 when rotation is 0, 1 or 2, and 1 for any other input. For example,
         * 2 gives 3 and 5 gives 1.
         */
        @JvmStatic
        fun toRotationValue(rotation: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (element in values) {
                if (element == 0) throw NullPointerException()
                if (element - 1 == rotation) return element
            }
            return 1
        }


        /**
         * Maps 0 to false and 1 to true; every other byte, including the -1 that unboxBoolean
         * writes for null, becomes null.
         */
        @JvmStatic
        fun boxBoolean(value: Byte): Boolean? {
            return if (value.toInt() == 0) false else if (value.toInt() == 1) true else null
        }

        /**
         * Encodes null as -1, false as 0 and true as 1, so a round trip through boxBoolean
         * restores the original value.
         */
        @JvmStatic
        fun unboxBoolean(value: Boolean?): Byte {
            if (value == null) {
                return -1
            }
            return if (value == false) 0 else 1
        }

        /**
         * With no spans, a non-collapsed defaultRange yields a single underlined range from start
         * to end, so TextRange(2, 5) gives one range covering 2 to 5. A null or collapsed range
         * yields an empty list. When spans exist, defaultRange is ignored.
         */
        @JvmStatic
        fun getTextSpans(
            defaultRange: TextRange?,
            spans: MutableVector<*>?
        ): List<*> {
            if (spans == null || spans.size == 0) {
                return if (defaultRange != null && !defaultRange.collapsed) {
                    // Every style field except the decoration is unspecified or null, so this span
                    // adds only an underline.
                    r_2.q(
                        AnnotatedString.Range(
                            SpanStyle(
                                Color.Unspecified,
                                TextUnit.Unspecified,
                                null,
                                null,
                                null,
                                null,
                                null,
                                TextUnit.Unspecified,
                                null,
                                null,
                                null,
                                Color.Unspecified,
                                TextDecoration.Underline,
                                null
                            ),
                            defaultRange.start,
                            defaultRange.end
                        )
                    )
                } else {
                    emptyList<Any?>()
                }
            }

            // toList makes a new list, so later changes to the vector do not show up in the
            // result.
            return spans.asMutableList().toList()
        }

        /**
         * Checks five cases in order: an override for periodic work, backoff after a requested
         * reschedule, the next periodic slot, Long.MAX_VALUE when lastEnqueueTime is -1, and
         * otherwise lastEnqueueTime plus intervalDuration.
         */
        @JvmStatic
        fun calculateNextRunTime(
            scheduleRequested: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelayDuration: Long,
            lastEnqueueTime: Long,
            stopReason: Int,
            isPeriodic: Boolean,
            intervalDuration: Long,
            flexDuration: Long,
            intervalDurationAboveFirstRun: Long,
            nextScheduleOverrideMillis: Long,
        ): Long {
            // The override applies only to periodic work. With a nonzero stopReason it is raised
            // to at least lastEnqueueTime + 900000, so an override of 100 with lastEnqueueTime
            // 1000 returns 901000.
            return if (nextScheduleOverrideMillis != Long.MAX_VALUE && isPeriodic) {
                if (stopReason != 0) {
                    val initialDelay = 900000L + lastEnqueueTime
                    if (nextScheduleOverrideMillis < initialDelay) initialDelay else nextScheduleOverrideMillis
                } else {
                    nextScheduleOverrideMillis
                }
            } else if (scheduleRequested) {
                // Linear backoff multiplies the delay by the attempt count. The other policy
                // doubles it per attempt through scalb, as delay times 2^(runAttemptCount-1). For
                // a delay of 30000 at attempt 3, linear gives 90000 and the other gives 120000.
                var out = if ((backoffPolicy == BackoffPolicy.LINEAR)) backoffDelayDuration * runAttemptCount else Math.scalb(
                    backoffDelayDuration.toFloat(), runAttemptCount - 1
                ).toLong()
                // The backoff is capped at 18000000 before it is added to lastEnqueueTime.
                if (out > 18000000L) out = 18000000L
                lastEnqueueTime + out
            } else if (isPeriodic) {
                // With stopReason 0 the slot uses intervalDuration; otherwise it uses
                // intervalDurationAboveFirstRun.
                val a10 =
                    if (stopReason == 0) lastEnqueueTime + intervalDuration else lastEnqueueTime + intervalDurationAboveFirstRun
                // When stopReason is 0 and flex differs from intervalDurationAboveFirstRun, the
                // run moves later by interval minus flex. For example, enqueue 0, both intervals
                // 1000 and flex 300 give 1000 + 700 = 1700.
                if ((flexDuration == intervalDurationAboveFirstRun) || stopReason != 0) a10 else a10 + intervalDurationAboveFirstRun - flexDuration
            } else if (lastEnqueueTime == -1L) {
                Long.MAX_VALUE
            } else {
                lastEnqueueTime + intervalDuration
            }
        }

        /**
         * An empty list gives a no-op callback, and one callback is returned as is without
         * wrapping. Two or more are wrapped in a ComboDeviceStateCallback over the list.
         */
        @JvmStatic
        fun combineStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback {
            return if (callbacks.isEmpty()) CameraDeviceStateCallbacks.NoOpDeviceStateCallback() else if (callbacks.size == 1) callbacks[0] else CameraDeviceStateCallbacks.ComboDeviceStateCallback(
                callbacks
            )
        }

        /**
         * Environment 1 selects SecondarySerializer; 0 and every other value fall back to
         * PrimarySerializer. Both are built with 17.
         */
        @JvmStatic
        fun createSerializer(environment: Int): v_2 {
            return when (environment) {
                0 -> PrimarySerializer(17)
                1 -> SecondarySerializer(17)
                else -> PrimarySerializer(17)
            }
        }

        /**
         * Decodes two hex digits per byte, high digit first, and Character.digit accepts either
         * letter case. An odd length or any non-hex character throws IllegalArgumentException; for
         * example, "0aFF" gives the bytes 10 and -1.
         */
        @JvmStatic
        fun hexToBytes(string: String): ByteArray {
            require(!(string.length % 2 != 0)) { "Expected a string of even length" }
            val bytes = ByteArray(string.length / 2)
            // An empty string gives an empty array, because the range 0..-1 has no elements.
            for (group in 0..bytes.size - 1) {
                val high = Character.digit(string[group * 2], 16)
                val low = Character.digit(string[(group * 2) + 1], 16)
                require(!(high == -1 || low == -1)) { "input is not hexadecimal" }
                // Values from 128 to 255 wrap to negative bytes through toByte.
                bytes[group] = (high * 16 + low).toByte()
            }
            return bytes
        }

        /**
         * Writes two lowercase characters per byte, high nibble first. Masking with 15 after the
         * shift drops the sign extension of negative bytes, so -1 becomes "ff".
         */
        @JvmStatic
        fun bytesToHex(array: ByteArray): String {
            val sb = StringBuilder(array.size * 2)
            for (b in array) {
                sb.append("0123456789abcdef"[(b.toInt() shr 4) and 15])
                sb.append("0123456789abcdef"[b.toInt() and 15])
            }
            return sb.toString()
        }

        @JvmStatic
        fun getDrawableResource(context: Context, ref: Int): Drawable? {
            return AppCompatDrawableManager.get().getDrawable(context, ref)
        }

        /**
         * The completer, its cancellation future and the returned SafeFuture are all wired
         * together before the resolver receives the completer. The tag starts as the resolver's
         * class and is replaced by any non-null value that attachCompleter returns.
         */
        @JvmStatic
        fun toFuture(resolver: CallbackToFutureAdapter.Resolver<Any?>): com.google.common.util.concurrent.ListenableFuture<Any?> {
            val completer = CallbackToFutureAdapter.Completer<Any?>()
            completer.cancellationFuture = ResolvableFuture.create()
            val internalFuture = CallbackToFutureAdapter.SafeFuture(completer)
            completer.future = internalFuture
            completer.tag = resolver.javaClass
            try {
                val copy: Any? = resolver.attachCompleter(completer)
                if (copy != null)
                    completer.tag = copy
            } catch (e: Exception) {
                // An exception from attachCompleter fails the returned future rather than
                // propagating to the caller.
                internalFuture.delegate.setException(e)
            }

            return internalFuture
        }

        /**
         * Synchronized on the companion, so concurrent callers run one at a time and only the
         * first successful call installs the delegates. If Play services are unavailable, it
         * returns quietly with initialized still false, so a later call tries again.
         */
        @JvmStatic
        @Synchronized
        fun initialize(context: Context) {
            Preconditions.checkNotNull(context, "Context is null")
            if (initialized) {
                return
            }
            val f: zze
            try {
                f = zzcc.zza(context, null) as zze
            } catch (e: GooglePlayServicesNotAvailableException) {
                return
            }
            try {
                val factoryDelegate = f.zze()
                Preconditions.checkNotNull(factoryDelegate)
                CameraUpdateFactory.zza(factoryDelegate)
                val parcelZzd = f.zzJ(5, f.zza())
                val iBaseMapCreator: zzi = zzh.zzb(parcelZzd.readStrongBinder())
                // The parcel is recycled only after its binder has been read out.
                parcelZzd.recycle()
                // A delegate already in BitmapDescriptorFactory is kept, not replaced.
                if (BitmapDescriptorFactory.zza == null) {
                    Preconditions.checkNotNull(iBaseMapCreator, "delegate must not be null")
                    BitmapDescriptorFactory.zza(iBaseMapCreator)
                }
                // This is set last, so any exception above leaves initialized false.
                initialized = true
            } catch (e: RemoteException) {
                // A RemoteException is rethrown unchecked as RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
        }

        /**
         * Creates the coroutine without starting it, so block does not run until the iterator is
         * first advanced. The iterator serves both as the block's scope and as its completion.
         */
        @JvmStatic
        fun buildSequence(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            val iterator = SequenceBuilderIterator<Any?>()
            iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
            return iterator
        }

        /**
         * Only the caller that moves wip away from 0 signals the end. If an error was recorded,
         * onError is sent instead of onComplete. A nonzero wip means drainOnNext is inside onNext
         * and will emit the terminal signal itself when it decrements.
         */
        @JvmStatic
        fun tryTerminateOnComplete(
            subscriber: Subscriber<*>,
            wip: AtomicInteger,
            errors: AtomicThrowable
        ) {
            if (wip.getAndIncrement() == 0) {
                val ex = errors.terminate()
                if (ex != null) {
                    subscriber.onError(ex)
                } else {
                    subscriber.onComplete()
                }
            }
        }

        /**
         * addThrowable fails once errors has been terminated. Such late errors go to
         * RxJavaPlugins.onError, so the subscriber gets at most one terminal signal.
         */
        @JvmStatic
        fun tryTerminateOnError(
            subscriber: Subscriber<*>,
            exception: Throwable,
            wip: AtomicInteger,
            errors: AtomicThrowable
        ) {
            if (errors.addThrowable(exception)) {
                if (wip.getAndIncrement() == 0) {
                    subscriber.onError(errors.terminate())
                }
            } else {
                RxJavaPlugins.onError(exception)
            }
        }

        @JvmStatic
        fun <T> drainOnNext(
            subscriber: Subscriber<in T>,
            value: T,
            wip: AtomicInteger,
            errors: AtomicThrowable
        ) {
            // A value that arrives while wip is nonzero is dropped, not queued. The plain get
            // check avoids a compareAndSet when busy.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                subscriber.onNext(value)
                // A nonzero result means a terminate helper ran during onNext, so its terminal
                // signal is delivered here once onNext returns.
                if (wip.decrementAndGet() != 0) {
                    val ex = errors.terminate()
                    if (ex != null) {
                        subscriber.onError(ex)
                    } else {
                        subscriber.onComplete()
                    }
                }
            }
        }


        /**
         * Resolves with references followed and returns null when the theme does not define the
         * attribute.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attribute: Int): TypedValue? {
            val a02 = TypedValue()
            val resolved =
                context.theme.resolveAttribute(attribute, a02, true)
            return if (resolved) a02 else null
        }

        /**
         * Falls back to defaultValue when the attribute is missing or is not a boolean.
         */
        @JvmStatic
        fun resolveThemeBoolean(
            context: Context,
            attribute: Int,
            defaultValue: Boolean
        ): Boolean {
            val a02 = resolveThemeAttribute(context, attribute)
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            return if (a02 != null && a02.type == 18) a02.data != 0 else defaultValue
        }

        /**
         * Throws IllegalArgumentException naming styleName and the attribute's resource name when
         * the theme leaves the attribute unresolved.
         */
        @JvmStatic
        fun requireThemeAttribute(
            context: Context,
            styleName: String,
            attributeResId: Int
        ): TypedValue {
            val v = resolveThemeAttribute(context, attributeResId)
            if (v == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        styleName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
            }
            return v
        }
    }

    /**
     * c and h both end in hashBytesFully, while e only forwards to h.
     */
    override fun c(input: ByteArray): z_2 {
        return hashBytesFully(input)
    }

    override fun e(input: CharSequence, charset: Charset): l_2 {
        return h(input, charset)
    }

    override fun h(input: CharSequence, charset: Charset): l_2 {
        // The text is encoded with charset first, so the same text under different charsets gives
        // different byte input.
        return hashBytesFully(input.toString().toByteArray(charset))
    }

    /**
     * The whole array is passed to d along with 0 and input.size.
     */
    fun hashBytesFully(input: ByteArray): l_2 {
        return d(0, input, input.size)
    }

    abstract fun dispatchCallbacks(callbacks: ArrayList<*>)

    abstract fun putChar(c: Char): l_2

}
