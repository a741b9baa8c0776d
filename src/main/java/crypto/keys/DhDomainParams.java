/*
 * Mutable DH domain triple whose equals and hashCode cover prime, subgroup order and generator.
 * All three fields must be set before either method runs, because both dereference each field.
 */
package crypto.keys;

import java.math.BigInteger;

import cipher.CipherParams;

public final class DhDomainParams implements CipherParams {
    public BigInteger generator;
    public BigInteger subgroupOrder;
    public BigInteger prime;

    @Override
    public final boolean equals(Object thatObject) {
        if (!(thatObject instanceof DhDomainParams)) {
            return false;
        }
        final DhDomainParams that = (DhDomainParams) thatObject;
        return that.prime.equals(prime) && that.subgroupOrder.equals(subgroupOrder) && that.generator.equals(generator);
    }

    @Override
    public final int hashCode() {
        return prime.hashCode() ^ subgroupOrder.hashCode() ^ generator.hashCode();
    }
}
