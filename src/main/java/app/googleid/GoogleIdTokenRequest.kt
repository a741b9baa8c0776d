/*
 * Builds a credential request option for a Google ID token. The same
 * PluginSupport.buildGoogleIdRequestBundle call runs twice on the four constructor values, filling
 * both bundle arguments of CredentialOption. autoSelectEnabled is also passed on as the option's
 * auto-select flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.googleid

import androidx.credentials.CredentialOption
import w1.PluginSupport

class GoogleIdTokenRequest(
    @get:JvmName("getServerClientId") val serverClientId: String,
    @get:JvmName("getNonce") val nonce: String?,
    @get:JvmName("getFilterByAuthorizedAccounts") val filterByAuthorizedAccounts: Boolean,
    @get:JvmName("getAutoSelectEnabled") val autoSelectEnabled: Boolean,
) : CredentialOption(
    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
    PluginSupport.buildGoogleIdRequestBundle(
        serverClientId, nonce, filterByAuthorizedAccounts, autoSelectEnabled
    ),
    PluginSupport.buildGoogleIdRequestBundle(
        serverClientId, nonce, filterByAuthorizedAccounts, autoSelectEnabled
    ),
    true,
    autoSelectEnabled,
    emptySet(),
    500,
) {
    init {
        // The superclass arguments are evaluated before this init block runs, so both bundles
        // exist before an empty serverClientId throws IllegalArgumentException.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }
}
