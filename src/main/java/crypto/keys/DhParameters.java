/*
 * Immutable DH group description with a required prime and generator and an optional subgroup
 * order. Equality and hashing treat a missing subgroup order as a distinct value, so parameters
 * with and without one never compare equal.
 */
package crypto.keys;

import java.math.BigInteger;

import cipher.CipherParams;

public final class DhParameters implements CipherParams {
    public final BigInteger generator;
    public final BigInteger prime;
    public final BigInteger subgroupOrder;

    /**
     * The trailing int is never read; the two-argument constructor passes 0 and leaves the
     * subgroup order null.
     */
    public DhParameters(BigInteger p, BigInteger g, BigInteger q, int ignored) {
        generator = g;
        prime = p;
        subgroupOrder = q;
    }

    public DhParameters(BigInteger p, BigInteger g) {
        this(p, g, null, 0);
    }

    @Override
    public final boolean equals(Object thatObject) {
        if (!(thatObject instanceof DhParameters)) {
            return false;
        }
        final DhParameters that = (DhParameters) thatObject;
        // A null subgroup order matches only another null one; prime and generator must then also
        // be equal, and both must be non-null.
        if (subgroupOrder != null) {
            if (!subgroupOrder.equals(that.subgroupOrder)) {
                return false;
            }
        } else if (that.subgroupOrder != null) {
            return false;
        }
        return that.prime.equals(prime) && that.generator.equals(generator);
    }

    @Override
    public final int hashCode() {
        // XORs the prime and generator hashes and folds in the subgroup order's hash only when
        // present, keeping hashCode consistent with the null handling in equals.
        int resultHashcode = prime.hashCode() ^ generator.hashCode();
        if (subgroupOrder != null) {
            resultHashcode ^= subgroupOrder.hashCode();
        }
        return resultHashcode;
    }
}
