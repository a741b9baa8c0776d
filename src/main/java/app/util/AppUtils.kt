/*
 * Collects static helpers used from Java and Kotlin: ByteBuddy element matchers, index-range
 * checks, and a Room query that can copy a partially windowed cursor into memory. It also wires
 * Pigeon message channels, flattens errors for Flutter replies, and compares nested values deeply.
 * Other helpers keep a scatter-map multimap, encode ASN.1 structures as DER, convert rectangles
 * and rotations, and probe image headers with a rewindable stream. Most helpers are independent
 * and keep no state between calls. The only shared state is the companion's mutable fields, and
 * only `logLevel` is read here, by `isLoggable`.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.util

import android.os.Build
import android.util.Log
import android.view.View
import androidx.collection.EmptyGroup
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.sqlite.db.SupportSQLiteQuery
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.firebase.crashlytics.internal.common.j_2
import unnamed.DefaultMessageCodec
import common.StringConcat
import unnamed.WakelockPlusFlutterError
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import fman.ge.smart_auth.FlutterError
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.geometry.Rect
import io.flutter.plugins.camerax.ProcessCameraProviderHandler
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import org.bouncycastle.asn1.ASN1Encodable
import io.flutter.plugin.common.BinaryMessenger
import net.bytebuddy.description.NamedElement
import net.bytebuddy.description.method.MethodDescription
import net.bytebuddy.description.type.TypeDefinition
import net.bytebuddy.description.type.TypeDescription
import net.bytebuddy.matcher.StringMatcher
import net.bytebuddy.matcher.MethodParameterTypesMatcher
import net.bytebuddy.matcher.MethodParametersMatcher
import net.bytebuddy.matcher.BooleanMatcher
import net.bytebuddy.matcher.MethodReturnTypeMatcher
import net.bytebuddy.matcher.CollectionOneToOneMatcher
import net.bytebuddy.matcher.CollectionSizeMatcher
import net.bytebuddy.matcher.NameMatcher
import net.bytebuddy.matcher.NullMatcher
import net.bytebuddy.matcher.ElementMatcher
import net.bytebuddy.matcher.DeclaringTypeMatcher
import net.bytebuddy.matcher.EqualityMatcher
import net.bytebuddy.matcher.ErasureMatcher
import webview.AssetManagerMessageHandler
import webview.RegistrarHolderB

abstract class AppUtils {

    abstract val isReady: Boolean

    abstract fun getPlatformView(i: Int): View

    companion object {
        @JvmField
        var vectorCacheA: androidx.compose.ui.graphics.vector.ImageVector? = null
        @JvmField
        var vectorCacheB: androidx.compose.ui.graphics.vector.ImageVector? = null
        /**
         * Read only by `isLoggable`. While it stays at `Log.DEBUG` or below (for example
         * `Log.VERBOSE`), debug logging is always reported as enabled without asking the platform.
         */
        @JvmField
        var logLevel: Int = android.util.Log.DEBUG

        /**
         * Matches named elements whose name begins with the given text, so "get" matches both
         * "getName" and "get".
         */
        @JvmStatic
        fun nameStartsWith(name: String): NameMatcher<NamedElement> {
            return NameMatcher(StringMatcher(name, StringMatcher.Mode.STARTS_WITH))
        }

        /**
         * Unlike `nameStartsWith`, the whole name must equal the text exactly.
         */
        @JvmStatic
        fun nameEquals(name: String): NameMatcher<NamedElement> {
            return NameMatcher(StringMatcher(name, StringMatcher.Mode.EQUALS_FULLY))
        }

        /**
         * A method matches only when it is named "finalize", takes zero parameters (through
         * `byModifiers(0)`) and has a return type whose erasure is `void`. All three conditions
         * are joined with `and`.
         */
        @JvmStatic
        fun isFinalizer(): ElementMatcher.Junction<MethodDescription> {
            return nameEquals("finalize").and(byModifiers(0)).and(
                MethodReturnTypeMatcher(
                    ErasureMatcher(
                        isEqualTo(
                            TypeDescription.VOID
                        )
                    )
                )
            )
        }

        /**
         * A method matches only when it is named "hashCode", takes zero parameters and returns the
         * primitive `int`. The `int` type is described from Kotlin's primitive class so it
         * compares equal to ByteBuddy's description of `int`.
         */
        @JvmStatic
        fun isHashCodeMethod(): ElementMatcher.Junction<MethodDescription> {
            return nameEquals("hashCode").and(byModifiers(0)).and(
                MethodReturnTypeMatcher(
                    ErasureMatcher(
                        isEqualTo(
                            TypeDefinition.Sort.describe(Int::class.javaPrimitiveType!!)
                        )
                    )
                )
            )
        }

        /**
         * Matches elements whose declaring type, after erasure, equals the given type description,
         * so generic parameterizations of that type also match.
         */
        @JvmStatic
        fun forTypeDescription(typeDescription: TypeDescription): DeclaringTypeMatcher<*> {
            return DeclaringTypeMatcher<net.bytebuddy.description.DeclaredByType>(ErasureMatcher(isEqualTo(typeDescription)))
        }

        /**
         * Despite the parameter name, the value is used as a required parameter count.
         * `byModifiers(0)` matches only methods with no parameters, and `byModifiers(2)` matches
         * methods with exactly two.
         */
        @JvmStatic
        fun byModifiers(modifiers: Int): MethodParametersMatcher<MethodDescription> {
            return MethodParametersMatcher(CollectionSizeMatcher(modifiers))
        }

        /**
         * Requires the method's parameter types, after erasure, to match the given types one to
         * one, in order and in number. For the types [String, int], m(String, int) matches, but
         * m(int, String) and m(String) do not.
         */
        @JvmStatic
        fun anyOfTypes(typeDescriptions: Iterable<TypeDescription>): MethodParametersMatcher<MethodDescription> {
            val list = ArrayList<ErasureMatcher<TypeDescription.Generic>>()
            for (type in typeDescriptions) {
                list.add(ErasureMatcher(isEqualTo(type)))
            }
            return MethodParametersMatcher(MethodParameterTypesMatcher(CollectionOneToOneMatcher(list)))
        }

        /**
         * Creates a matcher for values equal to the given one; a null value yields the null matcher.
         */
        @JvmStatic
        fun isEqualTo(value: Any?): ElementMatcher.Junction<Any?> {
            return if (value == null) NullMatcher.make() else EqualityMatcher(value)
        }

        /**
         * Validates a half-open range `[fromIndex, toIndex)` inside `size`. With size 5, (0, 6)
         * throws IndexOutOfBoundsException and (3, 2) throws IllegalArgumentException. An empty
         * range such as (5, 5) passes.
         */
        @JvmStatic
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before ordering, so (-1, -2) reports an index error rather than
            // an argument error.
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

        /**
         * Checks a position between elements, so `index == size` is accepted as the end position.
         * With size 0, index 0 passes and index 1 throws.
         */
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

        /**
         * Checks an existing element, so `index == size` is rejected. For an empty list, every
         * index throws.
         */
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

        /**
         * Runs the query through Room. When `copyIfPartial` is false, or the result is not a
         * windowed cursor, the cursor is returned unchanged and the caller owns it.
         */
        @JvmStatic
        fun queryCursor(roomDb: androidx.room.RoomDatabase, query: SupportSQLiteQuery, copyIfPartial: Boolean): android.database.Cursor {
            val cursorRem = roomDb.query(query)
            // A cursor whose window does not hold every row is copied into memory and closed.
            return if (copyIfPartial && cursorRem is android.database.AbstractWindowedCursor) {
                // Without a window the row count is used, which makes the comparison below false,
                // so the cursor is returned as is.
                val rowsWindow = if (cursorRem.hasWindow()) cursorRem.window.numRows else cursorRem.count
                // With 1000 rows but a window holding 300, 300 < 1000 and every row is copied. A
                // window holding all 1000 rows skips the copy.
                if (rowsWindow < cursorRem.count) {
                    // `use` closes the Room cursor once copying finishes, or if a column of
                    // unknown type throws, so only the MatrixCursor escapes.
                    cursorRem.use {
                        val matrixCursor = android.database.MatrixCursor(cursorRem.columnNames, cursorRem.count)
                        while (cursorRem.moveToNext()) {
                            val row = arrayOfNulls<Any>(cursorRem.columnCount)
                            for (index in 0 until cursorRem.columnCount) {
                                // The codes are Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING and
                                // BLOB, so each value is read with the getter matching its stored
                                // type.
                                when (cursorRem.getType(index)) {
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
        fun unionMatcher(collection: Collection<*>): ElementMatcher.Junction<Any?> {
            // The first element seeds the matcher and each later one is joined with b. An empty
            // collection returns BooleanMatcher.of(false).
            var matcher: ElementMatcher.Junction<Any?>? = null
            for (obj in collection) {
                if (matcher == null) {
                    // For [a, null, b] the result is equality(a) or null-matcher or equality(b),
                    // so it matches any element equal to one listed value.
                    matcher = isEqualTo(obj)
                } else {
                    matcher = matcher.or(isEqualTo(obj))
                }
            }
            return matcher ?: BooleanMatcher.of(false)
        }

        /**
         * Flattens an error into the three-item list sent back over a Flutter channel. A
         * WakelockPlusFlutterError yields its code, message and details. Any other Throwable
         * yields its simple class name, its `toString()`, and a string holding its cause and full
         * stack trace.
         */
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

        /**
         * Produces the same three-item shape as `wakelockErrorToList`, but recognizes FlutterError
         * from the smart_auth package instead.
         */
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

        /**
         * Compares byte, int, long and double arrays by content, and compares object arrays and
         * lists element by element with recursion. Two lists [1, [2, 3]] and [1, [2, 3]] are equal
         * even though the inner lists are different objects. Mixed kinds, such as an Array against
         * a List, and any other types, including other primitive arrays, fall through to `==`.
         */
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
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            }
            if (a is List<*> && b is List<*>) {
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            }
            if (a is Map<*, *> && b is Map<*, *>) {
                // Each key of `a` must be present in `b`, with deeply equal values. Equal sizes
                // plus this one-way check cover every key of `b` as well.
                return a.size == b.size && a.all { b.containsKey(it.key) && deepEquals(it.value, b[it.key]) }
            }
            return a == b
        }

        /**
         * Registers one message channel per ProcessCameraProvider call, with handler numbers 0 to
         * 5 in the order below. Passing a null api clears every one of these handlers.
         */
        @JvmStatic
        fun setUpProcessCameraProvider(binaryMessenger: BinaryMessenger, api: io.flutter.plugins.camerax.i?) {
            // The api's own codec is used when available, so all six channels encode messages the
            // same way.
            val messageCodec = api?.a?.a() ?: DefaultMessageCodec(2)
            run {
                val channel = io.flutter.plugin.common.BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.getInstance",
                    messageCodec,
                    null
                )
                // The number passed to ProcessCameraProviderHandler picks which call the handler serves, 0 to 5, in the
                // order the channels are set up here.
                if (api != null) {
                    channel.setMessageHandler(
                        ProcessCameraProviderHandler(
                            api,
                            0
                        )
                    )
                } else {
                    // Clearing with null, instead of skipping the channel, removes any handler
                    // registered by an earlier call.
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
                        ProcessCameraProviderHandler(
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
                        ProcessCameraProviderHandler(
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
                        ProcessCameraProviderHandler(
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
                        ProcessCameraProviderHandler(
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
                    ProcessCameraProviderHandler(
                        api,
                        5
                    )
                )
            } else {
                channel.setMessageHandler(null)
            }
        }

        /**
         * Uses the same pattern as `setUpProcessCameraProvider`, for three FlutterAssetManager
         * calls numbered 0 to 2. A null `flutterApi` clears all three handlers.
         */
        @JvmStatic
        fun setUpFlutterAssetManager(binaryMessenger: BinaryMessenger, flutterApi: RegistrarHolderB?) {
            val messageCodec = flutterApi?.pigeonRegistrar?.codec() ?: DefaultMessageCodec(4)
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

        /**
         * Builds a SubjectPublicKeyInfo from an algorithm identifier and an encodable key value.
         * Any exception during construction or encoding yields null instead of propagating.
         */
        @JvmStatic
        fun encodeCertificateDer(x509Certificate: AlgorithmIdentifier, privateKey: ASN1Encodable): ByteArray? {
            return try {
                encodeDerOrNull(SubjectPublicKeyInfo(x509Certificate, privateKey))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns the DER bytes of the structure, or null if encoding throws.
         */
        @JvmStatic
        fun encodeDerOrNull(signedCert: SubjectPublicKeyInfo): ByteArray? {
            return try {
                signedCert.getEncoded("DER")
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Wraps the algorithm identifier and the ASN.1 primitive of the second argument in a
         * PrivateKeyInfo and returns its DER encoding. Any exception yields null.
         */
        @JvmStatic
        fun encodeSignedDer(x509Certificate: AlgorithmIdentifier, privateKey: ASN1Encodable): ByteArray? {
            return try {
                PrivateKeyInfo(
                    x509Certificate,
                    privateKey.toASN1Primitive()
                ).getEncoded("DER")
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Treats the map as a multimap: a key holds either a single value or a MutableScatterSet
         * of values. Adding B to a key that holds A stores the set {A, B}. Adding A again to a key
         * that holds only A leaves it unchanged, because the check is by reference.
         */
        @JvmStatic
        fun putAppendingValue(arrayMap: MutableScatterMap<Any?, Any?>, key: Any?, value: Any?) {
            // findInsertIndex returns the slot of an existing key, or the bitwise complement of the insertion
            // index when the key is missing.
            val slot = arrayMap.findInsertIndex(key)
            var merged =
                if (slot < 0) null else arrayMap.values[slot]
            if (merged != null) {
                // An existing set is changed in place, so `merged` still refers to the stored set
                // and writing it back below keeps the same object.
                if (merged is MutableScatterSet<*>) {
                    (merged as MutableScatterSet<Any?>).add(value)
                } else if (merged !== value) {
                    val set = MutableScatterSet<Any?>()
                    set.add(merged)
                    set.add(value)
                    merged = set
                }
            } else {
                merged = value
            }
            // A negative slot encodes the insertion index of a missing key.
            if (slot < 0) {
                // A result of -4 from findInsertIndex gives insertion index 3.
                val index = slot.inv()
                arrayMap.keys[index] = key
                arrayMap.values[index] = merged
                return
            }
            // An existing key keeps its key slot, and only the value is replaced.
            arrayMap.values[slot] = merged
        }

        /**
         * Removes one value for a key and returns whether anything was removed. A single stored
         * value is compared with `equals` and removes the whole key when it matches. For a set,
         * the value is removed from the set, and the key is dropped once the set becomes empty. A
         * missing key returns false.
         */
        @JvmStatic
        fun removeIfValue(arrayMap: MutableScatterMap<Any?, Any?>, key: Any?, value: Any?): Boolean {
            val existing = arrayMap.get(key)
            var mapKeyValueChanged = false
            if (existing == null) {
                mapKeyValueChanged = false
            } else if (existing !is MutableScatterSet<*>) {
                if (existing == value) {
                    arrayMap.remove(key)
                    mapKeyValueChanged = true
                }
            } else {
                val removed = (existing as MutableScatterSet<Any?>).remove(value)
                // The key stays while other values remain. Removing B from {A, B} returns true and
                // leaves the key mapped to {A}.
                if (removed && existing.isEmpty()) {
                    arrayMap.remove(key)
                }
                mapKeyValueChanged = removed
            }
            return mapKeyValueChanged
        }

        /**
         * Removes one value from every key of the multimap. Keys whose single value is that exact
         * object are dropped, as are keys whose set becomes empty. A set that still has members
         * stays in place.
         */
        @JvmStatic
        fun removeAllValues(arrayMap: MutableScatterMap<Any?, Any?>, value: Any?) {
            // Walks the metadata groups; a control byte below 0x80 marks an occupied slot.
            val lastGroup = arrayMap.metadata.size - 2
            // A metadata array shorter than two entries holds no groups, so there is nothing to
            // walk.
            if (lastGroup < 0) {
                return
            }
            var groupIndex = 0
            while (true) {
                var metadataLong = arrayMap.metadata[groupIndex]
                // The test holds when every slot in this group is free, so the group is skipped
                // without touching its slots.
                if (((metadataLong.inv() shl 7) and metadataLong and -9187201950435737472L) == -9187201950435737472L) {
                    if (groupIndex == lastGroup) {
                        return
                    }
                    groupIndex++
                } else {
                    // Before the last group the difference is negative, so the shift gives 0 and
                    // all 8 slots are read. At the last group it is 0, whose inverse shifts to 1,
                    // so only 7 slots are read.
                    val slotCount = 8 - (groupIndex - lastGroup).inv().ushr(31)
                    for (slot in 0 until slotCount) {
                        // The lowest byte belongs to the current slot. Shifting right by 8 after
                        // each slot brings the next slot's control byte into place.
                        if ((metadataLong and 0xFFL) < 128L) {
                            val index = (groupIndex shl 3) + slot
                            val key = arrayMap.keys[index]
                            var removed = false
                            val existing = arrayMap.values[index]
                            if (existing !is MutableScatterSet<*>) {
                                // A single stored value is removed only when it is the same
                                // object, unlike `removeIfValue`, which uses `equals`.
                                if (value === existing) {
                                    removed = true
                                }
                            } else {
                                (existing as MutableScatterSet<Any?>).remove(value)
                                // The value was already taken out of the set, so the entry itself
                                // is removed only once the set is empty.
                                removed = existing.isEmpty()
                            }
                            if (removed) {
                                arrayMap.removeValueAt(index)
                            }
                        }
                        metadataLong = metadataLong shr 8
                    }
                    // Only a full group of 8 continues the walk. The shortened last group always
                    // ends it.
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

        /**
         * On API 25 and below, a tag longer than 23 characters is cut to its first 23. Newer
         * platforms keep the full tag.
         */
        @JvmStatic
        fun truncateLogTag(tag: String): String {
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length > 23) tag.substring(
                0,
                23
            ) else tag
        }

        /**
         * Each long packs x in its high and y in its low 32 bits; the second one is added to the first.
         */
        @JvmStatic
        fun unpackRect(topLeft: Long, bottomRight: Long): IntRect {
            // With topLeft = (10 shl 32) or 20 and bottomRight = (5 shl 32) or 7, the result is
            // IntRect(10, 20, 15, 27).
            val topLeftXRem = (topLeft shr 32).toInt()
            val topLeftYRem = (topLeft and 4294967295L).toInt()
            return IntRect(
                topLeftXRem,
                topLeftYRem,
                topLeftXRem + (bottomRight shr 32).toInt(),
                topLeftYRem + (bottomRight and 4294967295L).toInt()
            )
        }

        /**
         * Returns a new, empty MutableScatterMap on every call, so callers never share an
         * instance.
         */
        @JvmStatic
        fun createEmptySet(): MutableScatterMap<Any?, Any?> {
            val emptyMetadata = EmptyGroup
            return MutableScatterMap()
        }

        /**
         * Rounds each float edge to the nearest integer to build an integer rectangle.
         */
        @JvmStatic
        fun toRoundedRect(rectLol: Rect): IntRect {
            // `Math.round` on a float rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
            val left = Math.round(rectLol.left)
            val top = Math.round(rectLol.top)
            val right = Math.round(rectLol.right)
            val bottom = Math.round(rectLol.bottom)
            return IntRect(left, top, right, bottom)
        }

        /**
         * Converts a right-angle rotation in degrees into a count of quarter turns. For example,
         * 270 gives 3. Any other value, including -90 and 360, throws IllegalArgumentException.
         */
        @JvmStatic
        public fun rotationToQuarterTurns(rotation: Int): Int {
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

        /**
         * Asks each parser in order and returns the first type other than UNKNOWN. A null stream,
         * an empty parser list, or all parsers answering UNKNOWN give UNKNOWN. IOExceptions from a
         * parser propagate to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: List<ImageHeaderParser>,
            `is`: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageHeaderParser.ImageType {
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val bufferedInputStream: InputStream =
                if (`is`.markSupported()) `is` else RecyclableBufferedInputStream(
                    `is`,
                    byteArrayPool
                )
            // Each parser reads from the start of the stream, so the stream must allow rewinding
            // across up to 5 MiB of header reads. Streams without mark support are wrapped in RecyclableBufferedInputStream
            // using the pooled buffers.
            bufferedInputStream.mark(5 * 1024 * 1024)
            for (parser in parsers) {
                try {
                    val type = parser.getType(bufferedInputStream)
                    if (type !== ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                } finally {
                    // The reset runs even when a parser throws or returns early, so the next
                    // parser, or the caller, sees the stream from its marked start.
                    bufferedInputStream.reset()
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        /**
         * Shares the stream handling of `getImageType`, but asks each parser for an orientation
         * and treats -1 as unknown. A null stream gives -1 straight away.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ArrayPool): Int {
            if (`is` == null) {
                return -1
            }
            val bufferedInputStream: InputStream =
                if (`is`.markSupported()) `is` else RecyclableBufferedInputStream(
                    `is`,
                    byteArrayPool
                )
            bufferedInputStream.mark(5 * 1024 * 1024) // 5MB
            var orientation = -1
            for (parser in parsers) {
                try {
                    orientation = (parser.getOrientation(bufferedInputStream, byteArrayPool))
                    // Breaking out still runs the `finally` block, so the stream is rewound before
                    // the found orientation is returned.
                    if (orientation != -1) {
                        break
                    }
                } finally {
                    bufferedInputStream.reset()
                }
            }
            return orientation
        }

        /**
         * Returns the stored value for the key. When the key is absent, it returns the given
         * default, which may itself be null.
         */
        @JvmStatic
        fun getPreferenceOrDefault(
            prefs: androidx.datastore.preferences.core.Preferences,
            key: androidx.datastore.preferences.core.Preferences.Key<*>,
            default: Serializable?
        ): Any? {
            return prefs.get(key) ?: default
        }

        /**
         * Reports whether debug logging is enabled for a tag. With `logLevel` at DEBUG or lower
         * the answer is always true. Otherwise the platform is asked at DEBUG level.
         */
        @JvmStatic
        fun isLoggable(str: String): Boolean {
            // The tag is truncated first, because on API 25 and below `Log.isLoggable` throws for
            // tags longer than 23 characters.
            return logLevel <= Log.DEBUG || Log.isLoggable(
                truncateLogTag(str),
                Log.DEBUG
            )
        }

    }

}
