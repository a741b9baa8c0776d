package app.host

/** Kind 2: hands [state] to the host's update callback. */
class ViewUpdateTask(
    @JvmField val callbacks: SurfaceHost.Callbacks,
    @JvmField val state: ImageInfoHolder,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        callbacks.onUpdate(state)
    }
}
