package dev.renravex.mobile_scanner

/**
 * Receives the message of a scanner that was reset.
 */
fun interface j_2 {
    fun a(message: String)
}
