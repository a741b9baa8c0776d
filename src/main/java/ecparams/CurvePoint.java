package ecparams;

import ecmath.EllipticCurve;

/**
 * A point of a curve, kept in its encoded form.
 */
public final class CurvePoint {
    public final EllipticCurve curve;
    public final byte[] encoding;

    public CurvePoint(EllipticCurve curve, byte[] encoding) {
        this.curve = curve;
        this.encoding = encoding;
    }
}
