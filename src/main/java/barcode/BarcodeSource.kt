package barcode

import android.graphics.Point
import android.graphics.Rect
import barcodedata.Email
import barcodedata.GeoPoint
import barcodedata.Phone
import contact.ContactInfo
import details.DetailRecord

/**
 * A scanned barcode: its format, value type, raw and display values, corners and box, and the
 * parsed content of its value type (null where it is of another type).
 */
interface BarcodeSource {
    fun getFormat(): Int
    fun getValueType(): Int
    fun getBoundingBox(): Rect?
    fun getCalendarEvent(): DetailRecord?
    fun getContactInfo(): ContactInfo?
    fun getDriverLicense(): androidx.work.impl.model.t_2?
    fun getEmail(): Email?
    fun getGeoPoint(): GeoPoint?
    fun getPhone(): Phone?
    fun getSms(): androidx.work.impl.model.l_2?
    fun getUrl(): androidx.work.impl.model.v_2?
    fun getWifi(): androidx.compose.foundation.lazy.layout.q0_2?
    fun getDisplayValue(): String?
    fun getRawValue(): String?
    fun getRawBytes(): ByteArray?
    fun getCornerPoints(): Array<Point>?
}
