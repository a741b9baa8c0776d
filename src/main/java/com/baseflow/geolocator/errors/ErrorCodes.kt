package com.baseflow.geolocator.errors

/** geolocator's error codes sent to Dart: the code as text and its description. */
enum class ErrorCodes {
    locationServicesDisabled;

    override fun toString(): String = "LOCATION_SERVICES_DISABLED"

    fun toDescription(): String =
        "Location services are disabled. To receive location updates the location services should be enabled."
}
