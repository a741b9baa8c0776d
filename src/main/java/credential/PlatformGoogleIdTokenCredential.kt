/*
 * Equality and hashing both work on the six-field snapshot from toList(): equals compares two
 * snapshots with deepEquals, and hashCode hashes the same list in declaration order.
 */
package credential

import app.util.AppUtils.Companion.deepEquals

data class PlatformGoogleIdTokenCredential(
    val displayName: String?,
    val familyName: String?,
    val givenName: String?,
    val id: String,
    val idToken: String,
    val profilePictureUri: String?
) {
    fun toList(): List<Any?> {
        return listOf(
            displayName,
            familyName,
            givenName,
            id,
            idToken,
            profilePictureUri
        )
    }

    override fun equals(other: Any?): Boolean {
        // The type check comes first, so null or any other type returns false.
        if (other !is PlatformGoogleIdTokenCredential) {
            return false
        }
        if (this === other) {
            return true
        }
        return deepEquals(toList(), other.toList())
    }

    override fun hashCode(): Int = toList().hashCode()
}
