package dev.fluttercommunity.plus.wakelock

/** Thrown when the wakelock is used while no activity is attached. */
class NoActivityException : Exception("wakelock requires a foreground activity")
