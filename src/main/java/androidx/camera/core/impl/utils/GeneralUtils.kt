/*
 * Collects unrelated static helpers in the companion of an abstract UtilityContract class: bit
 * interleaving and byte packing, CameraX quirk settings read from a metadata Bundle, Flutter
 * message-channel registration, SQLite schema reads, multi-factor enrollment conversion and small
 * Android helpers. The only mutable shared state is the lazily created main-thread Handler. Quirk
 * loading runs in a fixed chain: loadQuirkSettings reads resource ids through getQuirkStringArray,
 * then turns the names into classes with loadQuirkClasses. spreadBits64 and unpackBitsInto undo
 * each other's bit permutation, so a value gathered by one can be scattered back by the other.
 */
package androidx.camera.core.impl.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.widget.EdgeEffect
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.HandlerCompat
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppUtils
import auth.MultiFactorInfo
import auth.PhoneMultiFactorInfo
import auth.TotpMultiFactorInfo
import caption.Caption
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahq
import com.google.android.gms.internal.firebase_auth_api.zzair
import contract.UtilityContract
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.camerax.b1_2
import io.flutter.plugins.camerax.n_2
import schema.ForeignKeyInfo
import schema.IndexInfo
import unnamed.DefaultMessageCodec
import webview.SslCertificateDNameApi
import webview.SslCertificateDNameHandler
import widget.EdgeEffectApi21
import widget.EdgeEffectApi31
import java.io.IOException
import java.math.BigInteger
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.TreeMap

abstract class GeneralUtils : UtilityContract {

