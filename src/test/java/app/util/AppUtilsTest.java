package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WakelockPlusFlutterError;

/** The helpers the wakelock messages and the credential's equality call. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void deepEqualsComparesNestedContentAndTellsNullFromMissing() {
        // ToggleMessage compares its list of fields, which may hold arrays and maps.
        List<Object> a = Arrays.asList(true, new byte[] {1, 2}, Collections.singletonList(new long[] {3L}));
        List<Object> b = Arrays.asList(true, new byte[] {1, 2}, Collections.singletonList(new long[] {3L}));
        assertTrue(AppUtils.deepEquals(a, b));
        assertFalse(AppUtils.deepEquals(a, Arrays.asList(true, new byte[] {1, 3}, Collections.singletonList(new long[] {3L}))));
        Map<String, Object> withNull = new HashMap<>();
        withNull.put("k", null);
        Map<String, Object> other = new HashMap<>();
        other.put("j", null);
        assertFalse(AppUtils.deepEquals(withNull, other));
    }

    @Test
    public void wakelockErrorsKeepTheirCodeAndOthersTheirClassName() {
        // WakelockPlusApiSetup replies with this list when a toggle fails.
        List<Object> own = AppUtils.wakelockErrorToList(new WakelockPlusFlutterError("NO_ACTIVITY", "no activity", 7));
        assertEquals(Arrays.asList("NO_ACTIVITY", "no activity", 7), own);
        List<Object> other = AppUtils.wakelockErrorToList(new IllegalStateException("boom"));
        assertEquals("IllegalStateException", other.get(0));
        assertEquals("java.lang.IllegalStateException: boom", other.get(1));
        assertTrue(((String) other.get(2)).startsWith("Cause: null, Stacktrace: "));
    }
}
