package app.session

/** Tells whether a session's host is still active. */
interface SessionValidator {
    fun isActive(): Boolean
}
