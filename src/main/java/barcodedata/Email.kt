package barcodedata

/** An email barcode's content. */
class Email(@JvmField val type: Int, @JvmField val address: String?, @JvmField val subject: String?, @JvmField val body: String?)
