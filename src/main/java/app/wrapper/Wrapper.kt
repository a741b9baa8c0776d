/*
 * Adapts one object to many unrelated interfaces. Each constructor stores a kind number and a
 * target, and each interface method casts target to the one type it needs and reads from it or
 * forwards to it. Most barcode getters translate fields of a MatmResponse into barcode data types.
 * The other methods serve task continuations, Play services remote calls, Retrofit call
 * adaptation, crypto provider lookup, storage queries, localized strings and object instantiation.
 * Only accept and newInstance branch on kind, so every other method needs the Wrapper to have been
 * built with a matching target, and a mismatched or null target fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wrapper

import auth.TotpSecretInfo

import app.locale.LocaleChannelHandler

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.os.StatFs
import android.text.TextUtils

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.video.internal.encoder.f0_2
import androidx.compose.foundation.lazy.layout.q0_2

import barcode.BarcodeSource
import barcodedata.Address
import barcodedata.Email
import barcodedata.GeoPoint
import barcodedata.Phone
import callback.FutureCallback

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.video.FileOutputOptions
import androidx.emoji2.text.TypefaceEmojiRasterizer

import app.model.AddressInfo
import app.model.ArrayPayload
import app.model.BankDetails
import app.model.CredentialInfo
import app.model.DeviceSettings
import app.model.LatLngPoint
import app.model.LoginInfo
import app.model.MatmResponse
import app.model.MerchantDetails
import app.model.ReceiptInfo
import app.model.ResponseBundle
import app.model.TransactionInfo
import app.model.TxnStatus

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.moduleinstall.internal.zaf
import com.google.android.gms.common.moduleinstall.internal.zaz
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.firebase_auth_api.zzaij
import com.google.android.gms.internal.firebase_auth_api.zzaip
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

import contact.ContactInfo
import creation.InstanceFactory
import crypto.EngineFactoryPolicy
import com.google.crypto.tink.subtle.EngineWrapper
import datetime.CalendarDateTime
import details.DetailRecord
import factory.ObjectFactory
import gmsclient.ApiConnection
import gmsclient.ResultCallback
import instantiation.InstantiatorAdapter
import instantiation.InstantiatorHolder
import org.objenesis.instantiator.ObjectInstantiator
import pipeline.Item
import pipeline.ItemConsumer
import util.Strings

import java.io.File
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Collections
import java.util.Locale
import java.util.Stack

import org.objenesis.ObjenesisException

/**
 * Multi-purpose holder: [kind] selects which behaviour applies to the wrapped [target].
 */
