package webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerTest {
    @Test
    public void keepsOnlyCommentAndLookupTableFrames() {
        ChannelHandler filter = new ChannelHandler(0);
        assertTrue(filter.evaluate(3, 'C', 'O', 'M', 'M'));
        assertTrue(filter.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(filter.evaluate(3, 'M', 'L', 'L', 0));
        assertFalse(filter.evaluate(4, 'T', 'I', 'T', '2'));
    }
}
