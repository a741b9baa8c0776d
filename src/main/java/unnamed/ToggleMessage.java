/*
 * Value type carrying a Boolean enable flag, which may be null, whose equality and hash are both
 * based on r_2.q applied to that flag.
 */
package unnamed;

import androidx.credentials.r_2;

import app.util.AppUtils;

public final class ToggleMessage
{
    public final Boolean enable;
    
    public ToggleMessage(final Boolean enable) {
        this.enable = enable;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The instanceof test comes before the identity check, so null or another type yields
        // false.
        if (!(o instanceof ToggleMessage)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final Object ownValue = r_2.q(this.enable);
        final ToggleMessage toggleMessage = (ToggleMessage)o;
        return AppUtils.deepEquals(ownValue, r_2.q(toggleMessage.enable));
    }
    
    @Override
    public final int hashCode() {
        return r_2.q(this.enable).hashCode();
    }
    
    @Override
    public final String toString() {
        // String concatenation prints null when enable is null.
        return "ToggleMessage(enable=" + this.enable + ")";
    }
}
