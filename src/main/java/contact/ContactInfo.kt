package contact

import barcodedata.Address
import barcodedata.Email
import barcodedata.Phone
import details.DetailRecord

/** A contact card read from a barcode. */
class ContactInfo(
    @JvmField val name: DetailRecord?,
    @JvmField val organization: String?,
    @JvmField val title: String?,
    @JvmField val phones: List<Phone>,
    @JvmField val emails: List<Email>,
    @JvmField val urls: List<String>,
    @JvmField val addresses: List<Address>,
)
