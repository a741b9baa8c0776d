package ecmath;

import java.math.BigInteger;

/**
 * An elliptic curve with its order, cofactor, coordinate system and an optional extra parameter.
 */
public abstract class EllipticCurve {
    public int coordinateSystem;
    public BigInteger order;
    public BigInteger cofactor;
    public BigInteger parameter;

    /** Sets the extra parameter the curve is configured with. */
    public void applyParameter(BigInteger value) {
        this.parameter = value;
    }

    /** Whether points of this curve can be kept in the given coordinate system. */
    public boolean supportsCoordinateSystem(int coordinateSystem) {
        return coordinateSystem == this.coordinateSystem;
    }

    /** A new curve of the same kind with the same order, cofactor and parameter. */
    public EllipticCurve copyCurve() {
        EllipticCurve copy = newCurve();
        copy.order = order;
        copy.cofactor = cofactor;
        copy.parameter = parameter;
        return copy;
    }

    protected abstract EllipticCurve newCurve();
}
