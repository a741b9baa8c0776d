package io.flutter.plugins.googlesignin

/** google_sign_in's kinds of authorization failure. */
enum class AuthorizeFailureType {
    AUTHORIZE_FAILURE
}
