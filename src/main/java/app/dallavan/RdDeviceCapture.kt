/*
 * Holds one parsed capture reply: status code, optional PID data, message.
 */
package app.dallavan

data class RdDeviceCapture(
    val code: String,
    val pidData: String?,
    val message: String,
)