class Wrapper : EmojiProcessorCallback, ItemConsumer, ObjectInstantiator<Any?>,
    RemoteCall<Any, TaskCompletionSource<Any?>>, BarcodeSource, retrofit2.CallAdapter<Any?, Any>, EngineFactoryPolicy,
    ObjectFactory, InstanceFactory, Continuation<Any?, Any?> {

    /**
     * Fixed at construction. Only accept (5) and newInstance (3) test it, with any other value
     * falling to their second branch.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped payload whose real type depends on how the Wrapper was built: a Constructor for kind
     * 3, FileOutputOptions for kind 11, an unmodifiable list for kind 17. The kind constructor
     * leaves it null for unlisted kinds.
     */
    @JvmField
    var target: Any? = null

    /**
     * The caller must pair kind with a target of the type the intended methods cast to, since
     * nothing here checks the combination.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds the result from the receipt's title, message and duration, and returns null when the
     * response has no receipt.
     */
    override fun getWifi(): q0_2? {
        val wifi: ReceiptInfo? = (target as MatmResponse).receipt
        if (wifi != null) {
            return q0_2(wifi.title, wifi.message, wifi.duration)
        }
        return null
    }

    /**
     * Compares only the start-until-end slice of sequence with the target, so target must be a
     * non-null String.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), target as String)) {
            // Keeps the two lowest bits of mCache, sets the 4 bit and clears all higher bits. For
            // example, 9 becomes (9 and 3) = 1, then 1 or 4 = 5. A match returns false and any
            // other span returns true.
            metadata.mCache = metadata.mCache and 3 or 4
            return false
        }
        return true
    }

    /**
     * Makes a binder call on client o and reports through o1. The branches differ in which parcel
     * fields they write and in whether the task is completed here.
     */
    override fun accept(o: Any, o1: TaskCompletionSource<Any?>) {
        when (kind) {
            // Sends the TelemetryData target as transaction code 1, then completes the task with
            // null right after sending, without waiting for any reply.
            5 -> {
                val client: BaseGmsClient<*> = o as zap
                val source = o1 as TaskCompletionSource<Any?>
                val service: zaa = client.service as zai
                val data = target as TelemetryData
                // The receiving side reads parcel fields in the order they were written, so this
                // write sequence must not be rearranged.
                val parcel: Parcel = service.zaa()
                zac.zac(parcel, data)
                service.zad(1, parcel)
                source.setResult(null)
                return
            }
            else -> {
                // Any kind other than 5 lands here, and it expects o to be a zaz client and target
                // to be an ApiFeatureRequest.
                val client: BaseGmsClient<*> = o as zaz
                val source = o1 as TaskCompletionSource<Any?>
                val callback = ResultCallback(1, source)
                val service: zaa = client.service as zaf
                val request = target as ApiFeatureRequest
                val parcel: Parcel = service.zaa()
                // Writes the callback wrapping the task source, then the request, then a null
                // entry, and sends them as code 2. The source is not completed in this method; it
                // is only handed over inside the callback.
                zac.zad(parcel, callback)
                zac.zac(parcel, request)
                zac.zad(parcel, null)
                service.zac(2, parcel)
                return
            }
        }
    }

    /**
     * Gives the stored Type as the response type for the Retrofit adapter.
     */
    override fun responseType(): Type {
        return target as Type
    }

    /**
     * Appends to the list held in the target's a member, so items accumulate in arrival order and
     * duplicates are kept.
     */
    override fun consume(item: Item) {
        ((target as f0_2).a as ArrayList<Any?>).add(item)
    }

    /**
     * Tries security providers in a fixed preference order and returns the first engine that the
     * target EngineWrapper can create for algorithm.
     */
    override fun getInstance(algorithm: String): Any {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        var index = 0
        // Only providers installed under these names are collected. If only Conscrypt is present
        // the list has one entry; if none is present the list is empty and the method goes
        // straight to the throw.
        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        val size = providers.size
        var cause: Exception? = null
        while (index < size) {
            val provider = providers[index]
            index++
            try {
                // Returns on the first provider that succeeds, so later providers are not tried.
                return (target as EngineWrapper<*>).getInstance(algorithm, provider)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause, so later provider errors are
                // dropped.
                if (cause == null) {
                    cause = e
                }
            }
        }
        // Reached when every provider failed or none was installed. When none was installed, cause
        // is null.
        throw GeneralSecurityException("No good Provider found.", cause)
    }

    /**
     * Enqueues the call asynchronously and returns the future at once, passing that same future to
     * the FutureCallback. CallCancelCompletableFuture cancels the call when the future is
     * cancelled.
     */
    override fun adapt(call: retrofit2.Call<Any?>): Any {
        val future = retrofit2.CompletableFutureCallAdapterFactory.CallCancelCompletableFuture<Any?>(call)
        call.enqueue(FutureCallback(future))
        return future
    }

    /**
     * Reports free space on the volume of the directory that will hold the output file.
     */
    fun getAvailableBytes(): Long {
        val options = target as FileOutputOptions
        try {
            if (options !is FileOutputOptions) {
                throw AssertionError("Unknown OutputOptions: $options")
            }
            // A file with no parent makes the !! throw, and that exception goes to the
            // RuntimeException handler like a StatFs failure does.
            val parentFile: File = options.file.parentFile!!
            val path = parentFile.path
            return StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            a.a_2.J("OutputStorageImpl")
            // On a runtime failure the space is reported as Long.MAX_VALUE, so a caller comparing
            // it against a required size sees storage as unlimited.
            return Long.MAX_VALUE
        }
    }

    override fun getResult(): Any {
        return this
    }

    /**
     * Passes the response status through unchanged as the format.
     */
    override fun getFormat(): Int {
        return (target as MatmResponse).status
    }

    /**
     * Returns null when there is no login info. Otherwise it passes the access and refresh tokens
     * with a fixed third argument of 29.
     */
    override fun getUrl(): androidx.work.impl.model.v_2? {
        val url: LoginInfo? = (target as MatmResponse).loginInfo
        if (url != null) {
            return androidx.work.impl.model.v_2(url.accessToken, url.refreshToken, 29)
        }
        return null
    }

    /**
     * Looks up a string resource by name, optionally in another language, and returns null when no
     * resource of that name exists.
     */
    fun getLocalizedString(name: String, languageTag: String?): String? {
        val resources = target as LocaleChannelHandler
        var context: Context = resources.context
        // With a tag, a copy of the current configuration gets the parsed locale and a context is
        // derived from it. With null, the base context and its current locale are used.
        if (languageTag != null) {
            val locale: Locale = LocaleChannelHandler.parseLocale(languageTag)
            val configuration = Configuration(resources.context.resources.configuration)
            configuration.setLocale(locale)
            context = resources.context.createConfigurationContext(configuration)
        }
        // The package name always comes from the base context; the derived context only changes
        // which translation is returned.
        val packageName = resources.context.packageName
        val identifier = context.resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for an unknown name. That case yields null rather than reaching
        // getString.
        if (identifier != 0) {
            return context.resources.getString(identifier)
        }
        return null
    }

    /**
     * Maps the header's version, name, url and hash onto the Email arguments in that order, or
     * returns null when there is no header.
     */
    override fun getEmail(): Email? {
        val email: AddressInfo? = (target as MatmResponse).header
        if (email != null) {
            return Email(email.version, email.name, email.url, email.hash)
        }
        return null
    }

    /**
     * Returns null when there is no transaction. The primary and secondary accounts each become a
     * CalendarDateTime from their label, and each is independently null when missing.
     */
    override fun getCalendarEvent(): DetailRecord? {
        val event: TransactionInfo? = (target as MatmResponse).transaction
        if (event == null) {
            return null
        }
        val start: DeviceSettings? = event.primaryAccount
        val end: DeviceSettings? = event.secondaryAccount
        return DetailRecord(
            event.id, event.name, event.code, event.description, event.reference,
            if (start == null) null else CalendarDateTime(start.label, false),
            if (end != null) CalendarDateTime(end.label, false) else null,
        )
    }

    /**
     * Kind 3 calls the stored constructor directly; every other kind delegates through an
     * InstantiatorHolder.
     */
    override fun newInstance(): Any? {
        when (kind) {
            3 -> {
                try {
                    // Any failure, including an exception thrown by the constructor itself, is
                    // rethrown wrapped in ObjenesisException.
                    return (target as Constructor<*>).newInstance()
                } catch (e: Exception) {
                    throw ObjenesisException(e)
                }
            }
            else -> {
                try {
                    // Takes the adapter's holder and runs it through a fresh kind 9 Wrapper, which
                    // reaches this same else branch.
                    val adapter: InstantiatorAdapter = (target as InstantiatorHolder).adapter
                    try {
                        val holder: InstantiatorHolder = adapter.holder
                        return Wrapper(holder, 9).newInstance()
                    } catch (e: org.mockito.internal.creation.instance.InstantiationException) {
                        // The internal and public Mockito InstantiationException types are
                        // converted into each other at the two nesting levels, keeping the message
                        // and cause each time.
                        throw org.mockito.creation.instance.InstantiationException(e.message, e.cause)
                    }
                } catch (e: org.mockito.creation.instance.InstantiationException) {
                    throw org.mockito.internal.creation.instance.InstantiationException(e.message, e.cause)
                }
            }
        }
    }

    /**
     * Passes the status message through as the display value.
     */
    override fun getDisplayValue(): String? {
        return (target as MatmResponse).statusMessage
    }

    /**
     * Returns null when there is no info. Otherwise the info's text and priority become the phone
     * number and type.
     */
    override fun getPhone(): Phone? {
        val phone: TxnStatus? = (target as MatmResponse).info
        if (phone != null) {
            return Phone(phone.text, phone.priority)
        }
        return null
    }

    /**
     * Copies the merchant's fourteen fields positionally into the result, or returns null when
     * there is no merchant.
     */
    override fun getDriverLicense(): androidx.work.impl.model.t_2? {
        val license: MerchantDetails? = (target as MatmResponse).merchant
        if (license == null) {
            return null
        }
        return androidx.work.impl.model.t_2(
            license.merchantId, license.terminalId, license.customerName, license.mobile, license.email, license.address, license.city,
            license.state, license.pincode, license.country, license.bankCode, license.ifsc, license.txnRef, license.remarks,
        )
    }

    /**
     * Computes the smallest axis-aligned rectangle holding every corner point, or returns null
     * when there are no points.
     */
    override fun getBoundingBox(): Rect? {
        val barcode = target as MatmResponse
        if (barcode.points != null) {
            var index = 0
            // The extremes start at opposite limits so that the first point sets all four sides.
            // For points (2,5) and (8,1) the result is Rect(2, 1, 8, 5). An empty array yields
            // Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE).
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            while (true) {
                val points: Array<Point> = barcode.points
                if (index >= points.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = points[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                index++
            }
        }
        return null
    }

    /**
     * Passes the transaction id through as the raw value.
     */
    override fun getRawValue(): String? {
        return (target as MatmResponse).transactionId
    }

    /**
     * Passes the amount through unchanged as the value type.
     */
    override fun getValueType(): Int {
        return (target as MatmResponse).amount
    }

    /**
     * Turns the result of a TOTP enrollment start into a task holding a TotpSecretInfo bound to
     * the target FirebaseAuth.
     */
    override fun then(task: Task<Any?>): Any? {
        // A failed task is passed on as a failed task with the same exception, so the error
        // reaches the next continuation instead of being thrown here.
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            return Tasks.forException<Any?>(exception!!)
        }
        val result = task.result as zzaij
        // Any other response type is rejected with IllegalArgumentException naming the actual
        // class.
        if (result !is zzaip) {
            val message = Strings.concat(
                "Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
                result.javaClass.name, ".",
            )
            throw IllegalArgumentException(message)
        }
        val response: zzaip = result
        val secretKey = response.zzf()
        // Preconditions throws if the secret key, hash algorithm or session info is empty. Code
        // length, interval and deadline are taken as returned, without checks.
        Preconditions.checkNotEmpty(secretKey)
        val hashAlgorithm = response.zze()
        Preconditions.checkNotEmpty(hashAlgorithm)
        val codeLength = response.zzc()
        val codeInterval = response.zzb()
        val enrollmentDeadline = response.zzd()
        val sessionInfo = response.zza()
        Preconditions.checkNotEmpty(sessionInfo)
        val auth = target as FirebaseAuth
        return Tasks.forResult(
            TotpSecretInfo(secretKey, hashAlgorithm, codeLength, codeInterval, enrollmentDeadline, sessionInfo, auth),
        )
    }

    /**
     * Returns null when there are no credentials. Otherwise it passes key and value with a fixed
     * third argument of 29.
     */
    override fun getSms(): androidx.work.impl.model.l_2? {
        val sms: CredentialInfo? = (target as MatmResponse).credentials
        if (sms != null) {
            return androidx.work.impl.model.l_2(sms.key, sms.value, 29)
        }
        return null
    }

    /**
     * Returns null when there is no response bundle. Otherwise it builds a ContactInfo in which
     * missing arrays become empty lists and null array entries are skipped.
     */
    override fun getContactInfo(): ContactInfo? {
        val contact: ResponseBundle? = (target as MatmResponse).response
        if (contact == null) {
            return null
        }
        // The header's seven fields fill the DetailRecord positionally. A missing header leaves
        // the name null, while the rest of the contact is still built.
        val name: BankDetails? = contact.header
        val personName: DetailRecord?
        if (name == null) {
            personName = null
        } else {
            val formattedName = name.name
            val pronunciation = name.type
            val prefix = name.code
            val first = name.value
            val middle = name.label
            val last = name.unit
            val suffix = name.note
            personName = DetailRecord(formattedName, pronunciation, prefix, first, middle, last, suffix)
        }
        val organization = contact.title
        val title = contact.subtitle
        val phones: Array<TxnStatus?>? = contact.items
        val phoneList = ArrayList<Phone>()
        if (phones != null) {
            for (i in phones.indices) {
                val phone = phones[i]
                if (phone != null) {
                    val number = phone.text
                    val type = phone.priority
                    phoneList.add(Phone(number, type))
                }
            }
        }
        val emails: Array<AddressInfo?>? = contact.entries
        // Only the address loop below uses this counter; the email loop keeps its own, so index is
        // still 0 when the address loop starts.
        var index = 0
        val emailList = ArrayList<Email>()
        if (emails != null) {
            for (i in emails.indices) {
                val email = emails[i]
                if (email != null) {
                    val type = email.version
                    val address = email.name
                    val subject = email.url
                    val body = email.hash
                    emailList.add(Email(type, address, subject, body))
                }
            }
        }
        val urls: Array<String>? = contact.tags
        // When tags are present, the list is a fixed-size view backed by the array.
        val urlList: List<String> = if (urls != null) urls.asList() else ArrayList()
        val addresses: Array<ArrayPayload?>? = contact.groups
        val addressList = ArrayList<Address>()
        if (addresses != null) {
            while (index < addresses.size) {
                val address = addresses[index]
                if (address != null) {
                    val type = address.code
                    val lines = address.messages
                    addressList.add(Address(type, lines))
                }
                index++
            }
        }
        // Arguments are positional: title becomes the organization and subtitle becomes the title,
        // followed by phones, emails, urls and addresses.
        return ContactInfo(personName, organization, title, phoneList, emailList, urlList, addressList)
    }

    /**
     * Returns the signature as the raw bytes.
     */
    override fun getRawBytes(): ByteArray? {
        return (target as MatmResponse).signature
    }

    /**
     * Returns the stored points; getBoundingBox derives its rectangle from the same array.
     */
    override fun getCornerPoints(): Array<Point>? {
        return (target as MatmResponse).points
    }

    /**
     * Returns null when there is no location. Otherwise latitude and longitude pass straight
     * through.
     */
    override fun getGeoPoint(): GeoPoint? {
        val geoPoint: LatLngPoint? = (target as MatmResponse).location
        if (geoPoint != null) {
            return GeoPoint(geoPoint.latitude, geoPoint.longitude)
        }
        return null
    }

    /**
     * Builds a kind 12 Wrapper whose target is the feature request, which is the type accept's
     * second branch casts to.
     */
    constructor(connection: ApiConnection, request: ApiFeatureRequest) {
        this.kind = 12
        this.target = request
    }

    /**
     * Kinds 15 and 16 store a device quirk, which is null on devices without it. Kind 19 starts
     * with an empty stack, and any other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> target = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            16 -> {
                val quirk = DeviceQuirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                target = quirk
            }
            19 -> target = Stack<Any?>()
            else -> {}
        }
    }

    /**
     * Kind 11 stores the output options that getAvailableBytes reads.
     */
    constructor(options: FileOutputOptions) {
        this.kind = 11
        this.target = options
    }

    /**
     * Prepares a kind 3 constructor that creates instances of type without running any of type's
     * own constructors.
     */
    constructor(type: Class<*>) {
        this.kind = 3
        val arguments: Array<Any?>
        try {
            // Object's public no-argument constructor is the one the serialization constructor
            // runs in place of type's constructors.
            arguments = arrayOf(type, Any::class.java.getConstructor())
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        }
        val factoryClass: Class<*>
        try {
            // The reflection factory is loaded by name, so on a runtime without that class,
            // construction fails with ObjenesisException.
            factoryClass = Class.forName("sun.reflect.ReflectionFactory")
        } catch (e: ClassNotFoundException) {
            throw ObjenesisException(e)
        }
        val factory: Any?
        try {
            // Every reflective failure in these steps is wrapped in ObjenesisException, so callers
            // handle a single exception type.
            factory = factoryClass.getDeclaredMethod("getReflectionFactory").invoke(null)
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        } catch (e: IllegalAccessException) {
            throw ObjenesisException(e)
        } catch (e: InvocationTargetException) {
            throw ObjenesisException(e)
        } catch (e: IllegalArgumentException) {
            throw ObjenesisException(e)
        }
        val declaredMethod: Method
        try {
            declaredMethod = factoryClass.getDeclaredMethod(
                "newConstructorForSerialization", Class::class.java, Constructor::class.java,
            )
        } catch (e: NoSuchMethodException) {
            throw ObjenesisException(e)
        }
        val serializationConstructor: AccessibleObject
        try {
            // The arguments are spread in order: first the class to instantiate, then the Object
            // constructor.
            serializationConstructor = declaredMethod.invoke(factory, *arguments) as Constructor<*>
        } catch (e: IllegalArgumentException) {
            throw ObjenesisException(e)
        } catch (e: IllegalAccessException) {
            throw ObjenesisException(e)
        } catch (e: InvocationTargetException) {
            throw ObjenesisException(e)
        }
        target = serializationConstructor
        // Made accessible so that newInstance can call it whatever type's visibility is.
        serializationConstructor.isAccessible = true
    }

    /**
     * Kind 17 stores a read-only view of list, so later changes to the original list still show
     * through it.
     */
    constructor(list: ArrayList<*>) {
        this.kind = 17
        this.target = Collections.unmodifiableList(list)
    }
}
