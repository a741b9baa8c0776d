package conversion

import app.auth.internal.AuthUser

/** A signed-in user as the map Dart receives: its providers' info and whether it is new. */
object UserMapper {
    @JvmStatic
    fun toMap(user: AuthUser): Map<String, Any?> =
        mapOf("providerData" to user.providerData, "isNewUser" to user.isNewUser)
}
