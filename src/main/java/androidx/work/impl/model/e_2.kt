/*
 * Packs many unrelated helpers into one class that keeps a kind tag and two untyped slots, first
 * and second. Each constructor fills the slots for one role. Roles include an AndroidKeyStore RSA
 * key used to unwrap AES keys, a Camera2 manager wrapper, Room preference access, Glide write
 * locks and decoder lookup, MPEG-TS table parsing, and Flutter channel handlers. Every method
 * casts the slots to the types its own role expects, so calling a method on an instance built by a
 * different constructor fails with ClassCastException. Some roles need an order of steps, for
 * example the kind 13 constructor creates the key that unwrapAesKey later reads under the alias
 * kept in first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.work.impl.model

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.EditText

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat.AvailabilityCallbackExecutorWrapper
import androidx.camera.camera2.internal.compat.CameraManagerCompatBaseImpl.CameraManagerCompatParamsApi21
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.ViewBoundsCheck
import androidx.work.impl.WorkDatabase

import androidx.browser.customtabs.CustomTabsIntent
import callbacks.ChainedCall
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

import com.google.android.gms.internal.firebase_auth_api.zzaem
import com.google.android.gms.measurement.internal.o3_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.internal.GenericIdpActivity
import androidx.media3.extractor.DefaultExtractorsFactory

import androidx.core.content.ContextCompat
import androidx.room.util.query

import dev.renravex.mobile_scanner.AlreadyPaused
import dev.renravex.mobile_scanner.AlreadyStopped

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.crashlytics.internal.persistence.FileStore
import androidx.core.graphics.Insets
import org.objenesis.instantiator.ObjectInstantiator

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal

import androidx.work.impl.utils.StopWorkRunnable
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker

import org.objenesis.ObjenesisException

import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.SectionReader
import androidx.media3.extractor.ts.TsExtractor
import com.google.android.gms.cloudmessaging.Rpc
import rpc.RpcContinuation
import routing.CallRouter
import structures.ValueStore
import support.SessionState
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.emoji2.viewsintegration.EmojiEditableFactory
import androidx.emoji2.viewsintegration.EmojiTextWatcher
import com.bumptech.glide.util.Preconditions

/**
 * Holder of two untyped values whose meaning depends on [kind].
 */
