/*
 * Wraps one mutable token string, and equality, hashing and toString all depend on that field
 * alone. Two instances with equal tokens, including two null tokens, are equal and hash alike.
 */
package app.consent;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) return false;
        AuthToken other = (AuthToken) obj;
        // Objects.equal counts two null tokens as equal.
        return Objects.equal(this.token, other.token);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null token gives 31*1 + 0 = 31. Changing token after
        // the object is stored in a hash-based collection changes its hash.
        return Arrays.hashCode(new Object[] {this.token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }
}
