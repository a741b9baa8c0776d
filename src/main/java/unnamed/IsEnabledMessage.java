/*
 * Value type carrying a Boolean enabled flag, which may be null, whose equality and hash are both
 * based on r_2.q applied to that flag.
 */
package unnamed;

import androidx.credentials.r_2;

import app.util.AppUtils;

public final class IsEnabledMessage
{
    public final Boolean enabled;
    
    public IsEnabledMessage(final Boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The instanceof test runs before the identity shortcut, so null or any other type returns
        // false.
        if (!(o instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Object ownValue = r_2.q(this.enabled);
        final IsEnabledMessage isEnabledMessage = (IsEnabledMessage)o;
        return AppUtils.deepEquals(ownValue, r_2.q(isEnabledMessage.enabled));
    }
    
    @Override
    public final int hashCode() {
        return r_2.q(this.enabled).hashCode();
    }
    
    @Override
    public final String toString() {
        // String concatenation prints null when enabled is null.
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
