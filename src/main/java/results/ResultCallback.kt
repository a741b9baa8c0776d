package results

/** Receives the outcome of a connect attempt. */
fun interface ResultCallback {
    fun onResult(state: Any?)
}
