/*
 * Forwards calls from many unrelated interfaces to one stored delegate object, casting it to
 * whatever type each call needs. A constructor decides what the delegate is: any object, a
 * WorkDatabase, a quirk looked up from Quirks, or a new MutableOptionsBundle. visitType can later
 * replace it. The barcode getters read parts of a zzyb delegate and copy them into Barcode value
 * classes, returning null when a part is absent. The builder path fills the bundle through
 * setCaptureRequestOption and turns it into a Camera2ImplConfig in build, and any method used on a
 * delegate of another type fails its cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.barcode2

import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CaptureRequest
import android.net.ConnectivityManager
import android.os.Build

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.ExtendableBuilder
import androidx.camera.core.Logger
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.work.impl.WorkDatabase
import app.auth.AuthSettings
import app.auth.TokenResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import app.crypto.CryptoEngine
import app.firebaseapp.AppRef
import app.gms.ResultCallbackStub
import app.gms.ServiceClient
import app.gms.ServiceInterface
import app.gms.ServiceRequest
import network.NetworkInfoHelper
import app.operations.OperationCallback
import app.barcode2.ResultHandler
import app.signature2.SignatureVisitor
import app.signature2.TypeToken

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource

import java.io.InputStream
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.Optional
import java.util.concurrent.CompletableFuture

import javax.crypto.NoSuchPaddingException

import okhttp3.ResponseBody

import org.mockito.exceptions.base.MockitoException
import org.mockito.internal.configuration.plugins.PluginFileReader
import org.mockito.plugins.PluginSwitch

import retrofit2.Callback
import retrofit2.Converter

/**
 * Forwards calls to a wrapped object whose type depends on the constructor that was used.
 */
