/*
 * Base for DH keys that holds optional DhParameters and bases equality only on those parameters,
 * treating two null parameter sets as equal.
 */
package crypto.keys;

public abstract class AbstractDhKey extends AbstractFlaggedKey {
    public DhParameters params;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AbstractDhKey)) {
            return false;
        }

        final DhParameters lhs = ((AbstractDhKey)obj).params;
        return (params == null) ? (lhs == null) : params.equals(lhs);
    }

    @Override
    public int hashCode() {
        // Begins at 1 for non-critical keys and 0 for critical ones, then XORs in the parameters'
        // hash when they are present.
        final int hc = !critical ? 1 : 0;
        if (params != null) {
            return hc ^ params.hashCode();
        }
        return hc;
    }

    public AbstractDhKey(boolean critical) {
        super(critical);
    }
}
