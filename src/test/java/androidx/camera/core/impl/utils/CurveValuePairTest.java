package androidx.camera.core.impl.utils;

import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EC curve factory's check of its coefficient pairs. */
@RunWith(RobolectricTestRunner.class)
public class CurveValuePairTest {

    @Test
    public void aPairWithAMissingValueIsRefused() {
        GeneralUtils.checkExactlyTwoValues(new BigInteger[] {BigInteger.ONE, BigInteger.TEN}, "a");
        assertThrows(IllegalArgumentException.class,
                () -> GeneralUtils.checkExactlyTwoValues(new BigInteger[] {BigInteger.ONE, null}, "a"));
    }
}
