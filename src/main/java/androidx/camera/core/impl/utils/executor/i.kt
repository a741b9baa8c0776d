/*
 * Gathers unrelated helpers in the companion of abstract class i, plus one instance method that
 * builds a Firebase Auth reCAPTCHA token task chain. The helpers cover TextView baseline,
 * line-height and text-metrics setup, Flutter message-channel registration for camera resolution
 * strategies and WebView scrolling, CameraX surface size classification, hex, BCD and GBK byte
 * conversions, multi-word modular inversion, a WorkManager content-URI trigger limit check, and
 * exception builders. Calls between members form small groups: decodeHexSubstring and toBcdBytes
 * go through decodeHex and safeSubstring, bytesToHex through encodeHex, padToTwelveBytes through
 * toGbkBytes, transformSurfaceConfig through createSurfaceConfig, and modInverse through
 * reduceEvenFactors. Several helpers print a stack trace and return a default instead of throwing.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package androidx.camera.core.impl.utils.executor

import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Size
import android.view.ActionMode
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import java.util.concurrent.Executor

import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigSource
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.SurfaceSizeDefinition
import androidx.camera.core.internal.utils.SizeUtil
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.appcompat.widget.AppCompatTextView
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkContinuationImpl
import androidx.work.WorkRequest

import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.RecaptchaSession
import com.google.firebase.auth.internal.RecaptchaFallbackContinuation
import com.google.firebase.auth.internal.RecaptchaRetryContinuation

import actionmode.ActionModeCallbackWrapper
import app.auth.internal.ResultCallback2
import handlers.ActionHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugins.camerax.ResolutionStrategyHandler
import kotlinx.coroutines.Deferred
import org.mockito.internal.util.StringUtil
import org.mockito.listeners.InvocationListener
import org.mockito.exceptions.base.MockitoException
import org.bouncycastle.math.raw.Nat
import unnamed.DefaultMessageCodec
import unnamed.StringJoins
import webview.WebViewApi
import webview.WebViewFlutterApi

import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException

/**
 * Subclasses implement the four abstract members. Of these, getTokenWithRecaptcha calls only
 * createTask, and every other member here lives in the companion and needs no instance.
 */
abstract class i : ActionHandler {

    /**
     * Returns a task chain for a token obtained with reCAPTCHA. When the auth object has a
     * recaptcha session whose provider data passes zzc("EMAIL_PASSWORD_PROVIDER"), the session's
     * getToken task runs through the converter and then a RecaptchaRetryContinuation. In every
     * other case, including no session, the chain starts from createTask(null) and continues with
     * a RecaptchaFallbackContinuation. Both paths share the same converter instance.
     */
    fun getTokenWithRecaptcha(
        firebaseAuth: FirebaseAuth,
        str: String,
        recaptchaAction: RecaptchaAction
    ): Task<*> {
        val tokenWithRecaptchaConverter = ResultCallback2(4)
        // The converter's owner is set before either chain is built, so it is ready whenever a
        // continuation reaches it.
        tokenWithRecaptchaConverter.owner = this
        val currentSession: RecaptchaSession? = firebaseAuth.recaptchaSession
        if (currentSession != null) {
            // The provider data is read while holding currentSession.lock.
            val supportsEmailPassword = synchronized(currentSession.lock) {
                // A null provider data counts as failing the check, which sends the call down the
                // fallback path; only the boolean result leaves the locked block.
                val providerData = currentSession.providerData as zzahk?
                providerData != null && providerData.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (supportsEmailPassword) {
                val task = currentSession.getToken(str, false, recaptchaAction)
                val continuation = RecaptchaRetryContinuation(str, currentSession, recaptchaAction, tokenWithRecaptchaConverter)
                // The converter is attached first and RecaptchaRetryContinuation second, so the
                // retry step sees the converter's output; it also receives str, the session, the
                // action and the converter itself.
                return task.continueWithTask(tokenWithRecaptchaConverter).continueWithTask(continuation)
            }
        }
        // Reached with no session or when the provider check fails; the cast to Task<Any?> lets
        // continueWithTask accept the fallback continuation.
        val task = createTask(null) as Task<Any?>
        val fallback = RecaptchaFallbackContinuation()
        // All four fields are set before continueWithTask, because a task that has already
        // completed may run the continuation as soon as it is attached.
        fallback.b = recaptchaAction
        fallback.c = firebaseAuth
        fallback.a = str
        fallback.d = tokenWithRecaptchaConverter
        return task.continueWithTask(fallback)
    }

    /**
     * Supplies the first task of the fallback chain; getTokenWithRecaptcha always passes null.
     */
    abstract fun createTask(input: String?): Task<*>
    abstract fun matchesModifier(local: androidx.compose.ui.modifier.ModifierLocal<*>): Boolean
    abstract fun resolveModifier(local: androidx.compose.ui.modifier.ModifierLocal<*>): Any?
    abstract fun isIgnoredFrame(element: StackTraceElement): Boolean

    companion object {
        @JvmField
        @Volatile
        var instance: Executor? = null

        @JvmStatic
        fun walkParentsForHint(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Walks up the view hierarchy without taking anything from it.
                var parent: ViewParent? = view.parent
                // The loop stops at the first ancestor that is not a View, such as the view root,
                // or at null; each step only reassigns parent.
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Sets the distance from the view's top to its first baseline. From API 28 the platform
         * setter does it. Below that, the top padding becomes height plus the negative font top or
         * ascent, e.g. top -20 and height 30 give a top padding of 10. When height does not exceed
         * the font's own extent, padding is left as is, so the distance cannot be reduced this
         * way.
         */
        @JvmStatic
        fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
            // A negative height makes Preconditions throw IllegalArgumentException before anything
            // changes.
            Preconditions.checkArgumentNonnegative(height)
            if (Build.VERSION.SDK_INT >= 28) {
                view.setFirstBaselineToTopHeight(height)
                return
            }
            val fontMetricsInt = view.paint.fontMetricsInt
            val top: Int
            if (view.includeFontPadding) {
                top = fontMetricsInt.top
            } else {
                top = fontMetricsInt.ascent
            }
            if (height > Math.abs(top)) {
                view.setPadding(view.paddingLeft, height + top, view.paddingRight, view.paddingBottom)
            }
        }

        /**
         * Mirrors the top variant for the last baseline, with no API branch. The bottom padding
         * becomes height minus the font bottom or descent, e.g. descent 8 and height 20 give a
         * bottom padding of 12. Heights not above that metric leave padding untouched.
         */
        @JvmStatic
        fun setLastBaselineToBottomHeight(view: TextView, height: Int) {
            Preconditions.checkArgumentNonnegative(height)
            val fontMetricsInt = view.paint.fontMetricsInt
            val bottom: Int
            if (view.includeFontPadding) {
                bottom = fontMetricsInt.bottom
            } else {
                bottom = fontMetricsInt.descent
            }
            if (height > Math.abs(bottom)) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height - bottom)
            }
        }

