package fman.ge.smart_auth

/**
 * Carries an error code and optional details alongside the message.
 */
class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
