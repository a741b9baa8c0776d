package app.googleid

import androidx.credentials.n_2
import w1.PluginSupport

/**
 * An empty serverClientId is rejected, but the check runs after the superclass arguments, so both
 * request bundles are already built from the value.
 */
class GoogleIdTokenRequest(
    @get:JvmName("getServerClientId") val serverClientId: String,
    @get:JvmName("getNonce") val nonce: String?,
    @get:JvmName("getFilterByAuthorizedAccounts") val filterByAuthorizedAccounts: Boolean,
    @get:JvmName("getAutoSelectEnabled") val autoSelectEnabled: Boolean,
) : n_2(
    500,
    PluginSupport.buildGoogleIdRequestBundle(
        serverClientId, nonce, filterByAuthorizedAccounts, autoSelectEnabled
    ),
    PluginSupport.buildGoogleIdRequestBundle(
        serverClientId, nonce, filterByAuthorizedAccounts, autoSelectEnabled
    ),
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    emptySet(),
    true,
    autoSelectEnabled,
) {
    init {
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }
}
