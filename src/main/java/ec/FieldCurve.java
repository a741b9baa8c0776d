package ec;

import java.math.BigInteger;

/**
 * The curve y^2 = x^3 + a*x + b over the prime field of order p.
 */
public final class FieldCurve extends Curve {
    public final BigInteger p;
    public final BigInteger a;
    public final BigInteger b;

    public FieldCurve(BigInteger p, BigInteger a, BigInteger b) {
        this.p = p;
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean sameAs(Curve other) {
        if (!(other instanceof FieldCurve)) {
            return false;
        }
        FieldCurve that = (FieldCurve) other;
        return p.equals(that.p) && a.equals(that.a) && b.equals(that.b);
    }

    @Override
    boolean contains(BigInteger x, BigInteger y) {
        BigInteger lhs = y.multiply(y).mod(p);
        BigInteger rhs = x.pow(3).add(a.multiply(x)).add(b).mod(p);
        return lhs.equals(rhs);
    }

    @Override
    public int hashCode() {
        return p.hashCode() ^ Integer.rotateLeft(a.hashCode(), 8) ^ Integer.rotateLeft(b.hashCode(), 16);
    }
}
