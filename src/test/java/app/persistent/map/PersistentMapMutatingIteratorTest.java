package app.persistent.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import androidx.compose.runtime.internal.e_2;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class PersistentMapMutatingIteratorTest {
    @Test
    public void removingThroughTheIteratorVisitsEachKeyOnceAndKeepsTheRest() {
        e_2 builder = new e_2();
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            all.add(i * 7919);
        }
        // "Aa" and "BB" share a hash code, so they end in one collision buffer; null hashes to 0.
        all.add("Aa");
        all.add("BB");
        all.add(null);
        for (Object key : all) {
            builder.put(key, String.valueOf(key));
        }
        Set<Object> seen = new HashSet<>();
        Set<Object> kept = new HashSet<>();
        Iterator<Object> it = builder.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            assertFalse(seen.contains(key));
            seen.add(key);
            if (key == null || key.equals("Aa") || key instanceof Integer && (Integer) key % 2 == 0) {
                it.remove();
            } else {
                kept.add(key);
            }
        }
        assertEquals(new HashSet<>(all), seen);
        assertEquals(kept, builder.keySet());
        assertEquals("BB", builder.get("BB"));
        assertFalse(builder.containsKey("Aa"));
    }

    @Test
    public void aChangeFromElsewhereOrASecondRemoveIsRefused() {
        e_2 builder = new e_2();
        builder.put("a", 1);
        builder.put("b", 2);
        Iterator<Object> it = builder.keySet().iterator();
        assertThrows(IllegalStateException.class, it::remove);
        it.next();
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        builder.put("c", 3);
        assertThrows(ConcurrentModificationException.class, it::next);
    }

    @Test
    public void settingOrRemovingThroughTheEntriesAndClearingChangeTheMapItself() {
        e_2 builder = new e_2();
        builder.put("a", 1);
        builder.put("b", 2);
        builder.put("c", 3);
        for (Map.Entry<Object, Object> entry : builder.entrySet()) {
            if (entry.getKey().equals("a")) {
                entry.setValue(10);
            }
        }
        builder.entrySet().remove(new AbstractMap.SimpleEntry<Object, Object>("b", 2));
        assertEquals(Map.of("a", 10, "c", 3), new HashMap<>(builder));
        builder.clear();
        assertEquals(0, builder.size());
        assertFalse(builder.containsKey("c"));
    }
}
