/*
 * Immutable DH public value that is validated against its group parameters before it is stored.
 * Equality needs the same public value plus equal parameters through AbstractDhKey, and the hash
 * combines both.
 */
package crypto.keys;

import java.math.BigInteger;

public final class DhPublicKey extends AbstractDhKey {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public final BigInteger publicValue;

    public DhPublicKey(BigInteger y, DhParameters params) {
        super(false);
        // params must be non-null because its prime is read before any other check.
        final BigInteger p = params.prime;
        this.params = params;
        if (y == null) {
            throw new NullPointerException("y value cannot be null");
        }
        // Accepts only 2 ≤ y ≤ p−2; for p = 23 that allows 2 through 21, rejecting 0, 1, p−1 and
        // anything larger.
        if (y.compareTo(TWO) < 0 || y.compareTo(p.subtract(TWO)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }
        // With a subgroup order q, y^q mod p must be 1: for p = 23, q = 11, y = 4 gives 1 and
        // passes, while y = 5 gives 22 and is rejected.
        if ((params.subgroupOrder != null) && !ONE.equals(y.modPow(params.subgroupOrder, p))) {
            throw new IllegalArgumentException("Y value does not appear to be in correct group");
        }
        publicValue = y;
    }

    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof DhPublicKey)) {
            return false;
        }
        return ((DhPublicKey)that).publicValue.equals(publicValue) && super.equals(that);
    }

    @Override
    public final int hashCode() {
        return publicValue.hashCode() ^ super.hashCode();
    }
}