class BarcodeAdapter : BarcodeSource, SignatureVisitor, ResultHandler, Callback<Any?>, Converter<Any?, Any?>,
    CryptoEngine, ExtendableBuilder<Any?>, RemoteCall<Any?, Any?>, OperationCallback, MethodCallHandler, Continuation<Any?, Any?> {
    @JvmField
    var delegate: Any? = null

    /**
     * Takes any object unchecked, so what is passed decides which methods work, e.g. a
     * CompletableFuture for the Retrofit callbacks or a MethodChannel.Result for success and
     * error.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(workDatabase: WorkDatabase) {
        delegate = workDatabase
    }

    /**
     * Only kind 14 picks TorchFlashRequiredFor3aUpdateQuirk, and every other value picks
     * CaptureSessionOnClosedNotCalledQuirk. Whatever the lookup returns, null included, is stored
     * as the delegate.
     */
    constructor(quirks: Quirks, kind: Int) {
        when (kind) {
            14 -> delegate = quirks.get(TorchFlashRequiredFor3aUpdateQuirk::class.java)
            else -> delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
        }
    }

    constructor() {
        delegate = MutableOptionsBundle.create()
    }

    /**
     * Leaves delegate null, so any method called before visitType sets it fails its cast.
     */
    constructor(kind: Int)

    override fun getWifi(): Barcode.WiFi? {
        val phone = (delegate as zzyb).zzk()
        if (phone != null) {
            return Barcode.WiFi(phone.zzc(), phone.zzb(), phone.zza())
        }
        return null
    }

    /**
     * Completes the future with the whole Response, not its body, so non-2xx replies, which
     * Retrofit also delivers here, complete it normally.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        (delegate as CompletableFuture<Any?>).complete(response)
    }

    /**
     * Needs client to be a ServiceClient whose service is a ServiceInterface, result a
     * TaskCompletionSource and delegate a ServiceRequest. The source is wrapped in a
     * ResultCallbackStub, the parcel from service.zaa() is given the callback before the request,
     * and then service.zac runs with 1.
     */
    override fun accept(client: Any, result: Any) {
        val serviceClient = client as ServiceClient
        val source = result as TaskCompletionSource<*>
        val callback = ResultCallbackStub(0, source)
        val service: zaa = serviceClient.service as ServiceInterface
        val request = delegate as ServiceRequest
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, request)
        service.zac(1, parcel)
    }

    /**
     * Opens each URL in list order and returns the first class name PluginFileReader finds,
     * skipping URLs that yield null. It returns null for an empty list or when none yields a name.
     * Example: [a → null, b → "X", c] returns "X" without opening c. A failure inside the try is
     * rethrown as a MockitoException naming that URL.
     */
    fun readFirstPlugin(urls: ArrayList<*>): String? {
        val size = urls.size
        var index = 0
        while (true) {
            var stream: InputStream? = null
            if (index >= size) {
                return null
            }
            val url = urls[index] as URL
            index++
            var text: String? = null
            try {
                stream = url.openStream()
                text = PluginFileReader().readPluginClass(stream)
                if (text == null) {
                    // continue still runs the finally block, so a skipped URL's stream is closed
                    // before the next one opens.
                    continue
                }
                (delegate as PluginSwitch).javaClass
            } catch (e: Exception) {
                throw MockitoException("Problems reading plugin implementation from: $url", e)
            } finally {
                androidx.camera.core.impl.utils.executor.i.closeQuietly(stream)
            }
            return text
        }
    }

    override fun visitType(node: TypeToken) {
        delegate = node
    }

    /**
     * Wraps the wrapped converter's result with Optional.ofNullable, so a null conversion comes
     * back as Optional.empty() rather than null.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((delegate as Converter<ResponseBody, *>).convert(body))
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(name: String): Any? {
        return (delegate as EngineWrapper<*>).getInstance(name, null)
    }

    /**
     * Uses the same per-URL reading as readFirstPlugin but collects every non-null name in URL
     * order, duplicates included; no hits give an empty list. The first failure throws and
     * discards the names gathered so far. Example: [a → "X", b → null, c → "Y"] gives ["X", "Y"].
     */
    fun readAllPlugins(urls: ArrayList<*>): ArrayList<String> {
        val plugins = ArrayList<String>()
        val size = urls.size
        var index = 0
        while (index < size) {
            val url = urls[index] as URL
            index++
            var stream: InputStream? = null
            try {
                stream = url.openStream()
                val text = PluginFileReader().readPluginClass(stream)
                if (text != null) {
                    (delegate as PluginSwitch).javaClass
                    plugins.add(text)
                }
            } catch (e: Exception) {
                throw MockitoException("Problems reading plugin implementation from: $url", e)
            } finally {
                androidx.camera.core.impl.utils.executor.i.closeQuietly(stream)
            }
        }
        return plugins
    }

    /**
     * Stores the value under a CameraX capture-request option made from the key, at the given
     * priority, in the bundle from the no-arg constructor. Options accumulate until build reads
     * them.
     */
    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?, priority: OptionPriority) {
        val option = Camera2ImplConfig.createCaptureRequestOption(key)
        (delegate as MutableOptionsBundle).insertOption(option, priority, value)
    }

    /**
     * Always reports the fixed code "sqlite_error". Here details comes before message, while
     * Result.error takes code, message, details.
     */
    override fun error(details: Any?, message: String?) {
        (delegate as MethodChannel.Result).error("sqlite_error", message, details)
    }

    override fun getFormat(): Int {
        return (delegate as zzyb).zza()
    }

    override fun getUrl(): Barcode.UrlBookmark? {
        val url = (delegate as zzyb).zzj()
        if (url != null) {
            return Barcode.UrlBookmark(url.zza(), url.zzb())
        }
        return null
    }

    /**
     * Returns true only when the quirk was found and the external-flash AE mode is unavailable.
     * For example, quirk present on API 27 gives true. On API 28+ it gives false if
     * getSupportedAeMode hands back 5 and true otherwise. A null delegate gives false.
     */
    fun useFlashModeTorchFor3aUpdate(): Boolean {
        val quirk = delegate as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        if (quirk != null) {
            val characteristics = quirk.mCameraCharacteristics
            // 5: CaptureRequest.CONTROL_AE_MODE_ON_EXTERNAL_FLASH
            if (!(Build.VERSION.SDK_INT >= 28 && Camera2CameraControlImpl.getSupportedAeMode(characteristics, 5) == 5)) {
                useTorch = true
            }
        }
        Logger.d("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    /**
     * Returns null when zzf() is absent. The accessors go in positionally as zza, zzb, zzd, zzc,
     * and this order decides which Email field gets which value.
     */
    override fun getEmail(): Barcode.Email? {
        val sms = (delegate as zzyb).zzf()
        if (sms == null) {
            return null
        }
        return Barcode.Email(sms.zza(), sms.zzb(), sms.zzd(), sms.zzc())
    }

    /**
     * Passes five direct values plus two date-times converted by convertAuthEntry, zzb() before
     * zza(); each of the two may be null on its own.
     */
    override fun getCalendarEvent(): Barcode.CalendarEvent? {
        val geoPoint = (delegate as zzyb).zzc()
        if (geoPoint != null) {
            return Barcode.CalendarEvent(
                geoPoint.zzg(), geoPoint.zzc(), geoPoint.zzd(), geoPoint.zze(), geoPoint.zzf(),
                convertAuthEntry(geoPoint.zzb()),
                convertAuthEntry(geoPoint.zza())
            )
        }
        return null
    }

    override fun getRawValue(): String? {
        return (delegate as zzyb).zzl()
    }

    /**
     * Answers only "check", with the description built from the active network's capabilities;
     * every other method gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("check" == call.method) {
            val manager = (delegate as NetworkInfoHelper).connectivityManager as ConnectivityManager
            val types = NetworkInfoHelper.describeCapabilities(manager.getNetworkCapabilities(manager.activeNetwork))
            result.success(types)
            // Returning here keeps the call from being answered a second time, since a
            // MethodChannel.Result accepts only one reply.
            return
        }
        result.notImplemented()
    }

    override fun getPhone(): Barcode.Phone? {
        val email = (delegate as zzyb).zzh()
        if (email != null) {
            return Barcode.Phone(email.zzb(), email.zza())
        }
        return null
    }

    /**
     * The fourteen accessors map positionally to the DriverLicense constructor in the order
     * written, so moving one line shifts every later field.
     */
    override fun getDriverLicense(): Barcode.DriverLicense? {
        val calendarEventCompute = (delegate as zzyb).zze()
        if (calendarEventCompute != null) {
            return Barcode.DriverLicense(
                calendarEventCompute.zzf(),
                calendarEventCompute.zzh(),
                calendarEventCompute.zzn(),
                calendarEventCompute.zzl(),
                calendarEventCompute.zzi(),
                calendarEventCompute.zzc(),
                calendarEventCompute.zza(),
                calendarEventCompute.zzb(),
                calendarEventCompute.zzd(),
                calendarEventCompute.zzm(),
                calendarEventCompute.zzj(),
                calendarEventCompute.zzg(),
                calendarEventCompute.zze(),
                calendarEventCompute.zzk()
            )
        }
        return null
    }

    /**
     * Computes the box around the zzo() corner points from their minimum and maximum x and y.
     * Example: (10,20), (50,15), (40,60) give Rect(10, 15, 50, 60). A null array returns null. An
     * empty one keeps the starting extremes, giving Rect(Int.MAX_VALUE, Int.MAX_VALUE,
     * Int.MIN_VALUE, Int.MIN_VALUE).
     */
    override fun getBoundingBox(): Rect? {
        val boundingBoxCompute = (delegate as zzyb).zzo()
        var boundingBox: Rect? = null
        if (boundingBoxCompute != null) {
            var left = Int.MAX_VALUE
            var right = Int.MIN_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in boundingBoxCompute) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            boundingBox = Rect(left, top, right, bottom)
        }
        return boundingBox
    }

    override fun getDisplayValue(): String? {
        return (delegate as zzyb).zzm()
    }

    override fun success(value: Any?) {
        (delegate as MethodChannel.Result).success(value)
    }

    override fun getValueType(): Int {
        return (delegate as zzyb).zzb()
    }

    /**
     * task.result throws if the task failed, and a null or empty token makes Preconditions throw.
     * FirebaseAuth is looked up by the AppRef delegate's app name. A non-null auth.i is put into a
     * new AuthSettings as tenantId, otherwise null settings are passed. The value returned is
     * whatever auth.e.zza gives for auth.a, those settings and the token.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.result as TokenResult
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance((delegate as AppRef).appName))
        val token = result.token
        Preconditions.checkNotNull(token)
        auth.javaClass
        Preconditions.checkNotEmpty(token)
        val tenantId = auth.i
        val settings: AuthSettings?
        if (tenantId != null) {
            settings = AuthSettings(androidx.constraintlayout.core.widgets.analyzer.e_2(2))
            settings.tenantId = tenantId
        } else {
            settings = null
        }
        return auth.e.zza(auth.a, settings, token)
    }

    override fun getSms(): Barcode.Sms? {
        val wifiInfo = (delegate as zzyb).zzi()
        if (wifiInfo != null) {
            return Barcode.Sms(wifiInfo.zza(), wifiInfo.zzb())
        }
        return null
    }

    /**
     * Returns null when zzd() is absent. PersonName is built only if zza() is present, and zzb()
     * and zzc() pass through as they are. The zzf(), zze() and zzd() arrays become Phone, Email
     * and Address lists with null entries skipped, and zzg() becomes the string list. A missing
     * array gives an empty list, so no list is null. Example: zzf() returning [p1, null, p2]
     * yields two Phone entries.
     */
    override fun getContactInfo(): Barcode.ContactInfo? {
        val calendarDateTimeCompute = (delegate as zzyb).zzd()
        if (calendarDateTimeCompute != null) {
            val dateTime = calendarDateTimeCompute.zza()
            val parsedDate = if (dateTime == null) null else Barcode.PersonName(
                dateTime.zzb(),
                dateTime.zzf(),
                dateTime.zze(),
                dateTime.zza(),
                dateTime.zzd(),
                dateTime.zzc(),
                dateTime.zzg()
            )
            val firstNames = calendarDateTimeCompute.zzb()
            val middleName = calendarDateTimeCompute.zzc()
            val addressStreets = calendarDateTimeCompute.zzf()
            val addressStreetList: MutableList<Barcode.Phone> = ArrayList()
            if (addressStreets != null) {
                var i = 0
                while (i < addressStreets.size) {
                    val street = addressStreets[i]
                    if (street != null) {
                        val text = street.zzb()
                        val type = street.zza()
                        addressStreetList.add(Barcode.Phone(text, type))
                    }
                    i++
                }
            }
            val addressCities = calendarDateTimeCompute.zze()
            val addressCityList: MutableList<Barcode.Email> = ArrayList()
            if (addressCities != null) {
                var i = 0
                while (i < addressCities.size) {
                    val city = addressCities[i]
                    if (city != null) {
                        val type = city.zza()
                        val first = city.zzb()
                        val second = city.zzd()
                        val third = city.zzc()
                        addressCityList.add(Barcode.Email(type, first, second, third))
                    }
                    i++
                }
            }
            // zzg() is called twice, once to test and once for the value, and checkNotNull throws
            // if the second call gives null.
            val addressLines: List<String> = if ((calendarDateTimeCompute.zzg()) != null) {
                val lines = calendarDateTimeCompute.zzg()
                Preconditions.checkNotNull(lines)
                lines!!.asList()
            } else {
                ArrayList()
            }
            val licenseNumbers = calendarDateTimeCompute.zzd()
            val licenseNumberList: MutableList<Barcode.Address> = ArrayList()
            if (licenseNumbers != null) {
                for (licenseNumber in licenseNumbers) {
                    if (licenseNumber != null) {
                        val conditions = licenseNumber.zza()
                        val license = licenseNumber.zzb()
                        licenseNumberList.add(Barcode.Address(conditions, license))
                    }
                }
            }
            return Barcode.ContactInfo(
                parsedDate,
                firstNames,
                middleName,
                addressStreetList,
                addressCityList,
                addressLines,
                licenseNumberList
            )
        }
        return null
    }

    /**
     * Retrofit calls exactly one of onResponse and onFailure per call, so the shared future is
     * completed once.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, e: Throwable) {
        (delegate as CompletableFuture<Any?>).completeExceptionally(e)
    }

    override fun getRawBytes(): ByteArray? {
        return (delegate as zzyb).zzn()
    }

    override fun getCornerPoints(): Array<Point>? {
        return (delegate as zzyb).zzo()
    }

    override fun getGeoPoint(): Barcode.GeoPoint? {
        val size = (delegate as zzyb).zzg()
        if (size != null) {
            return Barcode.GeoPoint(size.zza(), size.zzb())
        }
        return null
    }

    override fun getMutableConfig(): MutableConfig {
        throw NullPointerException()
    }

    /**
     * Builds a Camera2ImplConfig from the bundle via OptionsBundle.from, so it needs the no-arg
     * constructor's bundle as delegate.
     */
    override fun build(): Any {
        return Camera2ImplConfig(OptionsBundle.from(delegate as MutableOptionsBundle))
    }

    companion object {
        @JvmStatic
        fun convertAuthEntry(entry: zzxq?): Barcode.CalendarDateTime? {
            if (entry == null) {
                return null
            }
            return Barcode.CalendarDateTime(
                entry.zzf(),
                entry.zzd(),
                entry.zza(),
                entry.zzb(),
                entry.zzc(),
                entry.zze(),
                entry.zzh(),
                entry.zzg()
            )
        }
    }
}
