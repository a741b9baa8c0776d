package webview

/**
 * The empty callback a WebViewClient.onReceivedRequestError reply ends in; state is its one instance.
 */
class RequestErrorCallback : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
    }

    companion object {
        @JvmField
        val state = RequestErrorCallback()
    }
}
