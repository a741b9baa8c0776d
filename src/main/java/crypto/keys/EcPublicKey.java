/*
 * Elliptic-curve public key that rejects a null point, the point at infinity or a point off the
 * curve, and stores the normalized form. params may be null, since the constructor stores it
 * without reading it.
 */
package crypto.keys;

import ec.CurvePoint;

public final class EcPublicKey extends AbstractParameterizedKey {
    public final CurvePoint point;

    public EcPublicKey(CurvePoint point, EcKeyParams params) {
        super(false);
        parameters = params;
        if (point == null) {
            throw new IllegalArgumentException("point has null value");
        }
        // Tested before normalizing, since the on-curve check runs on the normalized point and
        // infinity is rejected separately.
        if (point.isInfinity()) {
            throw new IllegalArgumentException("point at infinity");
        }
        CurvePoint normalized = point.normalize();
        if (!normalized.isOnCurve()) {
            throw new IllegalArgumentException("point not on curve");
        }
        this.point = normalized;
    }
}
