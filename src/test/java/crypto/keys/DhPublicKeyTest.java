package crypto.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import org.junit.Test;

public class DhPublicKeyTest {
    // p = 23 = 2q + 1 with q = 11; g = 4 generates the subgroup of order 11.
    private static final BigInteger P = BigInteger.valueOf(23);
    private static final BigInteger G = BigInteger.valueOf(4);
    private static final BigInteger Q = BigInteger.valueOf(11);

    @Test
    public void aValueInTheSubgroupIsAccepted() {
        DhParameters params = new DhParameters(P, G, Q, 0);
        DhPublicKey key = new DhPublicKey(BigInteger.valueOf(9), params);
        assertEquals(key, new DhPublicKey(BigInteger.valueOf(9), new DhParameters(P, G, Q, 0)));
        assertNotEquals(key, new DhPublicKey(BigInteger.valueOf(9), new DhParameters(P, G)));
    }

    @Test
    public void valuesOutOfRangeOrOutsideTheSubgroupAreRejected() {
        DhParameters params = new DhParameters(P, G, Q, 0);
        assertThrows(IllegalArgumentException.class, () -> new DhPublicKey(BigInteger.ONE, params));
        assertThrows(IllegalArgumentException.class, () -> new DhPublicKey(BigInteger.valueOf(22), params));
        // 5 is in range but 5^11 mod 23 = 22, not 1.
        assertThrows(IllegalArgumentException.class, () -> new DhPublicKey(BigInteger.valueOf(5), params));
        assertThrows(NullPointerException.class, () -> new DhPublicKey(null, params));
        // Without q only the range is checked.
        new DhPublicKey(BigInteger.valueOf(5), new DhParameters(P, G));
    }

    @Test
    public void theCheckedKeyTestsRangeAndGroupTogether() {
        DhDomainParams params = new DhDomainParams();
        params.prime = P;
        params.generator = G;
        params.subgroupOrder = Q;
        assertEquals(BigInteger.valueOf(9), new DhPublicKeyChecked(BigInteger.valueOf(9), params).publicValue);
        assertThrows(IllegalArgumentException.class, () -> new DhPublicKeyChecked(BigInteger.valueOf(5), params));
        // With no parameters any value is kept.
        assertEquals(BigInteger.ONE, new DhPublicKeyChecked(BigInteger.ONE, null).publicValue);
    }
}
