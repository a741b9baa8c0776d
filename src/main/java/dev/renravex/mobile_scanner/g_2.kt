package dev.renravex.mobile_scanner

import io.flutter.plugin.common.MethodChannel

/**
 * The scanner's callbacks, picked by [kind]: 0 sends the torch state and 1 the zoom scale as
 * events through the stream handler [target]; 2 answers an image analysis on the result [target] with its
 * barcodes (null when none were found), 3 with its error message.
 */
class g_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as ScanStreamHandler).dispatchEvent(mapOf("name" to "torchState", "data" to p1))
            1 -> (target as ScanStreamHandler).dispatchEvent(mapOf("name" to "zoomScaleState", "data" to p1))
            2 -> (target as MethodChannel.Result).success(if (p1 == null) null else mapOf("name" to "barcode", "data" to p1))
            else -> (target as MethodChannel.Result).error("MobileScanner", p1 as String, null)
        }
    }
}
