package gd

/**
 * The metadata of a session event: the session it belongs to, its time in seconds, and the keys
 * added to that one event (the served Crashlytics records none per event).
 */
class c_2(@JvmField val sessionId: String, @JvmField val timestamp: Long, additionalCustomKeys: Map<*, *>)
