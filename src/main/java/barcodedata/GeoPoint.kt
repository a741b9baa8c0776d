package barcodedata

/** A geographic point read from a barcode. */
class GeoPoint(@JvmField val lat: Double, @JvmField val lng: Double)
