package ec;

import java.math.BigInteger;

/**
 * A point of a curve in affine coordinates; null coordinates stand for the point at infinity.
 */
public final class CurvePoint {
    public final Curve curve;
    public final BigInteger x;
    public final BigInteger y;

    public CurvePoint(Curve curve, BigInteger x, BigInteger y) {
        this.curve = curve;
        this.x = x;
        this.y = y;
    }

    public boolean isInfinity() {
        return x == null || y == null;
    }

    /** Affine coordinates are already normal, so the point itself is returned. */
    public CurvePoint normalize() {
        return this;
    }

    /** The point at infinity counts as on the curve. */
    public boolean isOnCurve() {
        return isInfinity() || curve.contains(x, y);
    }

    public boolean sameAs(CurvePoint other) {
        if (other == null || !curve.sameAs(other.curve)) {
            return false;
        }
        if (isInfinity() || other.isInfinity()) {
            return isInfinity() && other.isInfinity();
        }
        return x.equals(other.x) && y.equals(other.y);
    }

    @Override
    public int hashCode() {
        return isInfinity() ? 0 : x.hashCode() ^ Integer.rotateLeft(y.hashCode(), 16);
    }
}
