package barcodedata

/** A phone number read from a barcode, with its type. */
class Phone(@JvmField val number: String?, @JvmField val type: Int)
