package ecparams;

/**
 * Makes the parameter set of one named curve.
 */
public abstract class CurveSource {
    public abstract CurveParameters createParameters();
}
