package app.frames

/** A frame task that may throw. */
fun interface ThrowingRunnable {
    @Throws(Exception::class)
    fun run()
}
