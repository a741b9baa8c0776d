package app.session

import io.flutter.embedding.android.j0

/** A session token for [keyValue], from [host]; [onReceived] runs when a request takes it. */
class SessionTokenHolder(
    @JvmField val keyValue: Any?,
    @JvmField val host: j0?,
    @JvmField val onReceived: Runnable,
) {
    fun key(): Any? = keyValue
}
