/*
 * Combines many unrelated callback roles in one class: a bytecode name remapper, a stream-sharing
 * camera config builder, a serialization-based instantiator, a DASH manifest loader callback, a
 * stream-to-file encoder, Flutter channel handlers, menu hover and close callbacks, future
 * callbacks and an identity credential service call. Each instance holds an integer kind and one
 * target object, both set by its constructor. Every role method casts target to the type that role
 * needs, so an instance only serves the methods that match how it was built. onMethodCall,
 * onSuccess, onFailure, c and toString also branch on kind. The companion object registers
 * Firebase Auth user channels and looks up the current user.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.o2_2
import androidx.camera.core.internal.TargetConfig
import androidx.camera.core.streamsharing.StreamSharing
import androidx.camera.core.streamsharing.StreamSharingConfig
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.video.internal.encoder.f0_2
import androidx.core.view.j1_2
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService
import com.google.android.gms.identitycredentials.internal.IdentityCredentialClientImpl
import com.google.android.gms.internal.identity_credentials.zza
import com.google.android.gms.internal.identity_credentials.zzc
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.firebase.auth.FirebaseAuth
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest.RequestedDisplayMode
import io.flutter.plugins.camerax.p1_2
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import m.u0
import net.bytebuddy.jar.asm.ConstantDynamic
import net.bytebuddy.jar.asm.Handle
import net.bytebuddy.jar.asm.Type
import net.bytebuddy.jar.asm.commons.Remapper
import net.bytebuddy.jar.asm.commons.SignatureRemapper
import net.bytebuddy.jar.asm.signature.SignatureReader
import net.bytebuddy.jar.asm.signature.SignatureWriter
import org.objenesis.ObjenesisException
import org.objenesis.instantiator.ObjectInstantiator
import app.signature2.i1_2
import app.signature2.x0_2

/**
 * Implements every interface any role needs. Which of them does real work depends on the
 * constructor used. A method whose cast of target does not match the held object throws
 * ClassCastException instead of acting.
 */
