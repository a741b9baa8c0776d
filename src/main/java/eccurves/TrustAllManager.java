package eccurves;

import ecmath.EllipticCurve;

/**
 * One of the named curves the curve factory makes.
 */
public final class TrustAllManager extends EllipticCurve {
    @Override
    protected EllipticCurve newCurve() {
        return new TrustAllManager();
    }
}
