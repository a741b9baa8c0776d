/*
 * Holds an abstract ByteBuddy generic type visitor and a companion of static helpers. The
 * visitor's two overridden callbacks rebuild parameterized and wildcard types by sending their
 * parts back through the same visitor. Many helpers decode protobuf wire format from a byte array.
 * The varint, field and message readers take a start index, return the index just past what they
 * read, and leave decoded values in the shared Registers object (int1, long1, object1), so a
 * caller must read those fields before the next call overwrites them. Other helpers check Android
 * permissions and app ops, fit Compose constraints, map key events, build a Google ID request
 * bundle, turn errors into lists, join lists, and register Flutter message channels for image
 * capture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package w1

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.util.Log
import android.view.KeyEvent

import androidx.camera.camera2.internal.CaptureCallbackAdapter
import androidx.camera.camera2.internal.CaptureCallbackContainer
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureCallbacks
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.createConstraints
import androidx.compose.ui.unit.invalidSize

import com.google.android.gms.internal.firebase_auth_api.zzagd
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.ArrayDecoders.Registers
import com.google.crypto.tink.shaded.protobuf.IntArrayList
import com.google.crypto.tink.shaded.protobuf.Internal
import com.google.crypto.tink.shaded.protobuf.Schema
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite
import com.google.crypto.tink.shaded.protobuf.Utf8
import com.google.firebase.auth.FirebaseAuth

import io.flutter.plugins.camerax.d_2
import io.flutter.plugins.camerax.u0
import io.flutter.plugins.webviewflutter.AndroidWebKitError

import java.util.Collections
import java.util.Objects

import net.bytebuddy.description.type.TypeDescription

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

import credential.AuthProviderBuilder

import unnamed.DefaultMessageCodec

/**
 * Being abstract, it leaves the Visitor callbacks it does not override to subclasses; the two it
 * overrides assemble a new type from whatever those callbacks return for each part.
 */
abstract class PluginSupport : TypeDescription.Generic.Visitor<TypeDescription.Generic> {

    /**
     * Rebuilds the type by sending each type argument, the erasure of asRawType() and any owner
     * type back through this visitor, keeping argument order.
     */
    override fun onParameterizedType(parameterizedType: TypeDescription.Generic): TypeDescription.Generic {
        // The owner is read up front; a null owner leads to a null owner in the rebuilt type.
        val ownerType = parameterizedType.ownerType
        val arguments = ArrayList<TypeDescription.Generic>(parameterizedType.typeArguments.size)
        val iterator = parameterizedType.typeArguments.iterator()
        while (iterator.hasNext()) {
            // Arguments are visited in their original order, so for a type with arguments K and V
            // the rebuilt list holds visited K, then visited V.
            arguments.add((iterator.next() as TypeDescription.Generic).accept(this))
        }
        // The raw type is visited and then reduced to its erasure, because Latent takes a plain
        // TypeDescription for the erased type.
        val erasure: TypeDescription = parameterizedType.asRawType().accept(this).asErasure()
        val owner: TypeDescription.Generic?
        if (ownerType == null) {
            // Reads the placeholder for a missing owner; no owner is passed on.
            TypeDescription.Generic.UNDEFINED
            owner = null
        } else {
            owner = ownerType.accept(this)
        }
        // The original parameterizedType goes in as the last argument, next to the rebuilt parts.
        return TypeDescription.Generic.OfParameterizedType.Latent(erasure, owner, arguments, parameterizedType)
    }

