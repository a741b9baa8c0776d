package app.util

import android.os.Build
import android.util.Log
import android.view.View
import androidx.collection.d1_2
import androidx.collection.s0_2
import androidx.collection.t0_2
import app.signature.Signature
import certificate.AuthUser
import certificate.KeyAlgorithm
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.f_2
import com.bumptech.glide.load.resource.bitmap.w_2
import com.google.firebase.crashlytics.internal.common.j_2
import common.PluginCodec
import common.StringConcat
import unnamed.WakelockPlusFlutterError
import crypto.CryptoUtils
import fman.ge.smart_auth.FlutterError
import geometry.PixelRect
import graphics.ParcelableCreator
import imaging.HeaderParser
import io.flutter.plugins.camerax.y0_2
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import keys.KeyMaterial
import io.flutter.plugin.common.BinaryMessenger
import net.bytebuddy.description.type.TypeDefinition
import net.bytebuddy.description.type.p2_2
import net.bytebuddy.matcher.StringMatcher
import net.bytebuddy.matcher.b0_2
import net.bytebuddy.matcher.c0_2
import net.bytebuddy.matcher.c_2
import net.bytebuddy.matcher.d0_2
import net.bytebuddy.matcher.g_2
import net.bytebuddy.matcher.h
import net.bytebuddy.matcher.h0_2
import net.bytebuddy.matcher.j0
import net.bytebuddy.matcher.l_2
import net.bytebuddy.matcher.m0_2
import net.bytebuddy.matcher.m_2
import net.bytebuddy.matcher.p_2
import net.bytebuddy.matcher.q_2
import webview.AssetManagerMessageHandler
import webview.RegistrarHolderB

abstract class AppUtils {

    abstract val isReady: Boolean

    abstract fun getPlatformView(i: Int): View

