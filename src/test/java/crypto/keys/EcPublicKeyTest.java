package crypto.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import ec.CurvePoint;
import ec.FieldCurve;
import java.math.BigInteger;
import org.junit.Test;

public class EcPublicKeyTest {
    // y^2 = x^3 + 2x + 3 over GF(97); (3, 6) lies on it.
    private static final FieldCurve CURVE =
            new FieldCurve(BigInteger.valueOf(97), BigInteger.valueOf(2), BigInteger.valueOf(3));

    private static CurvePoint point(long x, long y) {
        return new CurvePoint(CURVE, BigInteger.valueOf(x), BigInteger.valueOf(y));
    }

    @Test
    public void aPointOnTheCurveIsAccepted() {
        EcKeyParams params = new EcKeyParams(CURVE, point(3, 6), BigInteger.valueOf(5));
        EcPublicKey key = new EcPublicKey(point(3, 6), params);
        assertEquals(BigInteger.valueOf(6), key.point.y);
        assertEquals(params, new EcKeyVariant(CURVE, point(3, 6), BigInteger.valueOf(5), BigInteger.ONE, null));
        assertNotEquals(params, new EcKeyParams(CURVE, point(3, 6), BigInteger.valueOf(7)));
    }

    @Test
    public void missingInfiniteAndOffCurvePointsAreRejected() {
        EcKeyParams params = new EcKeyParams(CURVE, point(3, 6), BigInteger.valueOf(5));
        assertThrows(IllegalArgumentException.class, () -> new EcPublicKey(null, params));
        assertThrows(IllegalArgumentException.class, () -> new EcPublicKey(new CurvePoint(CURVE, null, null), params));
        assertThrows(IllegalArgumentException.class, () -> new EcPublicKey(point(3, 7), params));
    }
}