class e_2 : OnFailureListener, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, MethodChannel.MethodCallHandler,
    SingleObserver<Any?>, ObjectInstantiator<Any?>, Continuation<Any?, Any?>, SectionPayloadReader, BinaryMessenger.BinaryMessageHandler {

    /**
     * Set once by every constructor. Only the single-Int constructor and toString branch on it;
     * the other methods trust the caller to have used the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on the constructor, for example a CameraManager for kind 3, the key alias
     * String for kind 13 and the target Class for kind 23; read with unchecked casts.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot, filled per role like first, for example the Context for kind 13 or the shared
     * BoundFlags for kind 9; some constructors leave it null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves both slots null and ignores flag; newCropRequest uses it with kind 29 and fills the
     * slots itself afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The parameter order puts second before first, unlike the three-argument constructor below;
     * flag is ignored.
     */
    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Stores both values exactly as passed under the given kind.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 11 keeps the service in second only; first stays null.
     */
    constructor(service: o3_2) {
        this.kind = 11
        this.second = service
    }

    /**
     * Kind 18: onMethodCall reads the router's target and answers with the map in first, which
     * starts empty and is later replaced by a keyboard state snapshot.
     */
    constructor(router: CallRouter) {
        this.kind = 18
        this.second = router
        this.first = HashMap<Any?, Any?>()
    }

    /**
     * Kind 0: runInTransaction and getLongPreference use the database in first; second holds a b_2
     * built on the same database, whose insert runInTransaction calls.
     */
    constructor(database: WorkDatabase) {
        this.kind = 0
        this.first = database
        this.second = b_2(database)
    }

    /**
     * Kind 6: the policy is wrapped in Compose mutable state, so getCurrentPolicy reads it through
     * that state.
     */
    constructor(node: androidx.compose.ui.node.LayoutNode, policy: MeasurePolicy) {
        this.kind = 6
        this.first = node
        this.second = androidx.compose.runtime.mutableStateOf(policy)
    }

    /**
     * Kind 13 sets second to the Context before getKeyAlias runs, because getKeyAlias reads
     * second. It then stores the alias in first before buildKeySpec, which reads first. If
     * AndroidKeyStore has no key under the alias, a new RSA pair is generated there; an existing
     * key is reused as is.
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
        CertificateException::class
    )
    constructor(context: Context) {
        this.kind = 13
        this.second = context
        val alias = getKeyAlias()
        this.first = alias
        // AndroidKeyStore has to be loaded, here with no parameters, before getKey can be called
        // on it.
        val ascend = KeyStore.getInstance("AndroidKeyStore")
        ascend.load(null)
        // A null result means no entry exists for this alias, so the key pair is generated at most
        // once per alias and later instances reuse it.
        if (ascend.getKey(alias, null) == null) {
            val defaultLocale = Locale.getDefault()
            try {
                // Key generation is done under an English locale, then the previous one is restored.
                setAppLocale(Locale.ENGLISH)
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                // The certificate validity runs from now to the same moment 25 years later, for
                // example a key made today expires 25 calendar years from today.
                endDate.add(Calendar.YEAR, 25)
                val generator = KeyPairGenerator.getInstance(
                    "RSA",
                    "AndroidKeyStore"
                )
                generator.initialize(buildKeySpec(startDate, endDate))
                // The returned pair is not kept; the keystore stores it under the alias, and
                // unwrapAesKey looks it up by that alias.
                generator.generateKeyPair()
            } finally {
                // Runs even when generation throws, so the default locale saved before the try is
                // put back in every case.
                setAppLocale(defaultLocale)
            }
        }
    }

    /**
     * Kind 23 finds ObjectInputStream's private newInstance(Class, Class) by reflection and makes
     * it accessible for newInstance below. A lookup failure surfaces here as ObjenesisException,
     * not on the first instantiation.
     */
    constructor(type: Class<*>) {
        this.kind = 23
        this.first = type
        val method: Method
        try {
            val streamClass = ObjectInputStream::class.java
            method = streamClass.getDeclaredMethod(
                "newInstance",
                Class::class.java,
                Class::class.java
            )
            method.isAccessible = true
        } catch (ex: RuntimeException) {
            throw ObjenesisException(ex)
        } catch (ex: NoSuchMethodException) {
            throw ObjenesisException(ex)
        }
        // Stored only after setAccessible succeeded, so second is either a usable Method or the
        // constructor has thrown.
        this.second = method
    }

    /**
     * Kind 3: the CameraManager comes from the context. The compat params provide the handler and
     * the callback wrapper map that openCamera2, registerAvailability and unregisterAvailability
     * share.
     */
    constructor(context: Context, compatParams: CameraManagerCompatParamsApi21) {
        this.kind = 3
        this.first = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        this.second = compatParams
    }

    /**
     * Kind 10: stopWork hands work to the task executor in second and passes the processor in
     * first to StopWorkRunnable.
     */
    constructor(processor: androidx.work.impl.Processor, workTaskExecutor: TaskExecutor) {
        this.kind = 10
        this.first = processor
        this.second = workTaskExecutor
    }

    /**
     * Kind 19 keeps the package manager in first. It registers a CallRouter built from this
     * instance as the handler of the "flutter/processtext" channel on the given messenger; second
     * is left null.
     */
    constructor(messenger: BinaryMessenger, packageManager: PackageManager) {
        this.kind = 19
        val router = CallRouter(this, 14)
        this.first = packageManager
        MethodChannel(messenger, "flutter/processtext", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(router)
    }

    /**
     * Kind 9: findChildView and isViewWithinBounds reuse a single BoundFlags in second and
     * overwrite all its fields on every call, starting here with zero flags.
     */
    constructor(helper: ViewBoundsCheck.Callback) {
        this.kind = 9
        this.first = helper
        val boundFlags = ViewBoundsCheck.BoundFlags()
        boundFlags.mBoundFlags = 0
        this.second = boundFlags
    }

    /**
     * Kind 16: a non-null listener with a null handler throws NullPointerException through !!.
     * With a null listener the handler is dropped, and postToHandler then posts nothing.
     */
    constructor(handler: Handler?, listener: androidx.media3.exoplayer.video.VideoRendererEventListener?) {
        this.kind = 16
        // The handler is only required when a listener is given.
        this.first = if (listener != null) handler!! else null
        this.second = listener
    }

    /**
     * Kind 7 keeps the lower and upper insets of the platform bounds, which toString prints.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 7
        this.first = WindowInsetsAnimationCompat.Impl30.getLowerBounds(bounds)
        this.second = WindowInsetsAnimationCompat.Impl30.getHigherBounds(bounds)
    }

    /**
     * Kind 28 attaches an emoji text watcher to the EditText. It also installs one shared
     * EmojiEditableFactory, created lazily with double-checked locking: the outer null check
     * avoids taking the lock once the factory exists, and the inner one stops two racing threads
     * from each creating one.
     */
    constructor(editText: EditText) {
        this.kind = 28
        this.first = editText
        val watcher = EmojiTextWatcher(editText, true)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.sInstance == null) {
            val lock = EmojiEditableFactory.INSTANCE_LOCK
            synchronized(lock) {
                if (EmojiEditableFactory.sInstance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // Passing false loads the class without initializing it. If the lookup
                        // throws, sWatcherClass stays unset but the factory is still published
                        // below.
                        EmojiEditableFactory.sWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EmojiEditableFactory.sInstance = factory
                }
            }
        }
        // Every EditText set up this way gets the same factory instance.
        editText.setEditableFactory(EmojiEditableFactory.sInstance)
    }

    /**
     * Chooses slot contents by kind. Kind 5 gets two LinkedHashMaps, 14 a lock map plus the pool
     * used by release, 21 two device quirks, 27 the key list and map used by getOrCreateList and
     * findAssignableTypes, and any other kind two ValueStores.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                this.first = LinkedHashMap<Any?, Any?>()
                this.second = LinkedHashMap<Any?, Any?>()
            }
            14 -> {
                this.first = HashMap<Any?, Any?>()
                this.second = DiskCacheWriteLocker.WriteLockPool()
            }
            // Both quirks are cast as nullable because DeviceQuirks.get can find no such quirk for
            // the device.
            21 -> {
                this.first = DeviceQuirks.get(
                    ImageCaptureFailedForSpecificCombinationQuirk::class.java
                ) as ImageCaptureFailedForSpecificCombinationQuirk?
                this.second = DeviceQuirks.get(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
            27 -> {
                this.first = ArrayList<Any?>()
                this.second = HashMap<Any?, Any?>()
            }
            else -> {
                this.first = structures.ValueStore()
                this.second = structures.ValueStore()
            }
        }
    }

    /**
     * Kind 8 keeps the list as given to ImmutableList.copyOf and the int array exactly as passed.
     */
    constructor(list: ImmutableList<*>, values: IntArray) {
        this.kind = 8
        this.first = ImmutableList.copyOf(list)
        this.second = values
    }

    /**
     * Kind 25: consume copies each 4-byte table entry into this scratch array and rereads it bit
     * by bit, with the extractor kept in second.
     */
    constructor(extractor: TsExtractor) {
        this.kind = 25
        this.second = extractor
        this.first = ParsableBitArray(ByteArray(4), 4)
    }

    /**
     * Kind 17: the flag starts false; createExtractor sets it once the extension class turns out
     * to be missing, and stops trying after that.
     */
    constructor(loader: DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier) {
        this.kind = 17
        this.first = loader
        this.second = AtomicBoolean(false)
    }

    /**
     * Uses the handler kept by the kind 16 constructor; when it is null, the call does nothing.
     */
    fun postToHandler(commandListenerCpp: VideoSize) {
        val handler = first as Handler?
        handler?.post(com.google.firebase.crashlytics.internal.common.p_2(this, commandListenerCpp, 22))
    }

    /**
     * first holds the Rpc and second the original request Bundle. A failed task is returned
     * unchanged. A successful result holding "google.messenger" sends the same Bundle again
     * through zze and unwraps the nested task; any other result returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val it = first as Rpc
        val localIntent = second as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            it.zze(localIntent).onSuccessTask(Rpc.zzc, RpcContinuation.UNWRAP)
        } else {
            task
        }
    }

    /**
     * Handles the answer to whether unsent crash reports may be sent; result must be a Boolean.
     */
    override fun then(result: Any?): Task<Any?> {
        val sendReports = result as Boolean
        val controller = second as com.google.firebase.crashlytics.internal.common.CrashlyticsController
        // On false it deletes the app exception marker files and every file in the reports,
        // priority reports and native reports directories. It then completes unsentReportsHandled
        // and returns an already finished task.
        if (!sendReports) {
            val fileStore = controller.fileStore
            val filter = com.google.firebase.crashlytics.internal.common.CrashlyticsController.APP_EXCEPTION_MARKER_FILTER
            for (file in FileStore.safeArrayToList((fileStore.crashlyticsDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportingCoordinator.reportPersistence as CrashlyticsReportPersistence).fileStore
            controller.reportingCoordinator.reportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.reportsDir as File).listFiles()))
            controller.reportingCoordinator.reportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.priorityReportsDir as File).listFiles()))
            controller.reportingCoordinator.reportPersistence.deleteFiles(FileStore.safeArrayToList((reportStore.nativeReportsDir as File).listFiles()))
            // trySetResult only returns false when the source is already complete, so repeated
            // calls here do not throw.
            controller.unsentReportsHandled.trySetResult(null)
            return Tasks.forResult(null)
        }
        val booleanValue: Boolean = sendReports
        val arbiter = controller.dataCollectionArbiter
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.dataCollectionExplicitlyApproved as TaskCompletionSource<Any?>).trySetResult(null)
        // The ChainedCall continuation runs on the background worker's executor, and only after
        // the task in first succeeds.
        return (first as Task<Any?>).onSuccessTask(controller.backgroundWorker.executor, ChainedCall(this, 21))
    }

    /**
     * Writes into the extras Bundle made by newCropRequest, so call it only on such an instance; a
     * later call replaces both values.
     */
    fun setAspectRatio(width: Float, height: Float) {
        val bundle = second as Bundle
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", width)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", height)
    }

    /**
     * This reader takes its output from the TsExtractor's own reader map, so the timestamp
     * adjuster and output passed here go unused.
     */
    override fun init(timeAdjuster: TimestampAdjuster, output: ExtractorOutput, trackIds: TrackIdGenerator) {
    }

    /**
     * Sets the process-wide default Locale and the locale of the Configuration object read from
     * the Context in second; the context made by createConfigurationContext is not kept.
     */
    fun setAppLocale(tag: Locale) {
        Locale.setDefault(tag)
        val context = second as Context
        val config: Configuration = context.resources.configuration
        config.setLocale(tag)
        context.createConfigurationContext(config)
    }

    /**
     * Parses one program association section. Each 4-byte entry maps a program number to a PID,
     * and each new PID gets a PMT section reader registered on the TsExtractor in second.
     */
    override fun consume(data: ParsableByteArray) {
        val extractor = second as TsExtractor
        val tsPayloadReaders = extractor.tsPayloadReaders
        val sectionData = first as ParsableBitArray
        // Leaves without changes unless the first byte is 0 and the top bit of the second byte is
        // set; both reads move the position even on an early return.
        if (data.readUnsignedByte() != 0 || (data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header, then splits what is left into 4-byte entries, for
        // example 12 bytes left gives 3 entries.
        data.skipBytes(6)
        val length = data.bytesLeft() / 4
        for (i in 0..<length) {
            data.readBytes(sectionData.data, 0, 4)
            sectionData.setPosition(0)
            // Each entry is a 16-bit program number, 3 skipped bits and a 13-bit PID, read from
            // the 4 bytes copied into the scratch array.
            val entryId: Int = sectionData.readBits(16)
            sectionData.skipBits(3)
            // Program number 0 carries no PMT PID here, so its 13 bits are skipped and no reader
            // is added.
            if (entryId == 0) {
                sectionData.skipBits(13)
            } else {
                val pid: Int = sectionData.readBits(13)
                // A PID that already has a reader keeps it; only newly added readers increase
                // remainingPmts.
                if (tsPayloadReaders.get(pid) == null) {
                    tsPayloadReaders.put(
                        pid, SectionReader(extractor.PmtReader(pid))
                    )
                    extractor.remainingPmts++
                }
            }
        }
        // Outside mode 2 the reader at PID 0 is removed after the first table, so later
        // association tables are not parsed again.
        if (extractor.mode != 2) {
            tsPayloadReaders.remove(0)
        }
    }

    /**
     * Walks the keys in the order getOrCreateList first saw them, skipping keys with no entries.
     * It collects each entry's resource class when the entry's data class accepts types and the
     * resource class is a subtype of assignableTypes, each class at most once. Synchronizing on
     * this shares the monitor with getOrCreateList.
     */
    fun findAssignableTypes(types: Class<*>, assignableTypes: Class<*>): ArrayList<Any?> {
        synchronized(this) {
            val result = ArrayList<Any?>()
            for (key in first as ArrayList<String?>) {
                val bindings = (second as HashMap<String?, MutableList<com.bumptech.glide.provider.ResourceDecoderRegistry.Entry<*, *>>?>)[key]
                if (bindings == null) {
                    continue
                }
                for (element in bindings) {
                    if (element.dataClass.isAssignableFrom(types) &&
                            assignableTypes.isAssignableFrom(element.resourceClass) && !result.contains(element.resourceClass)) {
                        result.add(element.resourceClass)
                    }
                }
            }
            return result
        }
    }

    /**
     * Appends a fixed suffix to the package name, for example package com.example.app gives
     * "com.example.app.FlutterSecureStoragePluginKey".
     */
    fun getKeyAlias(): String {
        return (second as Context).packageName + ".FlutterSecureStoragePluginKey"
    }

    /**
     * Walks the children from [fromIndex] towards [toIndex] and returns the first one that matches
     * [preferredBoundFlags], else the last one that matches [acceptableBoundFlags].
     */
    fun findChildView(fromIndex: Int, toIndex: Int, preferredBoundFlags: Int, acceptableBoundFlags: Int): View? {
        // toIndex is exclusive and may lie below fromIndex; for example 0 to 3 visits 0, 1, 2 and
        // 3 to -1 visits 3, 2, 1, 0. A preferred match returns at once, while each acceptable
        // match overwrites found, so the last acceptable child wins. With both flag sets 0 the
        // result is null.
        val boundFlags = second as ViewBoundsCheck.BoundFlags
        val helper = first as ViewBoundsCheck.Callback
        val start = helper.getParentStart()
        val end = helper.getParentEnd()
        val next = if (toIndex > fromIndex) 1 else -1
        var found: View? = null
        var i = fromIndex
        while (i != toIndex) {
            val child = helper.getChildAt(i)
            val childStart = helper.getChildStart(child)
            val childEnd = helper.getChildEnd(child)
            boundFlags.mRvStart = start
            boundFlags.mRvEnd = end
            boundFlags.mChildStart = childStart
            boundFlags.mChildEnd = childEnd
            if (preferredBoundFlags != 0) {
                boundFlags.mBoundFlags = preferredBoundFlags
                if (boundFlags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableBoundFlags != 0) {
                boundFlags.mBoundFlags = acceptableBoundFlags
                if (boundFlags.boundsMatch()) {
                    found = child
                }
            }
            i += next
        }
        return found
    }

    /**
     * The null spec is what unwrapAesKey passes to cipher.init.
     */
    fun createParameterSpec(): AlgorithmParameterSpec? {
        return null
    }

    /**
     * @throws CameraAccessExceptionCompat if encountered a [CameraAccessException].
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getCharacteristics(cameraId: String): CameraCharacteristics {
        // A CameraAccessException is rethrown as its compat form, so callers handle a single
        // exception type.
        try {
            return (first as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    /**
     * @return An empty set of concurrent camera ids.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getConcurrentCameraIds(): Set<*> {
        // Answers without asking the CameraManager, so callers always get an empty set.
        return Collections.EMPTY_SET
    }

    /**
     * Decodes the call with the codec of the MethodChannel in second and hands it to the handler
     * in first, with a reply wrapper built from this and reply. A RuntimeException from the
     * handler is answered as an "error" envelope with its message and stack trace; a failure in
     * decoding itself is not caught.
     */
    @Throws(AlreadyPaused::class, AlreadyStopped::class, IOException::class)
    override fun onMessage(buffer: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
        val method = (second as MethodChannel).codec
        val call: MethodCall = method.decodeMethodCall(buffer)
        try {
            (first as MethodChannel.MethodCallHandler).onMethodCall(call, io.flutter.embedding.engine.systemchannels.h(this, reply, 1))
        } catch (e: RuntimeException) {
            reply.reply(
                method.encodeErrorEnvelope(
                    "error", e.message,
                    Log.getStackTraceString(e)
                )
            )
        }
    }

    /**
     * Wraps [android.hardware.camera2.CameraManager.openCamera] with exception handling
     *
     * @param cameraId The unique identifier of the camera to be opened.
     * @param executor The executor used for invoking callbacks.
     * @param callback The callback which is invoked once the camera is opened.
     * @throws CameraAccessExceptionCompat if encountered a [CameraAccessException].
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(
        cameraId: String,
        executor: Executor,
        callback: CameraDevice.StateCallback
    ) {
        // Wrap the state callback together with the executor.
        val stateCallbackCompat = androidx.camera.camera2.internal.compat.CameraDeviceCompat.StateCallbackExecutorWrapper(executor, callback)
        // The state callback is wrapped with the executor, and the compat handler from the params
        // is passed to the platform call.
        val compatParams = second as CameraManagerCompatParamsApi21
        try {
            (first as CameraManager).openCamera(cameraId, stateCallbackCompat, compatParams.mCompatHandler)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e)
        }
    }

    /**
     * Does nothing for a null callback or one that was never registered. Otherwise it removes the
     * wrapper from the shared map under the map's lock, marks it disabled under its own lock and
     * only then unregisters it from the CameraManager.
     */
    fun unregisterAvailability(cb: CameraManager.AvailabilityCallback?) {
        val cbCompat: AvailabilityCallbackExecutorWrapper? = if (cb != null) {
            val cameraManager = second as CameraManagerCompatParamsApi21
            synchronized(cameraManager.mWrapperMap) {
                cameraManager.mWrapperMap.remove(cb) as AvailabilityCallbackExecutorWrapper?
            }
        } else {
            null
        }
        if (cbCompat != null) {
            synchronized(cbCompat.mLock) {
                cbCompat.mDisabled = true
            }
        }

        if (cbCompat != null) {
            (first as CameraManager).unregisterAvailabilityCallback(cbCompat)
        }
    }

    /**
     * Wraps [android.hardware.camera2.CameraManager.registerAvailabilityCallback] with
     * [AvailabilityCallbackExecutorWrapper].
     *
     * @param executor The executor would be used to call back availability callbacks.
     * @param cb The availability callback.
     * @throws IllegalArgumentException if the provided executor is null.
     */
    fun registerAvailability(
        executor: Executor?,
        cb: CameraManager.AvailabilityCallback
    ) {
        // Checks the executor before anything is touched, so a null executor leaves the wrapper
        // map unchanged.
        if (executor == null) {
            throw IllegalArgumentException("executor was null")
        }

        val cameraManager = second as CameraManagerCompatParamsApi21
        // Reuses the wrapper already stored for this callback, so registering the same callback
        // twice keeps a single map entry and unregisterAvailability finds it; the platform
        // registration happens after the lock is released.
        val executorCallback: AvailabilityCallbackExecutorWrapper = synchronized(cameraManager.mWrapperMap) {
            var entryExecutorCallback = cameraManager.mWrapperMap.get(cb) as AvailabilityCallbackExecutorWrapper?
            if (entryExecutorCallback == null) {
                entryExecutorCallback = AvailabilityCallbackExecutorWrapper(executor, cb)
                cameraManager.mWrapperMap.put(cb, entryExecutorCallback)
            }
            entryExecutorCallback
        }

        (first as CameraManager).registerAvailabilityCallback(executorCallback, cameraManager.mCompatHandler)
    }

    /**
     * The constructor lookup is done while holding the AtomicBoolean's monitor.
     * ClassNotFoundException sets the flag, so this and every later call return null without
     * looking again. Any other lookup failure becomes RuntimeException and leaves the flag false.
     * Errors from the new instance become IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val constructor: Constructor<*>? = synchronized(second as AtomicBoolean) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as Extractor?
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Calls the reflective ObjectInputStream method from the kind 23 constructor with the target
     * class and Object, then casts the result to the target class; any failure, including a bad
     * cast, is wrapped in ObjenesisException.
     */
    override fun newInstance(): Any? {
        try {
            val type = first as Class<*>
            return type.cast(
                (second as Method).invoke(null, type, Any::class.java)
            )
        } catch (e: Exception) {
            throw ObjenesisException(e)
        }
    }

    /**
     * Executes the callback in a Room transaction.
     */
    fun runInTransaction(d_: Preference) {
        // Room must not be inside a suspending transaction here. setTransactionSuccessful runs
        // only after insert returns, and endTransaction in finally commits when it was called and
        // rolls back otherwise, for example when insert throws.
        val database = first as androidx.room.RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as b_2).insert(d_)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns null both when no row has the key and when the row's long_value is NULL. The cursor
     * is closed and the query released in finally, including when reading throws.
     */
    fun getLongPreference(dataStoreName: String): Long? {
        val db = first as androidx.room.RoomDatabase
        // The second argument reserves one bind slot, which the key fills at index 1.
        val sql = androidx.room.RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        sql.bindString(1, dataStoreName)
        db.assertNotSuspendingTransaction()
        val taggedPreferences = query(db, sql, false)
        try {
            return if (taggedPreferences.moveToFirst() && !taggedPreferences.isNull(0)) {
                taggedPreferences.getLong(0)
            } else {
                null
            }
        } finally {
            taggedPreferences.close()
            sql.release()
        }
    }

    /**
     * Reads the policy currently held in the Compose state made by the kind 6 constructor.
     */
    fun getCurrentPolicy(): MeasurePolicy {
        return (second as MutableState<*>).value as MeasurePolicy
    }

    /**
     * Lowers the lock's interested-thread count inside this instance's monitor, for example 2
     * becomes 1 and the lock stays mapped. At 0 the entry leaves the map, is checked to be the
     * same object and is pooled. A count already below 1 or a missing key throws. The lock itself
     * is unlocked only after the monitor is released.
     */
    fun release(safeKey: String) {
        val entry: DiskCacheWriteLocker.WriteLock
        synchronized(this) {
            val found = (first as HashMap<String, DiskCacheWriteLocker.WriteLock>).get(safeKey)
            Preconditions.checkNotNull(found, "Argument must not be null")
            entry = found as DiskCacheWriteLocker.WriteLock
            val held = entry.interestedThreads
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + entry.interestedThreads
                )
            }
            entry.interestedThreads = held - 1
            if (entry.interestedThreads == 0) {
                val removed = (first as HashMap<String, DiskCacheWriteLocker.WriteLock>).remove(safeKey) as DiskCacheWriteLocker.WriteLock
                if (removed != entry) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + entry +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = second as DiskCacheWriteLocker.WriteLockPool
                // The pool is guarded by its own deque's monitor, separate from this instance's
                // monitor.
                synchronized(pool.pool as ArrayDeque<Any?>) {
                    // Keep at most 10 unused entries for reuse.
                    if ((pool.pool as ArrayDeque<Any?>).size < 10) {
                        (pool.pool as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
        }
        entry.lock.unlock()
    }

    @Throws(
        NoSuchAlgorithmException::class, NoSuchProviderException::class,
        NoSuchPaddingException::class
    )
    /**
     * Requests the RSA ECB PKCS1 transformation from the provider named
     * "AndroidKeyStoreBCWorkaround"; getInstance throws when that provider or transformation is
     * unavailable.
     */
    fun getRsaCipher(): Cipher {
        return Cipher.getInstance(
            "RSA/ECB/PKCS1Padding",
            "AndroidKeyStoreBCWorkaround"
        )
    }

    /**
     * Fails the task source in first with the same exception, then passes the Context in second to
     * SessionState.notifyFailure.
     */
    override fun onFailure(e: Exception) {
        (first as TaskCompletionSource<Any?>).setException(e)
        SessionState.notifyFailure(second as Context?)
    }

    /**
     * Takes the activity from first and the application id from second, and opens the Uri from the
     * task result.
     */
    override fun onComplete(task: Task<Any?>) {
        val activity = first as GenericIdpActivity
        val applicationId = second as String?
        val logger = GenericIdpActivity.c
        val viewIntent = Intent(Intent.ACTION_VIEW)
        // Both browser paths are used only if some activity can handle a plain VIEW intent;
        // otherwise the activity and id are handed to zzaem.zzb.
        if (activity.packageManager.resolveActivity(viewIntent, 0) != null) {
            val services = activity.packageManager.queryIntentServices(
                Intent("android.support.customtabs.action.CustomTabsService"), 0
            )
            // Prefer custom tabs if a service for them is available.
            if (services != null && services.isNotEmpty()) {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                val uri = task.result as Uri?
                val launchIntent = customTabsIntent.intent
                launchIntent.setData(uri)
                ContextCompat.startActivity(
                    activity,
                    launchIntent,
                    customTabsIntent.startAnimationBundle
                )
                return
            }
            // When no custom tabs service exists, a plain VIEW intent carries the application id
            // extra and the no-history and new-task flags.
            val genericIdpIntent = Intent(Intent.ACTION_VIEW, task.result as Uri?)
            genericIdpIntent.putExtra("com.android.browser.application_id", applicationId)
            genericIdpIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            genericIdpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(genericIdpIntent)
            return
        }
        zzaem.zzb(activity, applicationId)
    }

    /**
     * Passes the error on to the observer in second without changing it.
     */
    override fun onError(e: Throwable) {
        (second as SingleObserver<Any?>).onError(e)
    }

    /**
     * Kind 18 handler. With no keyboard manager on the router, it answers with the map currently
     * in first. Otherwise only "getKeyboardState" is supported, and its answer is an unmodifiable
     * view of the first responder's pressed-key records, kept in first for later calls.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val router = second as CallRouter
        if ((router.target as io.flutter.embedding.android.KeyboardManager?) == null) {
            val state = first as Map<*, *>?
            (result as io.flutter.embedding.engine.systemchannels.h).success(state)
            return
        }
        val method = call.method
        if (method != "getKeyboardState") {
            (result as io.flutter.embedding.engine.systemchannels.h).notImplemented()
            return
        }
        try {
            val handlers = (router.target as io.flutter.embedding.android.KeyboardManager).responders as Array<io.flutter.embedding.android.KeyboardManager.Responder>
            // The first responder is cast to KeyEmbedderResponder, and first is replaced only
            // after this succeeds, so an IllegalStateException leaves the previous snapshot in
            // place.
            first = Collections.unmodifiableMap((handlers[0] as io.flutter.embedding.android.KeyEmbedderResponder).pressingRecords)
        } catch (e: IllegalStateException) {
            val message = e.message
            (result as io.flutter.embedding.engine.systemchannels.h).error("error", message, null)
            return
        }
        val state = first as Map<*, *>?
        (result as io.flutter.embedding.engine.systemchannels.h).success(state)
    }

    /**
     * first must hold an AtomicReference. DisposableHelper.replace swaps in the new disposable
     * without disposing the old one, and disposes the new one if the reference was already
     * disposed.
     */
    override fun onSubscribe(disposable: Disposable) {
        DisposableHelper.replace(first as AtomicReference<Disposable>, disposable)
    }

    /**
     * Passes the value on to the observer in second without changing it.
     */
    override fun onSuccess(value: Any?) {
        (second as SingleObserver<Any?>).onSuccess(value)
    }

    /**
     * Uses the same shared BoundFlags and callback as findChildView, filled for this single view
     * and tested against a fixed flag combination.
     */
    fun isViewWithinBounds(view: View): Boolean {
        val boundFlags = second as ViewBoundsCheck.BoundFlags
        val helper = first as ViewBoundsCheck.Callback
        val start = helper.getParentStart()
        val end = helper.getParentEnd()
        val childStart = helper.getChildStart(view)
        val childEnd = helper.getChildEnd(view)
        boundFlags.mRvStart = start
        boundFlags.mRvEnd = end
        boundFlags.mChildStart = childStart
        boundFlags.mChildEnd = childEnd
        boundFlags.mBoundFlags = 24579
        return boundFlags.boundsMatch()
    }

    /**
     * Clears the SessionState in first, setting it inactive with no current value, before passing
     * the message to the object in second.
     */
    fun resetScanner(message: String) {
        val state = first as SessionState
        state.active = false
        state.current = null
        (second as dev.renravex.mobile_scanner.j_2).a(message)
    }

    /**
     * The stop runs later on the task executor's thread, not on the caller's, with the given
     * start-stop token and stop reason.
     */
    fun stopWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        (second as TaskExecutor).executeOnTaskThread(
            StopWorkRunnable(first as androidx.work.impl.Processor, workSpecId, false, reason)
        )
    }

    /**
     * Loads AndroidKeyStore and uses the private key stored under the alias in first by the kind
     * 13 constructor to RSA-unwrap key into an AES SecretKey. It throws if the alias has no entry
     * or the entry is not a private key.
     */
    @Throws(Exception::class)
    fun unwrapAesKey(key: ByteArray): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = first as String
        val keyEntry = keyStore.getKey(alias, null)
                ?: throw Exception("No key found under alias: " + alias)
        if (keyEntry !is PrivateKey) {
            throw Exception("Not an instance of a PrivateKey")
        }

        val cipher = getRsaCipher()
        cipher.init(Cipher.UNWRAP_MODE, keyEntry, createParameterSpec())
        return cipher.unwrap(key, "AES", Cipher.SECRET_KEY)
    }

    /**
     * Builds the key spec under the alias in first: encrypt and decrypt purposes, SHA-256 digest,
     * ECB mode, PKCS1 padding, subject "CN=" plus the alias, serial number 1, and the given
     * validity dates.
     */
    fun buildKeySpec(startDate: Calendar, endDate: Calendar): KeyGenParameterSpec {
        val alias = first as String
        return KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
        )
                .setCertificateSubject(
                    X500Principal(
                        "CN=" + alias))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateSerialNumber(BigInteger.valueOf(1L))
                .setCertificateNotBefore(startDate.time)
                .setCertificateNotAfter(endDate.time)
                .build()
    }

    /**
     * Shares this instance's monitor with findAssignableTypes. A key is added to the order list
     * only once, and the returned list is the live one kept in the map, so callers add to it
     * directly.
     */
    @Synchronized
    fun getOrCreateList(key: String): List<Any?> {
        // Keep track of the keys and insertion order.
        if (!(first as ArrayList<String>).contains(key)) {
            (first as ArrayList<String>).add(key)
        }
        // Create and return list item.
        return (second as HashMap<String, MutableList<Any?>>).getOrPut(key) { ArrayList() }
    }

    /**
     * Only kind 7 gets a custom text, printing the lower and upper insets; every other kind uses
     * Object's default.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> "Bounds{lower=" + (first as Insets) + " upper=" + (second as Insets) + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Builds a kind 29 request with an empty Intent in first and an extras Bundle in second
         * that already holds both Uris under the crop keys; setAspectRatio later writes into that
         * same Bundle.
         */
        @JvmStatic
        fun newCropRequest(inputUri: Uri, outputUri: Uri): e_2 {
            val request = e_2(29, false)
            request.first = Intent()
            val extras = Bundle()
            request.second = extras
            extras.putParcelable("com.yalantis.ucrop.InputUri", inputUri)
            extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
            return request
        }
    }
}
