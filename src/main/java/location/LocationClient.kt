package location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/** Fused location updates for [request], delivered to [callback] once the location settings allow them. */
class LocationClient(
    private val context: Context,
    @JvmField val request: LocationRequest,
    private val callback: LocationCallback,
) {
    @SuppressLint("MissingPermission")
    fun startUpdates(request: LocationRequest) {
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, callback, Looper.getMainLooper())
    }
}
