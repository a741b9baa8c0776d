/*
 * Elliptic-curve domain parameters whose base point is normalized once at construction, so stored
 * points are directly comparable. Equality compares curve and point through sameAs and order and
 * cofactor through equals. The seed takes part in neither equality nor hashing.
 */
package crypto.keys;

import java.math.BigInteger;

import ec.Curve;
import ec.CurveConstants;
import ec.CurvePoint;
import ec.FieldCurve;

public class EcKeyParams implements CurveConstants {
    public final Curve curve;
    public final byte[] seed;
    public final CurvePoint point;
    public final BigInteger order;
    public final BigInteger cofactor;

    public EcKeyParams(Curve c, CurvePoint pt, BigInteger n, BigInteger h, byte[] seed) {
        curve = c;
        point = pt.normalize();
        order = n;
        cofactor = h;
        this.seed = seed;
    }

    /// Uses the default cofactor and no seed.
    public EcKeyParams(FieldCurve curve, CurvePoint pt, BigInteger n) {
        this(curve, pt, n, CurveConstants.DEFAULT_COFACTOR, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcKeyParams)) {
            return false;
        }
        EcKeyParams kp = (EcKeyParams)obj;
        return curve.sameAs(kp.curve) && point.sameAs(kp.point) && order.equals(kp.order) && cofactor.equals(kp.cofactor);
    }

    @Override
    public final int hashCode() {
        // Mixes the four fields by multiplying the running value by 37 before each XOR, so
        // swapping two fields' hashes changes the result.
        int result = curve.hashCode();
        result *= 37;
        result ^= point.hashCode();
        result *= 37;
        result ^= order.hashCode();
        result *= 37;
        return result ^= cofactor.hashCode();
    }
}