    override fun onWildcard(wildcard: TypeDescription.Generic): TypeDescription.Generic {
        // Both bound lists are visited as whole lists, upper bounds first, and each result keeps
        // the order of its list.
        val upperBounds = wildcard.upperBounds.accept(this)
        val lowerBounds = wildcard.lowerBounds.accept(this)
        return TypeDescription.Generic.OfWildcardType.Latent(upperBounds, lowerBounds, wildcard)
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by later reads on any other thread; it
         * starts as true.
         */
        @JvmField
        @Volatile
        var enabled: Boolean = true

        @JvmStatic
        fun escapeBytes(input: androidx.datastore.preferences.protobuf.ByteString): kotlin.String {
            // The capacity is only the input size; escapes make the output longer and the builder
            // grows as needed.
            val builder: StringBuilder = StringBuilder(input.size())
            var index: kotlin.Int = 0
            val size: kotlin.Int = input.size()
            while (index < size) {
                val `byte`: kotlin.Byte = input.byteAt(index)
                // The match is on the signed value, so bytes 128 to 255 arrive as -128 to -1 and
                // always fall through to the else branch.
                when (`byte`.toInt()) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    39 -> builder.append("\\'")
                    34 -> builder.append("\\\"")
                    92 -> builder.append("\\\\")
                    else -> if (`byte`.toInt() >= 32 && `byte`.toInt() <= 126)
                        // Printable ASCII from 32 to 126, other than the quote and backslash cases
                        // above, is copied as one char; the byte for 'a' stays 'a'.
                        builder.append(`byte`.toInt().toChar())
                    else {
                        // Octal escape of the byte.
                        builder.append('\\')
                        // Three octal digits are written from high to low: bits 7 to 6, 5 to 3 and
                        // 2 to 0. The masks with 3 and 7 drop the sign-extended bits of a negative
                        // byte, so byte 200 (-56) gives \310, byte 0xFF gives \377 and byte 0
                        // gives \000.
                        builder.append(((`byte`.toInt() ushr 6 and 3) + 48).toChar())
                        builder.append(((`byte`.toInt() ushr 3 and 7) + 48).toChar())
                        builder.append(((`byte`.toInt() and 7) + 48).toChar())
                    }
                }
                index++
            }
            return builder.toString()
        }

        @JvmStatic
        fun newAuthProvider(providerId: kotlin.String, auth: FirebaseAuth): AuthProviderBuilder {
            // Both preconditions run before the provider check, so an empty id or a null auth
            // fails first.
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(providerId)
            com.google.android.gms.common.internal.Preconditions.checkNotNull(auth)
            // Only the id "facebook.com" is refused, and only when zzagd.zza on auth.a is false;
            // every other id goes straight to the builder.
            if ("facebook.com" == providerId && !zzagd.zza(auth.a)) {
                throw java.lang.IllegalArgumentException(
                    "Sign in with Facebook is not supported via this method; the Facebook TOS " +
                            "dictate that you must use the Facebook Android SDK for Facebook login."
                )
            }
            return AuthProviderBuilder(providerId, auth)
        }

