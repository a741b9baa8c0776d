/*
 * Acts as a zero-argument factory function: the id fixed at construction selects, on every invoke,
 * which value is built and returned as Any, so a caller must know the id in order to cast the
 * result. Nothing is cached, so each call constructs a new object, and ids 6 through 11 each build
 * a fresh Gson and Retrofit client. An id with no matching branch, whether negative or above 13,
 * falls through to WakelockPlusApiCodec(4).
 */
package unnamed

import adapter.CallAdapterFactory
import api.OnboardingApi
import app.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import com.paysprint.onboardinglib.activities.AadhaarEKYCActivity
import com.paysprint.onboardinglib.activities.AadhaarVerificationActivity
import com.paysprint.onboardinglib.activities.AddressUpdateActivity
import com.paysprint.onboardinglib.activities.HostActivity
import com.paysprint.onboardinglib.activities.PanActivity
import com.paysprint.onboardinglib.activities.PanImageActivity
import kotlin.text.CharDirectionality
import retrofit2.Retrofit

class DependencyProvider(val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> WakelockPlusApiCodec(0)
            1 -> 33554432
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            3 -> WakelockPlusApiCodec(1)
            4 -> WakelockPlusApiCodec(2)
            5 -> io.flutter.plugins.sharedpreferences.b_2(1)
            6 -> {
                // Reading the static field makes sure the activity class is initialized first.
                AadhaarEKYCActivity.z
                // Lenient Gson accepts loosely formed JSON, such as unquoted names, when
                // converting responses.
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                // Adding to the builder's own factory list registers the call adapter factory just
                // as addCallAdapterFactory would.
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                // The base URL comes from a system property read on every invoke, so changing the
                // property affects only clients built afterwards.
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            7 -> {
                // Ids 7 to 11 build the same client as id 6 and differ only in which activity
                // class's static field is read first.
                AadhaarVerificationActivity.u
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            8 -> {
                AddressUpdateActivity.z
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            9 -> {
                HostActivity.A
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            10 -> {
                PanActivity.f
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            11 -> {
                PanImageActivity.p
                val gson = GsonBuilder().setLenient().create()
                val builder = Retrofit.Builder()
                builder.callAdapterFactories().add(CallAdapterFactory())
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.baseUrl(System.getProperty("onboarding.base.url"))
                builder.build().create(OnboardingApi::class.java)
            }
            // Maps each CharDirectionality's value to its entry, so a lookup by value returns the
            // matching constant; if two entries shared a value, associateBy would keep the last.
            12 -> CharDirectionality.entries.associateBy { it.value }
            13 -> WakelockPlusApiCodec(3)
            else -> WakelockPlusApiCodec(4)
        }
    }
}
