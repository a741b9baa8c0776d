package random;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric: Kotlin's Random looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomImplTest {
    @Test
    public void valuesStayInTheirBounds() {
        ThreadLocalRandomImpl random = new ThreadLocalRandomImpl();
        for (int i = 0; i < 100; i++) {
            int n = random.nextInt(5, 8);
            assertTrue(n >= 5 && n < 8);
            long l = random.nextLong(-3L, 3L);
            assertTrue(l >= -3L && l < 3L);
            assertTrue(random.nextDouble(2.0) < 2.0);
            int bits = random.nextBits(4);
            assertTrue(bits >= 0 && bits < 16);
        }
    }
}
