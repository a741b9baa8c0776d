package io.flutter.plugins.camerax

/** An error the camera plugin's Dart side answered with: its code, message and details. */
class CameraXError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
