package barcodedata

/** A postal address read from a barcode: its type and lines. */
class Address(@JvmField val type: Int, @JvmField val lines: Array<String>?)
