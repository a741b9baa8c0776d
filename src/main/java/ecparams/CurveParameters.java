package ecparams;

import java.math.BigInteger;

import ecmath.EllipticCurve;

/**
 * A curve's domain parameters: the curve, its base point, the point's order, the cofactor and the
 * seed the curve was made from (null when none).
 */
public final class CurveParameters {
    public final EllipticCurve curve;
    public final CurvePoint basePoint;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public CurveParameters(EllipticCurve curve, CurvePoint basePoint, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.basePoint = basePoint;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
