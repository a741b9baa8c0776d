/*
 * Holds a session identifier, a timestamp and a map of extra custom keys.
 */
package events

data class EventMetadata(val sessionId:String, val timestamp:Long, val additionalCustomKeys:Map<*,*>)
