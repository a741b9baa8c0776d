package na

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzas

/**
 * The binder callback handed to the map fragment's delegate: hands the ready map to callback.
 */
class f_2(@JvmField val callback: OnMapReadyCallback) : zzas() {
    override fun zzb(delegate: IGoogleMapDelegate) {
        callback.onMapReady(GoogleMap(delegate))
    }
}
