package datetime

/** A date and time as a barcode writes it (raw value), and whether it is UTC. */
class CalendarDateTime(@JvmField val rawValue: String?, @JvmField val isUtc: Boolean)
