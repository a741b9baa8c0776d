package auth

import io.flutter.plugins.googlesignin.AuthorizeFailureType

/** An authorization that failed: its [type], [message] and [details], handed to Dart as the call's answer. */
data class AuthorizeError(val type: AuthorizeFailureType, val message: String?, val details: Any?)
