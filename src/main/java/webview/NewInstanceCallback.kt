package webview

/**
 * The empty callback a pigeon_newInstance reply (WebViewPoint, X509Certificate) ends in; state is its one instance.
 */
class NewInstanceCallback : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
    }

    companion object {
        @JvmField
        val state = NewInstanceCallback()
    }
}
