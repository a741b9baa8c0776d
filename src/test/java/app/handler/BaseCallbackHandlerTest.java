package app.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackHandlerTest {
    @Test
    public void messagesGoToTheCallbackTheirCodeNames() {
        Object[][] got = new Object[2][];
        BaseCallbackHandler handler = new BaseCallbackHandler() {
            @Override public void onFirst(Object... args) { got[0] = args; }
            @Override public void onSecond(Object... args) { got[1] = args; }
        };
        assertTrue(handler.handleMessage(Message.obtain(null, 1, new Object[] {"a"})));
        assertTrue(handler.handleMessage(Message.obtain(null, 2, new Object[] {"b"})));
        assertTrue(handler.handleMessage(Message.obtain(null, 7, null)));
        assertArrayEquals(new Object[] {"a"}, got[0]);
        assertArrayEquals(new Object[] {"b"}, got[1]);
    }

    @Test
    public void aNamedHandlerRefusesTheSecondCode() {
        NamedCallbackHandler handler = new NamedCallbackHandler() {
            @Override public String getTag() { return "t"; }
            @Override public void onFirst(Object... args) { }
        };
        assertThrows(UnsupportedOperationException.class,
                () -> handler.handleMessage(Message.obtain(null, 2, null)));
    }
}
