package androidx.compose.foundation.lazy.layout

/** A Wi-Fi network read from a barcode: name, password and encryption type. */
class q0_2(@JvmField val ssid: String?, @JvmField val password: String?, @JvmField val encryptionType: Int)
