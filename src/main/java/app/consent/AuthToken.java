package app.consent;

import com.afollestad.assent.internal.e_2;
import com.google.android.gms.common.internal.l0_2;

import java.util.Arrays;

public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) return false;
        AuthToken other = (AuthToken) obj;
        return l0_2.l(this.token, other.token);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on token, like equals; a null token is allowed and hashes without
        // error.
        return Arrays.hashCode(new Object[] {this.token});
    }

    @Override
    public final String toString() {
        e_2 helper = new e_2(this);
        helper.a(this.token, "token");
        return helper.toString();
    }
}
