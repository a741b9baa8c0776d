package tasks

/** Answers a task call with its result or its error. */
interface ResultHandler {
    fun success(result: Any?)
    fun error(error: Exception?)
}
