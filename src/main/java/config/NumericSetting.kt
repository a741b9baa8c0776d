package config

/** A number the printer is set to when a job starts: the line spacing in dots. */
class NumericSetting(@JvmField val value: Int)
