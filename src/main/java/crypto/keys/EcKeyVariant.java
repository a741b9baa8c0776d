/*
 * Final subclass of EcKeyParams that adds nothing, sharing its normalization, equality and
 * hashing.
 */
package crypto.keys;

import java.math.BigInteger;

import ec.Curve;
import ec.CurvePoint;

public final class EcKeyVariant extends EcKeyParams {
    public EcKeyVariant(Curve c, CurvePoint pt, BigInteger n, BigInteger h, byte[] seed) {
        super(c, pt, n, h, seed);
    }
}