        @JvmStatic
        fun checkAppOpPermission(
            context: Context,
            permission: String,
            pid: Int,
            uid: Int,
            packageName: String?
        ): Int {
            var packageName: kotlin.String? = packageName
            var mode: kotlin.Int
            // A denied runtime permission returns -1 at once, before any app op is looked up.
            if (context.checkPermission(permission, pid, uid) == -1) {
                mode = -1
            } else {
                // A permission with no matching app op counts as granted and gives 0.
                val op: kotlin.String? = AppOpsManager.permissionToOp(permission)
                if (op == null)
                    mode = 0
                else {
                    // Without a package name the first package of the uid is used; a uid with no
                    // packages returns -1.
                    if (packageName == null) {
                        val packages: kotlin.Array<kotlin.String>? = context.packageManager
                            .getPackagesForUid(uid)
                        if (packages != null && packages.size > 0)
                            packageName = packages[0]
                        else {
                            mode = -1
                            return mode
                        }
                    }
                    val myUid: kotlin.Int = Process.myUid()
                    val ownPackageName: kotlin.String? = context.packageName
                    // The Q-and-later path is taken only when uid is this process's uid and
                    // packageName equals this context's package; in every other case
                    // noteProxyOpNoThrow is asked about packageName.
                    if (myUid == uid && Objects.equals(ownPackageName, packageName))
                        mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val appOpsManager: AppOpsManager? =
                                context.getSystemService(AppOpsManager::class.java)
                            // The first check uses the Binder calling uid with packageName;
                            // outside a binder call this is the process's own uid.
                            val callingUid: kotlin.Int = Binder.getCallingUid()
                            // A missing AppOpsManager is treated as MODE_IGNORED, which the final
                            // mapping turns into -2.
                            var mode2: kotlin.Int = if (appOpsManager == null)
                                AppOpsManager.MODE_IGNORED
                            else {
                                appOpsManager.checkOpNoThrow(
                                    op,
                                    callingUid,
                                    packageName
                                )
                            }
                            // Only when the caller's op is allowed is it checked a second time for
                            // uid with the context's opPackageName; both checks must allow it for
                            // the result to be 0.
                            if (mode2 == AppOpsManager.MODE_ALLOWED) {
                                val opPackageName: kotlin.String = context.opPackageName
                                mode2 =
                                    if (appOpsManager == null) AppOpsManager.MODE_IGNORED
                                    else appOpsManager.checkOpNoThrow(
                                        op,
                                        uid,
                                        opPackageName
                                    )
                            }
                            mode2
                        } else context.getSystemService(AppOpsManager::class.java)!!
                            .noteProxyOpNoThrow(op, packageName)
                    else
                        mode = context.getSystemService(AppOpsManager::class.java)!!
                            .noteProxyOpNoThrow(op, packageName)
                    // -2 marks a denial by the app op.
                    mode = if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
                }
            }
            // Results are -1 for a denied permission or a uid without packages, 0 for granted, and
            // -2 when the app op is not allowed.
            return mode
        }

        @JvmStatic
        fun checkSelfAppOpPermission(context: Context, permission: String): Int {
            // This process's pid, uid and package are passed, so the same-uid branch of
            // checkAppOpPermission runs.
            return checkAppOpPermission(
                context,
                permission,
                Process.myPid(),
                Process.myUid(),
                context.packageName
            )
        }

        /**
         * Flattens depth first, keeping child order: a combo callback recurses into each of its
         * callbacks, a container adds its capture callback, and anything else is added wrapped in a
         * CaptureCallbackAdapter. Each child of a combo callback must be a CameraCaptureCallback or
         * the cast fails.
         */
        @JvmStatic
        fun collectValues(values: CameraCaptureCallback, flattenedValues: ArrayList<kotlin.Any?>) {
            if (values is CameraCaptureCallbacks.ComboCameraCaptureCallback) {
                val children = values.callbacks
                val size: Int = children.size
                var index = 0
                while (index < size) {
                    val child = children[index]
                    index++
                    collectValues(child as CameraCaptureCallback, flattenedValues)
                }
            } else if (values is CaptureCallbackContainer) flattenedValues.add(values.getCaptureCallback())
            else flattenedValues.add(CaptureCallbackAdapter(values))
        }

        @JvmStatic
        fun toErrorList(error: Throwable): List<*> {
            // A webview error keeps its own code, message and details, in that order.
            if (error is AndroidWebKitError) {
                val details: Array<kotlin.Any?> = arrayOf(error.code, error.message, error.details)
                return listOf(*details)
            }
            // Any other throwable gives three strings: the class simple name, its toString, and a
            // line joining the cause (printed as "null" when absent) with the full stack trace.
            val simpleName: kotlin.String = error.javaClass.simpleName
            val description: kotlin.String = error.toString()
            val cause: kotlin.Any? = error.cause
            val stackTrace: kotlin.String = Log.getStackTraceString(error)
            val details: Array<kotlin.Any?> =
                arrayOf(simpleName, description, "Cause: $cause, Stacktrace: $stackTrace")
            return listOf(*details)
        }

        // The bigger the bound of the prioritized (second) dimension, the less room the first one gets.
        @JvmStatic
        fun fitPrioritizingSecond(
            minFirst: Int,
            maxFirst: Int,
            minSecond: Int,
            maxSecond: Int
        ): Long {
            // When the second dimension's size stays below 8191, the first dimension may go up to
            // 262142.
            var limit: Int = 262142
            val clampedMinSecond: Int = Math.min(minSecond, 262142)
            val clampedMaxSecond: Int =
                if (maxSecond == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxSecond, 262142)
            // An unbounded max falls back to the min, so the clamped minimum then picks the limit;
            // maxSecond Int.MAX_VALUE with minSecond 0 gives size 0 and keeps 262142.
            val size: Int = if (clampedMaxSecond == Int.MAX_VALUE) clampedMinSecond else clampedMaxSecond
            if (size >= 8191) {
                // The tiers are: size 8191 to 32766 gives 65534, 32767 to 65534 gives 32766, and
                // 65535 to 262142 gives 8190. For example, maxSecond 50000 limits the first bounds
                // to 32766.
                limit = if (size < 32767) {
                    65534
                } else if (size < 65535) {
                    32766
                } else if (size >= 262143) {
                    invalidSize(size)
                } else {
                    8190
                }
            }
            // An unbounded maxFirst stays unbounded, while a bounded maxFirst and minFirst are
            // both capped at limit; minFirst 0 and maxFirst 100000 with limit 32766 give 0 and
            // 32766.
            val clampedMaxFirst: Int =
                if (maxFirst != Int.MAX_VALUE) Math.min(limit, maxFirst) else Int.MAX_VALUE
            // The result is the raw Long held by the built Constraints.
            return createConstraints(
                Math.min(limit, minFirst),
                clampedMaxFirst,
                clampedMinSecond,
                clampedMaxSecond
            ).value
        }

        // The bigger the bound of the prioritized (first) dimension, the less room the second one gets.
        @JvmStatic
        fun fitPrioritizingFirst(
            minFirst: Int,
            maxFirst: Int,
            minSecond: Int,
            maxSecond: Int
        ): Long {
            // Uses the same scheme as fitPrioritizingSecond with the roles swapped: the first
            // dimension is clamped to 262142 and picks the limit for the second.
            var limit: Int = 262142
            val clampedMinFirst: Int = Math.min(minFirst, 262142)
            val clampedMaxFirst: Int =
                if (maxFirst == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxFirst, 262142)
            val size: Int = if (clampedMaxFirst == Int.MAX_VALUE) clampedMinFirst else clampedMaxFirst
            if (size >= 8191) {
                limit = if (size < 32767) {
                    65534
                } else if (size < 65535) {
                    32766
                } else if (size >= 262143) {
                    invalidSize(size)
                } else {
                    8190
                }
            }
            // For example, maxFirst 10000 gives size 10000 and limit 65534, so maxSecond 100000
            // becomes 65534, while an unbounded maxSecond stays Int.MAX_VALUE.
            val clampedMaxSecond: Int =
                if (maxSecond != Int.MAX_VALUE) Math.min(limit, maxSecond) else Int.MAX_VALUE
            return createConstraints(
                clampedMinFirst,
                clampedMaxFirst,
                Math.min(limit, minSecond),
                clampedMaxSecond
            ).value
        }

        // The joined names are only built, not returned.
        @JvmStatic
        fun describeUseCases(useCases: Int) {
            // Flags are tested in the fixed order 4, 1, 2, so names do not follow bit order: 7
            // gives IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE and 5 gives IMAGE_CAPTURE|PREVIEW.
            val names = java.util.ArrayList<String>()
            if ((useCases and 4) != 0) {
                names.add("IMAGE_CAPTURE")
            }
            if ((useCases and 1) != 0) {
                names.add("PREVIEW")
            }
            if ((useCases and 2) != 0) {
                names.add("VIDEO_CAPTURE")
            }
            val builder = java.lang.StringBuilder()
            val iterator = names.iterator()
            // With no flag set, the loop is skipped and nothing is appended.
            if (iterator.hasNext()) {
                while (true) {
                    builder.append(iterator.next() as CharSequence)
                    // The separator goes only between names, so the method returns right after
                    // appending the last one.
                    if (!iterator.hasNext()) {
                        return
                    }
                    builder.append("|" as CharSequence)
                }
            }
        }

        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<*>
        ): Any? {
            // A leading int marker says whether an object follows: 0 yields null and reads nothing
            // more, and any other value lets creator read the object from the bytes after the
            // marker.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        @JvmStatic
        fun buildGoogleIdRequestBundle(
            serverClientId: String,
            nonce: String?,
            filterByAuthorizedAccounts: Boolean,
            autoSelectEnabled: Boolean
        ): Bundle {
            // The server client id, the nonce and both flags come from the arguments; the nonce
            // may be null.
            val bundle: Bundle = Bundle()
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE", nonce)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS", filterByAuthorizedAccounts)
            // The linked service id and the deposition scopes are stored as explicit null entries,
            // and requesting a verified phone number is fixed to false.
            val linkedServiceId: String? = null
            bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID", linkedServiceId)
            val idTokenDepositionScopes: ArrayList<String>? = null
            bundle.putStringArrayList("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES", idTokenDepositionScopes)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER", false)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED", autoSelectEnabled)
            return bundle
        }

        @JvmStatic
        fun asJavaClass(container: kotlin.jvm.internal.ClassBasedDeclarationContainer): Class<*> {
            return container.jClass as Class<*>
        }

        @JvmStatic
        fun toBoxedClass(kClass: kotlin.reflect.KClass<*>): Class<*> {
            // The cast assumes kClass is backed by ClassBasedDeclarationContainer; any other
            // KClass fails with ClassCastException.
            val javaClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            // Primitive classes are swapped for their wrapper classes, so int becomes
            // java.lang.Integer and void becomes java.lang.Void; non-primitive classes are
            // returned unchanged.
            if (javaClass.isPrimitive) {
                return when (javaClass.name) {
                    "boolean" -> java.lang.Boolean::class.java
                    "byte" -> java.lang.Byte::class.java
                    "char" -> java.lang.Character::class.java
                    "double" -> java.lang.Double::class.java
                    "float" -> java.lang.Float::class.java
                    "int" -> java.lang.Integer::class.java
                    "long" -> java.lang.Long::class.java
                    "short" -> java.lang.Short::class.java
                    "void" -> java.lang.Void::class.java
                    else -> javaClass
                }
            }
            return javaClass
        }

        @JvmStatic
        fun toComposeKey(event: KeyEvent): Long {
            // Wraps the Android key code in a Compose Key and returns that Key's keyCode Long.
            return Key(event.keyCode).keyCode
        }

        // ACTION_DOWN maps to 2, ACTION_UP to 1, any other action to 0.
        @JvmStatic
        fun toKeyEventType(event: KeyEvent): Int {
            return when (event.action) {
                0 -> 2
                1 -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun concatLists(first: List<*>, second: List<*>): java.util.ArrayList<Any?> {
            // Sized for both lists, with first's elements ahead of second's; neither input is
            // changed.
            val combined: java.util.ArrayList<Any?> = java.util.ArrayList(first.size + second.size)
            combined.addAll(first)
            combined.addAll(second)
            return combined
        }

        @JvmStatic
        fun append(list: List<*>, element: Any?): List<Any?> {
            // An empty list yields Collections.singletonList, which rejects changes, while a
            // non-empty one yields a new mutable ArrayList, so callers cannot count on being able
            // to modify the result.
            if (list.isEmpty()) {
                return Collections.singletonList(element)
            }
            val result: java.util.ArrayList<Any?> = java.util.ArrayList(list.size + 1)
            result.addAll(list)
            result.add(element)
            return result
        }

        @JvmStatic
        fun prepend(element: Any?, list: List<*>): List<Any?> {
            // Uses the same empty-list shortcut as append, with element placed first in the copy.
            if (list.isEmpty()) {
                return Collections.singletonList(element)
            }
            val result: java.util.ArrayList<Any?> = java.util.ArrayList(list.size + 1)
            result.add(element)
            result.addAll(list)
            return result
        }

        /**
         * True when some annotation's item is a LinkAnnotation and intersect holds for 0, the text
         * length and that annotation's start and end; a null annotation list gives false.
         */
        @JvmStatic
        fun hasLinkAnnotation(text: AnnotatedString): Boolean {
            val length: Int = text.text.length
            val annotations = text.annotations
            if (annotations != null) {
                val size: Int = annotations.size
                // The scan stops at the first matching annotation, in list order.
                for (index in 0 until size) {
                    val range = annotations[index]
                    if (range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Decodes a base-128 varint at offset into result.int1 and returns the index just past it. A
         * first byte from 0 to 127 is the whole value; bytes 96 01 go to the tail and yield 150.
         */
        @JvmStatic
        fun readVarint32(bs: ByteArray, offset: Int, result: Registers): Int {
            var i = offset
            val pos = i + 1
            val b: Byte = bs[i]
            // Byte is signed, so b >= 0 means the continuation bit is clear and this single byte
            // is the whole value.
            if (b >= 0) {
                result.int1 = b.toInt()
                return pos
            }
            // The negative first byte is passed on as an Int, and readVarint32Tail keeps only its
            // low seven bits.
            return readVarint32Tail(b.toInt(), bs, pos, result)
        }

        /**
         * Same encoding as readVarint32 but keeps all 64 bits in result.long1. A one-byte value
         * returns early; otherwise the first two bytes are merged before the loop, so shift starts
         * at 7 and grows by seven per byte.
         */
        @JvmStatic
        fun readVarint64(bs: ByteArray, offset: Int, result: Registers): Int {
            val pos = offset + 1
            val first: Long = bs[offset].toLong()
            if (first >= 0L) {
                result.long1 = first
                return pos
            }
            var index = offset + 2
            var b: Byte = bs[pos]
            // For bytes AC 02, the first byte gives 44 and the second adds 2 shl 7 = 256, so x is
            // 300; the loop is skipped and offset + 2 is returned.
            var x: Long = (first and 0x7fL) or ((b.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            // Reading goes on while the last byte read was negative. No limit is checked, so a run
            // past the end of bs throws ArrayIndexOutOfBoundsException.
            while (b < 0) {
                b = bs[index]
                shift += 7
                x = x or ((b.toInt() and 0x7f).toLong() shl shift)
                index++
            }
            result.long1 = x
            return index
        }

        /**
         * Finishes a varint whose first byte had its high bit set; each later byte adds its low
         * seven bits, least significant first. For bytes AC 02, firstByte gives 0x2C and 02 adds 2
         * shl 7, so result.int1 is 300 and the index one past offset is returned.
         */
        @JvmStatic
        fun readVarint32Tail(
            firstByte: Int,
            bs: ByteArray,
            offset: Int,
            result: Registers
        ): Int {
            var pos = offset
            var x: Int = firstByte and 0x7f
            var i = pos
            var b: Byte
            i = pos + 1
            b = bs[pos]
            // Each step stops at the first byte with its high bit clear; the second, third and
            // fourth bytes land at shifts 7, 14 and 21.
            if (b >= 0) {
                x = x or (b.toInt() shl 7)
                result.int1 = x
                return i
            }
            x = x or ((b.toInt() and 0x7f) shl 7)
            pos = i + 1
            b = bs[i]
            if (b >= 0) {
                x = x or (b.toInt() shl 14)
                result.int1 = x
                return pos
            }
            x = x or ((b.toInt() and 0x7f) shl 14)
            i = pos + 1
            b = bs[pos]
            if (b >= 0) {
                x = x or (b.toInt() shl 21)
                result.int1 = x
                return i
            }
            x = x or ((b.toInt() and 0x7f) shl 21)
            pos = i + 1
            b = bs[i]
            // The fifth byte is merged without a mask, because shl 28 keeps only its low four bits
            // and these fill the top of the Int.
            x = x or (b.toInt() shl 28)
            if (b >= 0) {
                result.int1 = x
                return pos
            }
            // Discard upper 32 bits.
            i = pos
            // The loop ends at the first byte with its high bit clear, leaving x unchanged, and
            // returns the index past that byte.
            while (true) {
                pos = i + 1
                if (bs[i] >= 0) {
                    result.int1 = x
                    return pos
                }
                i = pos
            }
        }

        @JvmStatic
        fun readLittleEndianInt(i: Int, bs: ByteArray): Int {
            // Each byte is masked with 0xff before shifting so that a negative byte does not set
            // higher bits by sign extension; bytes 01 00 00 00 give 1 and FF FF FF FF give -1.
            return (bs[i].toInt() and 0xff
                    or (bs[i + 1].toInt() and 0xff shl 8
                    ) or (bs[i + 2].toInt() and 0xff shl 16
                    ) or (bs[i + 3].toInt() and 0xff shl 24))
        }

        @JvmStatic
        fun readLittleEndianLong(i: Int, bs: ByteArray): Long {
            // Works as readLittleEndianInt over eight bytes, least significant first; bytes 00 01
            // 00 00 00 00 00 00 give 256.
            return ((bs[i].toLong() and 0xffL
                    or ((bs[i + 1].toLong() and 0xffL) shl 8
                    ) or ((bs[i + 2].toLong() and 0xffL) shl 16
                    ) or ((bs[i + 3].toLong() and 0xffL) shl 24
                    ) or ((bs[i + 4].toLong() and 0xffL) shl 32
                    ) or ((bs[i + 5].toLong() and 0xffL) shl 40
                    ) or ((bs[i + 6].toLong() and 0xffL) shl 48
                    ) or ((bs[i + 7].toLong() and 0xffL) shl 56)))
        }

        /**
         * Reads a varint length, then that many bytes into result.object1. The length is checked against
         * the end of bs, not a message limit. Zero length shares ByteString.EMPTY; otherwise the
         * bytes are copied, so later changes to bs do not reach result.object1.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readBytesField(bs: ByteArray, offset: Int, result: Registers): Int {
            var pos = offset
            // The length prefix is read by readVarint32, so a length of 2^31 or more comes back
            // negative and is caught by the next check.
            pos = readVarint32(bs, pos, result)
            val length = result.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            // Comparing length against bs.size - pos avoids forming pos + length. For a 10-byte bs
            // with a prefix at 0 saying 12, pos is 1 and 12 > 9, so truncatedMessage is thrown.
            if (length > bs.size - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            if (length == 0) {
                result.object1 = ByteString.EMPTY
                return pos
            }
            result.object1 =
                ByteString.copyFrom(bs, pos, length)
            pos += length
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readStringField(bs: ByteArray, offset: Int, result: Registers): Int {
            var pos = offset
            pos = readVarint32(bs, pos, result)
            val length = result.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            // A zero length stores an empty String without reading from bs.
            if (length == 0) {
                result.object1 = ""
                return pos
            }
            // No end check is made here, so a length past the end of bs makes the String
            // constructor throw IndexOutOfBoundsException. This constructor replaces malformed
            // UTF-8 rather than rejecting it.
            result.object1 = String(bs, pos, length, Internal.UTF_8)
            pos += length
            return pos
        }

        /**
         * Same as readStringField except the bytes are decoded by Utf8.decodeUtf8, with no end check
         * before that call.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readStringUtf8Field(bs: ByteArray, offset: Int, result: Registers): Int {
            var pos = offset
            pos = readVarint32(bs, pos, result)
            val length = result.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length == 0) {
                result.object1 = ""
                return pos
            }
            // Decoding of the range from pos to pos + length is left to the shaded protobuf
            // Utf8.decodeUtf8.
            result.object1 = Utf8.decodeUtf8(bs, pos, length)
            pos += length
            return pos
        }

        /**
         * The caller has already read the first element's tag, so one message is parsed before the
         * loop. Later elements are taken only while the next tag equals tag. result.object1 ends holding
         * the last message.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun <T> parseRepeatedMessage(
            schema: Schema<T>, tag: Int, data: ByteArray,
            offset: Int, limit: Int, target: Internal.ProtobufList<T>, result: Registers
        ): Int {
            // Each message is made immutable after it is filled and before it is added to target.
            val message = schema.newInstance()
            var pos: Int =
                parseLengthDelimited(message, schema, data, offset, limit, result)
            schema.makeImmutable(message)
            result.object1 = message
            target.add(message)
            // readVarint32 puts the next tag into result.int1, but pos advances only when that tag
            // matches, so on a different tag pos stays at that tag's start for the caller to read
            // again.
            while (pos < limit) {
                val nextPos = readVarint32(data, pos, result)
                if (tag != result.int1) {
                    break
                }
                val nextMessage: T = schema.newInstance()
                pos = parseLengthDelimited(nextMessage, schema, data, nextPos, limit, result)
                schema.makeImmutable(nextMessage)
                result.object1 = nextMessage
                target.add(nextMessage)
            }
            return pos
        }

        /**
         * Reads the length prefix at offset, lets schema.mergeFrom fill message from the bytes that
         * follow, and returns the index just past them.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun <T> parseLengthDelimited(
            message: T, schema: Schema<T>,
            data: ByteArray, offset: Int, limit: Int, result: Registers
        ): Int {
            var pos = offset
            // A non-negative first byte is the whole length. With a length byte 03 at offset 10,
            // pos becomes 11, bytes 11 to 13 are merged and 14 is returned.
            var length = data[pos++].toInt()
            if (length < 0) {
                pos = readVarint32Tail(length, data, pos, result)
                length = result.int1
            }
            // Unlike readBytesField, the bound here is limit and not the end of data; a negative
            // length from an overlong varint is rejected by the same check.
            if (length < 0 || length > limit - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            val newPos = pos + length
            // result is passed to mergeFrom as well; object1 is set to message once mergeFrom
            // returns, whatever it held before.
            schema.mergeFrom(message, data, pos, newPos, result)
            result.object1 = message
            return newPos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun skipField(
            tag: Int, data: ByteArray,
            offset: Int, limit: Int, unknownFields: UnknownFieldSetLite,
            result: Registers
        ): Int {
            var pos = offset
            // Field number zero (any tag below 8) is rejected before the wire type is examined.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            // These are the protobuf wire types: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3
            // start group and 5 fixed 32-bit. Wire type 4 (end group), 6 and 7 go to the else
            // branch and throw invalidTag.
            when (tag and 7) {
                0 -> {
                    // The varint is read with 64 bits, so full int64 values are kept in the
                    // unknown fields.
                    pos = readVarint64(data, pos, result)
                    unknownFields.storeField(tag, result.long1)
                    return pos
                }
                1 -> {
                    // The eight bytes are read straight from data with no check against limit; an
                    // end past data throws ArrayIndexOutOfBoundsException.
                    unknownFields.storeField(tag, readLittleEndianLong(pos, data))
                    pos += 8
                    return pos
                }
                2 -> {
                    pos = readVarint32(data, pos, result)
                    val length: Int = result.int1
                    if (length < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    }
                    // As in readBytesField, the check is against data.size and not limit.
                    if (length > data.size - pos) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    }
                    if (length == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(data, pos, length))
                    }
                    pos += length
                    return pos
                }
                3 -> {
                    val subs: UnknownFieldSetLite = UnknownFieldSetLite.newInstance()
                    // The end tag keeps the field number and sets wire type 4, so tag 11 (field 1,
                    // type 3) gives end tag 12.
                    val endTag = (tag and 7.inv()) or 4
                    var fieldTag: Int = 0
                    while (pos < limit) {
                        pos = readVarint32(data, pos, result)
                        fieldTag = result.int1
                        if (fieldTag == endTag) {
                            break
                        }
                        // Nested fields, including nested groups, are collected into subs through
                        // a recursive call.
                        pos = skipField(fieldTag, data, pos, limit, subs, result)
                    }
                    // Running out at limit without the matching end tag, or running past limit,
                    // throws parseFailure; subs is stored only for a complete group.
                    if (pos > limit || fieldTag != endTag) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    unknownFields.storeField(tag, subs)
                    return pos
                }
                5 -> {
                    unknownFields.storeField(tag, readLittleEndianInt(pos, data))
                    pos += 4
                    return pos
                }
                else -> throw InvalidProtocolBufferException.invalidTag()
            }
        }

        /**
         * As in parseRepeatedMessage, the first value's tag is already consumed and the loop stops
         * before the first different tag. Values go through readVarint32, so only their low 32
         * bits are kept. list must be an IntArrayList or the cast fails.
         */
        @JvmStatic
        fun readRepeatedInt32s(
            tag: Int, data: ByteArray,
            offset: Int, limit: Int, list: Internal.ProtobufList<*>, result: Registers
        ): Int {
            val target =
                list as IntArrayList
            // The first value follows the tag the caller already consumed, so it is read straight
            // from offset.
            var pos = readVarint32(data, offset, result)
            target.addInt(result.int1)
            while (pos < limit) {
                // The tag is peeked as in parseRepeatedMessage: on a different tag, pos stays at
                // the start of that tag.
                val nextPos = readVarint32(data, pos, result)
                if (tag != result.int1) {
                    break
                }
                pos = readVarint32(data, nextPos, result)
                target.addInt(result.int1)
            }
            return pos
        }

        @JvmStatic
        fun setUpImageCapture(binaryMessenger: BinaryMessenger, api: d_2?) {
            var channelName: String
            var channel: BasicMessageChannel<Any?>
            // When api is null, DefaultMessageCodec(2) is used and every channel gets a null
            // handler, which removes any handler registered for these names.
            val codec: MessageCodec<Any?> = if (api != null) api.a_3.a() else DefaultMessageCodec(2)
            channelName =
                "dev.flutter.pigeon.camera_android_camerax.ImageCapture.pigeon_defaultConstructor"
            // The last constructor argument is the task queue, and none is given.
            channel = BasicMessageChannel(binaryMessenger, channelName, codec, null)
            if (api != null) {
                // u0 gets api and an index from 0 to 3, one per channel in the order
                // pigeon_defaultConstructor, setFlashMode, takePicture, setTargetRotation.
                channel.setMessageHandler(u0(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
            channelName =
                "dev.flutter.pigeon.camera_android_camerax.ImageCapture.setFlashMode"
            channel = BasicMessageChannel(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(u0(api, 1))
            } else {
                channel.setMessageHandler(null)
            }
            channelName =
                "dev.flutter.pigeon.camera_android_camerax.ImageCapture.takePicture"
            channel = BasicMessageChannel(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(u0(api, 2))
            } else {
                channel.setMessageHandler(null)
            }
            channelName =
                "dev.flutter.pigeon.camera_android_camerax.ImageCapture.setTargetRotation"
            channel = BasicMessageChannel(binaryMessenger, channelName, codec, null)
            if (api != null) {
                channel.setMessageHandler(u0(api, 3))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
}
