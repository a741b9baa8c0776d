package eccurves;

import ecmath.EllipticCurve;

/**
 * One of the named curves the curve factory makes.
 */
public final class MessageCodec extends EllipticCurve {
    @Override
    protected EllipticCurve newCurve() {
        return new MessageCodec();
    }
}
