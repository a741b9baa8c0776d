/*
 * Public value whose DhDomainParams are optional. With params present, y must lie in [2, p−2] and
 * satisfy y^q mod p = 1, and all three params fields must be set. With null params, any y is
 * stored without a check.
 */
package crypto.keys;

import java.math.BigInteger;

public final class DhPublicKeyChecked extends AbstractParameterizedKey {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public final BigInteger publicValue;

    public DhPublicKeyChecked(BigInteger y, DhDomainParams params) {
        super(false);
        parameters = params;
        if (params != null) {
            final BigInteger p = params.prime;
            if (TWO.compareTo(y) > 0 || p.subtract(TWO).compareTo(y) < 0 || !ONE.equals(y.modPow(params.subgroupOrder, p))) {
                throw new IllegalArgumentException("y value does not appear to be in correct group");
            }
        }
        publicValue = y;
    }

}
