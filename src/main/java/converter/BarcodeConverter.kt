package converter

import app.barcode.BarcodeResult

/** Turns a found barcode into the map the scanner channel sends: its corners and its size. */
object BarcodeConverter {
    @JvmStatic
    fun convert(barcode: BarcodeResult): Map<String, Any?> = mapOf(
        "corners" to barcode.corners.map { mapOf("x" to it.x.toDouble(), "y" to it.y.toDouble()) },
        "size" to mapOf("width" to barcode.bounds.width().toDouble(), "height" to barcode.bounds.height().toDouble()),
    )
}
