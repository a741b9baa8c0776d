package androidx.camera.core.impl.utils.executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card reader's hex and byte helpers, by the names the reader code calls them. */
@RunWith(RobolectricTestRunner.class)
public class HexHelpersTest {

    @Test
    public void anAmountBecomesSixBcdBytesAndHexComesBack() {
        // PosCommand: the amount padded to twelve digits, read as six packed bytes.
        byte[] amount = i.f(0, 12, i.o("1234"));
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0x12, 0x34}, amount);
        assertEquals("00000000123A", i.s(i.g("00000000123a")));
        // RequestBuilder: a length as two BCD bytes, copied behind a clamp to the room left.
        byte[] frame = new byte[3];
        assertEquals(2, i.y(frame, 1, 0, i.t(7), 5));
        assertArrayEquals(new byte[] {0, 0, 7}, frame);
    }
}
