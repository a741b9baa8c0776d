package storage

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Stores sets of dates (yyyy-MM-dd, UTC) per key, and under [COUNT_KEY] how many keys hold one. */
class DateRecordStorage {
    fun formatDate(millis: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }

    companion object {
        @JvmField
        val COUNT_KEY = longPreferencesKey("count")
    }
}