        /**
         * getFontMetricsInt(null) returns the font's natural line spacing, and the difference is
         * added as extra spacing with multiplier 1. For example, spacing 19 and lineHeight 24 add
         * 5. A smaller lineHeight adds a negative amount, and an equal one leaves the current
         * spacing in place.
         */
        @JvmStatic
        fun setLineHeight(view: TextView, lineHeight: Int) {
            Preconditions.checkArgumentNonnegative(lineHeight)
            val fontMetricsInt = view.paint.getFontMetricsInt(null)
            if (lineHeight != fontMetricsInt) {
                view.setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1.0f)
            }
        }

        /**
         * Registers one handler per ResolutionStrategy channel on binaryMessenger, or clears all
         * four when resolutionStrategy is null. The channel names must match those the Dart side
         * sends on, and each channel gets its own ResolutionStrategyHandler index from 0 to 3.
         */
        @JvmStatic
        fun setUpResolutionStrategy(
            binaryMessenger: BinaryMessenger,
            resolutionStrategy: io.flutter.plugins.camerax.h?
        ) {
            // Every channel uses one codec: the strategy's own when it is present, otherwise a new
            // DefaultMessageCodec.
            val codec = if (resolutionStrategy != null) resolutionStrategy.a.a() else DefaultMessageCodec(2)
            val messageChannel = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_defaultConstructor",
                codec,
                null
            )
            if (resolutionStrategy != null) {
                messageChannel.setMessageHandler(ResolutionStrategyHandler(resolutionStrategy, 0))
            } else {
                // Setting a null handler unregisters any handler earlier bound to this channel
                // name, so a later call with null undoes a previous setup.
                messageChannel.setMessageHandler(null)
            }
            val messageChannel2 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.highestAvailableStrategy",
                codec,
                null
            )
            if (resolutionStrategy != null) {
                messageChannel2.setMessageHandler(ResolutionStrategyHandler(resolutionStrategy, 1))
            } else {
                messageChannel2.setMessageHandler(null)
            }
            val messageChannel3 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getBoundSize",
                codec,
                null
            )
            if (resolutionStrategy != null) {
                messageChannel3.setMessageHandler(ResolutionStrategyHandler(resolutionStrategy, 2))
            } else {
                messageChannel3.setMessageHandler(null)
            }
            val messageChannel4 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.getFallbackRule",
                codec,
                null
            )
            if (resolutionStrategy != null) {
                messageChannel4.setMessageHandler(ResolutionStrategyHandler(resolutionStrategy, 3))
                // The early return skips the final null reset, which only runs when no strategy
                // was given.
                return
            }
            messageChannel4.setMessageHandler(null)
        }

        /**
         * Follows the same pattern for six WebView scroll channels. With a webViewApi, each
         * channel gets a WebViewApi handler indexed 0 to 5 in declaration order; with null, every
         * channel's handler is cleared.
         */
        @JvmStatic
        fun setUpWebViewScrollApi(binaryMessenger: BinaryMessenger, webViewApi: WebViewFlutterApi?) {
            val registrar = webViewApi?.databaseHelper
            // The codec comes from webViewApi's databaseHelper when both exist; otherwise one
            // DefaultMessageCodec serves all six channels.
            val codec = if (registrar != null) registrar.codec() else DefaultMessageCodec(4)
            val messageChannel = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.scrollTo",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel.setMessageHandler(WebViewApi(webViewApi, 0))
            } else {
                messageChannel.setMessageHandler(null)
            }
            val messageChannel2 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.scrollBy",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel2.setMessageHandler(WebViewApi(webViewApi, 1))
            } else {
                messageChannel2.setMessageHandler(null)
            }
            val messageChannel3 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.getScrollPosition",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel3.setMessageHandler(WebViewApi(webViewApi, 2))
            } else {
                messageChannel3.setMessageHandler(null)
            }
            val messageChannel4 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.setVerticalScrollBarEnabled",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel4.setMessageHandler(WebViewApi(webViewApi, 3))
            } else {
                messageChannel4.setMessageHandler(null)
            }
            val messageChannel5 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.setHorizontalScrollBarEnabled",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel5.setMessageHandler(WebViewApi(webViewApi, 4))
            } else {
                messageChannel5.setMessageHandler(null)
            }
            val messageChannel6 = BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.View.setOverScrollMode",
                codec,
                null
            )
            if (webViewApi != null) {
                messageChannel6.setMessageHandler(WebViewApi(webViewApi, 5))
                return
            }
            messageChannel6.setMessageHandler(null)
        }

        // Builds a hex dump of the first bytes; the result is not used further.
        @JvmStatic
        @JvmName("G")
        fun dumpHex(length: Int, label: String, bytes: ByteArray) {
            var dump = StringJoins.concat(label, " ")
            // length must not exceed bytes.size, or the loop reads past the array and throws.
            for (index in 0 until length) {
                var value = bytes[index].toInt()
                // Bytes are signed, so negatives are shifted into 0..255, e.g. -1 becomes 255 and
                // prints as FF.
                if (value < 0) {
                    value += 256
                }
                var hex = Integer.toHexString(value).uppercase()
                // Values below 16 give one hex digit and get a leading zero, e.g. 10 gives "0A",
                // so each byte takes two characters.
                if (value < 16) {
                    hex = StringJoins.join("0", hex)
                }
                dump = StringJoins.concat(dump, hex)
            }
        }

        /**
         * Maps an output format and size to a SurfaceConfig whose size class depends on
         * cameraMode, configSource and area. The type comes from the format, the size class from
         * the first matching rule, and the stream use case passes through unchanged. Sizes that
         * match no rule keep NOT_SUPPORT.
         */
        @JvmStatic
        fun transformSurfaceConfig(
            imageFormat: Int,
            size: Size,
            surfaceSizeDefinition: SurfaceSizeDefinition,
            cameraMode: Int,
            configSource: ConfigSource,
            streamUseCase: StreamUseCase
        ): SurfaceConfig {
            val maximumSizes = surfaceSizeDefinition.maximumSizeMap
            // Formats without a known type fall back to PRIV.
            var configType = SurfaceConfig.getConfigType(imageFormat) as ConfigType?
            if (configType == null) {
                configType = ConfigType.PRIV
            }
            var configSize = ConfigSize.NOT_SUPPORT
            val referenceSize = SizeUtil.RESOLUTION_ZERO
            val width = size.width
            // Area is the comparison key, so a 1080x1920 portrait size ranks the same as
            // 1920x1080.
            val area = size.height * width
            if (cameraMode == 1) {
                // In cameraMode 1 only the format's 720p and 1440p bounds are checked, in that
                // order, and larger sizes stay NOT_SUPPORT. The format must be in the 720p map,
                // and also in the 1440p map when the first check fails, or the cast to Size fails.
                if (area <= SizeUtil.getArea(surfaceSizeDefinition.s720pSizeMap.get(imageFormat) as Size)) {
                    configSize = ConfigSize.S720P_16_9
                } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.s1440pSizeMap.get(imageFormat) as Size)) {
                    configSize = ConfigSize.S1440P_4_3
                }
            } else if (configSource == ConfigSource.FEATURE_COMBINATION_TABLE) {
                // From a feature combination table only exact sizes count. The first ConfigSize in
                // declaration order whose relatedFixedSize equals size wins. MAXIMUM is the
                // fallback only when size equals the format's maximum size.
                val maximumSize = maximumSizes.get(imageFormat) as Size?
                for (candidate in ConfigSize.values()) {
                    if (size == candidate.relatedFixedSize) {
                        configSize = candidate
                        break
                    }
                }
                if (configSize == ConfigSize.NOT_SUPPORT && size == maximumSize) {
                    configSize = ConfigSize.MAXIMUM
                }
            } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.analysisSize)) {
                // Otherwise the first bound the area fits decides. For example, 1280x720 (921,600
                // pixels) with a 640x480 analysis size (307,200) and a 1920x1080 preview size
                // (2,073,600) becomes PREVIEW.
                configSize = ConfigSize.VGA
            } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.previewSize)) {
                configSize = ConfigSize.PREVIEW
            } else if (area <= SizeUtil.getArea(surfaceSizeDefinition.recordSize)) {
                configSize = ConfigSize.RECORD
            } else {
                // Above the record size, the format's maximum and ultra maximum sizes decide
                // between MAXIMUM, ULTRA_MAXIMUM and NOT_SUPPORT.
                val maximumSize = maximumSizes.get(imageFormat) as Size?
                val ultraMaximumSize = surfaceSizeDefinition.ultraMaximumSizeMap.get(imageFormat) as Size?
                // Fits the maximum size (or none is known) outside ultra high resolution mode.
                if ((maximumSize == null || area <= maximumSize.height * maximumSize.width) && cameraMode != 2) {
                    configSize = ConfigSize.MAXIMUM
                    return createSurfaceConfig(configType, configSize, streamUseCase)
                }
                // Reached in cameraMode 2 or when the area exceeds the maximum size. ULTRA_MAXIMUM
                // applies only if the format has an ultra maximum size that the area fits;
                // otherwise NOT_SUPPORT stays.
                if (ultraMaximumSize != null) {
                    val ultraWidth = ultraMaximumSize.width
                    if (area <= ultraMaximumSize.height * ultraWidth) {
                        configSize = ConfigSize.ULTRA_MAXIMUM
                    }
                }
            }
            return createSurfaceConfig(configType, configSize, streamUseCase)
        }

        /**
         * Undoes wrapActionModeCallback. From API 26 an ActionModeCallbackWrapper yields the
         * callback it holds, and any other callback, including null, comes back unchanged.
         */
        @JvmStatic
        fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return if (callback is ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) callback.wrappedCallback else callback
        }

        /**
         * Wraps only on API 26 and 27, never wraps a null callback, and never wraps one that is
         * already an ActionModeCallbackWrapper, so repeated calls do not nest wrappers.
         */
        @JvmStatic
        fun wrapActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 26 && sdkInt <= 27 && callback !is ActionModeCallbackWrapper && callback != null) {
                return ActionModeCallbackWrapper(callback, view)
            }
            return callback
        }

        /**
         * Interruption ends the sleep early. The exception's stack trace is printed and the call
         * returns normally, so callers cannot tell a full sleep from a cut-short one.
         */
        @JvmStatic
        @JvmName("a")
        fun sleep(millis: Long) {
            try {
                Thread.sleep(millis)
                return
            } catch (e: InterruptedException) {
                e.printStackTrace()
                return
            }
        }

        /**
         * Returns s from start to end, or to its end when end is negative, e.g. (2, -1, "abcdef")
         * gives "cdef". A null s or out-of-range indices print a stack trace and give "" instead
         * of throwing.
         */
        @JvmStatic
        fun safeSubstring(start: Int, end: Int, s: String?): String {
            try {
                if (end >= 0) {
                    return s!!.substring(start, end)
                }
                return s!!.substring(start)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**
         * Encodes s as GBK. An empty string, or a runtime without GBK, gives null, so callers must
         * handle null.
         */
        @JvmStatic
        @JvmName("c")
        fun toGbkBytes(s: String): ByteArray? {
            if (s.length > 0) {
                try {
                    // The cast reaches java.lang.String.getBytes(String), whose charset lookup
                    // throws the checked UnsupportedEncodingException caught below.
                    return (s as java.lang.String).getBytes("GBK")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }

        /**
         * Rebuilds a DOM exception of the same kind as e, carrying the given domError and message.
         * Any other exception type is rejected with FrameworkClassParsingException.
         */
        @JvmStatic
        @Throws(FrameworkClassParsingException::class)
        fun convertDomException(domError: DomError, message: String?, e: Exception): Exception {
            if (e is CreatePublicKeyCredentialDomException) {
                return CreatePublicKeyCredentialDomException(domError, message)
            }
            if (e !is GetPublicKeyCredentialDomException) {
                throw FrameworkClassParsingException()
            }
            return GetPublicKeyCredentialDomException(domError, message)
        }

        /**
         * Adapts a Deferred to a ListenableFuture. On normal completion the future gets the
         * deferred's value; on failure or cancellation it fails with the completion cause. The
         * returned string serves only as the adapter's debug tag.
         */
        @JvmStatic
        fun toFuture(deferred: Deferred<*>): com.google.common.util.concurrent.ListenableFuture<*> {
            return CallbackToFutureAdapter.getFuture<Any?> { completer ->
                deferred.invokeOnCompletion { e -> if (e == null) completer.set(runCatching { deferred.getCompleted() }.getOrNull()) else completer.setException(e) }
                "Deferred.asListenableFuture"
            }
        }

        /**
         * Decodes length hex digits starting at start, e.g. (2, 4, "XXABCDYY") gives {0xAB, 0xCD}.
         * If the substring cannot be taken, decodeHex gets "" and returns (length + 1) / 2 zero
         * bytes.
         */
        @JvmStatic
        @JvmName("f")
        fun decodeHexSubstring(start: Int, length: Int, s: String?): ByteArray {
            return decodeHex(length, 0, safeSubstring(start, start + length, s))
        }

        /**
         * Decodes the whole string. Since padMode is 0, an odd length gets a trailing zero digit,
         * e.g. "ABC" gives {0xAB, 0xC0}.
         */
        @JvmStatic
        @JvmName("g")
        fun decodeHexString(s: String): ByteArray {
            return decodeHex(s.length, 0, s)
        }

        /**
         * Turns hex text into bytes, two digits per byte. length sets the output size and the
         * padding rule: when it is odd, one "0" goes in front for padMode 1 and at the end
         * otherwise. For example, length 3 and "ABC" give {0x0A, 0xBC} or {0xAB, 0xC0}.
         */
        @JvmStatic
        fun decodeHex(length: Int, padMode: Int, hex: String): ByteArray {
            var s = hex
            if (length % 2 == 1) {
                if (padMode == 1) {
                    s = StringJoins.join("0", s)
                } else {
                    s = StringJoins.concat(s, "0")
                }
            }
            // The arithmetic reduces to (length + 1) / 2, e.g. both 3 and 4 give 2 bytes.
            val bytes = ByteArray((length + 1) / 2 * 2 / 2)
            for (index in 0 until s.length step 2) {
                try {
                    // Integer.decode reads the "0x" prefix as hex, and toByte wraps results 128 to
                    // 255 to negative bytes, e.g. "BC" stores -68.
                    bytes[index / 2] = Integer.decode("0x" + safeSubstring(index, index + 2, s)).toByte()
                } catch (e: Exception) {
                    // Pairs that cannot be decoded or stored are skipped.
                }
            }
            return bytes
        }

        /**
         * Checks that enqueuing continuation and all its parents would not push WorkManager past
         * its content-URI trigger worker limit. It counts matching requests across the
         * continuation graph, adds the rows already in the database, and throws
         * IllegalArgumentException when the sum exceeds the configuration's limit.
         */
        @JvmStatic
        fun checkContentUriTriggerWorkerLimits(
            workDatabase: WorkDatabase,
            configuration: Configuration,
            continuation: WorkContinuationImpl?
        ) {
            // Works as a stack of continuations: each pass pops the last one, counts its requests
            // and pushes its parents, so the whole ancestry is visited depth first.
            val pending = mutableListOf(continuation)
            var alreadyEnqueued = 0
            var currentCount = 0
            while (!pending.isEmpty()) {
                val current = pending.removeAt(pending.size - 1) as WorkContinuationImpl
                val requests = current.work as Iterable<*>
                var count: Int
                // An empty collection skips the loop and counts zero.
                if (requests is Collection<*> && requests.isEmpty()) {
                    count = 0
                } else {
                    count = 0
                    for (request in requests) {
                        // Counts requests whose workSpec.constraints.hasContentUriTriggers() holds; the wrapped-to-negative check
                        // raises ArithmeticException rather than returning a wrong total.
                        if ((request as WorkRequest).workSpec.constraints.hasContentUriTriggers() && ++count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                }
                currentCount += count
                // Continuations without parents add nothing, which ends that branch of the walk.
                current.parents?.let { pending.addAll(it) }
            }
            // When nothing being enqueued uses content URI triggers, the database is not queried
            // and no limit applies.
            if (currentCount != 0) {
                // Counts workspec rows with a non-empty content_uri_triggers column whose state is
                // outside the listed values. An empty cursor leaves the already-enqueued count at
                // 0.
                val query = RoomSQLiteQuery.acquire(
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                    0
                )
                val database: RoomDatabase = workDatabase
                // Room rejects a blocking query issued from inside a suspending transaction, so
                // this check runs before the query.
                database.assertNotSuspendingTransaction()
                val cursor = database.query(query, null)
                // The finally block closes the cursor and releases the query back to Room's pool
                // even when reading fails.
                try {
                    if (cursor.moveToFirst()) {
                        alreadyEnqueued = cursor.getInt(0)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                // Only a strictly greater total fails, so reaching the limit exactly is allowed.
                // With limit 8, 6 enqueued plus 2 new pass, while 7 enqueued plus 2 new throw with
                // all three numbers in the message.
                if (alreadyEnqueued + currentCount > limit) {
                    throw IllegalArgumentException(
                        StringJoins.appendAndBuild(
                            StringJoins.builderOf(
                                "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ",
                                limit, ";\nalready enqueued count: ", alreadyEnqueued, ";\ncurrent enqueue operation count: "
                            ),
                            ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.",
                            currentCount
                        )
                    )
                }
            }
        }

        // Closes the stream; a failure while closing is ignored.
        @JvmStatic
        @JvmName("j")
        fun closeQuietly(stream: InputStream?) {
            if (stream != null) {
                try {
                    try {
                        stream.close()
                        return
                    } catch (e: IOException) {
                        // The IOException is wrapped in a MockitoException and caught by the outer
                        // block, so no exception leaves the method.
                        throw MockitoException("Problems closing stream: " + stream, e)
                    }
                } catch (e: MockitoException) {
                    return
                }
            }
        }

        /**
         * toIndex may equal size, as an exclusive end does; only larger values throw, and negative
         * values are not checked here.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    StringJoins.concatWithInts("toIndex (", toIndex, ") is greater than size (", size, ").")
                )
            }
        }

        @JvmStatic
        fun createSurfaceConfig(type: ConfigType, size: ConfigSize, streamUseCase: StreamUseCase): SurfaceConfig {
            return SurfaceConfig(type, size, streamUseCase)
        }

        // Formats the message but writes nothing to the log.
        @JvmStatic
        fun logError(e: Throwable?, format: String, vararg args: Any?) {
            if (Log.isLoggable("Vision", 6)) {
                if (Log.isLoggable("Vision", 3)) {
                    String.format(format, *args)
                    return
                }
                val message = String.format(format, *args)
                val error = e.toString()
                val capacity = message.length + 2
                val total = error.length + capacity
                StringBuilder(total)
            }
        }

        /**
         * Prepends "0" until the GBK encoding reaches 12 bytes, counting each added zero by its
         * encoded size. For example, "12345" (5 bytes) gains seven zeros and becomes
         * "000000012345". Values already 12 bytes or longer are returned unchanged.
         */
        @JvmStatic
        @JvmName("o")
        fun padToTwelveBytes(value: String): String {
            var s = value
            // value must be non-empty: toGbkBytes returns null for "" and the !! then throws.
            var length = toGbkBytes(s)!!.size
            val zeroLength = toGbkBytes("0")!!.size
            while (length < 12) {
                s = StringJoins.join("0", s)
                length += zeroLength
            }
            return s
        }

        /**
         * Builds PrecomputedTextCompat.Params matching how textView measures text. From API 28 it
         * copies the view's own params. Below that it copies the paint, reads the break strategy
         * and hyphenation frequency, and derives the direction heuristic by hand.
         */
        @JvmStatic
        fun getTextMetricsParams(textView: AppCompatTextView): PrecomputedTextCompat.Params {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 28) {
                return PrecomputedTextCompat.Params(textView.textMetricsParams)
            }
            // A copy, so later changes to the view's paint do not alter the returned params.
            val paint = TextPaint(textView.paint)
            var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = textView.breakStrategy
            val hyphenationFrequency = textView.hyphenationFrequency
            // Password fields are always laid out left to right.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                heuristic = TextDirectionHeuristics.LTR
            } else {
                var rtlLayout = 1
                if (sdkInt >= 28 && (textView.inputType and 0xf) == 3) {
                    val directionality = Character.getDirectionality(
                        DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0].codePointAt(0)
                    ).toInt()
                    heuristic = if (directionality != 1 && directionality != 2) TextDirectionHeuristics.LTR
                    else TextDirectionHeuristics.RTL
                } else {
                    // rtlLayout stays 1 only when the layout direction is 1, and it matters only
                    // for text directions without their own case.
                    if (textView.layoutDirection != 1) {
                        rtlLayout = 0
                    }
                    // textDirection values 2 to 7 map straight to a heuristic, with 6 keeping the
                    // FIRSTSTRONG_LTR default. Any other value picks FIRSTSTRONG_RTL when
                    // rtlLayout is 1 and keeps FIRSTSTRONG_LTR otherwise.
                    when (textView.textDirection) {
                        2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                        3 -> heuristic = TextDirectionHeuristics.LTR
                        4 -> heuristic = TextDirectionHeuristics.RTL
                        5 -> heuristic = TextDirectionHeuristics.LOCALE
                        6 -> {
                            // Keeps the first-strong LTR default.
                        }
                        7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> if (rtlLayout != 0) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        }
                    }
                }
            }
            return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
        }

        /**
         * Writes bytes as uppercase hex and keeps the first length digits. It reads (length + 1) /
         * 2 bytes, so an odd length drops the last digit, e.g. length 3 with {0x0A, 0xBC} gives
         * "0AB". bytes must hold at least that many entries.
         */
        @JvmStatic
        @JvmName("r")
        fun encodeHex(length: Int, bytes: ByteArray): String {
            val byteCount = (length + 1) / 2
            var s = ""
            for (index in 0 until byteCount) {
                val hex = Integer.toHexString(bytes[index].toInt() and 0xff).uppercase()
                // Single-digit values get a leading zero, so every byte adds exactly two
                // characters.
                if (hex.length == 1) {
                    s = StringJoins.joinThree(s, "0", hex)
                } else {
                    s = StringJoins.concat(s, hex)
                }
            }
            return safeSubstring(0, length, s)
        }

        /**
         * Gives every byte as two uppercase hex digits, e.g. {0x01, 0xFF} gives "01FF"; null gives
         * "".
         */
        @JvmStatic
        @JvmName("s")
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes == null) {
                return ""
            }
            return encodeHex(bytes.size * 2, bytes)
        }

        /**
         * Packs the decimal digits of value two per byte by reading them as hex digits, e.g. 1234
         * gives {0x12, 0x34}. Strings shorter than four characters go through String.format with a
         * pattern built from 4, "%0" and "d". Length 4 caps the output at two bytes, so longer
         * numbers keep only their first four digits.
         */
        @JvmStatic
        @JvmName("t")
        fun toBcdBytes(value: Int): ByteArray {
            val s = value.toString()
            return decodeHex(4, 1, if (s.length < 4) String.format(StringJoins.surroundInt(4, "%0", "d"), value) else s)
        }

        // Shifts the trailing zero bits out of value and halves accumulator as often, modulo modulus.
        @JvmStatic
        fun reduceEvenFactors(wordCount: Int, carry: Int, modulus: IntArray, value: IntArray, accumulator: IntArray): Int {
            // value must be non-zero within its first count words, since whole-word shifting
            // repeats while value[0] is zero. The returned carry replaces the caller's carry for
            // accumulator.
            var count = wordCount
            var result = carry
            val length = modulus.size
            var shift = 0
            var low: Int
            // Zero low words are dropped first, each adding 32 to shift, e.g. {0, 5} becomes {5,
            // 0}.
            while (true) {
                low = value[0]
                if (low != 0) {
                    break
                }
                var index = count
                var carryWord = 0
                while (--index >= 0) {
                    val word = value[index]
                    value[index] = carryWord
                    carryWord = word
                }
                shift += 32
            }
            var zeros = 0
            // The trailing zero bits of the new low word are counted next, e.g. 12 (binary 1100)
            // gives 2.
            while ((low and 1) == 0) {
                low = low ushr 1
                zeros++
            }
            if (zeros > 0) {
                var carryWord = 0
                while (--count >= 0) {
                    val word = value[count]
                    // Kotlin masks shift counts to five bits, so shl -zeros equals shl (32 -
                    // zeros) and moves the low bits of the next higher word into the top of this
                    // one.
                    value[count] = (carryWord shl -zeros) or (word ushr zeros)
                    carryWord = word
                }
                shift += zeros
            }
            for (step in 0 until shift) {
                // Each halving needs an even accumulator. An odd one first gets the modulus added
                // when result is negative, or subtracted otherwise, which relies on an odd
                // modulus; the carry or borrow is folded into result.
                if ((accumulator[0] and 1) != 0) {
                    result = (if (result < 0) Nat.addTo(length, modulus, accumulator) else Nat.subFrom(length, modulus, accumulator)) +
                        result
                }
                // result acts as a signed word above accumulator: its low bit fills the top bit as
                // accumulator shifts right by one, while result itself is not shifted.
                var carryWord = result
                var index = length
                while (--index >= 0) {
                    val word = accumulator[index]
                    accumulator[index] = (carryWord shl 31) or (word ushr 1)
                    carryWord = word
                }
            }
            return result
        }

        // Binary extended-GCD inversion of value modulo modulus, written into result.
        @JvmStatic
        fun modInverse(modulus: IntArray, value: IntArray, result: IntArray) {
            val length = modulus.size
            // Rejected with IllegalArgumentException when value is zero; when it is one,
            // value is copied as its own result.
            if (Nat.isZero(length, value)) {
                throw IllegalArgumentException("'x' cannot be 0")
            }
            if (Nat.isOne(length, value)) {
                System.arraycopy(value, 0, result, 0, length)
                return
            }
            // u starts as value with factor 1, and v (below) as modulus with factor 0. This keeps
            // factor·value ≡ u and factor·value ≡ v modulo modulus, with each carry serving as its
            // factor's sign word.
            val u = IntArray(length)
            System.arraycopy(value, 0, u, 0, length)
            val uFactor = IntArray(length)
            uFactor[0] = 1
            var uCarry: Int
            // An even value is stripped of its factors of two first, so the main loop starts with
            // u odd.
            if ((1 and u[0]) == 0) {
                uCarry = reduceEvenFactors(length, 0, modulus, u, uFactor)
            } else {
                uCarry = 0
            }
            if (Nat.isOne(length, u)) {
                // A negative carry sends the factor through Nat.add into result; otherwise it is
                // copied as is.
                if (uCarry < 0) {
                    Nat.add(modulus.size, uFactor, modulus, result)
                    return
                }
                System.arraycopy(uFactor, 0, result, 0, modulus.size)
                return
            }
            val v = IntArray(length)
            System.arraycopy(modulus, 0, v, 0, length)
            val vFactor = IntArray(length)
            // activeLength drops while both top words are zero, so later comparisons and
            // subtractions skip words that can no longer be set.
            var activeLength = length
            var vCarry = 0
            // The loop ends only when u or v reaches one, so modulus must be odd and value coprime
            // to it.
            while (true) {
                val top = activeLength - 1
                if (u[top] == 0 && v[top] == 0) {
                    activeLength--
                    continue
                }
                // The larger of u and v loses the smaller. Both are odd, so the difference is
                // even, and reduceEvenFactors makes it odd again while the factors are subtracted
                // the same way and halved alongside.
                if (Nat.gte(activeLength, u, v)) {
                    Nat.subFrom(activeLength, v, u)
                    uCarry = reduceEvenFactors(activeLength, Nat.subFrom(length, vFactor, uFactor) - vCarry + uCarry, modulus, u, uFactor)
                    if (Nat.isOne(activeLength, u)) {
                        // The loop's exits work like the early one: the side that reaches one
                        // supplies the inverse, and a negative carry marks its factor as below
                        // zero, which the added modulus brings into range.
                        if (uCarry < 0) {
                            Nat.add(modulus.size, uFactor, modulus, result)
                            return
                        }
                        System.arraycopy(uFactor, 0, result, 0, modulus.size)
                        return
                    }
                    continue
                }
                Nat.subFrom(activeLength, u, v)
                vCarry = reduceEvenFactors(activeLength, Nat.subFrom(length, uFactor, vFactor) - uCarry + vCarry, modulus, v, vFactor)
                // For example, with modulus 7 and value 3, v becomes 7 − 3 = 4. reduceEvenFactors
                // turns it into 1 and leaves vFactor at -2 with carry -1, and adding 7 gives 5,
                // since 3·5 = 15 ≡ 1 (mod 7).
                if (Nat.isOne(activeLength, v)) {
                    if (vCarry < 0) {
                        Nat.add(modulus.size, vFactor, modulus, result)
                        return
                    }
                    System.arraycopy(vFactor, 0, result, 0, modulus.size)
                    return
                }
            }
        }

        /**
         * Wraps e in a MockitoException whose message gives the listener's class name, then the
         * thrown exception's class name directly followed by its message.
         */
        @JvmStatic
        fun invocationListenerFailure(listener: InvocationListener, e: Throwable): MockitoException {
            return MockitoException(
                StringUtil.join(
                    "The invocation listener with type " + listener.javaClass.name,
                    "threw an exception : " + e.javaClass.name + e.message
                ),
                e
            )
        }

        /**
         * Copies up to count bytes from source at sourceOffset into target at targetOffset and
         * returns the number copied, clamped to the room left in both arrays. For example, target
         * size 10, targetOffset 8 and count 5 copy 2. Null arrays or bad offsets print a stack
         * trace and return the count as clamped so far.
         */
        @JvmStatic
        @JvmName("y")
        fun copyBytes(target: ByteArray?, targetOffset: Int, sourceOffset: Int, source: ByteArray?, count: Int): Int {
            var copied = count
            try {
                if (copied > target!!.size - targetOffset) {
                    copied = target.size - targetOffset
                }
                if (copied > source!!.size - sourceOffset) {
                    copied = source.size - sourceOffset
                }
                for (index in 0 until copied) {
                    target[index + targetOffset] = source[index + sourceOffset]
                }
                return copied
            } catch (e: Exception) {
                e.printStackTrace()
                return copied
            }
        }

        @JvmStatic
        fun argumentNotAccepted(methodName: String, argument: String): MockitoException {
            return MockitoException(methodName + "() does not accept " + argument + " See the Javadoc.")
        }
    }
}
