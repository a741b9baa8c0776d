package app.registry

import app.session.SessionRequest

/** The pending and active session requests, the tokens by key, and where an active request is dispatched. */
class SessionRegistry(@JvmField val onDispatch: (SessionRequest) -> Unit) {
    @JvmField
    val pending = HashSet<SessionRequest>()
    @JvmField
    val active = HashSet<SessionRequest>()
    @JvmField
    val byKey = HashMap<Any?, Any?>()

    fun dispatch(request: SessionRequest) {
        onDispatch(request)
    }
}
