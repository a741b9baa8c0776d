package tasks

/** Answers a task call that has no result: done, or its error. */
interface VoidResultHandler {
    fun success()
    fun error(error: Exception?)
}
