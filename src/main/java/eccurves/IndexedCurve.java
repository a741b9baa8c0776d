package eccurves;

import ecmath.EllipticCurve;

/**
 * One of the named curves the curve factory makes, picked by its index.
 */
public final class IndexedCurve extends EllipticCurve {
    public final int index;

    public IndexedCurve(int index) {
        this.index = index;
    }

    @Override
    protected EllipticCurve newCurve() {
        return new IndexedCurve(index);
    }
}
