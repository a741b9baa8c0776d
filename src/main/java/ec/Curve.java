package ec;

import java.math.BigInteger;

/**
 * An elliptic curve.
 */
public abstract class Curve {
    /** Whether other is the same curve. */
    public abstract boolean sameAs(Curve other);

    /** Whether the affine point (x, y) lies on this curve. */
    abstract boolean contains(BigInteger x, BigInteger y);
}