class CallbackHandler : Remapper, Encoder<Any>, fk.b_2, MenuPresenter.Callback, io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?>, io.flutter.plugin.common.MethodChannel.MethodCallHandler, FutureCallback<Any?>, io.flutter.view.p_2, MenuItemHoverListener,
    RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>, u0, ObjectInstantiator<Any?>, n8.j_2, Loader.Callback<Loader.Loadable>, o2_2,
    pj.c0_2 {
    /**
     * Role selector fixed at construction. Five constructors hard-code it to 11, 18, 22, 25 or 27,
     * and two store a value given by the caller. It is read only by onMethodCall (8, 9, other),
     * onSuccess and onFailure (12, 13, other), c (28) and toString (1, 24).
     */
    @JvmField
    val kind: Int

    /**
     * The one object each role works on, such as a rename map, an options bundle, a media source,
     * an array pool, a channel holder, a menu popup or a credential request. Apart from the
     * constructors, only c() writes it, and only when kind is 28.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, and flag is not read. Any method that casts target to a non-null type
     * throws on such an instance until c() or a caller sets target.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form: the caller pairs an object with the kind whose methods will cast it. Nothing
     * checks that the two match, so a mismatch only shows up at the first cast.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 11, holding a message channel on the named system channel with the JSON codec. This
     * constructor installs no handler on the channel.
     */
    constructor(b_: io.flutter.embedding.engine.dart.DartExecutor) {
        this.kind = 11

        this.target = io.flutter.plugin.common.BasicMessageChannel(b_, "flutter/system", io.flutter.plugin.common.JSONMessageCodec.INSTANCE, null)
    }

    /**
     * Kind 18 keeps only the JPEG-metadata quirk found in the given quirks. The cast is nullable,
     * so target can be null.
     */
    constructor(e_: androidx.camera.core.impl.Quirks) {
        this.kind = 18

        this.target = e_.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind 25 wraps exactly one key/value pair in an immutable single-entry map. Either part may
     * be null.
     */
    constructor(str1: String?, str2: String?) {
        this.kind = 25

        this.target = Collections.singletonMap(str1, str2)
    }

    /**
     * Every type except 4 gets an empty map. Until entries are added through target, every map*
     * lookup misses and returns its input unchanged.
     */
    constructor(type: Int) {
        this.kind = type

        // Kind 4 gets a ParsableByteArray(10). Every other kind, including 1 (see toString), gets a
        // ConcurrentHashMap, which the map* methods read as the rename table.
        when (type) {
            4 -> this.target = ParsableByteArray(10)
            else -> this.target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Kind 27 turns the given bundle into a stream-sharing config in place. The bundle object
     * itself becomes target, so later edits by the caller are seen by a() and h().
     */
    constructor(b: MutableOptionsBundle) {
        this.kind = 27

        this.target = b

        // Read the target class, if one is set.
        var targetClassValue: Any? = null
        // The catch turns a missing option into null, so an unset target class passes the check
        // below.
        try {
            targetClassValue = b.retrieveOption(TargetConfig.OPTION_TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
        }
        val cameraXClass = targetClassValue as Class<*>?

        // Only the stream sharing target class is accepted.
        if (cameraXClass != null && cameraXClass != StreamSharing::class.java) {
            // Nothing has been written to the bundle yet, so a rejected configuration leaves it
            // exactly as it was passed in.
            throw IllegalArgumentException(
                "Invalid target class configuration for " +
                        this + ": " + cameraXClass
            )
        }

        (this.target as MutableOptionsBundle).insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        // The capture type and target class are written unconditionally. When the target class
        // already named StreamSharing, the second write stores the same value again.
        val config = this.target as MutableOptionsBundle
        config.insertOption(TargetConfig.OPTION_TARGET_CLASS, StreamSharing::class.java)
        var targetNameValue: Any? = null
        try {
            targetNameValue = config.retrieveOption(TargetConfig.OPTION_TARGET_NAME)
        } catch (e: IllegalArgumentException) {
        }
        if (targetNameValue == null) {
            // Give the config a unique target name when none is set.
            val targetName: String =
                StreamSharing::class.java.canonicalName + "-" + UUID.randomUUID()
            // Example name: StreamSharing's canonical name, "-", then a random UUID. A fresh UUID per
            // config keeps two stream-sharing configs from sharing a name. A name that was already
            // set is never replaced.
            config.insertOption(
                TargetConfig.OPTION_TARGET_NAME,
                targetName
            )
        }
    }

    /**
     * Kind 22 creates objects by deserialization. A class that is not Serializable is rejected at
     * once, with the reason wrapped so that callers see an ObjenesisException.
     */
    constructor(klass: Class<*>) {
        this.kind = 22

        if (!Serializable::class.java.isAssignableFrom(klass)) {
            throw ObjenesisException(NotSerializableException("$klass not serializable"))
        }
        try {
            // The ObjectInputStream constructor reads the stream header, so a bad mock stream
            // fails here and not at newInstance. An IOException at this point is rethrown as an
            // Error that keeps only the message.
            this.target = ObjectInputStream(org.objenesis.instantiator.basic.ObjectInputStreamInstantiator.MockStream(klass))
        } catch (e: IOException) {
            throw Error("IOException: " + e.message)
        }
    }

    override fun mapMethodDesc(desc: String): String {
        // The no-argument void descriptor contains no class names, so it is returned without
        // parsing.
        if ("()V" == desc) {
            return desc
        }
        val stringBuilder = StringBuilder("(")
        for (argumentType in Type.getArgumentTypes(desc)) {
            stringBuilder.append(mapType(argumentType).descriptor)
        }
        val returnType = Type.getReturnType(desc)
        // Type.getReturnType returns the VOID_TYPE singleton for void, so an identity check is
        // enough. Void is then appended directly and not sent through mapType.
        if (returnType === Type.VOID_TYPE) {
            stringBuilder.append(")V")
        } else {
            stringBuilder.append(')')
            stringBuilder.append(mapType(returnType).descriptor)
        }
        return stringBuilder.toString()
    }

    /**
     * Streams the generic signature through a SignatureRemapper that calls back into this class
     * for each class name it meets, and collects the output in a new SignatureWriter. A true
     * typeSignature parses a single type signature with acceptType. A false one parses a class or
     * method signature with accept. A null signature stays null.
     */
    override fun mapSignature(signatureValue: String?, typeSignature: Boolean): String? {
        if (signatureValue == null) {
            return null
        } else {
            val signatureReader = SignatureReader(signatureValue)
            val signatureWriter = SignatureWriter()
            val remapper =
                SignatureRemapper(
                    signatureWriter,
                    this
                )
            if (typeSignature) {
                signatureReader.acceptType(remapper)
            } else {
                signatureReader.accept(remapper)
            }
            return signatureWriter.toString()
        }
    }

    /**
     * Maps an internal name in slash form, such as "a/B", by wrapping it as an object Type,
     * mapping it, and reading the internal name back. A null name passes through as null.
     */
    override fun mapType(signatureClass: String?): String? {
        if (signatureClass == null) {
            return null
        }
        val signature = Type.getObjectType(signatureClass)
        return mapType(signature).internalName
    }

    /**
     * Handles field-style descriptors only. Method descriptors go through mapMethodDesc instead.
     */
    override fun mapDesc(typeDescriptor: String): String {
        return mapType(Type.getType(typeDescriptor)).descriptor
    }

    /**
     * Every other map* method ends up here. Only array (sort 9), object (10) and method (11) types
     * can change. Primitive and void types come back as the same Type object. Object lookups use
     * the internal name as the key in target, so target must be a Map for any remapping role.
     */
    fun mapType(type: Type): Type {
        when (type.sort) {
            // Array type: map the element type and keep the dimensions.
            9 -> {
                // Example: "[[La/B;" has 2 dimensions. The prefix is "[[" and the element
                // descriptor after it is "La/B;". With a/B renamed to c/D the result is "[[Lc/D;".
                // A primitive element such as "[[I" comes back unchanged.
                val classBuilder = StringBuilder()
                var i = 0
                while (i < type.dimensions) {
                    classBuilder.append('[')
                    ++i
                }
                val dims = type.dimensions
                val buffer = type.descriptor
                return Type.getType(
                    classBuilder.append(mapType(Type.getType(buffer.substring(dims))).descriptor).toString()
                )
            }

            // Object type: look up its internal name.
            10 -> {
                val className = type.internalName
                // A missing key leaves the when block, and the original type is returned unchanged
                // at the end.
                val newClassName = (this.target as Map<*, *>)[className] as String?
                if (newClassName != null) {
                    return Type.getObjectType(newClassName)
                }
            }

            // Method type: map its descriptor.
            11 -> return Type.getMethodType(
                mapMethodDesc(
                    type.descriptor
                )
            )
        }
        return type
    }

    /**
     * Maps an array of internal names and copies lazily. The input array itself is returned when
     * no entry changes. It is cloned once, at the first changed entry, so the caller's array is
     * never written to. Null entries stay null because mapType(String?) returns null for them.
     */
    fun mapInternalNames(internalNames: Array<String?>): Array<String?> {
        var remapped: Array<String?>? = null
        for (i in internalNames.indices) {
            val name = mapType(internalNames[i])
            // A name that maps to itself does not trigger a copy.
            if (name != null && name != internalNames[i]) {
                if (remapped == null) {
                    remapped = internalNames.clone()
                }
                remapped[i] = name
            }
        }
        return remapped ?: internalNames
    }

    /**
     * Maps a constant-pool value. Types and method handles are remapped. A dynamic constant is
     * rebuilt with its name, descriptor, bootstrap handle and arguments remapped. Any other value,
     * such as a number or a string, is returned unchanged.
     */
    override fun mapValue(signatureValue: Any?): Any? {
        if (signatureValue is Type) {
            return mapType(signatureValue)
        }
        if (signatureValue is Handle) {
            val handle = signatureValue
            val owner = handle.owner
            val desc = handle.desc
            val tag = handle.tag
            val mappedOwner = mapType(owner)
            // The name is looked up with the original, unmapped owner and descriptor, which are
            // the same keys mapMethodName expects from every caller.
            val mappedName = mapMethodName(owner, handle.name, desc)
            // Handles with a tag up to 4 carry a type descriptor, the others a method descriptor.
            val mappedDesc = if (handle.tag <= 4) mapDesc(desc) else mapMethodDesc(desc)
            // The tag and the interface flag are carried over unchanged. Only the owner, name and
            // descriptor can differ.
            return Handle(tag, mappedOwner, mappedName, mappedDesc, handle.isInterface)
        }
        if (signatureValue is ConstantDynamic) {
            val constant = signatureValue
            // Bootstrap arguments are copied out one at a time and each is remapped recursively,
            // so nested Types, Handles and dynamic constants are remapped too.
            val args = Array(constant.bootstrapMethodArgumentCount) { constant.getBootstrapMethodArgument(it) }
            val numArgs = args.size
            val remappedArgs = arrayOfNulls<Any>(numArgs)
            for (i in 0 until numArgs) {
                remappedArgs[i] = mapValue(args[i])
            }
            val descriptor = constant.descriptor
            val methodName = constant.name
            // The key for a dynamic constant's name has no owner before the dot: it is "."
            // followed by the name and then the descriptor. When no entry exists, the original
            // name is kept.
            val mapKey = "." + methodName + descriptor
            val newName = (this.target as Map<*, *>)[mapKey] as String?
            return ConstantDynamic(
                newName ?: methodName,
                mapDesc(descriptor),
                mapValue(constant.bootstrapMethod) as Handle?,
                remappedArgs
            )
        }
        return signatureValue
    }

    /**
     * The lookup key is owner, '.', name and descriptor joined together, for example "a/B.run()V".
     * When there is no entry the name is returned unchanged. A null part appears as the text
     * "null" in the key because of the string template.
     */
    override fun mapMethodName(owner: String?, name: String?, desc: String?): String? {
        val newName =
            (this.target as Map<*, *>)["$owner.$name$desc"] as String?
        return newName ?: name
    }

    /**
     * When calls to Dart are being ignored, the method logs and returns without invoking callback.
     * An instance already known to the manager is not sent again; the callback gets success at once.
     */
    fun pigeonNewInstance(pigeonInstance: CameraCharacteristics.Key<*>, callback: io.flutter.plugins.camerax.a_2?) {
        // target must be the registrar, and the registrar's instance manager decides whether this
        // key has been seen before.
        val registrar = this.target as io.flutter.plugins.camerax.ProxyApiRegistrar
        val instanceManager = registrar.c as io.flutter.plugins.camerax.s_2
        if (registrar.a_3) {
            com.google.firebase.crashlytics.internal.common.j_2.z(
                "ignore-calls-error",
                "Calls to Dart are being ignored.", ""
            )
            return
        }
        if (instanceManager.b.containsKey(pigeonInstance)) {
            callback?.invoke(Result.success(Unit))
            return
        }
        // Only keys that the manager's map does not already contain reach this point. The
        // identifier returned here is the message sent to Dart.
        val identifier = instanceManager.b(pigeonInstance)
        val messenger = registrar.b as io.flutter.plugin.common.BinaryMessenger
        val codec = registrar.a()
        // Sends on the pigeon channel for characteristic keys, using the registrar's codec. Dart's
        // reply goes to the wrapper built around callback.
        io.flutter.plugin.common.BasicMessageChannel(
            messenger,
            "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance", codec, null
        ).send(androidx.credentials.r_2.q(identifier), ic.t_2(callback, 17))
    }

    /**
     * Returns the live bundle, the same object that h() wraps, so changes made through it affect
     * later calls to h().
     */
    override fun a(): MutableConfig? {
        return this.target as MutableOptionsBundle?
    }

    /**
     * Builds a stream-sharing config from an OptionsBundle created from the current mutable
     * bundle.
     */
    override fun h(): UseCaseConfig<*> {
        return StreamSharingConfig(OptionsBundle.from(this.target as MutableOptionsBundle))
    }

    /**
     * A first attempt, with retryCount 0, reports only the task id, the data spec and the start
     * time. A retry also reports the URI, the headers, the duration so far and the bytes loaded.
     * The remaining media fields are passed as -1, null, 0, null and the unset time value, which
     * is one above Long.MIN_VALUE.
     */
    override fun onLoadStarted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val parsingLoadable = loadable as ParsingLoadable<*>
        val source = this.target as DashMediaSource
        val loadEvent: LoadEventInfo = if (retryCount == 0)
            LoadEventInfo(parsingLoadable.loadTaskId, parsingLoadable.dataSpec, elapsedRealtimeMs)
        else
            LoadEventInfo(parsingLoadable.loadTaskId, parsingLoadable.dataSpec, parsingLoadable.uri, parsingLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsingLoadable.bytesLoaded())

        source.manifestEventDispatcher.loadStarted(
            loadEvent, parsingLoadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
    }

    /**
     * Passes the cancellation to the media source unchanged. The released flag is not read.
     */
    override fun onLoadCanceled(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsingLoadable = loadable as ParsingLoadable<*>

        (this.target as DashMediaSource).onLoadCanceled(parsingLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * Validates a newly loaded manifest against the current one and decides whether to reload a
     * stale dynamic manifest. It then installs the manifest, updates timing and URI state on the
     * source, and either starts clock offset resolution or processes the manifest.
     */
    override fun onLoadCompleted(loadable: Loader.Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsingLoadable = loadable as ParsingLoadable<*>
        val source = this.target as DashMediaSource
        val loadEvent = LoadEventInfo(parsingLoadable.loadTaskId, parsingLoadable.dataSpec, parsingLoadable.uri, parsingLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsingLoadable.bytesLoaded())
        // The load is reported as completed before validation, so even a stale manifest produces a
        // completed-load event.
        source.manifestEventDispatcher.loadCompleted(loadEvent, parsingLoadable.type)
        val newManifest = parsingLoadable.result as DashManifest
        val oldManifest = source.manifest
        // With no previous manifest there are no old periods, so none can be counted as removed.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periodCount
        // getPeriod(0) requires the new manifest to have at least one period.
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        var removedPeriodCount = 0
        // Counts the leading old periods that start before the new first period, meaning those the
        // refresh dropped. Example: old periods starting at 0, 10000 and 20000 ms with a new first
        // start of 10000 give removedPeriodCount 1.
        while (removedPeriodCount < oldPeriodCount && source.manifest.getPeriod(removedPeriodCount).startMs < newPeriodStartMs) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            var isUsable = false
            // The new manifest must hold at least as many periods as the old ones still kept.
            // Example: 3 old periods with 1 removed needs a new period count of 2 or more,
            // otherwise it is out of sync.
            if (oldPeriodCount - removedPeriodCount <= newManifest.periodCount) {
                val expiredPublishTime = source.expiredManifestPublishTimeUs
                // An unset expiry accepts any manifest. Otherwise the publish time, scaled by
                // 1000, must be strictly newer than the expiry. A successful load resets the retry
                // counter.
                if (expiredPublishTime == -9223372036854775807L || newManifest.publishTimeMs * 1000L > expiredPublishTime) {
                    source.staleManifestReloadAttempt = 0
                    isUsable = true
                } else {
                    MediaLog.w("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs)
                }
            } else {
                MediaLog.w("DashMediaSource", "Loaded out of sync manifest")
            }
            if (!isUsable) {
                // Reload the manifest until the retry count is used up.
                if (source.staleManifestReloadAttempt++ < source.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(parsingLoadable.type)) {
                    // The check above has already incremented staleManifestReloadAttempt, so the
                    // delay is 0 ms on the first reload and 1000 ms on the second, capped at 5000
                    // ms. The new manifest is not installed while reloads are pending.
                    val delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs)
                    return
                }
                // Once the policy's retry count is used up, the stale error is stored on the
                // source rather than thrown. The manifest and every later field stay untouched.
                source.manifestFatalError = DashManifestStaleException()
                return
            }
        }
        source.manifest = newManifest
        val wasDynamic = source.manifestLoadPending
        // It can only go from true to false here. Once a static manifest has been seen, it never
        // turns true again.
        source.manifestLoadPending = newManifest.dynamic and wasDynamic
        // The start time is worked out backwards from the end. Example: a load that ended at 5000
        // ms after 300 ms of loading gives a start of 4700 ms.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // firstPeriodId keeps a running total of every period dropped across all reloads.
        source.firstPeriodId += removedPeriodCount
        synchronized(source.manifestUriLock) {
            // The URI is only replaced when this load was for the current manifest URI, which the lock
            // guards. The manifest's own location wins. Otherwise the loaded URI is used.
            if (parsingLoadable.dataSpec.uri == source.manifestUri) {
                val location: Uri? = source.manifest.location
                source.manifestUri = location ?: parsingLoadable.uri
            }
        }
        val manifest = source.manifest
        // Clock offset resolution runs only for dynamic manifests and only while the offset is unset.
        if (manifest.dynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            // A dynamic manifest without a UTC timing element falls through to the NTP offset load
            // further down.
            val timing = manifest.utcTiming
            if (timing != null) {
                val scheme = timing.schemeIdUri
                if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014")
                    || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")
                ) {
                    try {
                        // Direct schemes carry the time in the manifest itself. The offset is that
                        // parsed time minus the load end time. A parse failure is a resolution
                        // error instead of a processed manifest.
                        source.elapsedRealtimeOffsetMs = Util.parseXsDateTime(timing.value) - source.manifestLoadEndTimestampMs
                        source.processManifest(true)
                    } catch (e: ParserException) {
                        source.onUtcTimestampResolutionError(e)
                    }
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                    || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                ) {
                    // For the HTTP schemes this method only starts the time fetch. http-iso uses
                    // an ISO 8601 parser and http-xsdate uses an xs:dateTime parser.
                    source.resolveUtcTimingElementHttp(timing, DashMediaSource.Iso8601Parser())
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                    || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                ) {
                    source.resolveUtcTimingElementHttp(timing, DashMediaSource.XsDateTimeParser())
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014")
                    || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")
                ) {
                    source.loadNtpTimeOffset()
                } else {
                    // Any other scheme is reported as a resolution error carrying an IOException,
                    // and the manifest is not processed here.
                    source.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                }
                // Every timing branch returns here. Only the direct scheme processes the manifest
                // from this method.
                return
            }
            // With no timing element, the NTP offset load is started and the method returns
            // without processing the manifest.
            source.loadNtpTimeOffset()
            return
        }
        // Static manifests, and dynamic ones whose clock offset is already known, are processed at
        // once.
        source.processManifest(true)
    }

    /**
     * Classifies the error. Parse failures, missing files, blocked cleartext, unexpected loader
     * errors and position-out-of-range errors are fatal and not retried. Any other error is
     * retried after (errorCount - 1) seconds, capped at 5 seconds. Example: errorCount 1 gives 0
     * ms, 3 gives 2000 ms and 10 gives 5000 ms.
     */
    override fun onLoadError(
        loadable: Loader.Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        val parsingLoadable = loadable as ParsingLoadable<*>
        val source = this.target as DashMediaSource
        val loadEvent = LoadEventInfo(parsingLoadable.loadTaskId, parsingLoadable.dataSpec, parsingLoadable.uri, parsingLoadable.responseHeaders, elapsedRealtimeMs, loadDurationMs, parsingLoadable.bytesLoaded())
        val dataType = parsingLoadable.type
        val retryDelayMs: Long =
            if (error !is ParserException && error !is FileNotFoundException
                && error !is CleartextNotPermittedException
                && error !is UnexpectedLoaderException
                && !DataSourceException.isCausedByPositionOutOfRange(error)
            ) {
                Math.min((errorCount - 1) * 1000, 5000).toLong()
            } else {
                -9223372036854775807L
            }
        // The unset time value serves as the no-retry marker between the classification and this
        // choice.
        val action: Loader.LoadErrorAction = if (retryDelayMs == -9223372036854775807L) {
            Loader.DONT_RETRY_FATAL
        } else {
            // The false argument means the retry does not reset the error count, so the delay
            // keeps growing until it reaches the cap.
            Loader.createRetryAction(false, retryDelayMs)
        }
        // The event is reported as fatal exactly when the chosen action is not a retry.
        val isFatal = !action.isRetry
        source.manifestEventDispatcher.loadError(loadEvent, dataType, error, isFatal)
        return action
    }

    /**
     * Copies the input stream into file through a 64 KiB buffer borrowed from the pool. It returns
     * true only when the whole stream was written and the file closed without error. Any
     * IOException, from opening, reading, writing or the first close, gives false instead of being
     * thrown. The input stream is left open for its owner to close.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = this.target as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var os: OutputStream? = null
        var success = false

        try {
            os = FileOutputStream(file)
            var len = 0

            // Each chunk is written before the next read, and a read result of -1 ends the loop.
            while (stream.read(buffer).also { len = it } != -1) {
                os.write(buffer, 0, len)
            }
            // Closing inside the try makes a close failure count as a failed encode. The second
            // close in finally then acts on a stream that is already closed.
            os.close()
            success = true
        } catch (e: IOException) {
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, whether the encode succeeded or
            // failed.
            pool.put(buffer)
        }

        return success
    }

    /**
     * Handles accessibility messages from Dart. Each message is a map with a type, plus either a
     * data map or a nodeId depending on the type. When no handler object is attached, it replies
     * null at once and does nothing else.
     */
    override fun onMessage(message: Any?, reply: io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>) {
        val channel = this.target as com.google.common.reflect.x_2
        if (channel.d as e6.i? == null) {
            reply.reply(null)
            return
        }
        val messageFromFlutter = message as HashMap<*, *>
        // Only tooltip and announce read data, and both require that map to be present because of
        // the !! operator.
        val messageType = messageFromFlutter["type"] as String?
        val data = messageFromFlutter["data"] as HashMap<*, *>?

        when (messageType) {
            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridge = (channel.d as e6.i).b as io.flutter.view.k_2
                    // On API levels below 28 (Android P), a tooltip is sent as a
                    // window-state-changed event that carries the text. On newer levels this
                    // branch sends nothing.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val event = bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        event.text.add(text)
                        bridge.h(event)
                    }
                }
            }

            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    ((channel.d as e6.i).b as io.flutter.view.k_2).a.announceForAccessibility(text)
                }
            }

            "tap" -> {
                // tap, focus and longPress read nodeId from the top level of the message, not from
                // data. Each passes it to the same call with a different action number.
                val nodeId = messageFromFlutter["nodeId"] as Int?
                if (nodeId != null) {
                    ((channel.d as e6.i).b as io.flutter.view.k_2).g(nodeId, 1)
                }
            }

            "focus" -> {
                val nodeId = messageFromFlutter["nodeId"] as Int?
                if (nodeId != null) {
                    ((channel.d as e6.i).b as io.flutter.view.k_2).g(nodeId, 8)
                }
            }

            "longPress" -> {
                val nodeId = messageFromFlutter["nodeId"] as Int?
                if (nodeId != null) {
                    ((channel.d as e6.i).b as io.flutter.view.k_2).g(nodeId, 2)
                }
            }
        }
        // Messages with an unknown or missing type skip every branch and only get this null reply.
        reply.reply(null)
    }

    /**
     * This callback and the two that follow have empty bodies, so calls to them have no effect.
     */
    override fun f(value: Int) {
    }

    override fun g(value: Int, offset: Float) {
    }

    override fun k(value: Int) {
    }

    /**
     * Dispatches on kind. Kind 8 handles the cursor channel, kind 9 the platform view channel, and
     * every other kind the Scribe handwriting channel. In each branch, a null handler object on
     * the holder means result is never answered.
     */
    override fun onMethodCall(call: io.flutter.plugin.common.MethodCall, result: io.flutter.plugin.common.MethodChannel.Result) {
        when (this.kind) {
            8 -> {
                val holder = this.target as e6.i
                if (holder.b != null) {
                    val method = call.method
                    val reply = result
                    try {
                        // Only activateSystemCursor is handled here. Other method names fall
                        // through without any reply.
                        if (method == "activateSystemCursor") {
                            // A failure while setting the named cursor is answered with an error,
                            // and success is not sent afterwards.
                            val cursorKind = (call.arguments as HashMap<*, *>)["kind"] as String?
                            try {
                                (holder.b as io.flutter.plugin.mouse.a_2).a(cursorKind)
                            } catch (e: Exception) {
                                reply.error("error", "Error when setting cursors: " + e.message, null)
                                return
                            }
                            reply.success(true)
                        }
                    } catch (e: Exception) {
                        // Catches failures outside the cursor call itself, such as a non-map
                        // argument, and answers them as an error.
                        reply.error(
                            "error",
                            androidx.compose.foundation.m_2.l(e, StringBuilder("Unhandled error: ")),
                            null
                        )
                    }
                }
            }

            9 -> {
                // Platform view channel. Each method unpacks its arguments, calls the handler and
                // answers success. Only an IllegalStateException from the handler becomes an error
                // reply carrying the stack trace. Other exceptions, including failed argument
                // casts, propagate from this method.
                val f = this.target as androidx.work.impl.model.c_2
                if (f.c != null) {
                    val method = call.method
                    val arguments = call.arguments
                    val result = result
                    when (method) {
                        "create" -> {
                            val createArgs = arguments as Map<*, *>
                            val hybrid: Boolean =
                                createArgs.containsKey("hybrid") && createArgs["hybrid"] as Boolean
                            val params: ByteBuffer? = if (createArgs.containsKey("params")) {
                                ByteBuffer.wrap(createArgs["params"] as ByteArray)
                            } else {
                                null
                            }
                            try {
                                // Hybrid views are created with a position and size of 0, none of
                                // them read from the arguments, and the reply is null instead of a
                                // texture id.
                                if (hybrid) {
                                    val platformViewRequest = io.flutter.embedding.engine.systemchannels.e_2(
                                        createArgs["id"] as Int,
                                        createArgs["viewType"] as String?,
                                        0.0,
                                        0.0,
                                        0.0,
                                        0.0,
                                        createArgs["direction"] as Int,
                                        RequestedDisplayMode.HYBRID_ONLY,
                                        params
                                    )
                                    val platformViewsController =
                                        (f.c as io.flutter.plugin.platform.r_2).b as io.flutter.plugin.platform.t_2
                                    io.flutter.plugin.platform.t_2.h(19)
                                    io.flutter.plugin.platform.t_2.e(platformViewsController, platformViewRequest)
                                    platformViewsController.f(platformViewRequest, false)
                                    io.flutter.plugin.platform.t_2.h(19)
                                    result.success(null)
                                } else {
                                    val hybridFallback: Boolean =
                                        createArgs.containsKey("hybridFallback") && createArgs["hybridFallback"] as Boolean
                                    // Texture views pick their fallback mode from hybridFallback.
                                    // top and left default to 0.0, while id, viewType, width,
                                    // height and direction must be present for the casts to
                                    // succeed.
                                    val viewDisplayMode = if (hybridFallback)
                                        RequestedDisplayMode.TEXTURE_WITH_HYBRID_FALLBACK
                                    else
                                        RequestedDisplayMode.TEXTURE_WITH_VIRTUAL_FALLBACK
                                    val platformViewRequest = io.flutter.embedding.engine.systemchannels.e_2(
                                        createArgs["id"] as Int,
                                        createArgs["viewType"] as String?,
                                        if (createArgs.containsKey("top")) createArgs["top"] as Double else 0.0,
                                        if (createArgs.containsKey("left")) createArgs["left"] as Double else 0.0,
                                        createArgs["width"] as Double,
                                        createArgs["height"] as Double,
                                        createArgs["direction"] as Int,
                                        viewDisplayMode,
                                        params
                                    )
                                    val textureId = (f.c as io.flutter.plugin.platform.r_2).b(platformViewRequest)
                                    // The thrown message ties -2 to a fallback to hybrid mode.
                                    // That result is accepted only when hybridFallback was
                                    // requested, and it is answered with null instead of an id.
                                    if (textureId == -2L) {
                                        if (!hybridFallback) {
                                            throw AssertionError("Platform view attempted to fall back to hybrid mode when not requested.")
                                        }
                                        result.success(null)
                                    } else {
                                        result.success(textureId)
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "offset" -> {
                            val args = arguments as Map<*, *>
                            try {
                                val handler = f.c as io.flutter.plugin.platform.r_2
                                val viewId = args["id"] as Int
                                val top = args["top"] as Double
                                val left = args["left"] as Double
                                val controller = handler.b as io.flutter.plugin.platform.t_2
                                // Margins are changed only for ids that are not keys of
                                // controller.i. Reassigning layoutParams makes the view lay out
                                // again. Success is sent even when no wrapper was found for the
                                // id.
                                if (!controller.i.containsKey(viewId)) {
                                    val viewWrapper = controller.n.get(viewId) as io.flutter.plugin.platform.m_2?
                                    if (viewWrapper != null) {
                                        val topMargin = controller.o(top)
                                        val leftMargin = controller.o(left)
                                        val layoutParams = viewWrapper.layoutParams as FrameLayout.LayoutParams
                                        layoutParams.topMargin = topMargin
                                        layoutParams.leftMargin = leftMargin
                                        viewWrapper.layoutParams = layoutParams
                                    }
                                }
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "resize" -> {
                            val args = arguments as Map<*, *>
                            // The reply is passed into the handler through a wrapper, so the
                            // answer for resize comes from there and not from this branch.
                            val resizeRequest = io.flutter.embedding.engine.systemchannels.f_2(
                                args["id"] as Int,
                                args["width"] as Double, args["height"] as Double
                            )
                            try {
                                (f.c as io.flutter.plugin.platform.r_2).i(
                                    resizeRequest,
                                    io.flutter.embedding.engine.systemchannels.d_2(result, 0)
                                )
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "clearFocus" -> {
                            // clearFocus takes the view id as the whole argument, not inside a
                            // map. The view comes from controller.i when the id is there,
                            // otherwise from controller.k. An id found in neither is answered with
                            // success and nothing else happens.
                            val viewId = arguments as Int
                            try {
                                val controller =
                                    (f.c as io.flutter.plugin.platform.r_2).b as io.flutter.plugin.platform.t_2
                                val viewWrappers = controller.i
                                val view: View?
                                if (viewWrappers.containsKey(viewId)) {
                                    view = (viewWrappers[viewId] as io.flutter.plugin.platform.f0_2).a()
                                } else {
                                    val platformView = controller.k.get(viewId) as io.flutter.plugin.platform.h?
                                    view = platformView?.view
                                }
                                view?.clearFocus()
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "synchronizeToNativeViewHierarchy" -> {
                            // The Boolean argument is stored on the controller exactly as
                            // received.
                            val yes = arguments as Boolean
                            try {
                                ((f.c as io.flutter.plugin.platform.r_2).b as io.flutter.plugin.platform.t_2).q = yes
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "touch" -> {
                            // touch arguments arrive as a positional list of 16 values in a fixed
                            // order. Indices 1 and 2 are cast to nullable Numbers, 5 and 6 are
                            // passed through uncast, the Doubles at 9 and 10 become floats, and
                            // the last value becomes a long.
                            val args = arguments as List<*>
                            val touch = io.flutter.embedding.engine.systemchannels.g_2(
                                args[0] as Int,
                                args[1] as Number?,
                                args[2] as Number?,
                                args[3] as Int,
                                args[4] as Int,
                                args[5],
                                args[6],
                                args[7] as Int,
                                args[8] as Int, (args[9] as Double).toFloat(),
                                (args[10] as Double).toFloat(), args[11] as Int,
                                args[12] as Int, args[13] as Int,
                                args[14] as Int, (args[15] as Number).toLong()
                            )
                            try {
                                (f.c as io.flutter.plugin.platform.r_2).f(touch)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "setDirection" -> {
                            val args = arguments as Map<*, *>
                            val viewId = args["id"] as Int
                            val direction = args["direction"] as Int
                            try {
                                (f.c as io.flutter.plugin.platform.r_2).j(viewId, direction)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "dispose" -> {
                            // dispose reads only id from the argument map.
                            val viewId = (arguments as Map<*, *>)["id"] as Int
                            try {
                                (f.c as io.flutter.plugin.platform.r_2).d(viewId)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        else -> result.notImplemented()
                    }
                }
            }

            else -> {
                // Every other kind serves the Scribe channel. Each call checks its API level
                // before touching the handler, and an IllegalStateException from the handler is
                // answered with its message.
                val holder = this.target as e6.i
                if (holder.b != null) {
                    val reply = result
                    when (call.method) {
                        "Scribe.isFeatureAvailable" -> {
                            try {
                                val available = (holder.b as io.flutter.plugin.editing.g_2).a()
                                reply.success(available)
                            } catch (e: IllegalStateException) {
                                reply.error("error", e.message, null)
                            }
                        }

                        "Scribe.startStylusHandwriting" -> {
                            // Starting handwriting needs API 33. On older levels an error reply is
                            // sent and the handler is never called.
                            if (Build.VERSION.SDK_INT < 33) {
                                reply.error("error", "Requires API level 33 or higher.", null)
                            } else {
                                try {
                                    (holder.b as io.flutter.plugin.editing.g_2).c()
                                    reply.success(null)
                                } catch (e: IllegalStateException) {
                                    reply.error("error", e.message, null)
                                }
                            }
                        }

                        "Scribe.isStylusHandwritingAvailable" -> {
                            // Checking stylus handwriting availability needs API 34, one level
                            // higher than starting handwriting.
                            if (Build.VERSION.SDK_INT < 34) {
                                reply.error("error", "Requires API level 34 or higher.", null)
                            } else {
                                try {
                                    val available = (holder.b as io.flutter.plugin.editing.g_2).b()
                                    reply.success(available)
                                } catch (e: IllegalStateException) {
                                    reply.error("error", e.message, null)
                                }
                            }
                        }

                        else -> reply.notImplemented()
                    }
                }
            }
        }
    }

    /**
     * Hovering an item cancels every pending submenu runnable, finds the hovered menu among the
     * menus being shown, and schedules the follow-up action for the next menu shown, if there is
     * one.
     */
    override fun onItemHoverEnter(view: MenuBuilder, item: MenuItem) {
        val menuPresenter = this.target as CascadingMenuPopup
        val handler: Handler = menuPresenter.mSubMenuHoverHandler
        // A null token removes all callbacks and messages on the handler, not only those for this
        // menu.
        handler.removeCallbacksAndMessages(null)
        val itemList = menuPresenter.mShowingMenus
        var position = itemList.indexOfFirst { view === (it as CascadingMenuPopup.CascadingMenuInfo).menu }

        // A menu that is not in the showing list schedules nothing.
        if (position == -1) {
            return
        }

        // This moves to the menu after the hovered one. itemData stays null when the hovered menu
        // is the last one shown.
        position++
        var itemData: CascadingMenuPopup.CascadingMenuInfo? = null
        if (position < itemList.size) {
            itemData = itemList[position] as CascadingMenuPopup.CascadingMenuInfo
        }

        // view is the token, so onItemHoverExit() cancels this exact runnable with
        // removeCallbacksAndMessages(view). It runs 200 ms later.
        handler.postAtTime(
            j1_2(this, itemData, item, view, 11, false),
            view, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Cancels only the runnables posted with this menu as the token and leaves others pending.
     */
    override fun onItemHoverExit(view: MenuBuilder, item: MenuItem) {
        (this.target as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(view)
    }

    /**
     * Passes the closing menu to the delegate. allMenusAreClosing is not read.
     */
    override fun onCloseMenu(view: MenuBuilder, allMenusAreClosing: Boolean) {
        (this.target as AppCompatDelegateImpl).checkCloseActionMenu(view)
    }

    /**
     * Notifies the window callback, when one exists, with feature id 108, and reports the submenu
     * as handled in every case.
     */
    override fun onOpenSubMenu(item: MenuBuilder): Boolean {
        val callback: Window.Callback? = (this.target as AppCompatDelegateImpl).mWindow.callback
        callback?.onMenuOpened(108, item)
        return true
    }

    /**
     * With kind 28, each value replaces target, so only the last call is kept. Any other kind
     * wraps the value and appends it to the list in target's a field, so every call is kept in
     * order.
     */
    override fun c(preferenceModels: i1_2?) {
        if (this.kind == 28) {
            this.target = preferenceModels
        } else {
            val d = this.target as f0_2
            val info = d.a as ArrayList<Any?>

            info.add(x0_2(preferenceModels))
        }
    }

    /**
     * Kinds 12 and 13 ignore the result and pass null to p1_2.b. Every other kind requires an Int
     * result, widens it to Long and passes it on. In both cases target is the second argument.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            12, 13 -> {
                p1_2.b(null, this.target)
            }

            else -> p1_2.b((result as Int).toLong(), this.target)
        }
    }

    /**
     * Kinds 12 and 13 pass every failure to p1_2.a. Other kinds treat a cancelled camera operation
     * like a success with a null value, through p1_2.b, and pass any other failure to p1_2.a.
     */
    override fun onFailure(exception: Throwable) {
        when (this.kind) {
            12, 13 -> p1_2.a(exception, this.target)
            else -> {
                val result = this.target

                if (exception is OperationCanceledException) {
                    p1_2.b(null, result)
                } else {
                    p1_2.a(exception, result)
                }
            }
        }
    }

    /**
     * Each call reads the next object from the stream prepared by the Class constructor. A missing
     * class becomes an Error with its message, and any other exception is wrapped in
     * ObjenesisException.
     */
    override fun newInstance(): Any? {
        try {
            return (this.target as ObjectInputStream).readObject()
        } catch (e: ClassNotFoundException) {
            throw Error("ClassNotFoundException: " + e.message)
        } catch (e: Exception) {
            throw ObjenesisException(e)
        }
    }

    /**
     * Sends the credential request as a raw binder transaction. The parcel gets the interface
     * token, then the result callback around the task source, then the request, and goes out as
     * transaction 1 with no return value. The write order must match the order the service reads
     * in.
     */
    override fun accept(event: Api.AnyClient, stream: TaskCompletionSource<Any?>) {
        val request = this.target as GetCredentialRequest
        val client: GmsClient<*> = event as IdentityCredentialClientImpl
        val emitter = stream as TaskCompletionSource<*>?

        val resultCallback = la.e_2(emitter)
        val service: zza = (client.service as IIdentityCredentialService) as zza

        val parcel: Parcel = service.obtainAndWriteInterfaceToken()
        zzc.zzc(parcel, resultCallback)
        zzc.zzb(parcel, request)
        service.transactAndReadExceptionReturnVoid(1, parcel)
    }

    /**
     * Kind 1 prints the contents of the rename map, and kind 24 appends the fragment held in
     * target. Every other kind uses the default text.
     */
    override fun toString(): String {
        when (this.kind) {
            1 -> return (this.target as ConcurrentHashMap<*, *>).toString()
            24 -> return super.toString() + "{fragment=" + (this.target as SupportRequestManagerFragment?) + "}"
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Registers handlers on, or clears them from, fourteen Firebase Auth user channels that
         * share one codec. With a non-null callbackHandler, each channel gets a wrapper with its
         * own number from 0 to 13, each number used once. A null callbackHandler removes the
         * handler from every channel.
         */
        @JvmStatic
        fun setUpUserHostApi(binding: io.flutter.plugin.common.BinaryMessenger, callbackHandler: CallbackHandler?) {
            val codec = io.flutter.plugins.firebase.auth.w_2.f
            val invoker = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.delete",
                codec, null
            )

            if (callbackHandler != null) {
                // The numbers do not follow the channel order: delete uses 0, getIdToken 9, and
                // reload through verifyBeforeUpdateEmail use 1 to 8.
                invoker.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 0))
            } else {
                invoker.setMessageHandler(null)
            }

            val invoker1 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken",
                codec, null
            )

            if (callbackHandler != null) {
                invoker1.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 9))
            } else {
                invoker1.setMessageHandler(null)
            }

            val invoker2 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential",
                codec, null
            )

            if (callbackHandler != null) {
                invoker2.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 10))
            } else {
                invoker2.setMessageHandler(null)
            }

            val invoker3 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider",
                codec, null
            )

            if (callbackHandler != null) {
                invoker3.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 11))
            } else {
                invoker3.setMessageHandler(null)
            }

            val invoker4 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential",
                codec, null
            )

            if (callbackHandler != null) {
                invoker4.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 12))
            } else {
                invoker4.setMessageHandler(null)
            }

            val invoker5 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithProvider",
                codec, null
            )

            if (callbackHandler != null) {
                invoker5.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 13))
            } else {
                invoker5.setMessageHandler(null)
            }

            val invoker6 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload",
                codec, null
            )

            if (callbackHandler != null) {
                invoker6.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 1))
            } else {
                invoker6.setMessageHandler(null)
            }

            val invoker7 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.sendEmailVerification",
                codec, null
            )

            if (callbackHandler != null) {
                invoker7.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 2))
            } else {
                invoker7.setMessageHandler(null)
            }

            val invoker8 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.unlink",
                codec, null
            )

            if (callbackHandler != null) {
                invoker8.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 3))
            } else {
                invoker8.setMessageHandler(null)
            }

            val invoker9 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateEmail",
                codec, null
            )

            if (callbackHandler != null) {
                invoker9.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 4))
            } else {
                invoker9.setMessageHandler(null)
            }

            val invoker10 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePassword",
                codec, null
            )

            if (callbackHandler != null) {
                invoker10.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 5))
            } else {
                invoker10.setMessageHandler(null)
            }

            val invoker11 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updatePhoneNumber",
                codec, null
            )

            if (callbackHandler != null) {
                invoker11.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 6))
            } else {
                invoker11.setMessageHandler(null)
            }

            val invoker12 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.updateProfile",
                codec, null
            )

            if (callbackHandler != null) {
                invoker12.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 7))
            } else {
                invoker12.setMessageHandler(null)
            }

            val invoker13 = io.flutter.plugin.common.BasicMessageChannel(
                binding,
                "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail",
                codec, null
            )

            if (callbackHandler != null) {
                invoker13.setMessageHandler(io.flutter.plugins.firebase.auth.x_2(callbackHandler, 8))
            } else {
                invoker13.setMessageHandler(null)
            }
        }

        /**
         * Gets the shared FirebaseAuth instance for the FirebaseApp found from pigeonApp and sets
         * its tenant when one is given. Because the instance is shared, that tenant also applies
         * to later callers of the same app. The result is null when no user is signed in.
         */
        @JvmStatic
        fun getCurrentUser(pigeonApp: io.flutter.plugins.firebase.auth.o_2): com.google.firebase.auth.FirebaseUser? {
            val auth =
                FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance(pigeonApp.a))

            val tenantId = pigeonApp.b
            if (tenantId != null) {
                auth.setTenantId(tenantId)
            }
            return auth.currentUser
        }
    }
}
