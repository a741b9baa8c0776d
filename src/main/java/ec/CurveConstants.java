package ec;

import java.math.BigInteger;

/**
 * Values shared by elliptic-curve parameter sets.
 */
public interface CurveConstants {
    /** The cofactor used when none is given. */
    BigInteger DEFAULT_COFACTOR = BigInteger.ONE;
}