    companion object {
        @JvmField
        var vectorCacheA: androidx.compose.ui.graphics.vector.e_2? = null
        @JvmField
        var vectorCacheB: androidx.compose.ui.graphics.vector.e_2? = null
        @JvmField
        var logLevel: Int = android.util.Log.DEBUG

        @JvmStatic
        fun nameStartsWith(name: String): h0_2 {
            return h0_2(m0_2(name, StringMatcher.Mode.STARTS_WITH))
        }

        @JvmStatic
        fun nameEquals(name: String): h0_2 {
            return h0_2(m0_2(name, StringMatcher.Mode.EQUALS_FULLY))
        }

        @JvmStatic
        fun isFinalizer(): m_2 {
            return nameEquals("finalize").a(byModifiers(0)).a(
                d0_2(
                    q_2(
                        isEqualTo(
                            p2_2.h0
                        )
                    )
                )
            )
        }

        @JvmStatic
        fun isHashCodeMethod(): m_2 {
            return nameEquals("hashCode").a(byModifiers(0)).a(
                d0_2(
                    q_2(
                        isEqualTo(
                            TypeDefinition.Sort.describe(Int::class.javaPrimitiveType!!)
                        )
                    )
                )
            )
        }

        @JvmStatic
        fun forTypeDescription(typeDescription: p2_2): net.bytebuddy.matcher.i {
            return net.bytebuddy.matcher.i(q_2(isEqualTo(typeDescription)))
        }

        @JvmStatic
        fun byModifiers(modifiers: Int): c0_2 {
            return c0_2(h(modifiers))
        }

        @JvmStatic
        fun anyOfTypes(typeDescriptions: Iterable<p2_2>): c0_2 {
            val list = ArrayList<q_2?>()
            for (type in typeDescriptions) {
                list.add(q_2(isEqualTo(type)))
            }
            return c0_2(b0_2(g_2(list)))
        }

        /**
         * Creates a matcher for values equal to the given one; a null value yields the null matcher.
         */
        @JvmStatic
        fun isEqualTo(value: Any?): l_2 {
            return if (value == null) j0.a else p_2(value)
        }

        @JvmStatic
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw java.lang.IndexOutOfBoundsException(StringConcat.concat("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString())
            } else if (fromIndex > toIndex) {
                throw java.lang.IllegalArgumentException(
                    androidx.compose.foundation.m_2.i(
                        fromIndex,
                        "fromIndex: ",
                        " > toIndex: ",
                        toIndex
                    )
                )
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw java.lang.IndexOutOfBoundsException(
                    androidx.compose.foundation.m_2.i(
                        index,
                        "index: ",
                        ", size: ",
                        size
                    )
                )
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw java.lang.IndexOutOfBoundsException(
                    androidx.compose.foundation.m_2.i(
                        index,
                        "index: ",
                        ", size: ",
                        size
                    )
                )
            }
        }

        @JvmStatic
        fun queryCursor(roomDb: androidx.room.q_2, query: Signature, copyIfPartial: Boolean): android.database.Cursor {
            val cursorRem = roomDb.l(query)
            // A cursor whose window does not hold every row is copied into memory and closed.
            return if (copyIfPartial && cursorRem is android.database.AbstractWindowedCursor) {
                // A cursor without a window counts as complete and is returned unchanged.
                val rowsWindow = if (cursorRem.hasWindow()) cursorRem.window.numRows else cursorRem.count
                if (rowsWindow < cursorRem.count) {
                    // use closes the original cursor, so the caller gets only the in-memory copy,
                    // which holds every row.
                    cursorRem.use {
                        val matrixCursor = android.database.MatrixCursor(cursorRem.columnNames, cursorRem.count)
                        while (cursorRem.moveToNext()) {
                            val row = arrayOfNulls<Any>(cursorRem.columnCount)
                            for (index in 0 until cursorRem.columnCount) {
                                when (cursorRem.getType(index)) {
                                    // 0 to 4 are the Cursor field types null, integer, float,
                                    // string and blob, read with the matching getter.
                                    0 -> row[index] = null
                                    1 -> row[index] = cursorRem.getLong(index)
                                    2 -> row[index] = cursorRem.getDouble(index)
                                    3 -> row[index] = cursorRem.getString(index)
                                    4 -> row[index] = cursorRem.getBlob(index)
                                    else -> throw IllegalStateException()
                                }
                            }
                            matrixCursor.addRow(row)
                        }
                        matrixCursor
                    }
                } else cursorRem
            } else cursorRem
        }

        @JvmStatic
        fun unionMatcher(collection: Collection<*>): l_2 {
            // The first element seeds the matcher and each later one is joined with b. An empty
            // collection returns c_2.c.
            var matcher: l_2? = null
            for (obj in collection) {
                if (matcher == null) {
                    matcher = isEqualTo(obj)
                } else {
                    matcher = matcher.b(isEqualTo(obj))
                }
            }
            return matcher ?: c_2.c
        }

        @JvmStatic
        fun wakelockErrorToList(error: Throwable): List<Any?> {
            return if (error is WakelockPlusFlutterError) {
                listOf<Any?>(error.code, error.message, error.details)
            } else {
                val sb = StringBuilder()
                val cause = error.cause
                sb.append("Cause: $cause")
                sb.append(", Stacktrace: ${android.util.Log.getStackTraceString(error)}")
                listOf(
                    error.javaClass.simpleName,
                    error.toString(),
                    sb.toString()
                )
            }
        }

        @JvmStatic
        fun flutterErrorToList(error: Throwable): List<Any?> {
            return if (error is FlutterError) {
                listOf<Any?>(error.code, error.message, error.details)
            } else {
                val sb = StringBuilder()
                val cause = error.cause
                sb.append("Cause: $cause")
                sb.append(", Stacktrace: ${android.util.Log.getStackTraceString(error)}")
                listOf(
                    error.javaClass.simpleName,
                    error.toString(),
                    sb.toString()
                )
            }
        }

        @JvmStatic
        fun deepEquals(a: Any?, b: Any?): Boolean {
            if (a is ByteArray && b is ByteArray) {
                return a.contentEquals(b)
            }
            if (a is IntArray && b is IntArray) {
                return a.contentEquals(b)
            }
            if (a is LongArray && b is LongArray) {
                return a.contentEquals(b)
            }
            if (a is DoubleArray && b is DoubleArray) {
                return a.contentEquals(b)
            }
            if (a is Array<*> && b is Array<*>) {
                // Arrays and lists compare element by element and recurse, so nested collections
                // and arrays compare by content. Primitive arrays of different element types fall
                // through to ==.
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            }
            if (a is List<*> && b is List<*>) {
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            }
            if (a is Map<*, *> && b is Map<*, *>) {
                // containsKey keeps a key mapped to null from matching a missing key.
                return a.size == b.size && a.all { b.containsKey(it.key) && deepEquals(it.value, b[it.key]) }
            }
            return a == b
        }

        @JvmStatic
        fun setUpProcessCameraProvider(binaryMessenger: BinaryMessenger, api: io.flutter.plugins.camerax.i?) {
            val messageCodec = api?.a?.a() ?: PluginCodec(2)
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getInstance",
                    messageCodec,
                    null
                )
                // The number passed to y0_2 picks which call the handler serves, 0 to 5, in the
                // order the channels are set up here.
                if (api != null) {
                    channel.setMessageHandler(
                        y0_2(
                            api,
                            0
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getAvailableCameraInfos",
                    messageCodec,
                    null
                )
                if (api != null) {
                    channel.setMessageHandler(
                        y0_2(
                            api,
                            1
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.bindToLifecycle",
                    messageCodec,
                    null
                )
                if (api != null) {
                    channel.setMessageHandler(
                        y0_2(
                            api,
                            2
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.isBound",
                    messageCodec,
                    null
                )
                if (api != null) {
                    channel.setMessageHandler(
                        y0_2(
                            api,
                            3
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbind",
                    messageCodec,
                    null
                )
                if (api != null) {
                    channel.setMessageHandler(
                        y0_2(
                            api,
                            4
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            val channel = io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.unbindAll",
                messageCodec,
                null
            )
            if (api != null) {
                channel.setMessageHandler(
                    y0_2(
                        api,
                        5
                    )
                )
            } else {
                channel.setMessageHandler(null)
            }
        }

        @JvmStatic
        fun setUpFlutterAssetManager(binaryMessenger: BinaryMessenger, flutterApi: RegistrarHolderB?) {
            val messageCodec = flutterApi?.pigeonRegistrar?.getCodec() ?: PluginCodec(4)
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.instance",
                    messageCodec,
                    null
                )
                if (flutterApi != null) {
                    channel.setMessageHandler(
                        AssetManagerMessageHandler(
                            flutterApi,
                            0
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.list",
                    messageCodec,
                    null
                )
                if (flutterApi != null) {
                    channel.setMessageHandler(
                        AssetManagerMessageHandler(
                            flutterApi,
                            1
                        )
                    )
                } else {
                    channel.setMessageHandler(null)
                }
            }
            val channel = io.flutter.plugin.common.BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.getAssetFilePathByName",
                messageCodec,
                null
            )
            if (flutterApi != null) {
                channel.setMessageHandler(
                    AssetManagerMessageHandler(
                        flutterApi,
                        2
                    )
                )
            } else {
                channel.setMessageHandler(null)
            }
        }

        @JvmStatic
        fun encodeCertificateDer(x509Certificate: KeyAlgorithm, privateKey: KeyMaterial): ByteArray? {
            // Any exception while building or encoding yields null, so callers cannot tell a bad
            // key from an encoding failure.
            return try {
                encodeDerOrNull(AuthUser(x509Certificate, privateKey))
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun encodeDerOrNull(signedCert: AuthUser): ByteArray? {
            return try {
                signedCert.getEncoded("DER")
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun encodeSignedDer(x509Certificate: KeyAlgorithm, privateKey: KeyMaterial): ByteArray? {
            return try {
                CryptoUtils(
                    x509Certificate,
                    privateKey.toPrimitive()
                ).getEncoded("DER")
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun putAppendingValue(arrayMap: s0_2, key: Any?, value: Any?) {
            // f returns the slot of an existing key, or the bitwise complement of the insertion
            // index when the key is missing.
            val slot = arrayMap.f(key)
            var merged =
                if (slot < 0) null else arrayMap.c[slot]
            if (merged != null) {
                if (merged is t0_2) {
                    merged.d(value)
                } else if (merged !== value) {
                    val set = t0_2()
                    set.d(merged)
                    set.d(value)
                    merged = set
                }
            } else {
                // A missing key and a key stored with null both take the new value as is.
                merged = value
            }
            // A negative slot encodes the insertion index of a missing key.
            if (slot < 0) {
                // A result of -4 from f gives insertion index 3.
                val index = slot.inv()
                arrayMap.b[index] = key
                arrayMap.c[index] = merged
                return
            }
            arrayMap.c[slot] = merged
        }

        @JvmStatic
        fun removeIfValue(arrayMap: s0_2, key: Any?, value: Any?): Boolean {
            val existing = arrayMap.g(key)
            var mapKeyValueChanged = false
            // A missing key or a null value reports no change.
            if (existing == null) {
                mapKeyValueChanged = false
            } else if (existing !is t0_2) {
                // A lone value is compared with ==, unlike the identity check in removeAllValues.
                if (existing == value) {
                    arrayMap.j(key)
                    mapKeyValueChanged = true
                }
            } else {
                val removed = existing.l(value)
                // A set that becomes empty takes its key out of the map, so no key is left mapped
                // to an empty set.
                if (removed && existing.b()) {
                    arrayMap.j(key)
                }
                mapKeyValueChanged = removed
            }
            return mapKeyValueChanged
        }

        @JvmStatic
        fun removeAllValues(arrayMap: s0_2, value: Any?) {
            // Walks the metadata groups; a control byte below 0x80 marks an occupied slot.
            val lastGroup = arrayMap.a.size - 2
            // Fewer than two metadata longs leaves nothing to scan.
            if (lastGroup < 0) {
                return
            }
            var groupIndex = 0
            while (true) {
                var metadataLong = arrayMap.a[groupIndex]
                // This holds only when every one of the eight control bytes has its high bit set
                // and its low bit clear, so the group has no occupied slot and is skipped whole.
                if (((metadataLong.inv() shl 7) and metadataLong and -9187201950435737472L) == -9187201950435737472L) {
                    if (groupIndex == lastGroup) {
                        return
                    }
                    groupIndex++
                } else {
                    // A group before the last scans 8 slots; the last group scans 7. With
                    // lastGroup = 3, groups 0 to 2 give (negative).inv().ushr(31) = 0, and group 3
                    // gives (-1).ushr(31) = 1.
                    val slotCount = 8 - (groupIndex - lastGroup).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        if ((metadataLong and 0xFFL) < 128L) {
                            // Each group covers eight consecutive slots, so group 2, slot 5 is
                            // entry 21 of the key and value arrays.
                            val index = (groupIndex shl 3) + slot
                            val key = arrayMap.b[index]
                            var removed = false
                            val existing = arrayMap.c[index]
                            // A lone value is removed only when it is the same instance as value.
                            // A set drops value and the entry is removed once the set is empty.
                            if (existing !is t0_2) {
                                if (value === existing) {
                                    removed = true
                                }
                            } else {
                                existing.l(value)
                                removed = existing.b()
                            }
                            if (removed) {
                                arrayMap.k(index)
                            }
                        }
                        // The next slot's control byte moves into the low byte for the check
                        // above.
                        metadataLong = metadataLong shr 8
                    }
                    if (slotCount == 8) {
                        if (groupIndex == lastGroup) {
                            return
                        }
                        groupIndex++
                    } else {
                        return
                    }
                }
            }
        }

        @JvmStatic
        fun truncateLogTag(tag: String): String {
            // Before API 26, Log.isLoggable throws IllegalArgumentException for tags longer than
            // 23 characters, so longer tags are cut to their first 23.
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length > 23) tag.substring(
                0,
                23
            ) else tag
        }

        /**
         * Each long packs x in its high and y in its low 32 bits; the second one is added to the first.
         */
        @JvmStatic
        fun unpackRect(topLeft: Long, bottomRight: Long): PixelRect {
            // With topLeft = (10 shl 32) or 20 and bottomRight = (5 shl 32) or 7, the result is
            // left 10, top 20, right 15, bottom 27. A low half of 2^31 or more wraps to a negative
            // Int.
            val topLeftXRem = (topLeft shr 32).toInt()
            val topLeftYRem = (topLeft and 4294967295L).toInt()
            return PixelRect(
                topLeftXRem,
                topLeftYRem,
                topLeftXRem + (bottomRight shr 32).toInt(),
                topLeftYRem + (bottomRight and 4294967295L).toInt()
            )
        }

        @JvmStatic
        fun createEmptySet(): s0_2 {
            val emptyMetadata = d1_2.a
            return s0_2()
        }

        /**
         * Rounds each float edge to the nearest integer to build an integer rectangle.
         */
        @JvmStatic
        fun toRoundedRect(rectLol: ParcelableCreator): PixelRect {
            // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
            val left = Math.round(rectLol.left)
            val top = Math.round(rectLol.top)
            val right = Math.round(rectLol.right)
            val bottom = Math.round(rectLol.bottom)
            return PixelRect(left, top, right, bottom)
        }

        @JvmStatic
        public fun rotationToQuarterTurns(rotation: Int): Int {
            // Only these four exact values are accepted; -90 or 360 throw.
            when (rotation) {
                0 -> return 0
                90 -> return 1
                180 -> return 2
                270 -> return 3
                else -> throw IllegalArgumentException(
                    j_2.g(
                        rotation,
                        "Invalid rotation: "
                    )
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: List<HeaderParser>,
            `is`: InputStream?,
            byteArrayPool: f_2
        ): ImageHeaderParser.ImageType {
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val bufferedInputStream: InputStream =
                if (`is`.markSupported()) `is` else w_2(
                    `is`,
                    byteArrayPool
                )
            // Each parser reads from the start of the stream, so the stream must allow rewinding
            // across up to 5 MiB of header reads. Streams without mark support are wrapped in w_2
            // using the pooled buffers.
            bufferedInputStream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                try {
                    val type = parser.getType(bufferedInputStream)
                    // Parsers are tried in list order, and the first result other than UNKNOWN
                    // wins.
                    if (type !== ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    // The reset runs even when a parser throws, so every parser sees the stream
                    // from its first byte. Reading past the mark limit can invalidate the mark,
                    // and then reset throws IOException.
                    bufferedInputStream.reset()
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(parsers: List<HeaderParser>, `is`: InputStream?, byteArrayPool: f_2): Int {
            if (`is` == null) {
                // -1 means no orientation was found, both for a null stream and when every parser
                // returns -1.
                return -1
            }
            val bufferedInputStream: InputStream =
                if (`is`.markSupported()) `is` else w_2(
                    `is`,
                    byteArrayPool
                )
            bufferedInputStream.mark(5 * 1024 * 1024) // 5MB
            var orientation = -1
            for (parser in parsers) {
                try {
                    orientation = (parser.getOrientation(bufferedInputStream, byteArrayPool))
                    if (orientation != -1) {
                        break
                    }
                } finally {
                    bufferedInputStream.reset()
                }
            }
            return orientation
        }

        @JvmStatic
        fun getPreferenceOrDefault(
            prefs: androidx.datastore.preferences.core.b_2,
            key: androidx.datastore.preferences.core.e_2,
            default: Serializable?
        ): Any? {
            // A key that is missing or stored as null gives default.
            return prefs.b(key) ?: default
        }

        @JvmStatic
        fun isLoggable(str: String): Boolean {
            // With logLevel at DEBUG or lower this is true for every tag and Log is never asked.
            // Only a higher logLevel defers to the per-tag setting.
            return logLevel <= Log.DEBUG || Log.isLoggable(
                truncateLogTag(str),
                Log.DEBUG
            )
        }

    }

}
