package androidx.camera.core.impl.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live data that follows whichever source it was last switched to. */
@RunWith(RobolectricTestRunner.class)
public class SwitchingLiveDataTest {

    @Test
    public void onlyTheLatestSourceIsFollowed() {
        SwitchingLiveData live = new SwitchingLiveData("initial");
        assertEquals("initial", live.getValue());
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        MutableLiveData<Object> first = new MutableLiveData<>("one");
        MutableLiveData<Object> second = new MutableLiveData<>("two");

        live.setSource(first);
        shadowOf(getMainLooper()).idle();
        first.setValue("a");
        live.setSource(second);
        shadowOf(getMainLooper()).idle();
        first.setValue("stale");
        second.setValue("b");

        assertEquals(Arrays.asList("one", "a", "two", "b"), seen);
        assertThrows(UnsupportedOperationException.class, () -> live.addSource(first, seen::add));
    }
}
