package app.persistent.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TrieNodeBaseIteratorTest {
    @Test
    public void keysComeFromEntriesThenFromChildNodes() {
        TrieNode child = new TrieNode(0b11, new Object[] {"c", 3, "d", 4});
        TrieNode root = new TrieNode(0b101, new Object[] {"a", 1, "b", 2, child});
        TrieIterationState[] path = new TrieIterationState[8];
        for (int i = 0; i < path.length; i++) {
            path[i] = new TrieIterationState();
        }
        TrieNodeBaseIterator it = new TrieNodeBaseIterator(root, path) { };
        List<Object> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        assertEquals(List.of("a", "b", "c", "d"), keys);
        assertFalse(it.hasNext());
        assertThrows(java.util.NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
