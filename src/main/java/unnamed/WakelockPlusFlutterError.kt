/*
 * A Throwable carrying an error code plus an optional message and details.
 */
package unnamed

class WakelockPlusFlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
