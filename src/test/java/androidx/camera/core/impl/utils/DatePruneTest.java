package androidx.camera.core.impl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.DateRecordStorage;

/** The date records' clean-up: only today's date survives, and the count follows the keys that kept it. */
@RunWith(RobolectricTestRunner.class)
public class DatePruneTest {

    @Test
    public void setsShrinkToTodayAndTheOthersGo() {
        DateRecordStorage storage = new DateRecordStorage();
        String today = storage.formatDate(System.currentTimeMillis());
        Preferences.Key<Set<String>> withToday = PreferencesKeys.stringSetKey("a");
        Preferences.Key<Set<String>> without = PreferencesKeys.stringSetKey("b");
        Preferences.Key<String> other = PreferencesKeys.stringKey("c");
        MutablePreferences preferences = PreferencesFactory.createMutable();
        preferences.set(withToday, new HashSet<>(Arrays.asList("2001-01-01", today)));
        preferences.set(without, Collections.singleton("2001-01-01"));
        preferences.set(other, "x");

        new DispatchFunction(storage, 12).invoke(preferences);

        assertEquals(Collections.singleton(today), preferences.get(withToday));
        assertNull(preferences.get(without));
        assertEquals("x", preferences.get(other));
        assertEquals(Long.valueOf(1), preferences.get(DateRecordStorage.COUNT_KEY));

        preferences.set(withToday, Collections.singleton("2001-01-01"));
        new DispatchFunction(storage, 12).invoke(preferences);
        assertNull(preferences.get(DateRecordStorage.COUNT_KEY));
    }
}
