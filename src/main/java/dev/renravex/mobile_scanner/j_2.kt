package dev.renravex.mobile_scanner

import io.flutter.plugin.common.MethodChannel

/**
 * Holds a waiting method call's result [a]: a reset scanner's message answers it; other callers answer it
 * themselves.
 */
class j_2(@JvmField val a: MethodChannel.Result) {
    fun a(message: String) {
        a.success(message)
    }
}
