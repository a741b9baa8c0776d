package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Insets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeInsetsTest {
    @Test
    public void platformInsetsConvertBothWays() {
        EdgeInsets insets = EdgeInsets.fromInsets(Insets.of(1, 2, 3, 4));
        assertEquals("Insets{left=1, top=2, right=3, bottom=4}", insets.toString());
        assertEquals(Insets.of(1, 2, 3, 4), insets.toInsets());
        assertSame(EdgeInsets.ZERO, EdgeInsets.fromInsets(Insets.NONE));
    }

    @Test
    public void unionTakesTheLargerSide() {
        assertEquals(new EdgeInsets(1, 3, 2, 0),
                EdgeInsets.union(EdgeInsets.of(1, 0, 2, 0), EdgeInsets.of(0, 3, 1, 0)));
    }
}
