/*
 * Builds elliptic-curve parameter sets, with curveType, fixed at construction, picking one of
 * twelve branches in createParameters. Most branches instantiate a fixed curve class and build a
 * CurvePoint from that curve and hex-decoded bytes. They then pass the curve, the point, the
 * curve's order and cofactor, and an optional byte array to CurveParameters. Cases 5, 8 and 10
 * instead configure a curve with a hex-parsed BigInteger and copy it, carrying the coordinate
 * system over. The fifth argument is null in cases 0, 3, 5, 8 and 10 and a decoded byte array in
 * the others.
 */
package app.crypto.ec;

import androidx.camera.core.impl.utils.GeneralUtils;

import java.math.BigInteger;

import eccurves.ConfigurableCurve;
import eccurves.CoroutineDeferred;
import eccurves.CryptoUtils;
import eccurves.IndexedCurve;
import eccurves.InsetsListenerAdapter;
import eccurves.MessageCodec;
import eccurves.SeededCurve;
import eccurves.StandardCurve;
import eccurves.SurfaceSizeDefinition;
import eccurves.TrustAllManager;

import ecmath.EllipticCurve;

import ecparams.CurveParameters;
import ecparams.CurvePoint;
import ecparams.CurveSource;

import encoding.HexCodec;

public final class EcCurveFactory extends CurveSource {

    /**
     * Final, so a given factory takes the same branch on every call. Values outside 0 to 10,
     * negatives included, reach the default branch.
     */
    public final int curveType;

    public EcCurveFactory(int i) {
        this.curveType = i;
    }

    // Builds the parameter set selected by curveType.
    @Override
    public final CurveParameters createParameters() {
        switch (this.curveType) {
            case 0:
                // Cases 0, 1 and 3 share IndexedCurve and differ only in the index passed (14, 15
                // or 16) and in whether a byte array is passed on.
                IndexedCurve indexedCurve = new IndexedCurve(14);
                CurvePoint eCParameters = new CurvePoint(indexedCurve,
                        HexCodec.decode(""));
                return new CurveParameters(indexedCurve, eCParameters, indexedCurve.order, indexedCurve.cofactor, null);

            case 1:
                // Decoded before the curve is built and passed on as the fifth CurveParameters
                // argument.
                byte[] decode = HexCodec.decode("");

                IndexedCurve indexedCurve2 = new IndexedCurve(15);
                CurvePoint eCParameters2 = new CurvePoint(indexedCurve2,
                        HexCodec.decode(""));
                return new CurveParameters(indexedCurve2, eCParameters2, indexedCurve2.order, indexedCurve2.cofactor, decode);

            case 2:
                byte[] decode2 = HexCodec.decode("");
                // Cases 2, 4, 6, 7, 9 and the default each use their own no-argument curve class
                // but follow the same four steps: decode bytes, create the curve, build the point,
                // build the parameters.
                InsetsListenerAdapter insetsListenerAdapter = new InsetsListenerAdapter();
                CurvePoint eCParameters3 = new CurvePoint(insetsListenerAdapter, HexCodec.decode(""));
                return new CurveParameters(insetsListenerAdapter, eCParameters3, insetsListenerAdapter.order, insetsListenerAdapter.cofactor, decode2);

            case 3:
                IndexedCurve indexedCurve3 = new IndexedCurve(16);
                CurvePoint eCParameters4 = new CurvePoint(indexedCurve3,
                        HexCodec.decode(""));
                return new CurveParameters(indexedCurve3, eCParameters4, indexedCurve3.order, indexedCurve3.cofactor, null);

            case 4:
                byte[] decode3 = HexCodec.decode("");
                CoroutineDeferred coroutineDeferred = new CoroutineDeferred();
                CurvePoint eCParameters5 = new CurvePoint(coroutineDeferred,
                        HexCodec.decode(""));
                return new CurveParameters(coroutineDeferred, eCParameters5, coroutineDeferred.order, coroutineDeferred.cofactor, decode3);

            case 5:
                // Cases 5 and 8 repeat createCustomCurve step for step and differ only in the
                // curve class: CryptoUtils here and ConfigurableCurve in case 8.
                BigInteger bigInteger = new BigInteger("", 16);
                new BigInteger("", 16);
                BigInteger[] bigIntegerArr = {new BigInteger("", 16), new BigInteger("", 16)};
                BigInteger[] bigIntegerArr2 = {new BigInteger("", 16),
                        new BigInteger("", 16)};
                new BigInteger("", 16);
                new BigInteger("", 16);
                GeneralUtils.checkExactlyTwoValues(bigIntegerArr, "");
                GeneralUtils.checkExactlyTwoValues(bigIntegerArr2, "");
                CryptoUtils cryptoUtils = new CryptoUtils();

                int coordinateSystem;
                // The coordinate system is read under the curve's lock before applyParameter runs,
                // so the copy later receives this earlier value even if applyParameter changes it.
                synchronized (cryptoUtils) {
                    coordinateSystem = cryptoUtils.coordinateSystem;
                }
                cryptoUtils.applyParameter(bigInteger);
                // Asks whether the configured curve still supports the coordinate system captured
                // beforehand. A false answer aborts with IllegalStateException before any copy is
                // made.
                if (!cryptoUtils.supportsCoordinateSystem(coordinateSystem)) {
                    throw new IllegalStateException("unsupported coordinate system");
                }
                // copyCurve must return a distinct object. The identity check rejects a receiver
                // being returned, which would make the later write act on the configured curve
                // itself.
                EllipticCurve configuredCopy = cryptoUtils.copyCurve();
                if (configuredCopy == cryptoUtils) {
                    throw new IllegalStateException("implementation returned current curve");
                }

                // The copy's coordinate system is set explicitly here, to the value captured from
                // the source, rather than left to copyCurve.
                synchronized (configuredCopy) {
                    configuredCopy.coordinateSystem = coordinateSystem;
                }
                CurvePoint eCParameters6 = new CurvePoint(configuredCopy,
                        HexCodec.decode(""));
                // Order and cofactor come from the copy, not from cryptoUtils.
                return new CurveParameters(configuredCopy, eCParameters6, configuredCopy.order, configuredCopy.cofactor, null);

            case 6:
                byte[] decode4 = HexCodec.decode("");
                TrustAllManager trustAllManager = new TrustAllManager();
                CurvePoint eCParameters7 = new CurvePoint(trustAllManager,
                        HexCodec.decode(""));
                return new CurveParameters(trustAllManager, eCParameters7, trustAllManager.order, trustAllManager.cofactor, decode4);

            case 7:
                byte[] decode5 = HexCodec.decode("");
                StandardCurve standardCurve = new StandardCurve();
                CurvePoint eCParameters8 = new CurvePoint(standardCurve,
                        HexCodec.decode(""));
                return new CurveParameters(standardCurve, eCParameters8, standardCurve.order, standardCurve.cofactor, decode5);

            case 8:
                BigInteger bigInteger2 = new BigInteger("", 16);
                new BigInteger("", 16);
                BigInteger[] bigIntegerArr3 = {new BigInteger("", 16), new BigInteger("", 16)};
                BigInteger[] bigIntegerArr4 = {new BigInteger("", 16),
                        new BigInteger("", 16)};
                new BigInteger("", 16);
                new BigInteger("", 16);
                GeneralUtils.checkExactlyTwoValues(bigIntegerArr3, "");
                GeneralUtils.checkExactlyTwoValues(bigIntegerArr4, "");
                // Same sequence as case 5, with ConfigurableCurve as the source curve.
                ConfigurableCurve configurableCurve = new ConfigurableCurve();

                int coordinateSystem2;
                synchronized (configurableCurve) {
                    coordinateSystem2 = configurableCurve.coordinateSystem;
                }
                configurableCurve.applyParameter(bigInteger2);
                if (!configurableCurve.supportsCoordinateSystem(coordinateSystem2)) {
                    throw new IllegalStateException("unsupported coordinate system");
                }
                EllipticCurve configuredCopy2 = configurableCurve.copyCurve();
                if (configuredCopy2 == configurableCurve) {
                    throw new IllegalStateException("implementation returned current curve");
                }

                synchronized (configuredCopy2) {
                    configuredCopy2.coordinateSystem = coordinateSystem2;
                }
                CurvePoint eCParameters9 = new CurvePoint(configuredCopy2,
                        HexCodec.decode(""));
                return new CurveParameters(configuredCopy2, eCParameters9, configuredCopy2.order, configuredCopy2.cofactor, null);

            case 9:
                byte[] decode6 = HexCodec.decode("");
                SeededCurve seededCurve = new SeededCurve();
                CurvePoint eCParameters10 = new CurvePoint(seededCurve,
                        HexCodec.decode(""));
                return new CurveParameters(seededCurve, eCParameters10, seededCurve.order, seededCurve.cofactor, decode6);

            // Case 10 is the only branch that delegates to a helper method.
            case 10:
                return createCustomCurve();

            // Any curveType not matched above, such as 11 or -1, builds a
            // SurfaceSizeDefinition-based set with a decoded byte array.
            default:
                byte[] decode7 = HexCodec.decode("");
                SurfaceSizeDefinition surfaceSizeDefinition = new SurfaceSizeDefinition();
                CurvePoint eCParameters11 = new CurvePoint(surfaceSizeDefinition,
                        HexCodec.decode(""));
                return new CurveParameters(surfaceSizeDefinition, eCParameters11, surfaceSizeDefinition.order, surfaceSizeDefinition.cofactor, decode7);
        }
    }

