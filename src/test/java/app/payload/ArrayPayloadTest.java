package app.payload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayPayloadTest {
    @Test
    public void theBytesAreCopiedAndTheFlagSet() {
        byte[] source = {1, 2, 3};
        ArrayPayload payload = new ArrayPayload(source);
        source[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, payload.bytes);
        assertTrue(payload.critical);
        assertFalse(new ArrayPayloadAlt(source).critical);
    }
}
