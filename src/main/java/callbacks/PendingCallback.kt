package callbacks

/** A call queued until its target is set; [dispatch] runs it. */
fun interface PendingCallback {
    fun dispatch()
}