    /**
     * Configures a MessageCodec curve and returns parameters built on a copy of it. Throws
     * IllegalStateException if the curve rejects the coordinate system it had before
     * applyParameter, or if copyCurve returns the same instance.
     */
    private final CurveParameters createCustomCurve() {
        BigInteger bigInteger = new BigInteger("", 16);
        new BigInteger("", 16);
        BigInteger[] bigIntegerArr = {new BigInteger("", 16), new BigInteger("", 16)};
        BigInteger[] bigIntegerArr2 = {new BigInteger("", 16), new BigInteger("", 16)};
        new BigInteger("", 16);
        new BigInteger("", 16);
        GeneralUtils.checkExactlyTwoValues(bigIntegerArr, "");
        GeneralUtils.checkExactlyTwoValues(bigIntegerArr2, "");
        EllipticCurve messageCodec = new MessageCodec();

        int coordinateSystem;
        synchronized (messageCodec) {
            coordinateSystem = messageCodec.coordinateSystem;
        }
        messageCodec.applyParameter(bigInteger);

        // Checks the value read before applyParameter against the curve as it stands afterwards.
        if (!messageCodec.supportsCoordinateSystem(coordinateSystem)) {
            throw new IllegalStateException("unsupported coordinate system");
        }

        // The copy must be a new curve carrying the same coordinate system.
        EllipticCurve curve = messageCodec.copyCurve();
        if (curve == messageCodec) {
            throw new IllegalStateException("implementation returned current curve");
        }

        // Writes under the copy's lock, mirroring the locked read above.
        synchronized (curve) {
            curve.coordinateSystem = coordinateSystem;
        }

        CurvePoint domain = new CurvePoint(curve,
                HexCodec.decode(""));
        return new CurveParameters(curve, domain, curve.order, curve.cofactor, null);
    }
}