    companion object {

        /**
         * Passes the -Float.MAX_VALUE sentinel through unchanged. Mode 0 scales by height, mode 1
         * by width, mode 2 keeps the value, and any other mode yields the sentinel; for example
         * mode 0, value 0.5 and height 200 give 100.
         */
        @JvmStatic
        fun scaleValue(mode: Int, value: Float, width: Int, height: Int): Float {
            if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
            return when (mode) {
                0 -> value * height
                1 -> value * width
                2 -> value
                else -> -Float.MAX_VALUE
            }
        }

        // Loads the named classes that are quirks; unknown or unrelated names are skipped.
        @JvmStatic
        fun loadQuirkClasses(names: Array<String>): HashSet<Class<*>> {
            val classes = HashSet<Class<*>>()
            for (className in names) {
                var quirkClass: Class<*>? = null
                try {
                    val expected = Quirk::class.java
                    // forName initialises the class. Only subtypes of Quirk are kept, and the set
                    // drops duplicate names.
                    val clazz = Class.forName(className)
                    if (expected.isAssignableFrom(clazz)) {
                        quirkClass = clazz
                    } else {
                        AppUtils.truncateLogTag(LOG_TAG)
                    }
                } catch (e: ClassNotFoundException) {
                    AppUtils.truncateLogTag(LOG_TAG)
                    quirkClass = null
                }
                if (quirkClass != null) classes.add(quirkClass)
            }
            return classes
        }

        /**
         * Binds the four Recording channels, close, pause, resume and stop, to handlers built from
         * api with indexes 0 to 3 in that order, so each index must keep matching its channel
         * name. A null api passes a null handler to every channel, which unregisters it.
         */
        @JvmStatic
        fun setUpRecordingMessages(
            binaryMessenger: BinaryMessenger,
            api: n_2?
        ) {
            // All four channels share one codec: the one supplied by api when present, otherwise a
            // DefaultMessageCodec.
            val codec: MessageCodec<Any?> = if (api != null) api.a.a() else DefaultMessageCodec(2)
            io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.Recording.close",
                codec,
                null
            ).setMessageHandler(api?.let { b1_2(it, 0) })
            io.flutter.plugin.common.BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.pause", codec, null).setMessageHandler(
                api?.let { b1_2(api, 1) })
            io.flutter.plugin.common.BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.resume", codec, null).setMessageHandler(
                api?.let { b1_2(api, 2) })
            io.flutter.plugin.common.BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recording.stop", codec, null).setMessageHandler(
                api?.let { b1_2(api, 3) })
        }

        /**
         * Follows the same pattern as setUpRecordingMessages: getCName, getDName, getOName and
         * getUName get SslCertificateDNameHandler indexes 0 to 3, and a null api clears all four
         * handlers.
         */
        @JvmStatic
        fun setUpSslCertificateDNameMessages(
            binaryMessenger: BinaryMessenger,
            api: SslCertificateDNameApi?
        ) {
            // Without an api there is no registrar, so the channels fall back to a
            // DefaultMessageCodec.
            val pigeonRegistrar = api?.pigeonRegistrar
            val codec: MessageCodec<Any?> =
                if (pigeonRegistrar != null) pigeonRegistrar.codec() else DefaultMessageCodec(4)
            io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName",
                codec,
                null
            ).setMessageHandler(api?.let { SslCertificateDNameHandler(it, 0) })
            io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName",
                codec,
                null
            ).setMessageHandler(api?.let { SslCertificateDNameHandler(it, 1) })
            io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName",
                codec,
                null
            ).setMessageHandler(api?.let { SslCertificateDNameHandler(it, 2) })
            io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName",
                codec,
                null
            ).setMessageHandler(api?.let { SslCertificateDNameHandler(it, 3) })
        }

        /**
         * Unshuffles the 64 bits with five masked delta swaps: bits at even positions gather into
         * the low 32 bits and bits at odd positions into the high 32 bits, keeping their order.
         * For example x = 2 (only bit 1 set) moves through bits 2, 4, 8 and 16 to bit 32, giving
         * 0x100000000. unpackBitsInto reverses this permutation.
         */
        @JvmStatic
        fun spreadBits64(x: Long): Long {
            var x = x
            var t = (x ushr 1 xor x) and 0x2222222222222222L
            x = x xor (t xor (t shl 1))
            t = (x ushr 2 xor x) and 0x0c0c0c0c0c0c0c0cL
            x = x xor (t xor (t shl 2))
            t = (x ushr 4 xor x) and 0x00f000f000f000f0L
            x = x xor (t xor (t shl 4))
            t = (x ushr 8 xor x) and 0x0000ff000000ff00L
            x = x xor (t xor (t shl 8))
            t = (x ushr 16 xor x) and 0x00000000ffff0000L
            x = x xor (t xor (t shl 16))
            return x
        }

        /**
         * Null or empty input gives a new empty list; otherwise entries for which toTotpInfo
         * returns null are dropped and the rest keep their input order.
         */
        @JvmStatic
        fun toTotpInfoList(secrets: List<zzahq?>?): ArrayList<MultiFactorInfo> {
            if (secrets == null || secrets.isEmpty()) {
                return ArrayList<MultiFactorInfo>()
            }
            val result = ArrayList<MultiFactorInfo>()
            for (secret in secrets) {
                val totpInfo: MultiFactorInfo? = toTotpInfo(secret)
                if (totpInfo != null) {
                    result.add(totpInfo)
                }
            }
            return result
        }

        /**
         * A non-empty zze() takes precedence and produces a PhoneMultiFactorInfo. Only when zze()
         * is empty does a non-null zzb() produce a TotpMultiFactorInfo. A null enrollment, or one
         * with neither, yields null.
         */
        @JvmStatic
        fun toTotpInfo(enrollment: zzahq?): MultiFactorInfo? {
            if (enrollment != null) {
                if (!TextUtils.isEmpty(enrollment.zze())) {
                    val issuerAccountLabel: String? = enrollment.zzd()
                    val secret: String? = enrollment.zzc()
                    val codeLength: Long = enrollment.zza()
                    val codeIntervalSeconds: String? = enrollment.zze()
                    // Repeats the emptiness test through Preconditions, which throws if zze()
                    // somehow came back empty.
                    Preconditions.checkNotEmpty(codeIntervalSeconds)
                    return PhoneMultiFactorInfo(codeLength, issuerAccountLabel, secret, codeIntervalSeconds)
                } else if (enrollment.zzb() != null) {
                    val issuerAccountLabel: String? = enrollment.zzd()
                    val secret: String? = enrollment.zzc()
                    val codeLength: Long = enrollment.zza()
                    val totpInfo: zzair? = enrollment.zzb()
                    java.util.Objects.requireNonNull(totpInfo, "totpInfo cannot be null.")
                    return TotpMultiFactorInfo(issuerAccountLabel, secret, codeLength, totpInfo)
                }
            }
            return null
        }

        /**
         * Puts f1's raw bits in the high 32 bits and f2's in the low 32 bits.
         */
        @JvmStatic
        fun packFloats(f1: Float, f2: Float): Long {
            // The mask is needed because toLong sign-extends: for f2 = -0f the raw bits 0x80000000
            // become 0xFFFFFFFF80000000, which without the mask would overwrite f1's half.
            return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Reads plane 0 as one int per pixel and expects it to hold at least width × height of
         * them; each pixel is rebuilt as an ARGB int before the Bitmap is created.
         */
        @JvmStatic
        fun imageToBitmap(image: Image): Bitmap {
            val planes = image.planes
            val buffer = planes[0].buffer.asIntBuffer()
            val bitmapContents = IntArray(image.width * image.height)
            // Bulk-copies the ints into the array, advancing the IntBuffer view but not the
            // plane's own buffer.
            buffer[bitmapContents]

            for (j in bitmapContents.indices) {
                val pixelValue = bitmapContents[j]
                // The plane's buffer is in native (little-endian) order, so an RGBA_8888 pixel
                // has red in its lowest byte, followed by green, blue and alpha.
                val red = pixelValue and 0xFF
                val green = (pixelValue shr 8) and 0xFF
                val blue = (pixelValue shr 16) and 0xFF
                val alpha = (pixelValue shr 24) and 0xFF
                bitmapContents[j] = Color(red, green, blue, alpha).toArgb()
            }
            return Bitmap.createBitmap(bitmapContents, image.width, image.height, Bitmap.Config.ARGB_8888)
        }

        /**
         * The first byte is not masked because shl 24 pushes its sign-extended bits out of the
         * Int; bytes 0x12, 0x34, 0x56, 0x78 give 0x12345678. pos through pos + 3 must lie within
         * the array.
         */
        @JvmStatic
        fun readBigEndianInt(pos: Int, bytes: ByteArray): Int {
            return (bytes[pos].toInt() shl 24) or
                    ((bytes[pos + 1].toInt() and 0xFF) shl 16) or
                    ((bytes[pos + 2].toInt() and 0xFF) shl 8) or
                    (bytes[pos + 3].toInt() and 0xFF)
        }

        private const val LOG_TAG = "QuirkSettingsLoader"

        /**
         * The default-quirk flag is true when the key is absent. A missing or invalid force-enable
         * or force-disable entry becomes an empty array and so forces nothing.
         */
        @JvmStatic
        fun loadQuirkSettings(context: Context, bundle: Bundle): QuirkSettings {
            val defaultQuirksEnabled: Boolean =
                bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabledQuirksStringArray = getQuirkStringArray(
                context,
                bundle,
                "androidx.camera.core.quirks.FORCE_ENABLED"
            )
            val forceDisabledQuirksStringArray = getQuirkStringArray(
                context,
                bundle,
                "androidx.camera.core.quirks.FORCE_DISABLED"
            )
            AppUtils.truncateLogTag(LOG_TAG)
            AppUtils.truncateLogTag(LOG_TAG)
            Arrays.toString(forceEnabledQuirksStringArray)
            AppUtils.truncateLogTag(LOG_TAG)
            Arrays.toString(forceDisabledQuirksStringArray)
            AppUtils.truncateLogTag(LOG_TAG)
            // The unchecked casts to Set<Class<out Quirk>> hold because loadQuirkClasses keeps
            // only Quirk subtypes.
            return QuirkSettings.Builder().setEnabledWhenDeviceHasQuirk(defaultQuirksEnabled).forceEnableQuirks(
                HashSet<Class<*>>(loadQuirkClasses(forceEnabledQuirksStringArray)) as Set<Class<out Quirk>>).forceDisableQuirks(
                HashSet<Class<*>>(loadQuirkClasses(forceDisabledQuirksStringArray)) as Set<Class<out Quirk>>
            ).build()
        }

        /**
         * The metadata entry holds a string-array resource id rather than the names themselves;
         * every failure path returns an empty array instead of throwing.
         */
        @JvmStatic
        fun getQuirkStringArray(
            context: Context,
            metaData: Bundle,
            resourceNameKey: String
        ): Array<String> {
            if (!metaData.containsKey(resourceNameKey)) {
                return arrayOf<String>()
            }
            // Bundle.getInt returns the -1 default both when the value is absent and when it is
            // not an Int, so both cases end up here.
            val resourceId: Int = metaData.getInt(resourceNameKey, -1)
            if (resourceId == -1) {
                AppUtils.truncateLogTag(LOG_TAG)
                return arrayOf<String>()
            }
            try {
                // An id with no matching array raises Resources.NotFoundException, caught below.
                return context.getResources().getStringArray(resourceId)
            } catch (e: Resources.NotFoundException) {
                AppUtils.truncateLogTag(LOG_TAG)
                return arrayOf<String>()
            }
        }

        /**
         * Throws NullPointerException carrying the given message when the object is null;
         * otherwise does nothing.
         */
        @JvmStatic
        fun checkNotNull(`object`: Any?, message: String) {
            if (`object` == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Throws IllegalArgumentException unless the array has length 2 and neither element is
         * null.
         */
        @JvmStatic
        fun checkExactlyTwoValues(array: Array<BigInteger?>, name: String) {
            require(!(array.size != 2 || array[0] == null || array[1] == null)) {
                "'" + name + "' must consist of exactly 2 " +
                        "" +
                        "(non-null) values"
            }
        }

        /**
         * Each short keeps only its low 8 bits: 300 (0x12C) becomes 0x2C, which is 44.
         */
        @JvmStatic
        fun shortsToBytes(shorts: ShortArray): ByteArray {
            val bytes = ByteArray(shorts.size)
            for (a in bytes.indices) {
                bytes[a] = shorts[a].toByte()
            }
            return bytes
        }

        /**
         * Every output row has the first row's length, and the copy reads that many entries from
         * every input row, so the rows are expected to have equal length. An empty matrix gives an
         * empty result without touching in[0].
         */
        @JvmStatic
        fun shortMatrixToBytes(`in`: Array<ShortArray>): Array<ByteArray?> {
            val out = Array<ByteArray?>(`in`.size) { ByteArray(`in`[0].size) }
            for (i in `in`.indices) {
                for (j in 0 until `in`[0].size) {
                    out[i]!![j] = `in`[i][j].toByte()
                }
            }
            return out
        }

        /**
         * Visits every element even after a mismatch, so the running time depends only on the
         * length and not on where the arrays differ.
         */
        @JvmStatic
        fun shortArraysEqual(a: ShortArray, b: ShortArray): Boolean {
            if (a.size != b.size) {
                return false
            }
            var eq = true
            for (i in a.indices.reversed()) {
                eq = eq and (a[i] == b[i])
            }
            return eq
        }

        /**
         * Compares row by row through shortArraysEqual, also without stopping at the first unequal
         * row.
         */
        @JvmStatic
        fun shortMatricesEqual(a: Array<ShortArray>, b: Array<ShortArray>): Boolean {
            if (a.size != b.size) {
                return false
            }
            var eq = true
            for (i in a.indices.reversed()) {
                eq = eq and shortArraysEqual(a[i], b[i])
            }
            return eq
        }

        /**
         * Moves bit i of the low 16 bits to bit 2i, leaving the odd bits zero; 0xB (bits 0, 1, 3)
         * becomes 0x45 (bits 0, 2, 6).
         */
        @JvmStatic
        fun spreadBits16(x: Int): Int {
            var x = x
            // Anything above bit 15 is discarded first, so it cannot leak into the masked
            // spreading steps.
            x = x and 0x0000ffff
            x = x or (x shl 8) and 0x00ff00ff
            x = x or (x shl 4) and 0x0f0f0f0f
            x = x or (x shl 2) and 0x33333333
            x = x or (x shl 1) and 0x55555555
            return x
        }

        /**
         * Interleaves the low and high 16-bit halves, then splits the even and odd bits apart, so
         * each half ends up spread onto the even bits of its own 32-bit half of the result.
         */
        @JvmStatic
        fun spreadBits32(x: Int): Long {
            var x = x
            var t = (x ushr 8 xor x) and 0x0000ff00
            x = x xor (t xor (t shl 8))
            t = (x ushr 4 xor x) and 0x00f000f0
            x = x xor (t xor (t shl 4))
            t = (x ushr 2 xor x) and 0x0c0c0c0c
            x = x xor (t xor (t shl 2))
            t = (x ushr 1 xor x) and 0x22222222
            x = x xor (t xor (t shl 1))
            // Odd bits hold the input's high half and go to the upper 32 bits; even bits hold the
            // low half. For example 0x00010003 gives 0x0000000100000005.
            return (((x ushr 1).toLong() and 0x55555555L) shl 32) or (x.toLong() and 0x55555555L)
        }

        /**
         * Shuffles the low 32 bits of packed onto even positions and the high 32 bits onto odd
         * positions, then stores the even bits at target[index] and the odd bits, shifted down, at
         * target[index + 1]. For example 0x0000000100000001 becomes 3, so both slots get 1. target
         * must have room for index + 1.
         */
        @JvmStatic
        fun unpackBitsInto(index: Int, packed: Long, target: LongArray) {
            var packed = packed
            var t = (packed ushr 16 xor packed) and 0xffff0000L
            packed = packed xor (t xor (t shl 16))
            t = (packed ushr 8 xor packed) and 0xff000000ff00L
            packed = packed xor (t xor (t shl 8))
            t = (packed ushr 4 xor packed) and 0xf000f000f000f0L
            packed = packed xor (t xor (t shl 4))
            t = (packed ushr 2 xor packed) and 0xc0c0c0c0c0c0c0cL
            packed = packed xor (t xor (t shl 2))
            t = (packed ushr 1 xor packed) and 0x2222222222222222L
            packed = packed xor (t xor (t shl 1))
            val bitLo: Long = packed and 0x5555555555555555L
            val bitHi: Long = packed ushr 1 and 0x5555555555555555L
            target[index] = bitLo
            target[index + 1] = bitHi
        }

        /**
         * The 8-bit version of spreadBits16: bit i moves to bit 2i, so 0xFF becomes 0x5555 and the
         * result never exceeds 16 bits.
         */
        @JvmStatic
        fun spreadBits8(input: Int): Int {
            var input = input
            input = input and 0xFF
            input = input or (input shl 4)
            input = input and 0x00f0f
            input = input or (input shl 2)
            input = input and 0x03333
            input = input or (input shl 1)
            input = input and 0x05555
            return input
        }

        // Last value reached when stepping from origin towards value by step.
        @JvmStatic
        fun alignToStep(origin: Int, value: Int, step: Int): Int {
            // Works on residues modulo step instead of forming value - origin, so that difference
            // cannot overflow. For origin 3, value 17, step 5: residues 2 and 3 give diff -1,
            // corrected to 4, so the result is 13, the last of 3, 8, 13 not past 17.
            if (step > 0) {
                if (origin < value) {
                    val valueMod = value % step
                    val valuePos = if (valueMod < 0) valueMod + step else valueMod
                    val originMod = origin % step
                    val diff = (valuePos - (if (originMod < 0) originMod + step else originMod)) % step
                    return value - (if (diff < 0) diff + step else diff)
                }
            } else {
                // Reached only when step <= 0, so this test catches exactly a zero step.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Mirrors the positive case going downwards. For origin 17, value 3, step -5: diff
                // (2 - 3) is corrected to 4, giving 7, the last of 17, 12, 7 not below 3.
                if (origin > value) {
                    val nabs: Int = -step
                    val originMod = origin % nabs
                    val originPos = if (originMod < 0) originMod + nabs else originMod
                    val valueMod = value % nabs
                    val diff = (originPos - (if (valueMod < 0) valueMod + nabs else valueMod)) % nabs
                    return (if (diff < 0) diff + nabs else diff) + value
                }
            }
            // When value lies behind origin relative to the step's direction, no stepping happens
            // and value comes back unchanged.
            return value
        }

        /**
         * Stores the most significant byte first; toByte keeps only the low 8 bits of each shifted
         * value.
         */
        @JvmStatic
        fun writeBigEndianInt(x: Int, bytes: ByteArray, pos: Int) {
            bytes[pos] = (x ushr 24).toByte()
            bytes[pos + 1] = (x ushr 16).toByte()
            bytes[pos + 2] = (x ushr 8).toByte()
            bytes[pos + 3] = x.toByte()
        }

        /**
         * Mirrors readBigEndianInt with the byte order reversed; this time the last byte goes
         * unmasked, because shl 24 drops its sign-extended bits.
         */
        @JvmStatic
        fun readLittleEndianInt(pos: Int, bytes: ByteArray): Int {
            return (bytes[pos].toInt() and 0xFF) or
                    ((bytes[pos + 1].toInt() and 0xFF) shl 8) or
                    ((bytes[pos + 2].toInt() and 0xFF) shl 16) or
                    (bytes[pos + 3].toInt() shl 24)
        }

        /**
         * Writes the high 32 bits at pos and the low 32 bits at pos + 4, giving eight big-endian
         * bytes.
         */
        @JvmStatic
        fun writeBigEndianLong(x: Long, bytes: ByteArray, pos: Int) {
            writeBigEndianInt((x ushr 32).toInt(), bytes, pos)
            writeBigEndianInt((x and 0xffffffffL).toInt(), bytes, pos + 4)
        }

        /**
         * Double-checked locking: the fast path reads the volatile field once without locking, and
         * the lock makes sure only one Handler is ever created, even when several threads arrive
         * first at the same time.
         */
        @JvmStatic
        fun getMainHandler(): Handler {
            val handler = mainHandler
            if (handler != null) {
                return handler
            }
            // Locks on the class object, which the @JvmStatic companion methods share.
            synchronized(GeneralUtils::class.java) {
                if (mainHandler == null) {
                    mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        /**
         * Volatile so a Handler published inside the lock is seen in full by threads on the
         * unlocked fast path.
         */
        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        /**
         * Opens the preferences through the application context when there is one, so the same
         * private file is used whatever context the caller passes; otherwise it falls back to the
         * given context.
         */
        @JvmStatic
        fun getFcmPreferences(context: Context): SharedPreferences {
            val applicationContext: Context? = context.applicationContext
            return (applicationContext ?: context).getSharedPreferences(
                "com.google.firebase.messaging",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Edge-effect distance only exists from API 31; older releases always report 0.
         */
        @JvmStatic
        fun getDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else 0f
        }

        /**
         * From API 31 returns the distance the effect actually consumed. Older releases can only
         * pull, so the whole deltaDistance is reported as consumed.
         */
        @JvmStatic
        fun pullEdgeDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Reads from the cursor's current position to the end and leaves closing the cursor to the
         * caller; the rows are then sorted by ForeignKeyInfo's own ordering.
         */
        @JvmStatic
        fun readForeignKeyColumns(c: Cursor): List<ForeignKeyInfo> {
            val idColumnIndex = c.getColumnIndex("id")
            val seqColumnIndex = c.getColumnIndex("seq")
            val fromColumnIndex = c.getColumnIndex("from")
            val toColumnIndex = c.getColumnIndex("to")
            val builder = buildList {
                while (c.moveToNext()) {
                    val id = c.getInt(idColumnIndex)
                    val seq = c.getInt(seqColumnIndex)
                    val from = c.getString(fromColumnIndex)
                    val to = c.getString(toColumnIndex)
                    add(ForeignKeyInfo(id, from, to, seq))
                }
            }
            return builder.sorted()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(connection: SupportSQLiteDatabase, index: String, unique: Boolean): IndexInfo? {
            // The index name is quoted with backticks so names containing spaces or keywords still
            // parse.
            val sql = "PRAGMA index_xinfo(`$index`)"
            return connection.query(sql).use<Cursor, IndexInfo?> { c ->
                val seqnoColumn = c.getColumnIndex("seqno")
                val cidColumn = c.getColumnIndex("cid")
                val nameColumn = c.getColumnIndex("name")
                val descColumn = c.getColumnIndex("desc")
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    return@use null
                }
                val results = TreeMap<Int, String>()
                val orders = TreeMap<Int, String>()
                while (c.moveToNext()) {
                    val cid = c.getInt(cidColumn)
                    // In SQLite's index_xinfo a negative cid marks the rowid or an expression
                    // rather than a table column, so such rows are left out.
                    if (cid < 0) {
                        continue
                    }
                    val seqno = c.getInt(seqnoColumn)
                    val columnName = c.getString(nameColumn)
                    val desc = c.getInt(descColumn) > 0
                    val order = if (desc) "DESC" else "ASC"
                    // Both TreeMaps are keyed by seqno, so the value lists come out in index
                    // position order whatever order the rows arrive in: seqno 1 "b" DESC read
                    // before seqno 0 "a" ASC gives [a, b] and [ASC, DESC].
                    results[seqno] = columnName
                    orders[seqno] = order
                }
                IndexInfo(
                    index,
                    unique,
                    results.values.toList(),
                    orders.values.toList()
                )
            }
        }

        /**
         * Resets the caption's size fields to sentinel values and removes absolute and relative
         * size spans from its text; other spans, and text that is not Spanned, are left as they
         * are.
         */
        @JvmStatic
        fun stripSizeSpans(editable: Caption) {
            editable.textSize = -Float.MAX_VALUE
            editable.textSizeType = Int.MIN_VALUE

            val text: CharSequence? = editable.text
            if (text is Spanned) {
                // Read-only Spanned text is replaced by a mutable SpannableString copy, and the
                // cache is cleared so it is not kept for the old text object.
                if (text !is Spannable) {
                    editable.text = SpannableString.valueOf(text)
                    editable.textCache = null
                }
                val spannable = editable.text as Spannable
                // getSpans returns a separate array, so removing spans inside the loop does not
                // disturb the iteration.
                var spans = spannable.getSpans(0, spannable.length, Any::class.java)
                for (span in spans) {
                    when (span) {
                        is AbsoluteSizeSpan, is RelativeSizeSpan -> {
                            spannable.removeSpan(span)
                        }
                    }
                }
            }
        }
    }
}
