package app.session

/** A request for a session token; [onComplete] runs once it holds one. */
class SessionRequest(@JvmField val onComplete: Runnable) {
    @JvmField
    var token: SessionTokenHolder? = null
}
