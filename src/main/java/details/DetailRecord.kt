package details

/**
 * Seven text fields of a barcode's content, in the order the barcode gives them (a person's name
 * parts, or a calendar event's summary to status), with an event's start and end.
 */
class DetailRecord(
    @JvmField val first: String?,
    @JvmField val second: String?,
    @JvmField val third: String?,
    @JvmField val fourth: String?,
    @JvmField val fifth: String?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
)
