/*
 * Flagged key that adds a mutable parameters slot, null until a subclass assigns it.
 */
package crypto.keys;

public abstract class AbstractParameterizedKey extends AbstractFlaggedKey {
    public Object parameters;

    public AbstractParameterizedKey(boolean critical) {
        super(critical);
    }
}
