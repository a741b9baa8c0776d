package io.flutter.embedding.engine.systemchannels

import android.location.Location
import io.flutter.plugin.common.MethodChannel

/**
 * Answers a channel call on [result]: a position call with the location found, as a map, or null when there is
 * none; a platform view's resize with the view's new logical size.
 */
class d_2(@JvmField val result: Any?, @JvmField val kind: Int) {
    fun a(location: Location?) {
        (result as MethodChannel.Result).success(
            if (location == null) null
            else mapOf("latitude" to location.latitude, "longitude" to location.longitude,
                "accuracy" to location.accuracy.toDouble(), "altitude" to location.altitude, "timestamp" to location.time)
        )
    }

    fun a(width: Double, height: Double) {
        (result as MethodChannel.Result).success(mapOf("width" to width, "height" to height))
    }
}
